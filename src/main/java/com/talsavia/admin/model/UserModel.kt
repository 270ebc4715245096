/*
 * Data class pairing a non-null User with nullable subscription, privilege, organization, token
 * and dealer-setting data.
 */
package com.talsavia.admin.model

data class UserModel(
 var user: User,
 var subscriptions: List<Subscription>?,
 var assignedPrivileges: List<KeyValuePair>?,
 var assignedSubPrivileges: List<KeyValuePair>?,
 var org_unit: List<Organization>?,
 var pvtToken: String?,
 var dealeraccountsetting: DealerAccountSetting?
)
