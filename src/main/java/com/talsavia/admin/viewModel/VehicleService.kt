/*
 * Fetches vehicle-tracking data from the backend through APIService.onGetAPI and publishes each
 * result into its own MutableLiveData, which screens observe. Each public method starts a
 * coroutine in viewModelScope. Some parse the response inline, and others hand their arguments on
 * to a load or request function. Query values come from the shared companion state in
 * SharedUtilityFunctions (gCurrentVehicle, gVehicleDetails, lang, vehGpCode, currentUser), so that
 * state must be set before a call. Inline parsers publish null on a null response or any
 * exception, so an observer cannot tell "no data" apart from "request failed".
 */
package com.talsavia.admin.viewModel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.gCurrentVehicle
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.gVehicleDetails
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.lang
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.vehGpCode
import com.talsavia.admin.model.Alert
import com.talsavia.admin.model.DashBoardView
import com.talsavia.admin.model.KeyValuePair
import com.talsavia.admin.model.UserGroup
import com.talsavia.admin.model.UserModel
import com.talsavia.admin.model.VehicleAlertCount
import com.talsavia.admin.model.VehicleLite
import com.talsavia.admin.model.VehicleLocator
import com.talsavia.admin.model.WayPoint
import com.talsavia.admin.services.APIService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

class VehicleService : ViewModel() {

    /**
     * Holds only the coroutine launched by getVehicleLocList, so a caller can cancel it. Each new
     * call replaces the reference, and the earlier coroutine is not cancelled here.
     */
    var job: Job? = null
    val dashBoardView = MutableLiveData<DashBoardView>()
    val vehicleLite = MutableLiveData<VehicleLite>()
    val vehicleLocator = MutableLiveData<VehicleLocator>()
    val listVehicleUsage = MutableLiveData<List<KeyValuePair>>()
    val strParkFence = MutableLiveData<String>()
    val strOdometer = MutableLiveData<String>()
    val listTripFuel = MutableLiveData<List<List<KeyValuePair>>>()
    val listTemperature = MutableLiveData<List<KeyValuePair>>()
    /**
     * Result of the immobilise command, parsed as an untyped map. mapmobilise below holds the
     * mobilise counterpart.
     */
    val mapimMobilise = MutableLiveData<Map<String, Any>>()
    val mapmobilise = MutableLiveData<Map<String, Any>>()

    val listAlert = MutableLiveData<List<Alert>>()
    val listAlertCount = MutableLiveData<List<VehicleAlertCount>>()
    val listAlertDetails = MutableLiveData<List<KeyValuePair>>()
    val mapVehHistory = MutableLiveData<Map<String, Any>>()
    val listFence = MutableLiveData<List<KeyValuePair>>()
    val strSpotFence = MutableLiveData<String>()
    val listPOIType = MutableLiveData<List<KeyValuePair>>()
    val wayPoint = MutableLiveData<WayPoint>()
    val mapVehStatus = MutableLiveData<Map<String, Any>>()
    val strPlaces = MutableLiveData<String>()
    val strPlaces2 = MutableLiveData<String>()
    val strSavePoi = MutableLiveData<String>()
    val strLocationName = MutableLiveData<String>()
    /**
     * Separate from SharedUtilityFunctions.currentUser. getDashBoard reads the shared one, not
     * this LiveData.
     */
    public var currentUser = MutableLiveData<UserModel>()
    val vehicleLocatorList = MutableLiveData<List<VehicleLocator>>()
    val listUrlToken = MutableLiveData<Map<String, String>>()
    val strShareLoc = MutableLiveData<String>()
    val listVehGroup = MutableLiveData<List<UserGroup>>()

    /**
     * Builds the dashboard request from the service plan, country code, language and vehicle
     * group, and publishes a DashBoardView or null.
     */
    fun getDashBoard() {
        viewModelScope.launch {
          try {
              val _vehGpCode = vehGpCode
              val _lang = lang
              val _vtplanCd = SharedUtilityFunctions.currentUser?.vtplanCd
              val _cCode = SharedUtilityFunctions.currentUser?.countryCode
              // Kotlin string templates print a null as the text "null". With no current user, the
              // query carries servicePlanId=null&cCode=null, and it is still sent.
              val _data = APIService.onGetAPI("mob_getLiteDashboard_v4?servicePlanId=${_vtplanCd}&cCode=${_cCode}&lang_code=${_lang}&groupCode=${_vehGpCode}")
              _data?.let {
                  // Wrapping the raw response under "data" lets JSONObject check that it is JSON
                  // and lets getString return it as JSON text, whether it is an object or an
                  // array. For example, a body of [{"k":"v"}] becomes
                  // {"status":200,"data":[{"k":"v"}]}, and getString returns [{"k":"v"}] for Gson.
                  // Text that is not valid JSON throws, and the catch publishes null.
                  val json = "{\"status\":200,\"data\":$_data}"
                  val jsonObject = JSONObject(json)
                  // get the data field
                  val dataString = jsonObject.getString("data")
                  val gson = Gson()
                  val dashBoard =
                      gson.fromJson(dataString, DashBoardView::class.java)
                  // Setting value directly works because viewModelScope runs on the main
                  // dispatcher. Moving this work to another dispatcher would require postValue
                  // instead.
                  dashBoardView.value = dashBoard
              } ?: run {
                  dashBoardView.value = null
              }
          } catch (e: Exception) {
              dashBoardView.value = null
          }
        }
    }

    /**
     * Publishes the lite info for gCurrentVehicle into vehicleLite, using the same
     * envelope-and-Gson steps as getDashBoard.
     */
    fun getVehicleInfoLiteNew() {
        viewModelScope.launch {
            try {
                // This local lang shadows the imported companion lang inside the block. toString()
                // turns a null language into "null".
                val lang = SharedUtilityFunctions.lang.toString()
                val _data = APIService.onGetAPI("mobile_getVehicleInfoLite_v3?vehicleId=${gCurrentVehicle?.vehicleID}&lang=${lang}")
                _data?.let {
                    var json = "{\"status\":200,\"data\":$_data}"
                    // change data as json object
                    val jsonObject = JSONObject(json)
                    // get the data field
                    val dataString = jsonObject.getString("data")
                    val gson = Gson()
                    val VehicleLite =
                        gson.fromJson(dataString, VehicleLite::class.java)
                    vehicleLite.value = VehicleLite
                } ?: run {
                    vehicleLite.value = null
                }
            } catch (e: Exception) {
                vehicleLite.value = null
            }
        }
    }

    /**
     * Publishes a single VehicleLocator for the current vehicle. A missing vehicle sends
     * vehicleId=null.
     */
    fun getVehicleLoc() {
        viewModelScope.launch {
            try {
                val _id = gCurrentVehicle?.vehicleID
                val _data = APIService.onGetAPI("mobile_getVehicleLoc_lang_v1?lang=${lang}&vehicleId=${_id}")
                _data?.let {
                    var json = "{\"status\":200,\"data\":$_data}"
                    // change data as json object
                    val jsonObject = JSONObject(json)
                    // get the data field
                    val dataString = jsonObject.getString("data")
                    val gson = Gson()
                    val VehicleLoc =
                        gson.fromJson(dataString, VehicleLocator::class.java)
                    vehicleLocator.value = VehicleLoc
                } ?: run {
                    vehicleLocator.value = null
                }
            } catch (e: Exception) {
                vehicleLocator.value = null
            }
        }
    }

    /**
     * Unlike the other launches, this one is kept in job. The task writes its results into the
     * LiveData fields.
     */
    fun getVehicleLocList(lasttime: Any?) {
        job = viewModelScope.launch {
            loadVehicleLocList(lasttime)
        }
    }

    fun getVehicleUsage(period: Int) {
        viewModelScope.launch {
            loadVehicleUsage(period)
        }
    }

    fun setParkFenceEnable(isEnable: String) {
        viewModelScope.launch {
            requestSetParkFenceEnable(isEnable)
        }
    }

    fun updateOdometer(odometer: String) {
        viewModelScope.launch {
            requestUpdateOdometer(odometer)
        }
    }

    /**
     * Trip and fuel data come back as a list of groups, each group a list of key/value pairs.
     */
    fun getVehicleTripFuel() {
        viewModelScope.launch {
            try {
                val _lang = lang
                val _vehicleId = gCurrentVehicle?.vehicleID.toString()
                val _data = APIService.onGetAPI("mobile_getVehicleInfoLite2_trip_v2?lang=${_lang}&vehicleId=${_vehicleId}")
                // There is no separate null branch. A null response goes straight into JSONObject,
                // so a null result is left to the catch below.
                val dataString = JSONObject(if (_data != null) "{\"status\":200,\"data\":$_data}" else _data).getString("data")
                val gson = Gson()
                // The anonymous TypeToken subclass keeps the nested generic type for Gson. A body
                // of [[{..},{..}],[{..}]] yields two inner lists of two and one pairs.
                listTripFuel.value = gson.fromJson(dataString, object : TypeToken<List<List<KeyValuePair>>>() {}.type)
            }catch (e: Exception){
                listTripFuel.value = null
            }
        }
    }

    /**
     * Publishes the temperature readings for the current vehicle as key/value pairs.
     */
    fun getTemperatureList() {
        viewModelScope.launch {
            try {
                val _lang = lang
                val _vehicleId = gCurrentVehicle?.vehicleID.toString()
                val _data = APIService.onGetAPI("mobile_getTemperature_v1?lang_code=${_lang}&vehicleId=${_vehicleId}")
                val dataString = JSONObject(if (_data != null) "{\"status\":200,\"data\":$_data}" else _data).getString("data")
                val gson = Gson()
                listTemperature.value = gson.fromJson(dataString, object : TypeToken<List<KeyValuePair>>() {}.type)
            } catch (e: Exception){
                listTemperature.value = null
            }
        }
    }

    /**
     * Sends the immobilise command for the current vehicle and publishes the reply map.
     */
    fun imMobiliseVehicle() {
        viewModelScope.launch {
            try {
                // Named plate code, but the value is the vehicle ID. The IMEI and device model
                // come from gVehicleDetails, which must be loaded for the same vehicle.
                val _plateCode = gCurrentVehicle?.vehicleID
                val _imei = gVehicleDetails?.imei
                val _model = gVehicleDetails?.deviceModelCode
                val _data = APIService.onGetAPI("mobile_immobilize_vehilcle?plateCode=${_plateCode}&imei=${_imei}&model=${_model}")
                val dataString = JSONObject(if (_data != null) "{\"status\":200,\"data\":$_data}" else _data).getString("data")
                val gson = Gson()
                // With Map<String, Any>, Gson reads JSON numbers as Double. A reply of {"code":1}
                // gives 1.0, so readers must compare against doubles.
                mapimMobilise.value = gson.fromJson(dataString, object : TypeToken<Map<String, Any>>() {}.type)
            } catch (e: Exception){
                mapimMobilise.value = null
            }
        }
    }

    /**
     * Mirrors imMobiliseVehicle against the mobilise endpoint with the same three query values,
     * publishing into mapmobilise.
     */
    fun mobiliseVehicle() {
        viewModelScope.launch {
            try {
                val _plateCode = gCurrentVehicle?.vehicleID
                val _imei = gVehicleDetails?.imei
                val _model = gVehicleDetails?.deviceModelCode
                val _data = APIService.onGetAPI("mobile_mobilize_vehilcle?plateCode=${_plateCode}&imei=${_imei}&model=${_model}")
                val dataString = JSONObject(if (_data != null) "{\"status\":200,\"data\":$_data}" else _data).getString("data")
                val gson = Gson()
                mapmobilise.value = gson.fromJson(dataString, object : TypeToken<Map<String, Any>>() {}.type)
            } catch (e: Exception){
                mapmobilise.value = null
            }
        }
    }

    fun getAllSetAlerts(vehId: String, dateTime: String) {
        viewModelScope.launch {
            getAllSetAlertsRequest(vehId, dateTime)
        }
    }

    fun getAllVehiclesWithAlertCount(dateTime: String) {
        viewModelScope.launch {
            getAllVehiclesWithAlertCountRequest(dateTime)
        }
    }

    fun getAlertDetails(vehId: String, dateTime: String, alertTypeId: String) {
        viewModelScope.launch {
            // Forwards dateTime first and vehId last, an order different from this method's own
            // parameters. Keep it in step when changing either signature.
            getAlertDetailsRequest(dateTime, alertTypeId, vehId)
        }
    }

    fun getVehicleTripHistory(from: String, to: String) {
        viewModelScope.launch {
            loadVehicleTripHistory(from, to)
        }
    }

    /**
     * Publishes the fence list for the current vehicle.
     */
    fun getFenceList() {
        viewModelScope.launch {
            try {
                val _lang = lang
                val _vehicleId = gCurrentVehicle?.vehicleID.toString()
                val _data = APIService.onGetAPI("mobile_getFenceList_v1?lang_code=${_lang}&vehicleId=${_vehicleId}")
                val dataString = JSONObject(if (_data != null) "{\"status\":200,\"data\":$_data}" else _data).getString("data")
                val gson = Gson()
                listFence.value = gson.fromJson(dataString, object : TypeToken<List<KeyValuePair>>() {}.type)
            }
            catch (e: Exception){
                listFence.value = null
            }
        }
    }

    /**
     * Both values are forwarded as strings. status is not converted to a boolean here.
     */
    fun setSpotFenceEnable(status: String, wayId: String) {
        viewModelScope.launch {
            requestSetSpotFenceEnable(status, wayId)
        }
    }

    /**
     * Endpoint with no parameters. The trailing "?" leaves an empty query string.
     */
    fun getPOITypes() {
        viewModelScope.launch {
            try {
                val _data = APIService.onGetAPI("mobile_getWayPointType_v1?")
                val dataString = JSONObject(if (_data != null) "{\"status\":200,\"data\":$_data}" else _data).getString("data")
                val gson = Gson()
                listPOIType.value = gson.fromJson(dataString, object : TypeToken<List<KeyValuePair>>() {}.type)
            } catch (e: Exception){
                listPOIType.value = null
            }
        }
    }

    /**
     * The waypoint ID is a Long here, while other IDs in this class travel as strings.
     */
    fun getWayPointDetails(wayid: Long) {
        viewModelScope.launch {
            loadWayPointDetails(wayid)
        }
    }

    /**
     * Publishes whether the current vehicle is moving, read before an immobilise or mobilise
     * command is sent.
     */
    fun checkStatusOfVehicleNew() {
        viewModelScope.launch {
            try {
                val _vehicleId = gCurrentVehicle?.vehicleID.toString()
                // As in the immobilise calls, plateCode carries the vehicle ID.
                val _data = APIService.onGetAPI("mobile_imobilize_getVehMovingStatus?plateCode=${_vehicleId}")
                val dataString = JSONObject(if (_data != null) "{\"status\":200,\"data\":$_data}" else _data).getString("data")
                val gson = Gson()
                mapVehStatus.value = gson.fromJson(dataString, object : TypeToken<Map<String, Any>>() {}.type)
            } catch (e: Exception){
                mapVehStatus.value = null
            }
        }
    }

    fun fnDownloadString(strUri: String, packageName: String) {
        viewModelScope.launch {
            fnDownloadStringRequest(strUri, packageName)
        }
    }

    fun fnDownloadString2(strUri: String, packageName: String) {
        viewModelScope.launch {
            fnDownloadString2Request(strUri, packageName)
        }
    }

    fun saveAsPOI(way_name: String, lat: String, lng: String, category: String, radius: Double) {
        viewModelScope.launch {
            requestSaveAsPOI(way_name, lat, lng, category, radius)
        }
    }

    /**
     * The helper takes the Context first, then lat and lon, an order different from the public
     * parameters.
     */
    fun getGoogleLocationName(lat: String, lon: String, context: Context) {
        viewModelScope.launch {
            loadGoogleLocationName(context, lat, lon)
        }
    }

    /**
     * Publishes the share URL and token pair for the current vehicle.
     */
    fun getVehicleShareUrlAndToken() {
        viewModelScope.launch {
            try {
                val _plateNumber = gCurrentVehicle?.plateNumber.toString()
                val _vehicleId = gCurrentVehicle?.vehicleID.toString()
                val _data = APIService.onGetAPI("getVehicleShareUrlAndToken?plateCode=${_vehicleId}&plate=${_plateNumber}")
                // This response is not wrapped in the envelope. It must be a JSON object with a
                // "vehicleShareInfo" member, or the catch publishes null.
                val shareInfoString = JSONObject(_data).getString("vehicleShareInfo")
                val gson = Gson()
                // Every value is typed as String. A numeric or nested value in the share info
                // fails parsing and ends in null.
                listUrlToken.value = gson.fromJson(shareInfoString, object : TypeToken<Map<String, String>>() {}.type)
            } catch (e: Exception) {
                listUrlToken.value = null
            }
        }
    }

    fun updateVehicleShareMobile(shareUrlToken: Map<String, String>, duration: Int) {
        viewModelScope.launch {
            requestUpdateVehicleShareMobile(shareUrlToken, duration)
        }
    }

    /**
     * Publishes the user's vehicle groups.
     */
    fun getAllGroupsVehicle() {
        viewModelScope.launch {
            try {
                val _data = APIService.onGetAPI("getAllGroupsMob?")
                // The response must be a JSON object with a "userGroups" member. A bare array or a
                // missing key throws, and the catch publishes null.
                val groupsString = JSONObject(_data).getString("userGroups")
                val gson = Gson()
                listVehGroup.value =
                    gson.fromJson(groupsString, object : TypeToken<List<UserGroup>>() {}.type)
            } catch (e: Exception) {
               listVehGroup.value = null
            }
        }
    }
}
