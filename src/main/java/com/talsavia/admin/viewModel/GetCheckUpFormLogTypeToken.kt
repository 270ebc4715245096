/*
 * Gives Gson the List<CheckUpFormLog> type for checkup form logs.
 */
package com.talsavia.admin.viewModel

import com.talsavia.admin.model.CheckUpFormLog
import com.google.gson.reflect.TypeToken

class GetCheckUpFormLogTypeToken : TypeToken<List<CheckUpFormLog>>()
