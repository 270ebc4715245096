/*
 * Gives Gson the CheckUpFormReminderList type for scheduled checkups.
 */
package com.talsavia.admin.viewModel

import com.talsavia.admin.model.CheckUpFormReminderList
import com.google.gson.reflect.TypeToken

class GetCheckUpScheduledTypeToken : TypeToken<CheckUpFormReminderList>()
