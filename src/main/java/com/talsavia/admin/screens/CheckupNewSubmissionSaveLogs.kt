/*
 * From a suspending call, passes a list of checkup log items and their form log id to the
 * activity's saveDataParallel.
 */
package com.talsavia.admin.screens

import com.talsavia.admin.model.CheckUpFormLogItem

private suspend fun CheckupNewSubmission.saveLogsInBackground(
    lstCheckUpFormLogItem: List<CheckUpFormLogItem>,
    checkupFormLogId: String
) {
    val checkupNewSubmission = this
    checkupNewSubmission.saveDataParallel(lstCheckUpFormLogItem, checkupFormLogId)
}
