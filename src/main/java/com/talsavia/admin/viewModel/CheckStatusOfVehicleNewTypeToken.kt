/*
 * Gson type token for a nullable map with nullable string keys and values.
 */
package com.talsavia.admin.viewModel

import com.google.gson.reflect.TypeToken

class CheckStatusOfVehicleNewTypeToken : TypeToken<Map<String?, Any?>?>()
