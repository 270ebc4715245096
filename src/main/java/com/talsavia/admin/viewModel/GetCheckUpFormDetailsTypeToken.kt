/*
 * Gives Gson the CheckUpForm type for one form's details.
 */
package com.talsavia.admin.viewModel

import com.talsavia.admin.model.CheckUpForm
import com.google.gson.reflect.TypeToken

class GetCheckUpFormDetailsTypeToken : TypeToken<CheckUpForm>()
