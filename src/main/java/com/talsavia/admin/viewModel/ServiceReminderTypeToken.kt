package com.talsavia.admin.viewModel

import com.google.gson.reflect.TypeToken

//Type for JSON response
internal class ServiceReminderTypeToken: TypeToken<Map<String, String>>()
