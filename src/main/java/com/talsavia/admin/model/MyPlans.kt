/*
 * Mutable plan entry with defaults on every field; only countryCode is non-nullable.
 */
package com.talsavia.admin.model

class MyPlans
{
    var plan: String? = ""
    var servicePlanId: Int? = 0
    var countryId: Int? = 0
    var serviceId: Int? = 0
    var country: String? = ""
    var countryCode: String = ""

    var selected: Boolean? = false
}
