/*
 * Holds one vehicle's service reminder as mutable fields (interval settings, current readings,
 * remaining amounts, due flags and display strings) and builds two display texts from them.
 * setServiceInterval joins the nonzero mileage, engine-hour and day intervals into one sentence,
 * and setNextService turns each frequency flag set to "Y" into a "from now" or "ago" line. Both
 * only read fields and neither assigns any, so callers must populate the fields before calling
 * them.
 */
package com.talsavia.admin.model

class ServiceReminderMobile {

    var serviceTypeCode: String? = null
    var serviceTypeName:String? = null
    /**
     * A zero in serviceTypeDays, serviceTypeMileage or serviceTypeEngineHours leaves that interval
     * out of setServiceInterval.
     */
    var serviceTypeDays= 0.0
    var serviceTypeMileage= 0.0
    var serviceTypeEngineHours= 0.0

    /**
     * setNextService treats only the exact value "Y" as enabled, so null or any other value skips
     * that line.
     */
    var timeBasedFrequency:String? = null
    var engineHrBasedFrequency:String? = null
    var distanceBasedFrequency:String? = null

    var vehicleName:String? = null
    var plateCode:String? = null
    var plate:String? = null
    var vehicleMakeName:String? = null
    var vehicleModelName:String? = null

    var notifyUsers:AlertRecepient? = null
    var vehcileName:String? = null
    var yearMake : String? = null
    var Month_year : String? = null
    var reminderDays= 0.0
    var reminderEngine= 0.0
    var reminderOdo= 0.0

    var currentOdoValue = 0.0
    var mileageToExpire= 0.0

    var currentEngHrValue= 0.0
    var currentEngHrValueFormated:String? = null
    var engineHoursToExpire:Double = 0.0

    var daysToExpire:Long = 0

    var occurTime:Long? = null
    /**
     * The sign of daysToExpire, mileageToExpire and engineHoursToExpire picks "from now" or "ago",
     * while these ABSValue fields supply the number shown, so each pair must be set together.
     */
    var daysToExpireABSValue:Long = 0
    var mileageToExpireABSValue:Double = 0.0
    var engineHoursToExpireABSValue:Double = 0.0

    var lastServiced: Any? = null
    var lastServicedDisplay: String? = null
    var nextDate:String = ""
    var nextDateDisplay:String? = null
    var nextMileage:String = ""
    var nextEngineHour:String = ""
    var amount:Double = 0.0
    var accountUser: String? = null

    var dueSoon: String? = null
    var isDue: String? = null
    var isService: String? = null
    var isSpecificUser: String? = null
    var isDueType: String? = null
    var dueOperator: String? = null
    var isDueValue: String? = null
    var dueUnit: String? = null

    var nxtRenewDateDisplayFormat: String? = null
    var nxtRenewDateDisplay: String? = null
    var reccurType: String? = null
    var installNo: Int = 0
    var description: String? = null
    var overdue: String? = null

    /**
     * Parts are appended in mileage, hours, days order, and doubles print with ".0", so mileage
     * 5000.0, hours 0.0 and days 180.0 give "Every 5000.0 km(s) or 180.0 day(s)". If all three are
     * zero the result is just "Every ".
     */
    fun setServiceInterval():String {
        var interval = ""
        if(serviceTypeMileage !=0.0) {
            interval = "Every $serviceTypeMileage km(s)"
        }else{
            interval = "Every "
        }
        if(serviceTypeEngineHours !=0.0){
            // Still equal to "Every " means nothing has been appended yet, so no " or " separator
            // is added.
            if(interval == "Every "){
                interval= interval + "$serviceTypeEngineHours hr(s)"
            }else{
                interval= interval + " or " + "$serviceTypeEngineHours hr(s)"
            }
        }

        if(serviceTypeDays !=0.0){
            if(interval == "Every "){
                interval= interval+ "$serviceTypeDays day(s)"
            }else{
                interval= interval+ " or $serviceTypeDays day(s)"
            }
        }

        return interval
    }

    // Only the first entry carries the "Next Service: " prefix
    fun setNextService():Array<String> {
        // Lines come in days, distance, engine-hours order, and the array is empty when no flag is
        // "Y". A remaining value of zero counts as "ago", so daysToExpire 0 with
        // daysToExpireABSValue 0 gives "Next Service: 0 day(s) ago".
        var list = arrayOf<String>()
        val nextService = "Next Service: "
        if(timeBasedFrequency == "Y"){
            if(daysToExpire >0){
                list += nextService + "$daysToExpireABSValue day(s) from now"
            }else{
                list += nextService + "$daysToExpireABSValue day(s) ago"
            }

        }

        if(distanceBasedFrequency == "Y"){
            val prefix = if (list.isEmpty()) nextService else ""
            if(mileageToExpire >0){
                list += prefix + "$mileageToExpireABSValue km(s) from now"
            }else{
                list += prefix + "$mileageToExpireABSValue km(s) ago"
            }

        }

        if(engineHrBasedFrequency == "Y"){
            val prefix = if (list.isEmpty()) nextService else ""
            if(engineHoursToExpire >0){
                list += prefix + "$engineHoursToExpireABSValue hr(s) from now"
            }else{
                list += prefix + "$engineHoursToExpireABSValue hr(s) ago"
            }

        }

        return list

    }
}
