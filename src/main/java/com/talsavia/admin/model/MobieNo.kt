/*
 * Serializable code and number pair; both are non-null and empty by default.
 */
package com.talsavia.admin.model

import java.io.Serializable

class MobieNo : Serializable
{
    var code: String = ""
    var number: String = ""
}
