package com.talsavia.admin.viewModel

import com.talsavia.admin.model.PeriodicService
import com.google.gson.reflect.TypeToken

/**
 * Subclassing keeps the element type past erasure, so Gson builds PeriodicService items.
 */
class ServiceTypeListTypeToken : TypeToken<List<PeriodicService>>() // for Turn it into a List of PeriodicService
