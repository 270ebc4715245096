/*
 * Carries sign-up details as mutable properties: most start null, the two account strings start
 * empty and mobile starts as a new MobieNo.
 */
package com.talsavia.admin.model

import java.io.Serializable

/**
 * A free user's sign-up details.
 */
class UserInfo : Serializable {
    var userName: String? = null
    var password: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var countryCode: String? = null
    var countryName: String? = null
    var orgUnitName: String? = null
    var accountUser: String = ""
    var accountOrgCode: String = ""
    var mobile: MobieNo = MobieNo()
}
