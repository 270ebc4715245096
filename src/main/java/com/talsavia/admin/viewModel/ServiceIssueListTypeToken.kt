package com.talsavia.admin.viewModel

import com.talsavia.admin.model.IssueLiteMob
import com.google.gson.reflect.TypeToken

/**
 * Subclassing keeps the element type past erasure, so Gson builds IssueLiteMob items.
 */
class ServiceIssueListTypeToken : TypeToken<List<IssueLiteMob>>() // for Turn it into a List of IssueLiteMob
