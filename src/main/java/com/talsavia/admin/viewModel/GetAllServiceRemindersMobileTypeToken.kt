/*
 * Gives Gson the List<ServiceReminderMobile> type for reminder lists.
 */
package com.talsavia.admin.viewModel

import com.talsavia.admin.model.ServiceReminderMobile
import com.google.gson.reflect.TypeToken

class GetAllServiceRemindersMobileTypeToken : TypeToken<List<ServiceReminderMobile>>()
