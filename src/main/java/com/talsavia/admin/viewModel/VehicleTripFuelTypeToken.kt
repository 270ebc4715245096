/*
 * Gson type token for a nullable list of nullable KeyValuePair lists.
 */
package com.talsavia.admin.viewModel

import com.talsavia.admin.model.KeyValuePair
import com.google.gson.reflect.TypeToken

class VehicleTripFuelTypeToken : TypeToken<List<List<KeyValuePair?>?>?>() {}
