/*
 * Carries a currency's code, name and symbol, all nullable, with value equality.
 */
package com.talsavia.admin.model

data class Currency(
    var currencyCode: String?,
    var currencyName: String?,
    var currencySymbol: String?
) {
}
