/*
 * Saves a checkup form log through the activity's view model, passing the item's last-item flag.
 */
package com.talsavia.admin.screens

import com.talsavia.admin.model.CheckUpFormLog
import com.talsavia.admin.model.CheckUpFormLogItem
import kotlinx.coroutines.flow.FlowCollector

private suspend fun CheckupNewSubmission.saveCheckUpFormLogOnEmit(
    checkUpFormLog: CheckUpFormLog,
    checkUpFormLogItem: CheckUpFormLogItem,
    collector: FlowCollector<Unit>
) {
    viewModel.saveCheckUpFormLog_Mobile(
        checkUpFormLog,
        checkUpFormLogItem.isLastItem
    )
    // The emit comes after the save call returns, so if that call throws, the collector gets
    // nothing.
    collector.emit(Unit)
}
