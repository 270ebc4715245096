/*
 * Gson type token for a nullable list of nullable KeyValuePair items.
 */
package com.talsavia.admin.viewModel

import com.talsavia.admin.model.KeyValuePair
import com.google.gson.reflect.TypeToken

class GetFenceListTypeToken : TypeToken<List<KeyValuePair?>?>()
