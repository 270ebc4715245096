/*
 * Gson type token that keeps the nullable map from nullable strings to nullable strings.
 */
package com.talsavia.admin.viewModel

import com.google.gson.reflect.TypeToken

class VehicleShareUrlAndTokenTypeToken : TypeToken<Map<String?, String?>?>() {}
