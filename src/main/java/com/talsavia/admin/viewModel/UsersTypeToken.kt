package com.talsavia.admin.viewModel

import com.talsavia.admin.model.Users
import com.google.gson.reflect.TypeToken

/**
 * Subclassing keeps the element type past erasure, so Gson builds Users items.
 */
class UsersTypeToken : TypeToken<List<Users>>() // for Turn it into a List of Users
