/*
 * Data class, so equality, hashing and copy cover all six constructor properties.
 */
package com.talsavia.admin.model

data class KeyValuePair(var keyName: String, var keyValue: Double, var keyValue2: Double?, var keyId: Long?, var keyTag1: String?, var keyTag2: String?)
