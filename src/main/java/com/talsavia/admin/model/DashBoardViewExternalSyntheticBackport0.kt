/*
 * Declares an empty class with no properties or methods.
 */
package com.talsavia.admin.model

class `DashBoardView$$ExternalSyntheticBackport0` {
}
