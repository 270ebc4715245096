/*
 * Gives Gson the List<CheckUpForm> type for lists of forms.
 */
package com.talsavia.admin.viewModel

import com.talsavia.admin.model.CheckUpForm
import com.google.gson.reflect.TypeToken

class GetAllCheckupFormTypeToken : TypeToken<List<CheckUpForm>>()
