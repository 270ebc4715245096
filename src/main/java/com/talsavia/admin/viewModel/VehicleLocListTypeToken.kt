/*
 * Gson type token for the nullable VehicleLocator list that loadVehicleLocList parses.
 */
package com.talsavia.admin.viewModel

import com.talsavia.admin.model.VehicleLocator
import com.google.gson.reflect.TypeToken

class VehicleLocListTypeToken : TypeToken<List<VehicleLocator?>?>() {}
