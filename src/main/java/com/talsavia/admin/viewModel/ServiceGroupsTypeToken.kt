package com.talsavia.admin.viewModel

import com.talsavia.admin.model.ServiceGroup
import com.google.gson.reflect.TypeToken

/**
 * Subclassing keeps the element type past erasure, so Gson builds ServiceGroup items.
 */
class ServiceGroupsTypeToken : TypeToken<List<ServiceGroup>>() // for Turn it into a List of ServiceGroup
