package com.talsavia.admin.viewModel

import com.talsavia.admin.model.FuelDet
import com.google.gson.reflect.TypeToken

/**
 * Gson [TypeToken] for deserializing a completed fuel log into [FuelDet].
 */
class ServMaintServiceGetCompletedFuelLogTypeToken : TypeToken<FuelDet>()
