/*
 * Gson type token that keeps the generic nullable Map<String?, Any?> type for deserialization.
 */
package com.talsavia.admin.viewModel

import com.google.gson.reflect.TypeToken

class MobiliseVehicleTypeToken : TypeToken<Map<String?, Any?>?>() {}
