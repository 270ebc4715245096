/*
 * Gives Gson the Map<String, String> type for delete responses.
 */
package com.talsavia.admin.viewModel

import com.google.gson.reflect.TypeToken

class DeleteServiceLogEntryTypeToken : TypeToken<Map<String,String>>()
