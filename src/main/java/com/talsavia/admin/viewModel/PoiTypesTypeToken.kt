/*
 * Gson type token that keeps the generic nullable KeyValuePair list type for deserialization.
 */
package com.talsavia.admin.viewModel

import com.talsavia.admin.model.KeyValuePair
import com.google.gson.reflect.TypeToken

class PoiTypesTypeToken : TypeToken<List<KeyValuePair?>?>() {}
