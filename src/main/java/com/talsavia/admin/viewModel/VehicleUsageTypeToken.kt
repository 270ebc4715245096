/*
 * Gson type token for the nullable KeyValuePair list that loadVehicleUsage parses.
 */
package com.talsavia.admin.viewModel

import com.talsavia.admin.model.KeyValuePair
import com.google.gson.reflect.TypeToken

class VehicleUsageTypeToken : TypeToken<List<KeyValuePair?>?>() {}
