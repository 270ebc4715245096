/*
 * Holds a user's account, contact, plan and subscription fields; as a data class, its equality,
 * hashing and copy cover every constructor property.
 */
package com.talsavia.admin.model

/**
 * Only validSubscription has a default (0), so skipping it requires named arguments for the later
 * parameters.
 */
data class User(var userId:String?,var uname:String?,var pwd:String?,var email:String?,var emailv:String?,var mob:String?,
                var mobv:String?,var addr:String?,var city:String?,var zip:String?,var fname:String?,var lname:String?,
                var cntryid:String?,var photo:String?,var uStatus:String?,var vtplanCd:Int?,var vtcntryCd:Int?,
                var vtCount:Int?,var utype:String?,var dburl:String?,var orgName:String?,var validSubscription:Int = 0,
                var pOverDue:String?,var pName:String?,var pMobNo:String?,var countryCode:String?,
                var hasvalidSubscription:String?,var role:String?) {}
