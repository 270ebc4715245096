/*
 * Gives Gson the Map<String, String> type for reading the fuel-log delete reply.
 */
package com.talsavia.admin.viewModel

import com.google.gson.reflect.TypeToken

class DeleteCompletedFuelLogTypeToken: TypeToken<Map<String, String>>()
