/*
 * Gson type token for the generic map that loadVehicleTripHistory deserializes.
 */
package com.talsavia.admin.viewModel

import com.google.gson.reflect.TypeToken

class VehicleTripHistoryTypeToken : TypeToken<Map<String?, Any?>?>() {}
