/*
 * Gson type token for a nullable list of nullable UserGroup items.
 */
package com.talsavia.admin.viewModel

import com.talsavia.admin.model.UserGroup
import com.google.gson.reflect.TypeToken

class GetAllGroupsVehicleTypeToken : TypeToken<List<UserGroup?>?>()
