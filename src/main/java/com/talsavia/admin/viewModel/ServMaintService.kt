/*
 * Holds observable state for one vehicle's fuel, service, renewal, check-up form and issue
 * records, and starts the server calls that fill or change it. Every public method launches a
 * coroutine in viewModelScope, so pending work is cancelled when the ViewModel is cleared and
 * LiveData values are set on the main thread. The fetchers written out here build a URL, often
 * from the current vehicle in SharedUtilityFunctions, call APIService.onGetAPI, pull one key out
 * of the JSON reply and let Gson turn it into model objects, setting isNetworkIssue to "Y" on any
 * exception. The other methods hand their arguments to request functions, or to task objects built
 * with this ViewModel and run with execute(). Screens observe the fields; the calls need no set
 * order.
 */
package com.talsavia.admin.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.CheckUpForm
import com.talsavia.admin.model.CheckUpFormLog
import com.talsavia.admin.model.CheckUpFormReminderList
import com.talsavia.admin.model.FuelDet
import com.talsavia.admin.model.FuelEntryMobile
import com.talsavia.admin.model.Issue
import com.talsavia.admin.model.IssueLiteMob
import com.talsavia.admin.model.PeriodicService
import com.talsavia.admin.model.ServiceEntryMobile
import com.talsavia.admin.model.ServiceGroup
import com.talsavia.admin.model.ServiceReminderMobile
import com.talsavia.admin.model.Users
import com.talsavia.admin.model.VehicleRenewalType
import com.talsavia.admin.services.APIService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.launch

import org.json.JSONObject

import java.lang.reflect.Type

/**
 * Every field below is a MutableLiveData written from this ViewModel's coroutines; LiveData keeps
 * the last value, so an observer that subscribes later still receives the most recent result.
 */
class ServMaintService: ViewModel() {

    //region Variables Declaration

    val isNetworkIssue: MutableLiveData<String> = MutableLiveData()

    //Reminder
    val listServReminder: MutableLiveData<List<ServiceReminderMobile>> = MutableLiveData()

    //Fuel Log
    val listFuellog: MutableLiveData<List<FuelEntryMobile>?> = MutableLiveData()
    /**
     * Filled by getRenewalReminder with the list parsed from the wrapped reply.
     */
    val listRReminder: MutableLiveData<List<VehicleRenewalType>> = MutableLiveData()
    val strFuelupdte: MutableLiveData<String?> = MutableLiveData()
    val strFueldel: MutableLiveData<String?> = MutableLiveData()
    val fuelEntry: MutableLiveData<FuelEntryMobile?> = MutableLiveData()

    //Services
    val listPeriodicService: MutableLiveData<MutableList<PeriodicService>?> = MutableLiveData()
    val strServices: MutableLiveData<String?> = MutableLiveData()
    val strServdel: MutableLiveData<String?> = MutableLiveData()
    val strSReminder: MutableLiveData<String?> = MutableLiveData()
    val strSReminderdel: MutableLiveData<String?> = MutableLiveData()
    val strRReminder: MutableLiveData<String?> = MutableLiveData()
    val strRReminderdel: MutableLiveData<String?> = MutableLiveData()

    //CheckUpForm
    val listCheckUpFormLog: MutableLiveData<MutableList<CheckUpFormLog>> = MutableLiveData()
    /**
     * Filled by getAllCheckupForm from the nested "forms" array.
     */
    val listCheckUpForm: MutableLiveData<List<CheckUpForm>> = MutableLiveData()
    val checkUpForm: MutableLiveData<CheckUpForm?> = MutableLiveData()
    val strCheckUpFormEnable: MutableLiveData<String?> = MutableLiveData()
    val strCheckFormupdte: MutableLiveData<String?> = MutableLiveData()
    val checkUpFormLog: MutableLiveData<CheckUpFormLog?> = MutableLiveData()
    val strCheckFormdel: MutableLiveData<String?> = MutableLiveData()

    //CheckUpReminder
    val checkUpFormReminderList: MutableLiveData<CheckUpFormReminderList> = MutableLiveData()
    val scheduleRemindersCount = MutableLiveData<Long>()

    //Issues
    val listIssues: MutableLiveData<MutableList<Issue>> = MutableLiveData()
    /**
     * Filled by getUsers; nullable because Gson returns null when the "users" value is JSON null.
     */
    val listUsers: MutableLiveData<List<Users>?> = MutableLiveData()
    val strIssue: MutableLiveData<String?> = MutableLiveData()
    val strIssueStatUpdate: MutableLiveData<String?> = MutableLiveData()
    val strIssueArchive: MutableLiveData<String?> = MutableLiveData()

    //LogsEntry
    val listServiceLog: MutableLiveData<List<ServiceEntryMobile>?> = MutableLiveData()
    /**
     * Filled by getServiceGroups from the "ServiceGroup" key.
     */
    val listServiceGp: MutableLiveData<MutableList<ServiceGroup>?> = MutableLiveData()
    /**
     * Filled by getServiceIssueList from the "issues" key.
     */
    val listServiceIssue: MutableLiveData<List<IssueLiteMob>?> = MutableLiveData()
    /**
     * A single FuelDet object rather than a list, filled by getCompletedFuelLog from the "oneview"
     * key.
     */
    val detFuellog: MutableLiveData<FuelDet> = MutableLiveData()

//endregion

    //Fuel Log
    fun getCompletedFuelLog() {
        // If this is called twice, two coroutines run and whichever finishes last sets detFuellog.
        viewModelScope.launch {
            try {
                // The vehicle ID is read when the call is made, so calling again after the current
                // vehicle changes fetches that vehicle's entries.
                val dynUrl =
                        "getAllFuelEntriesForMobileV1?plateCode=" + SharedUtilityFunctions.gCurrentVehicle?.vehicleID
                val res = APIService.onGetAPI(dynUrl)
                val objResponse = JSONObject(res)
                // The fuel details sit under the "oneview" key; a missing key throws and is
                // reported below.
                val json = objResponse.getString("oneview")
                val gson = Gson()
                // The anonymous TypeToken subclass keeps the target type at runtime for Gson;
                // every parser below uses the same pattern with a List type.
                val type: Type = object : TypeToken<FuelDet>() {}.type
                detFuellog.value = gson.fromJson(json, type)
            } catch (e: Exception) {
                // Any failure, network or parse, is reported through isNetworkIssue.
                isNetworkIssue.value = "Y"
            }
        }
    }

    fun getRenewalReminder(){
        viewModelScope.launch {
            try {
                // Unlike the other fetchers, this URL carries SharedUtilityFunctions.lang
                // alongside the vehicle ID.
                val dynUrl = "mobile_getRenewalReminder_lang_v2?vehicleId=" + SharedUtilityFunctions.gCurrentVehicle?.vehicleID + "&lang=" + SharedUtilityFunctions.lang
                var res = APIService.onGetAPI(dynUrl)
                // Wrap the response under a "data" key
                if(res!=null) {
                    // Example: a reply of [{...},{...}] becomes
                    // {"status":200,"data":[{...},{...}]}, and getString("data") then returns the
                    // array text for Gson to read as a list. The status value is fixed text and is
                    // never checked.
                    res = "{\"status\":200,\"data\":" + res + "}"
                }
                // When res is null nothing is wrapped and JSONObject is given null, which throws
                // and is reported below.
                val objResponse = JSONObject(res)
                val json = objResponse.getString("data")
                val gson = Gson()
                val type: Type = object : TypeToken<List<VehicleRenewalType?>>() {}.type
                // An empty array [] gives an empty list, not an error, so observers see an empty
                // result rather than a network issue.
                listRReminder.value = gson.fromJson(json, type)
            } catch (e: Exception) {
                // Reports the failure as in getCompletedFuelLog.
                isNetworkIssue.value = "Y"
            }
        }
    }

    /**
     * Like the other one-line wrappers in this class, this only moves the call into
     * viewModelScope; updateFuelEntryRequest does the work and action is passed through unchanged.
     */
    fun updateFuelEntry(fuelEntry: FuelEntryMobile,action: String) {
        viewModelScope.launch {

            updateFuelEntryRequest(fuelEntry,action)
        }
    }

    fun deleteCompletedFuelLog(fuelEntry: FuelEntryMobile) {

        viewModelScope.launch {
            deleteCompletedFuelLogRequest(fuelEntry)
        }
    }

    fun getFuelEntriesBillImage(refuelTime: Long) {
        viewModelScope.launch {
            getFuelEntriesBillImageRequest(refuelTime)
        }
    }

    //Service Reminder
    fun getServiceTypeList() {
        // The service-type list is not tied to a vehicle; this URL carries no plate code.
        viewModelScope.launch {
            try {
                val dynUrl =
                        "mobile_getServiceTypeList_v1"
                var res = APIService.onGetAPI(dynUrl)
                // Wrap the response under a "data" key
                if(res!=null) {
                    res = "{\"status\":200,\"data\":" + res + "}"
                }
                val objResponse = JSONObject(res)
                val json = objResponse.getString("data")
                val gson = Gson()
                val type: Type = object : TypeToken<List<PeriodicService?>>() {}.type
                listPeriodicService.value = gson.fromJson(json, type)
            } catch (e: Exception) {
                // Reports any failure through isNetworkIssue.
                isNetworkIssue.value = "Y"
            }
        }
    }
    fun setCompletedServices(
            serviceTime: Long, servDate: String, mileage: String,
            amount: String, periodicServIds: String, engHr: String,
            servDatetime: Any
    ) {
        viewModelScope.launch {
            // The task gets every form value plus this ViewModel; servDatetime is typed Any and is
            // passed on as is.
            SetCompletedServices(serviceTime, servDate, mileage, amount, periodicServIds, engHr, servDatetime, this@ServMaintService).execute()
        }
    }

    fun deleteCompletedServices(servDatetime: Any) {
        viewModelScope.launch {
            deleteCompletedServicesRequest(servDatetime)
        }
    }

    fun setServiceReminder(
            periodicServiceId: String, timeInterval: String,
            timeUnit: String, distanceInterval: String, engineHrInterval: String,
            manuallySetNextReminder: String, serviceDueMileage: String,
            serviceDueEngineHr: String,
            sms: String, email: String, reminderDays: String,
            reminderDistance: String, engineHrThreshold: String,
            serviceDueDateStr: String
    ) {
        viewModelScope.launch {

            // All fourteen arguments are Strings, forwarded in declaration order, so swapping two
            // at a call site still compiles; keep callers in step with this signature.
            setServiceReminderRequest(periodicServiceId, timeInterval, timeUnit, distanceInterval, engineHrInterval, manuallySetNextReminder, serviceDueMileage, serviceDueEngineHr, sms, email, reminderDays, reminderDistance, engineHrThreshold, serviceDueDateStr)
        }
    }

    fun deleteServiceReminder(periodicServiceId: String) {
        viewModelScope.launch {
            deleteServiceReminderRequest(periodicServiceId)
        }
    }

    //Renewal reminder
    fun setRenewalReminder(
            periodicServiceId: String, nextRenewDate: String,
            twitter: String, timeThreshold: String, startRenewDate: String,
            renewCost: String, sms: String, email: String
    ) {
        viewModelScope.launch {

            // Arguments reach SetRenewalReminder as id, nextRenewDate, sms, email, twitter,
            // timeThreshold, startRenewDate, renewCost, which differs from this method's parameter
            // order; because all are Strings, check any reorder against the task's constructor.
            SetRenewalReminder(periodicServiceId, nextRenewDate, sms, email, twitter, timeThreshold, startRenewDate, renewCost, this@ServMaintService).execute()
        }
    }

    fun deleteRenewalReminder(periodicServiceId: String) {
        viewModelScope.launch {

            deleteRenewalReminderRequest(periodicServiceId)
        }
    }

    //CheckUpForm Logs
    fun getCheckUpFormLog(isfailed: String, searchkey: String) {
        viewModelScope.launch {

            // Both filter strings are forwarded unchanged to the request function.
            getCheckUpFormLogRequest(isfailed,searchkey)
        }
    }

    //CheckUpForm
    fun getAllCheckupForm(isArchived: String, searchkey: String) {
        viewModelScope.launch {
            try {
                // Only the vehicle ID goes into this URL.
                val dynUrl =
                        "getCheckUpFormsForSubmission_Mobile?plateCode=" + SharedUtilityFunctions.gCurrentVehicle?.vehicleID
                var res = APIService.onGetAPI(dynUrl)
                // Wrap the response under a "data" key
                if(res!=null) {
                    // The reply here is an object, so after wrapping the list sits two levels
                    // down, as in {"status":200,"data":{"forms":[...]}}.
                    res = "{\"status\":200,\"data\":" + res + "}"
                }
                val objResponse = JSONObject(res)
                val json = objResponse.getString("data")
                val gson = Gson()
                // The text of "data" is parsed a second time to reach "forms"; a reply without
                // that key throws and ends in the catch below.
                val json1 = JSONObject(json).getString("forms")
                val type: Type = object : TypeToken<List<CheckUpForm?>>() {}.type
                listCheckUpForm.value = gson.fromJson(json1, type)
            } catch (e: Exception) {
                // Reports any failure through isNetworkIssue.
                isNetworkIssue.value = "Y"
            }
        }
    }

    fun getCheckUpFormDetails(formId: String) {
        viewModelScope.launch {

            getCheckUpFormDetailsRequest(formId)
        }
    }

    fun assignCheckUpFormToVehicle(formId: String) {
        viewModelScope.launch {
            assignCheckUpFormToVehicleRequest(formId)
        }
    }

    //CheckUpFormLog
    fun saveCheckUpFormLog_Mobile(checkUpFormLog: CheckUpFormLog, isLastItem: String) {
        viewModelScope.launch {
            // The task gets the log, the isLastItem flag and this ViewModel, and execute() runs it
            // inside the coroutine.
            SaveCheckUpFormLog(checkUpFormLog,isLastItem, this@ServMaintService).execute()
        }
    }

    fun getCheckupFormLogDetails(checkUpFormLogId: String) {
        viewModelScope.launch {

            getCheckupFormLogDetailsRequest(checkUpFormLogId)
        }
    }

    fun deleteCheckUpFormLog(formId: String, checkUpFormLogId: String) {
        viewModelScope.launch {

            // Both the form ID and the log ID are sent with the delete.
            deleteCheckUpFormLogRequest(formId, checkUpFormLogId)
        }
    }

    //CheckUpReminder
    fun getCheckUpScheduled(
            isDueType: String,
            dueOperator: String,
            isDueValue: String,
            hasOverDue: String
    ) {
        viewModelScope.launch {

            // The four filter strings are forwarded in the same order they are declared.
            getCheckUpScheduledRequest(isDueType,dueOperator,isDueValue,hasOverDue)
        }
    }


    fun getScheduleRemindersCount(hasOverDue: String) {
        viewModelScope.launch {

            getScheduleRemindersCountRequest(hasOverDue)
        }
    }

    fun getIssues(isArchived: String, status: String, isDue: String) {
        viewModelScope.launch {
            getIssuesRequest(isArchived,status,isDue)
        }
    }

    fun getUsers() {
        viewModelScope.launch {
            try {
                val dynUrl =
                        "getUsers_Mobile?"
                val res = APIService.onGetAPI(dynUrl)
                // The reply is read as an object with a "users" key and is not wrapped, so a bare
                // array reply makes JSONObject throw and sets isNetworkIssue.
                val objResponse = JSONObject(res).getString("users")
                val gson = Gson()
                val type: Type = object : TypeToken<List<Users>>() {}.type
                // Example: a reply of {"users":null} makes getString return "null", Gson turns
                // that into null, and listUsers receives null instead of a list.
                listUsers.value = gson.fromJson(objResponse, type)
            } catch (e: Exception) {
                // Reports any failure through isNetworkIssue.
                isNetworkIssue.value = "Y"
            }
        }
    }

    fun updateIssue(issue: Issue, action: String) {
        viewModelScope.launch {
            updateIssueRequest(issue,action)
        }
    }

    fun setStatusForIssue(issueId: String, status: String, statusNote: String) {
        viewModelScope.launch {
            setStatusForIssueRequest(issueId,status,statusNote)
        }
    }

    fun archiveOrRestoreIssue(issueId: String, isArchived: String) {
        viewModelScope.launch {
            archiveOrRestoreIssueRequest(issueId, isArchived)
        }
    }

    fun getServiceEntries(category: String) {
        viewModelScope.launch {

            // GetServiceEntries gets the category and this ViewModel, and execute() runs it inside
            // the coroutine.
            GetServiceEntries(category, this@ServMaintService).execute()
        }
    }

    fun getServiceGroups() {
        viewModelScope.launch {
            try {
                val dynUrl = "getServiceGroups_Mobile?"
                val res = APIService.onGetAPI(dynUrl)
                val objResponse = JSONObject(res)
                val gson = Gson()
                // JSON keys are case-sensitive, so the reply must use "ServiceGroup" exactly as
                // written.
                val json = objResponse.getString("ServiceGroup")
                val type: Type = object : TypeToken<List<ServiceGroup?>>() {}.type
                listServiceGp.value = gson.fromJson(json, type)
            } catch (e: Exception) {
                // Reports any failure through isNetworkIssue.
                isNetworkIssue.value = "Y"
            }
        }
    }

    fun getServiceIssueList() {
        viewModelScope.launch {
            try {
                val dynUrl =
                        "getIssuesForSLog_Mobile?plateCode=" + SharedUtilityFunctions.gCurrentVehicle?.vehicleID
                val res = APIService.onGetAPI(dynUrl)
                // As with getUsers, the reply must be an object; a missing "issues" key throws and
                // sets isNetworkIssue.
                val objResponse = JSONObject(res).getString("issues")
                val gson = Gson()
                val type: Type = object : TypeToken<List<IssueLiteMob?>>() {}.type
                listServiceIssue.value = gson.fromJson(objResponse, type)
            } catch (e: Exception) {
                // Reports any failure through isNetworkIssue.
                isNetworkIssue.value = "Y"
            }
        }
    }

    fun deleteServiceLogEntry(serviceEntryMobile: ServiceEntryMobile) {
        viewModelScope.launch {


            // The whole entry object is handed to the request function, not only an ID.
            deleteServiceLogEntryRequest(serviceEntryMobile)
        }
    }

    fun updateServiceEntry(serviceEntryMobile: ServiceEntryMobile, action: String) {
        viewModelScope.launch {
            updateServiceEntryRequest(serviceEntryMobile,action)
        }
    }

    fun getAllServiceRemindersMobile() {
        viewModelScope.launch {
            try {
                val dynUrl =
                        "getAllServiceReminders_Mobile?plateCode=" + SharedUtilityFunctions.gCurrentVehicle?.vehicleID
                val res = APIService.onGetAPI(dynUrl)
                // The reply must be an object with a "serviceReminder" key; there is no wrapping
                // step here.
                val objResponse = JSONObject(res).getString("serviceReminder")
                val gson = Gson()
                val type: Type = object : TypeToken<List<ServiceReminderMobile?>>() {}.type
                listServReminder.value = gson.fromJson(objResponse, type)
            } catch (e: Exception) {
                // Reports any failure through isNetworkIssue.
                isNetworkIssue.value = "Y"
            }
        }
    }

    /**
     * Overload of deleteServiceReminder(String); Kotlin chooses by argument type, so a String ID
     * goes to the earlier method and a reminder object comes here.
     */
    fun deleteServiceReminder(servRemEntry: ServiceReminderMobile) {
        viewModelScope.launch {

            deleteServiceReminderRequest(servRemEntry)
        }
    }

    fun updateServiceReminder(serviceReminderMobile: ServiceReminderMobile, action: String) {
        viewModelScope.launch {
            // The reminder and action are forwarded unchanged, as in updateFuelEntry and
            // updateServiceEntry.
            updateServiceReminderRequest(serviceReminderMobile,action)
        }
    }
}
