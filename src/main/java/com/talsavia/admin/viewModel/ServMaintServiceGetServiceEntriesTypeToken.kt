package com.talsavia.admin.viewModel

import com.talsavia.admin.model.ServiceEntryMobile
import com.google.gson.reflect.TypeToken

/**
 * Gson [TypeToken] for deserializing a list of [ServiceEntryMobile].
 */
class ServMaintServiceGetServiceEntriesTypeToken : TypeToken<List<ServiceEntryMobile>>()
