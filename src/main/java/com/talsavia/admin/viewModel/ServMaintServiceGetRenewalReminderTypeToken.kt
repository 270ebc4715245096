package com.talsavia.admin.viewModel

import com.talsavia.admin.model.VehicleRenewalType
import com.google.gson.reflect.TypeToken

/**
 * Gson [TypeToken] for deserializing a list of [VehicleRenewalType].
 */
class ServMaintServiceGetRenewalReminderTypeToken : TypeToken<List<VehicleRenewalType>>()
