/*
 * Holds a nullable list of schedule reminders along with two counters that start at zero.
 */
package com.talsavia.admin.model

class CheckUpFormReminderList {
    var scheduleReminders: List<CheckUpFormScheduleReminder>? = null
    var OverDueCount: Long = 0
    var scheduleReminderEntryCount: Long = 0
}
