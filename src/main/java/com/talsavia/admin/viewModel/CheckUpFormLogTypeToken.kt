package com.talsavia.admin.viewModel

import com.google.gson.reflect.TypeToken

/**
 * Subclassing keeps both type arguments past erasure for Gson's map decoding.
 */
class CheckUpFormLogTypeToken : TypeToken<Map<String, String>>() // for Turn it into a Map of String to String
