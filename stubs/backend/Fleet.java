// Stand-in for the fleet service's backend: sign-in and account endpoints, push keys and AI alert
// questions, the fleet (dashboard, vehicles, live position, immobilise), alerts, trips, places and
// the Google geocoding/places calls, all answered from the held state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.Backend.*;

final class Fleet {
    private final Backend b;

    Fleet(Backend b) { this.b = b; }

    void register(Map<String, Handler> m) {
        m.put("mobile_verify_username", r -> b.account(r.q("username")) != null ? "S" : "N");
        m.put("talsavia_mobile_global_login", this::login);
        m.put("getStaffImage", this::staffImage);
        m.put("mobile_whitelabeled_sendFeedbackNew", this::feedback);
        m.put("getUserInfoByUserNameMobile", this::userInfoByName);
        m.put("generateOTPTokenForPwd", r -> o("otp", Long.parseLong(resetOtp(r)), "email_sender_id", "no-reply@fleet.example",
                "email_signature", "Fleet support"));
        m.put("pwdOtpsendEmailV2", r -> { resetOtp(r); return "S"; });
        m.put("otpVerifyResetPassword", this::verifyResetOtp);
        m.put("resetPasswordMobile", this::resetPassword);
        m.put("mobile_getVersionInfo_lang_v1", this::versionInfo);
        m.put("mobile_getUserSubscriptionCountries", this::subscriptionCountries);
        m.put("mobile_switchCountry", this::switchCountry);
        m.put("mobile_getAdminError", this::adminError);
        m.put("getUserCurrency", r -> b.org(b.orgOf(r)).getAsJsonObject("currency"));
        m.put("updatePushNotificationKey", this::addPushKey);
        m.put("removePushNotificationKey", this::removePushKey);
        m.put("getAIAlertQA", this::aiQuestions);
        m.put("updateAIQAResponse", this::aiAnswer);

        m.put("mob_getLiteDashboard_v4", this::dashboard);
        m.put("getAllGroupsMob", r -> o("userGroups", groups(b.orgOf(r))));
        m.put("mobile_getVehicleInfoLite_v3", r -> vehicleLite(b.vehicle(r, "vehicleId")));
        m.put("mobile_getVehicleLoc_lang_v1", r -> locator(b.vehicle(r, "vehicleId")));
        m.put("mobile_getVehicleLive_lang_v1", this::live);
        m.put("mobile_getVehicleInfoLite2_usage_v2", this::usage);
        m.put("mobile_getVehicleInfoLite2_trip_v2", this::tripFuel);
        m.put("mobile_getTemperature_v1", this::temperature);
        m.put("mobile_updateOdometerAnyway_v1", this::updateOdometer);
        m.put("mobile_setParkFence_v1", this::parkFence);
        m.put("getVehicleShareUrlAndToken", this::share);
        m.put("updateVehicleShareMobile", this::updateShare);
        m.put("liveShare", this::sharePage);
        m.put("mobile_imobilize_getVehMovingStatus", r -> {
            JsonObject v = b.vehicle(r, "plateCode");
            return o("status", status(v).equals("M") ? "M" : "I", "vehicleId", lng(v, "vehicleID"));
        });
        m.put("mobile_immobilize_vehilcle", r -> command(r, "I"));
        m.put("mobile_mobilize_vehilcle", r -> command(r, "M"));

        m.put("getAllVehiclesWithAlertCount", this::vehiclesWithAlerts);
        m.put("getAllSetAlerts", this::alertTypesOfVehicle);
        m.put("mobile_getLiteAlertDetails_v1_new", this::alertDetails);
        m.put("mobile_getVehicleTrackHistory2", this::trackHistory);

        m.put("mobile_getFenceList_v1", this::fences);
        m.put("mobile_setSpotFenceEnable_v1", this::setSpotFence);
        m.put("mobile_getWayPointType_v1", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : b.each("poiTypes")) out.add(o("keyName", str(t, "name"), "keyValue", 0, "keyId", lng(t, "id")));
            return out;
        });
        m.put("mobile_getWayPointDetails_v1", this::wayPoint);
        m.put("mobile_saveAsPOI_v1_modified", this::saveAsPoi);

        m.put("geocode/json", this::geocode);
        m.put("autocomplete/json", this::autocomplete);
        m.put("details/json", this::placeDetails);
    }

    // ------------------------------------------------------------------ sign-in and account

    private Object login(Req r) {
        JsonObject a = b.account(r.q("username"));
        String pw = r.param("psToken");
        if (a == null || pw == null || !pw.equals(str(a, "password"))) return new JsonObject();
        String code = r.q("accountOrgCode", "").trim();
        JsonArray ms = a.getAsJsonArray("orgs");
        JsonObject m;
        if (code.isEmpty() || code.equals("null")) {
            if (ms.size() > 1) {
                JsonArray units = new JsonArray();
                for (JsonObject x : objs(ms)) {
                    JsonObject org = b.org(str(x, "org"));
                    Long last = lngOrNull(x, "lastLogin");
                    units.add(o("account_user", str(a, "uname"), "account_org_code", str(org, "code"), "org_unit_code", str(org, "code"),
                            "org_unit_name", str(org, "name"), "loginDateDisplay", last == null ? "" : fmt(last, "dd MMM yyyy hh:mm a"),
                            "selected", false));
                }
                return o("org_unit", units);
            }
            m = ms.get(0).getAsJsonObject();
        } else {
            m = membership(a, code);
            if (m == null) return new JsonObject();
        }
        String org = str(m, "org");
        JsonObject s = b.openSession(str(a, "uname"), org, "login");
        m.addProperty("lastLogin", System.currentTimeMillis());
        JsonArray privileges = new JsonArray();
        JsonObject names = b.map("privilegeNames");
        for (JsonElement id : arr(m, "privileges")) {
            privileges.add(o("keyName", str(names, id.getAsString(), "Privilege " + id.getAsString()), "keyValue", id.getAsLong(),
                    "keyId", id.getAsLong()));
        }
        JsonObject orgObj = b.org(org);
        return o("user", user(a, m), "subscriptions", b.orgSubscriptions(org), "assignedPrivileges", privileges,
                "assignedSubPrivileges", new JsonArray(), "pvtToken", str(s, "token"),
                "dealeraccountsetting", orgObj.get("dealeraccountsetting"));
    }

    private JsonObject user(JsonObject a, JsonObject m) {
        String org = str(m, "org");
        JsonObject orgObj = b.org(org);
        int valid = 0, expired = 0;
        String plan = "";
        for (JsonObject s : b.each("subscriptions")) {
            if (!org.equals(str(s, "org"))) continue;
            if (lng(s, "endAt") < System.currentTimeMillis()) expired++; else valid++;
            plan = str(s, "plan", plan);
        }
        return o("userId", str(m, "userId"), "uname", str(a, "uname"), "pwd", "", "email", str(a, "email"), "emailv", "Y",
                "mob", str(a, "mob"), "mobv", "Y", "addr", str(a, "addr", ""), "city", str(a, "city", ""), "zip", str(a, "zip", ""),
                "fname", str(a, "fname"), "lname", str(a, "lname"), "cntryid", str(a, "cntryid"), "photo", "", "uStatus", "A",
                "vtplanCd", lng(m, "vtplanCd"), "vtcntryCd", lng(m, "vtcntryCd"), "vtCount", b.orgVehicles(org).size(),
                "utype", str(a, "utype", "C"), "dburl", org, "orgName", str(orgObj, "name"), "validSubscription", valid,
                "pOverDue", expired > 0 ? "Y" : "N", "pName", plan, "pMobNo", str(orgObj, "supportMob"),
                "countryCode", countryCode(a, m), "hasvalidSubscription", valid > 0 ? "Y" : "N", "role", str(m, "role", "M"));
    }

    private static String countryCode(JsonObject a, JsonObject m) { return str(m, "countryCode", str(a, "countryCode")); }

    private Object staffImage(Req r) {
        JsonObject s = b.staff(b.orgOf(r), r.q("hrCode", ""));
        return o("status", s == null ? "" : str(s, "photo", ""));
    }

    private Object feedback(Req r) {
        JsonObject s = b.session(r);
        JsonObject body = r.json();
        if (str(body, "message") == null || str(body, "message").isBlank()) return "E";
        b.list("feedback").add(o("uname", str(s, "uname"), "org", str(s, "org"), "from", r.q("from"), "fname", r.q("fname"),
                "title", str(body, "title"), "type", str(body, "type"), "message", str(body, "message"), "at", System.currentTimeMillis()));
        return "S";
    }

    private Object userInfoByName(Req r) {
        JsonObject a = b.account(r.q("userName"));
        if (a == null) return o("user", new JsonObject());
        JsonObject first = a.getAsJsonArray("orgs").get(0).getAsJsonObject();
        JsonObject s = b.openSession(str(a, "uname"), str(first, "org"), "reset");
        return o("user", o("type", str(a, "utype", "C"), "pvtToken", str(s, "token"), "user_id", str(first, "userId"),
                "first_name", str(a, "fname"), "email", str(a, "email", "")));
    }

    /** Makes a password-reset OTP for the caller's account, keeps it (state "otps") and "mails" it (state "outbox"). */
    private String resetOtp(Req r) {
        JsonObject a = b.account(r);
        String otp = b.newOtp();
        b.map("otps").add(str(a, "uname"), o("otp", otp, "purpose", "reset", "verified", false, "at", System.currentTimeMillis()));
        b.list("outbox").add(o("to", str(a, "email"), "subject", "Password reset code",
                "body", "Hello " + r.q("firstname", str(a, "fname")) + ", your code is " + otp, "at", System.currentTimeMillis()));
        return otp;
    }

    private Object verifyResetOtp(Req r) {
        JsonObject a = b.account(r);
        JsonElement rec = b.map("otps").get(str(a, "uname"));
        if (rec == null || !rec.isJsonObject() || !str(rec.getAsJsonObject(), "otp").equals(r.q("otpin", "").trim())) return "E";
        rec.getAsJsonObject().addProperty("verified", true);
        return "S";
    }

    private Object resetPassword(Req r) {
        JsonObject s = b.session(r);
        JsonObject a = b.account(r);
        String raw = r.rawQuery.get("newPwd");
        String pwd = raw == null ? null : java.net.URLDecoder.decode(raw, java.nio.charset.StandardCharsets.UTF_8);
        if (pwd == null || pwd.isBlank()) return "E";
        if ("reset".equals(str(s, "scope"))) {
            JsonElement rec = b.map("otps").get(str(a, "uname"));
            if (rec == null || !rec.isJsonObject() || !rec.getAsJsonObject().get("verified").getAsBoolean()) return "E";
            b.map("otps").remove(str(a, "uname"));
        }
        a.addProperty("password", pwd);
        return "S";
    }

    private Object versionInfo(Req r) {
        JsonObject v = b.map("versionInfo");
        return o("keyName", str(v, "versionCode"), "keyValue", num(v, "versionCode"), "keyTag1", str(v, "message", ""),
                "keyTag2", str(v, "force", "N"));
    }

    private Object subscriptionCountries(Req r) {
        JsonObject a = b.account(r);
        JsonObject m = membership(a, b.orgOf(r));
        JsonArray out = new JsonArray();
        for (JsonObject c : objs(arr(b.org(b.orgOf(r)), "countries"))) {
            out.add(o("plan", str(c, "plan", ""), "servicePlanId", lng(c, "servicePlanId"), "countryId", lng(c, "countryId"),
                    "serviceId", lng(c, "serviceId"), "country", str(c, "country"), "countryCode", str(c, "countryCode"),
                    "selected", str(c, "countryCode").equals(countryCode(a, m))));
        }
        return out;
    }

    private Object switchCountry(Req r) {
        JsonObject m = membership(b.account(r), b.orgOf(r));
        String code = r.q("countryCode", "");
        for (JsonObject c : objs(arr(b.org(b.orgOf(r)), "countries"))) {
            if (str(c, "countryCode").equalsIgnoreCase(code)) {
                m.addProperty("countryCode", str(c, "countryCode"));
                return "S";
            }
        }
        return "E";
    }

    private Object adminError(Req r) {
        String org = b.orgOf(r);
        JsonObject o = b.org(org);
        boolean overdue = false;
        for (JsonObject s : b.each("subscriptions")) {
            if (org.equals(str(s, "org")) && lng(s, "endAt") < System.currentTimeMillis()) overdue = true;
        }
        boolean notice = overdue || b.orgVehicles(org).isEmpty();
        return o("result", notice ? "Y" : "N", "mob", str(o, "supportMob", "NA"), "email", str(o, "supportEmail", "NA"));
    }

    private static String pushKey(Req r) {
        String key = r.param("pushKey");
        return key != null ? key : r.param("key");
    }

    private Object addPushKey(Req r) {
        JsonObject s = b.session(r);
        String key = pushKey(r);
        if (key == null || key.isBlank()) return "E";
        JsonArray keys = b.map("pushKeys").has(str(s, "uname")) ? b.map("pushKeys").getAsJsonArray(str(s, "uname")) : new JsonArray();
        if (!keys.contains(new com.google.gson.JsonPrimitive(key))) keys.add(key);
        b.map("pushKeys").add(str(s, "uname"), keys);
        return "S";
    }

    private Object removePushKey(Req r) {
        JsonObject s = b.session(r);
        String key = pushKey(r);
        JsonElement keys = b.map("pushKeys").get(str(s, "uname"));
        if (keys != null && keys.isJsonArray()) {
            if (key == null || key.isBlank()) keys.getAsJsonArray().asList().clear();
            else keys.getAsJsonArray().remove(new com.google.gson.JsonPrimitive(key));
        }
        return "S";
    }

    private Object aiQuestions(Req r) {
        b.session(r);
        String vid = r.q("vid", "");
        JsonObject all = b.map("aiQuestions");
        JsonArray qs = all.has(vid) ? all.getAsJsonArray(vid) : arr(all, "default");
        JsonObject map = new JsonObject();
        int i = 1;
        for (JsonObject q : objs(qs)) {
            map.add(String.valueOf(i), o("order", i, "alertType", vid, "question", str(q, "question"), "options", str(q, "options")));
            i++;
        }
        return o("aiqa", map, "status", "S");
    }

    private Object aiAnswer(Req r) {
        JsonObject s = b.session(r);
        JsonObject ans = r.json();
        if (str(ans, "answer") == null || str(ans, "answer").isBlank()) return "E";
        JsonObject rec = ans.deepCopy();
        rec.addProperty("uname", str(s, "uname"));
        rec.addProperty("receivedAt", System.currentTimeMillis());
        b.list("aiAnswers").add(rec);
        return "S";
    }

    // ------------------------------------------------------------------ fleet

    /** M moving, I idle, S stopped, D delayed (no report for an hour). */
    static String status(JsonObject v) {
        String s = str(v, "status", "S");
        return s.equals("R") ? "D" : s;
    }

    /** Reporting vehicles report continuously; a delayed one keeps its seeded last report time. */
    static long lastUpdate(JsonObject v) {
        return status(v).equals("D") ? lng(v, "lastUpdate") : System.currentTimeMillis() - 30_000;
    }

    private static String statusText(String st) {
        return switch (st) { case "M" -> "Moving"; case "I" -> "Idle"; case "S" -> "Stopped"; default -> "Delayed"; };
    }

    private JsonArray groups(String org) {
        JsonArray out = new JsonArray();
        for (JsonObject g : b.each("groups")) {
            if (org.equals(str(g, "org"))) {
                out.add(o("groupCode", str(g, "groupCode"), "groupName", str(g, "groupName"), "accountOrgCode", org,
                        "colourCode", str(g, "colourCode", ""), "selected", false));
            }
        }
        return out;
    }

    private String groupName(JsonObject v) {
        JsonObject g = b.find("groups", "groupCode", str(v, "groupCode"));
        return g == null ? "" : str(g, "groupName");
    }

    private String driverName(JsonObject v) {
        JsonObject d = b.staff(str(v, "org"), str(v, "driverHrCode", ""));
        return d == null ? "NA" : str(d, "displayName");
    }

    private Object dashboard(Req r) {
        String org = b.orgOf(r);
        String group = r.q("groupCode", "");
        long today = dayStart(System.currentTimeMillis());
        long moving = 0, stopped = 0, idle = 0, delayed = 0, alerts = 0;
        JsonArray report = new JsonArray();
        for (JsonObject v : b.orgVehicles(org)) {
            if (!group.isEmpty() && !group.equals("null") && !group.equals(str(v, "groupCode"))) continue;
            switch (status(v)) { case "M" -> moving++; case "I" -> idle++; case "S" -> stopped++; default -> delayed++; }
            alerts += alertCount(v, today, today + DAY);
            report.add(listView(v));
        }
        return o("o_no_of_vehicles", report.size(), "o_no_of_veh_cur", new JsonArray(), "o_moving_vehicles", moving,
                "o_moving_veh_cur", new JsonArray(), "o_stopped_vehicles", stopped, "o_stopped_veh_cur", new JsonArray(),
                "o_idling_veh_cur", new JsonArray(), "o_disconnected_devices", delayed, "o_disconnected_dev_cur", new JsonArray(),
                "o_alerts", alerts, "o_loss", 0, "o_alerts_cur", new JsonArray(), "o_report", report, "o_idling", idle);
    }

    private JsonObject listView(JsonObject v) {
        String st = status(v);
        long now = System.currentTimeMillis();
        Stats day = stats(lng(v, "vehicleID"), dayStart(now), now);
        // The list's delayed tab keeps rows whose colour is empty; its row icon shows grey for them.
        String colour = switch (st) { case "M" -> "green"; case "I" -> "blue"; case "S" -> "red"; default -> ""; };
        return o("plateNumber", str(v, "plateNumber"), "latitude", num(v, "lat"), "longitude", num(v, "lng"),
                "vehicleName", str(v, "vehicleName"), "driverName", driverName(v), "imeiNumber", str(v, "imei"),
                "groupName", groupName(v), "ignitionOn", yes(str(v, "ig")) ? "ignition-icon" : "ignition-icon-red",
                "acOn", "N", "seatBelt", "N", "doorOpen", "N", "code", str(v, "vehicleID"),
                "lastUpdate", fmt(lastUpdate(v), "dd MMM yyyy hh:mm a"), "speed", st.equals("M") ? num(v, "speed") : 0.0,
                "distance_covered", round2(day.km), "igDur", yes(str(v, "ig")) ? dur(now - lng(v, "statusSince")) : "",
                "movDur", dur(now - (st.equals("D") ? lng(v, "lastUpdate") : lng(v, "statusSince"))),
                "stopDur", st.equals("S") ? dur(now - lng(v, "statusSince")) : "", "hoursPlied", dur(day.movingMs),
                "angle", num(v, "angle"), "vehicleType_en", str(v, "vehicleType"), "odometer_reading", num(v, "odometer"),
                "engineHr", num(v, "engineHr"), "parkfence", str(v, "parkfence", "N"), "gsm", lng(v, "gsm"),
                "vehicleID", lng(v, "vehicleID"), "satellites", lng(v, "satellites"), "make", str(v, "make"), "model", str(v, "model"),
                "scount", alertCount(v, dayStart(now), dayStart(now) + DAY), "vehicleDisplayName", str(v, "vehicleName"),
                "vehicleType", str(v, "vehicleType", ""), "disconnected", colour);
    }

    private JsonObject vehicleLite(JsonObject v) {
        settleCommands();
        long now = System.currentTimeMillis(), today = dayStart(now);
        long vid = lng(v, "vehicleID");
        String st = status(v);
        Stats day = stats(vid, today, now);
        JsonObject driver = b.staff(str(v, "org"), str(v, "driverHrCode", ""));
        int zones = 0, fenced = 0;
        for (JsonObject w : b.each("waypoints")) {
            if (!str(w, "org").equals(str(v, "org"))) continue;
            zones++;
            if ("Y".equals(str(w.getAsJsonObject("fences"), String.valueOf(vid)))) fenced++;
        }
        double fuelToday = 0;
        for (JsonObject f : b.each("fuelEntries")) {
            if (String.valueOf(vid).equals(str(f, "plateCode")) && lng(f, "refuelTime") >= today) fuelToday += num(f, "fuelinLitre");
        }
        Long odoAt = lngOrNull(v, "odoUpdatedAt");
        Long immobAt = lngOrNull(v, "lastRemoteImmobilizeAt");
        List<JsonObject> last = day.trips.isEmpty() ? null : day.trips.get(day.trips.size() - 1);
        return o("objusage", new JsonArray(), "objdst", new JsonArray(), "objfuel", new JsonArray(), "vehicle_id", vid,
                "vehicleName", str(v, "vehicleName"), "yearOfManufacture", lng(v, "year"), "make", str(v, "make"), "model", str(v, "model"),
                "vType", str(v, "vehicleType"), "plateNumber", str(v, "plateNumber"), "vinNum", str(v, "vin", ""), "color", str(v, "color", ""),
                "odometer_reading", num(v, "odometer"), "fuel_reading", num(v, "fuel"), "vActive", "Y",
                "vLocation", b.locationName(str(v, "org"), num(v, "lat"), num(v, "lng")), "driver", driverName(v), "group", groupName(v),
                "seat", "N", "cam", "N", "ac", "N", "temp", str(v, "temp", "N"), "door", "N", "ig", yes(str(v, "ig")) ? "Y" : "N",
                "speed", st.equals("M") ? (int) num(v, "speed") : 0, "status", st, "lastUpdate", fmt(lastUpdate(v), "dd MMM yyyy hh:mm a"),
                "cnt", alertCount(v, today, today + DAY), "fuelConfig", str(v, "fuelSensor", "N"), "imei", str(v, "imei"),
                "igDur", yes(str(v, "ig")) ? dur(now - lng(v, "statusSince")) : "",
                "movDur", dur(now - (st.equals("D") ? lng(v, "lastUpdate") : lng(v, "statusSince"))),
                "immobilized", str(v, "immobilized", "N"), "immobilizable", str(v, "immobiliseSupported", "N"), "immobWS", "", "immobWSPath", "",
                "immobalizationStatus", str(v, "immobalizationStatus", ""), "deviceId", str(v, "imei"),
                "deviceModelCode", str(v, "deviceModelCode"), "mobile", driver == null ? "" : str(driver, "mobile", ""),
                "parkalert", str(v, "parkfence", "N"), "engineHr", lng(v, "engineHr"), "distance_covered", round2(day.km),
                "trips", (double) day.trips.size(), "fuel_consumed", round2(fuelToday),
                "device_immobilise_supported", str(v, "immobiliseSupported", "N"), "dash_cam_enabled", "N", "dash_cam_url", "",
                "speed_d", st.equals("M") ? num(v, "speed") : 0.0, "driverHrCode", str(v, "driverHrCode", ""),
                "driverIdent", str(v, "driverTag", "NA"), "driverIdType", "rfid",
                "tripStartLoc", last == null ? "" : b.locationName(str(v, "org"), num(last.get(0), "lat"), num(last.get(0), "lng")),
                "tripDur", last == null ? "" : dur(lng(last.get(last.size() - 1), "t") - lng(last.get(0), "t")),
                "tripStartTime", last == null ? "" : fmt(lng(last.get(0), "t"), "hh:mm a"),
                "ignStartLoc", b.locationName(str(v, "org"), num(v, "lat"), num(v, "lng")),
                "odoUpdated", odoAt == null || now - odoAt > 30 * DAY ? "due" : fmt(odoAt, "dd MMM yyyy"),
                "avgSpeed", day.movingMs == 0 ? 0.0 : round2(day.km / (day.movingMs / (double) HOUR)), "violation", day.violations,
                "tankCap", num(v, "tankCap"), "lastRemoteImmobilizeTimeDisplay", immobAt == null ? "" : fmt(immobAt, "dd MMM yyyy hh:mm a"),
                "yesterDayAlertCount", alertCount(v, today - DAY, today), "poiZoneCount", zones, "fencedPoiZoneCount", fenced,
                "fuelSensorEnabled", str(v, "fuelSensor", "N"),
                "description", str(v, "vehicleName") + " (" + str(v, "plateNumber") + ")", "plate", str(v, "plateNumber"),
                "lastUpdateStr", fmt(lastUpdate(v), "dd MMM yyyy hh:mm a"), "statusValue", statusText(st));
    }

    private JsonObject locator(JsonObject v) {
        String st = status(v);
        long now = System.currentTimeMillis();
        return o("vehicleId", lng(v, "vehicleID"), "speed", st.equals("M") ? num(v, "speed") : 0.0, "angle", num(v, "angle"),
                "datetime", fmt(lastUpdate(v), "yyyy-MM-dd HH:mm:ss"), "longitude", num(v, "lng"), "latitude", num(v, "lat"),
                "locationname", b.locationName(str(v, "org"), num(v, "lat"), num(v, "lng")), "odometervalue", num(v, "odometer"),
                "driver", driverName(v), "datetimedisp", fmt(lastUpdate(v), "dd MMM yyyy hh:mm a"),
                "disConnected", st.equals("D") ? "Y" : "N", "igDur", yes(str(v, "ig")) ? dur(now - lng(v, "statusSince")) : "",
                "movDur", dur(now - lng(v, "statusSince")), "parkfence", str(v, "parkfence", "N"), "igOn", yes(str(v, "ig")) ? "Y" : "N",
                "enginehrs", lng(v, "engineHr"), "fuellitre", num(v, "fuel"),
                "fuellevel", num(v, "tankCap") == 0 ? 0.0 : round2(100 * num(v, "fuel") / num(v, "tankCap")), "index", 0, "status", st);
    }

    private Object live(Req r) {
        JsonObject v = b.vehicle(r, "vehicleId");
        JsonObject loc = locator(v);
        JsonArray out = new JsonArray();
        if (!str(loc, "datetime").equals(r.q("lasttime", ""))) out.add(loc);
        return out;
    }

    private Object usage(Req r) {
        JsonObject v = b.vehicle(r, "vehicleId");
        long now = System.currentTimeMillis(), today = dayStart(now), from, to = now;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(today);
        switch (r.q("period", "1")) {
            case "2" -> { c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek()); from = c.getTimeInMillis(); }
            case "3" -> { c.set(Calendar.DAY_OF_MONTH, 1); from = c.getTimeInMillis(); }
            default -> { from = today - DAY; to = today; }
        }
        Stats s = stats(lng(v, "vehicleID"), from, to);
        long stoppedMs = Math.max(0, (to - from) - s.movingMs - s.idleMs);
        JsonArray out = new JsonArray();
        out.add(o("keyName", "Moving", "keyValue", hoursMinutes(s.movingMs)));
        out.add(o("keyName", "Idling", "keyValue", hoursMinutes(s.idleMs)));
        out.add(o("keyName", "Stopped", "keyValue", hoursMinutes(stoppedMs)));
        return out;
    }

    /** 2 h 30 min → 2.30 (the screen reads hours before the point and minutes after it). */
    private static double hoursMinutes(long ms) {
        long m = ms / MIN;
        return (m / 60) + (m % 60) / 100.0;
    }

    private Object tripFuel(Req r) {
        JsonObject v = b.vehicle(r, "vehicleId");
        long today = dayStart(System.currentTimeMillis());
        JsonArray trips = new JsonArray(), fuel = new JsonArray();
        for (int d = 6; d >= 0; d--) {
            long from = today - d * DAY;
            String label = fmt(from, "EEE");
            trips.add(o("keyName", label, "keyValue", round2(stats(lng(v, "vehicleID"), from, from + DAY).km)));
            double litres = 0;
            for (JsonObject f : b.each("fuelEntries")) {
                long t = lng(f, "refuelTime");
                if (str(v, "vehicleID").equals(str(f, "plateCode")) && t >= from && t < from + DAY) litres += num(f, "fuelinLitre");
            }
            fuel.add(o("keyName", label, "keyValue", round2(litres)));
        }
        JsonArray out = new JsonArray();
        out.add(trips);
        out.add(fuel);
        return out;
    }

    private Object temperature(Req r) {
        JsonObject v = b.vehicle(r, "vehicleId");
        JsonArray out = new JsonArray();
        if (yes(str(v, "temp"))) {
            for (JsonObject t : objs(arr(v, "temperatures"))) {
                out.add(o("keyName", str(t, "name"), "keyValue", num(t, "value"), "keyTag1", fmt(lastUpdate(v), "hh:mm a")));
            }
        }
        return out;
    }

    private Object updateOdometer(Req r) {
        JsonObject v = b.vehicle(r, "vehicleId");
        Double val = toNum(r.q("odometerVal"));
        if (val == null || val < 0) return "E";
        v.addProperty("odometer", val);
        v.addProperty("odoUpdatedAt", System.currentTimeMillis());
        return "S";
    }

    private Object parkFence(Req r) {
        JsonObject v = b.vehicle(r, "vehicleId");
        String on = r.q("isEnable", "N").equalsIgnoreCase("Y") ? "Y" : "N";
        v.addProperty("parkfence", on);
        if (on.equals("Y")) v.add("parkAt", o("lat", num(v, "lat"), "lng", num(v, "lng"), "at", System.currentTimeMillis()));
        else v.remove("parkAt");
        return "S";
    }

    private Object share(Req r) {
        JsonObject v = b.vehicle(r, "plateCode");
        String token = b.newToken();
        String url = "http://" + r.host + "/userService/liveShare?token=" + token;
        JsonObject s = o("tokenNo", token, "plateCode", str(v, "vehicleID"), "plate", str(v, "plateNumber"), "url", url,
                "org", str(v, "org"), "createdAt", System.currentTimeMillis());
        b.list("shares").add(s);
        return o("vehicleShareInfo", o("url", url, "plateCode", str(v, "vehicleID"), "plate", str(v, "plateNumber"), "tokenNo", token));
    }

    private Object updateShare(Req r) {
        JsonObject s = b.find("shares", "tokenNo", r.q("tokenNo"));
        Double hours = toNum(r.q("duration"));
        if (s == null || hours == null || !str(s, "org").equals(b.orgOf(r))) return o("status", "failed");
        s.addProperty("hours", hours);
        s.addProperty("expiresAt", System.currentTimeMillis() + (long) (hours * HOUR));
        return o("status", "success");
    }

    private Object sharePage(Req r) {
        JsonObject s = b.find("shares", "tokenNo", r.q("token"));
        Long exp = s == null ? null : lngOrNull(s, "expiresAt");
        if (s == null || (exp != null && exp < System.currentTimeMillis())) return new Page("<html><body><p>This link has expired.</p></body></html>");
        JsonObject v = b.vehicleById(str(s, "plateCode"));
        return new Page("<html><body><h3>" + str(v, "vehicleName") + " (" + str(v, "plateNumber") + ")</h3><p>"
                + statusText(status(v)) + " at " + b.locationName(str(v, "org"), num(v, "lat"), num(v, "lng")) + " ("
                + num(v, "lat") + ", " + num(v, "lng") + ")</p></body></html>");
    }

    // ------------------------------------------------------------------ immobilise

    private Object command(Req r, String type) {
        JsonObject v = b.vehicle(r, "plateCode");
        boolean supported = yes(str(v, "immobiliseSupported"));
        long id = b.newId();
        b.list("commands").add(o("commandId", id, "vehicleId", lng(v, "vehicleID"), "type", type, "imei", r.q("imei"),
                "model", r.q("model"), "at", System.currentTimeMillis(), "status", supported ? "P" : "F"));
        v.addProperty("immobalizationStatus", type + (supported ? "_P" : "_F"));
        return o("status", supported ? "S" : "E", "commandId", id, "immobalizationStatus", str(v, "immobalizationStatus"));
    }

    /** The device acknowledges a pending command after settings.immobiliseAckSeconds. */
    private void settleCommands() {
        long ack = (long) (num(b.settings(), "immobiliseAckSeconds") * 1000), now = System.currentTimeMillis();
        for (JsonObject c : b.each("commands")) {
            if (!"P".equals(str(c, "status")) || lng(c, "at") + ack > now) continue;
            JsonObject v = b.vehicleById(str(c, "vehicleId"));
            boolean moving = status(v).equals("M");
            c.addProperty("status", moving ? "F" : "S");
            c.addProperty("doneAt", now);
            v.addProperty("immobalizationStatus", str(c, "type") + (moving ? "_F" : "_S"));
            if (!moving) {
                v.addProperty("immobilized", str(c, "type").equals("I") ? "Y" : "N");
                v.addProperty("lastRemoteImmobilizeAt", now);
            }
        }
    }

    // ------------------------------------------------------------------ alerts

    long alertCount(JsonObject v, long from, long to) {
        long n = 0;
        for (JsonObject a : b.each("alerts")) {
            long t = lng(a, "t");
            if (str(v, "vehicleID").equals(str(a, "vehicle")) && t >= from && t < to) n++;
        }
        return n;
    }

    private long day(Req r, String param) {
        String s = r.q(param, "");
        Long t = parseTime(s.length() >= 10 ? s.substring(0, 10) : s);
        if (t == null) throw new Fail(400, "bad date " + s);
        return dayStart(t);
    }

    private Object vehiclesWithAlerts(Req r) {
        long from = day(r, "selectedDate");
        JsonArray out = new JsonArray();
        for (JsonObject v : b.orgVehicles(b.orgOf(r))) {
            long n = alertCount(v, from, from + DAY);
            if (n > 0) {
                out.add(o("plateCode", str(v, "vehicleID"), "plate", str(v, "plateNumber"), "vehicleName", str(v, "vehicleName"),
                        "alertCount", n));
            }
        }
        return o("vehicles", out);
    }

    private Object alertTypesOfVehicle(Req r) {
        JsonObject v = b.vehicle(r, "plateCode");
        long from = day(r, "selectedDate");
        JsonArray out = new JsonArray();
        for (JsonObject type : b.each("alertTypes")) {
            long n = 0;
            for (JsonObject a : b.each("alerts")) {
                long t = lng(a, "t");
                if (str(v, "vehicleID").equals(str(a, "vehicle")) && str(type, "code").equals(str(a, "type")) && t >= from && t < from + DAY) n++;
            }
            if (n > 0) out.add(o("alertTypeCode", str(type, "code"), "alertTypeName", str(type, "name"), "alertCount", n));
        }
        return o("alerts", out);
    }

    private Object alertDetails(Req r) {
        JsonObject v = b.vehicle(r, "vehicleId");
        long from = day(r, "dateTime");
        String type = r.q("alertTypecode", "");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject a : b.each("alerts")) {
            long t = lng(a, "t");
            if (str(v, "vehicleID").equals(str(a, "vehicle")) && type.equals(str(a, "type")) && t >= from && t < from + DAY) hits.add(a);
        }
        hits.sort(Comparator.comparingLong(a -> lng(a, "t")));
        JsonArray out = new JsonArray();
        for (JsonObject a : hits) {
            out.add(o("keyName", str(a, "detail"), "keyValue", 0, "keyId", lng(a, "id"), "keyTag1", fmt(lng(a, "t"), "hh:mm a")));
        }
        return out;
    }

    // ------------------------------------------------------------------ track and trips

    /** Figures for a vehicle over [from, to) from its track points. */
    static final class Stats {
        double km;
        long movingMs, idleMs;
        int violations;
        final List<List<JsonObject>> trips = new ArrayList<>();
    }

    private List<JsonObject> points(long vid, long from, long to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : b.each("trackPoints")) {
            long t = lng(p, "t");
            if (lng(p, "v") == vid && t >= from && t < to) out.add(p);
        }
        out.sort(Comparator.comparingLong(p -> lng(p, "t")));
        return out;
    }

    Stats stats(long vid, long from, long to) {
        Stats s = new Stats();
        List<JsonObject> pts = points(vid, from, to);
        double limit = num(b.settings(), "speedLimit");
        List<JsonObject> trip = null;
        for (int i = 0; i < pts.size(); i++) {
            JsonObject p = pts.get(i);
            if (limit > 0 && num(p, "spd") > limit) s.violations++;
            if (trip == null || lng(p, "t") - lng(trip.get(trip.size() - 1), "t") > Tracks.GAP) {
                trip = new ArrayList<>();
                s.trips.add(trip);
            } else {
                JsonObject q = trip.get(trip.size() - 1);
                long dt = lng(p, "t") - lng(q, "t");
                s.km += km(num(q, "lat"), num(q, "lng"), num(p, "lat"), num(p, "lng"));
                if ("M".equals(str(q, "st"))) s.movingMs += dt; else if ("I".equals(str(q, "st"))) s.idleMs += dt;
            }
            trip.add(p);
        }
        return s;
    }

    private Object trackHistory(Req r) {
        JsonObject v = b.vehicle(r, "vehicleId");
        Long from = parseTime(r.q("from")), to = parseTime(r.q("to"));
        if (from == null || to == null) throw new Fail(400, "bad from/to");
        Stats s = stats(lng(v, "vehicleID"), from, to + 1000);
        String org = str(v, "org");
        JsonArray trips = new JsonArray();
        for (List<JsonObject> t : s.trips) {
            if (t.size() < 2) continue;
            JsonObject first = t.get(0), last = t.get(t.size() - 1);
            double dist = 0, max = 0;
            long idle = 0;
            JsonArray locs = new JsonArray();
            // movOnOff: how long the point's status has lasted, shown after "Stopped for ", "Idling for " or "Moving"
            long since = lng(first, "t");
            for (int i = 0; i < t.size(); i++) {
                JsonObject p = t.get(i);
                if (i > 0) {
                    JsonObject q = t.get(i - 1);
                    if (!str(p, "st").equals(str(q, "st"))) since = lng(p, "t");
                    dist += km(num(q, "lat"), num(q, "lng"), num(p, "lat"), num(p, "lng"));
                    if ("I".equals(str(q, "st"))) idle += lng(p, "t") - lng(q, "t");
                }
                max = Math.max(max, num(p, "spd"));
                locs.add(o("drv", driverName(v), "dtDis", fmt(lng(p, "t"), "dd/MM/yyyy hh:mm:ss a"), "ang", num(p, "ang"),
                        "lon", num(p, "lng"), "lat", num(p, "lat"), "odo", round2(num(p, "odo")), "spd", num(p, "spd"),
                        "loc", b.locationName(org, num(p, "lat"), num(p, "lng")), "index", i, "igOnOff", yes(str(p, "ig")) ? "ON" : "OFF",
                        "movOnOff", ("M".equals(str(p, "st")) ? " for " : "") + dur(lng(p, "t") - since), "rfIbCap", "", "rfIbVal", str(v, "driverTag", "none"), "status", str(p, "st")));
            }
            long ms = lng(last, "t") - lng(first, "t");
            trips.add(o("pCode", str(v, "vehicleID"), "frmLoc", b.locationName(org, num(first, "lat"), num(first, "lng")),
                    "toLoc", b.locationName(org, num(last, "lat"), num(last, "lng")), "frmTm", fmt(lng(first, "t"), "hh:mm a"),
                    "toTm", fmt(lng(last, "t"), "hh:mm a"), "day", fmt(lng(first, "t"), "dd/MM/yyyy"), "sta", str(last, "st"),
                    "frmQTm", fmt(lng(first, "t"), "dd/MM/yyyy HH:mm:ss"), "toQTm", fmt(lng(last, "t"), "dd/MM/yyyy HH:mm:ss"),
                    "isPoiF", "N", "isPoiT", "N", "dist", round2(dist), "dur", (double) ms, "durFor", dur(ms),
                    "maxSp", Math.round(max * 10) / 10.0, "distMtr", Math.round(dist * 1000), "idlDurFor", dur(idle),
                    "stripColor", "", "idleLst", new JsonArray(), "vLocator", locs));
        }
        JsonObject set = b.settings();
        return o("trackListMob", trips, "stoppage", str(set, "stoppage", "0"), "stoppageunit", str(set, "stoppageUnit", "seconds"));
    }

    // ------------------------------------------------------------------ places

    private Object fences(Req r) {
        JsonObject v = b.vehicle(r, "vehicleId");
        JsonArray out = new JsonArray();
        for (JsonObject w : b.each("waypoints")) {
            if (!str(w, "org").equals(str(v, "org"))) continue;
            out.add(o("keyName", str(w, "wayPointName"), "keyValue", num(w, "buffer"), "keyId", lng(w, "wayPointId"),
                    "keyTag1", str(w.getAsJsonObject("fences"), str(v, "vehicleID"), "N")));
        }
        return out;
    }

    private JsonObject orgWayPoint(Req r, String id) {
        JsonObject w = b.find("waypoints", "wayPointId", id);
        if (w == null || !str(w, "org").equals(b.orgOf(r))) throw new Fail(404, "no such place " + id);
        return w;
    }

    private Object setSpotFence(Req r) {
        JsonObject v = b.vehicle(r, "vehicleId");
        JsonObject w = orgWayPoint(r, r.q("wayId"));
        String st = r.q("status", "N").toUpperCase(Locale.ROOT);
        if (!st.equals("Y") && !st.equals("N") && !st.equals("D")) return "E";
        if (!w.has("fences")) w.add("fences", new JsonObject());
        w.getAsJsonObject("fences").addProperty(str(v, "vehicleID"), st);
        return "S";
    }

    private Object wayPoint(Req r) {
        JsonObject w = orgWayPoint(r, r.q("wayid"));
        return o("slno", 1, "wayPointId", lng(w, "wayPointId"), "wayPointName", str(w, "wayPointName"), "wayPointBuffer", (int) num(w, "buffer"),
                "wayPointLat", num(w, "lat"), "wayPointLng", num(w, "lng"), "wayPointCategory", lng(w, "category"), "polyGeometry", "",
                "lngXY", 0, "latXY", 0, "lngXY1", 0, "latXY1", 0, "zoneType", "C", "noGoZone", "N", "speed", 0);
    }

    private Object saveAsPoi(Req r) {
        String org = b.orgOf(r);
        String name = r.q("way_name", "").trim();
        Double lat = toNum(r.q("lat")), lng = toNum(r.q("lng")), buffer = toNum(r.q("buffer"));
        JsonObject type = b.find("poiTypes", "id", r.q("category"));
        if (name.isEmpty() || lat == null || lng == null || type == null) return "E";
        for (JsonObject w : b.each("waypoints")) {
            if (org.equals(str(w, "org")) && name.equalsIgnoreCase(str(w, "wayPointName"))) return "way_point_exists";
        }
        b.list("waypoints").add(o("org", org, "wayPointId", b.newId(), "wayPointName", name, "category", lng(type, "id"), "lat", lat,
                "lng", lng, "buffer", buffer == null ? 100 : buffer, "fences", new JsonObject()));
        return "S";
    }

    // ------------------------------------------------------------------ Google geocoding and places

    private static JsonObject geometry(JsonObject p) {
        // Google's geocoding service reports a location_type that depends on the match (ROOFTOP,
        // RANGE_INTERPOLATED, GEOMETRIC_CENTER or APPROXIMATE) and a viewport sized to the
        // feature. This stub always says ROOFTOP and builds a square box 0.002 degrees either side
        // of the point. That box is used for both viewport and bounds. For example, a place at
        // 25.2, 55.3 gets northeast 25.202, 55.302 and southwest 25.198, 55.298.
        double lat = num(p, "lat"), lng = num(p, "lng"), d = 0.002;
        JsonObject box = o("northeast", o("lat", lat + d, "lng", lng + d), "southwest", o("lat", lat - d, "lng", lng - d));
        return o("location", o("lat", lat, "lng", lng), "location_type", "ROOFTOP", "viewport", box, "bounds", box.deepCopy());
    }

    /**
     * Google's reverse geocoding can return several results, each with address_components and
     * types that fit the match. This stub returns at most one result: the nearest place the held
     * state gives for the coordinates, with no address_components and the fixed type
     * point_of_interest. The key parameter is never read, so a request without a valid key still
     * gets an answer here, where Google answers REQUEST_DENIED. A latlng that is missing or does
     * not split into exactly two numbers gives ZERO_RESULTS here, where Google rejects a missing
     * latlng with INVALID_REQUEST.
     */
    private Object geocode(Req r) {
        String[] ll = r.q("latlng", "").split(",");
        Double lat = ll.length == 2 ? toNum(ll[0]) : null, lng = ll.length == 2 ? toNum(ll[1]) : null;
        JsonObject p = lat == null || lng == null ? null : b.nearestPlace(lat, lng);
        JsonArray results = new JsonArray();
        if (p != null) {
            results.add(o("formatted_address", str(p, "address"), "geometry", geometry(p), "place_id", str(p, "placeId"),
                    "types", List.of("point_of_interest")));
        }
        return o("results", results, "status", p == null ? "ZERO_RESULTS" : "OK");
    }

    /**
     * Google's Places Autocomplete ranks its predictions and returns at most five. This stub
     * returns every held place whose "name, address" text contains the input as a case-insensitive
     * substring, in the held order, with no limit. It also sends no structured_formatting.
     * matched_substrings reports only the first occurrence of the input. Empty input gives
     * ZERO_RESULTS here, where Google rejects a request without input as INVALID_REQUEST. The key
     * parameter is not checked.
     */
    private Object autocomplete(Req r) {
        String in = r.q("input", "").trim().toLowerCase(Locale.ROOT);
        JsonArray preds = new JsonArray();
        for (JsonObject p : b.each("places")) {
            String desc = str(p, "name") + ", " + str(p, "address");
            int at = desc.toLowerCase(Locale.ROOT).indexOf(in);
            if (in.isEmpty() || at < 0) continue;
            JsonArray terms = new JsonArray();
            int off = 0;
            for (String term : desc.split(", ")) {
                terms.add(o("offset", off, "value", term));
                off += term.length() + 2;
            }
            preds.add(o("description", desc, "id", str(p, "placeId"), "place_id", str(p, "placeId"), "reference", str(p, "placeId"),
                    "matched_substrings", List.of(o("offset", at, "length", in.length())), "terms", terms,
                    "types", List.of("point_of_interest", "establishment")));
        }
        return o("predictions", preds, "status", preds.isEmpty() ? "ZERO_RESULTS" : "OK");
    }

    /**
     * Place Details here reads placeid and falls back to place_id, and looks the id up only among
     * the held places. The result carries just geometry, formatted_address, name and place_id,
     * where Google's result holds many more fields, such as address_components. No key is checked.
     */
    private Object placeDetails(Req r) {
        String id = r.q("placeid", r.q("place_id"));
        JsonObject p = b.find("places", "placeId", id);
        if (p == null) return o("status", "NOT_FOUND", "html_attributions", new JsonArray());
        return o("result", o("geometry", geometry(p), "formatted_address", str(p, "address"), "name", str(p, "name"), "place_id", id),
                "status", "OK", "html_attributions", new JsonArray());
    }

    // ------------------------------------------------------------------ the day of track points

    /**
     * Turns the seed's routes (a vehicle, start and end times, optional idling before the start,
     * and a path of [lat, lng] corners) into track points every two minutes, state "trackPoints":
     * {v, t, lat, lng, spd, ang, st (I/M/S), ig (Y/N), odo}. Odometer readings count back from the
     * vehicle's current reading.
     */
    static final class Tracks {
        static final long GAP = 6 * MIN;

        static void build(JsonObject seed) {
            java.util.Map<Long, List<JsonObject>> byVehicle = new java.util.TreeMap<>();
            for (JsonObject r : objs(arr(seed, "routes"))) {
                long vid = lng(r, "vehicle"), start = lng(r, "start"), end = lng(r, "end");
                JsonArray path = arr(r, "path");
                int n = path.size();
                double[] lat = new double[n], lng = new double[n], cum = new double[n];
                for (int i = 0; i < n; i++) {
                    lat[i] = path.get(i).getAsJsonArray().get(0).getAsDouble();
                    lng[i] = path.get(i).getAsJsonArray().get(1).getAsDouble();
                    if (i > 0) cum[i] = cum[i - 1] + km(lat[i - 1], lng[i - 1], lat[i], lng[i]);
                }
                List<JsonObject> pts = byVehicle.computeIfAbsent(vid, k -> new ArrayList<>());
                for (long m = (long) num(r, "idleMin"); m > 0; m -= 2) {
                    pts.add(point(vid, start - m * MIN, lat[0], lng[0], 0, bearing(lat[0], lng[0], lat[1], lng[1]), "I", "Y"));
                }
                int steps = (int) Math.max(1, (end - start) / (2 * MIN));
                double avg = cum[n - 1] / ((end - start) / (double) HOUR);
                boolean stops = !"M".equals(str(r, "endStatus"));
                for (int i = 0, k = 0; i <= steps; i++) {
                    double d = cum[n - 1] * i / steps;
                    while (k < n - 2 && cum[k + 1] < d) k++;
                    double seg = cum[k + 1] - cum[k], f = seg == 0 ? 0 : (d - cum[k]) / seg;
                    boolean parked = i == steps && stops;
                    double spd = parked ? 0 : Math.round(avg * (0.8 + 0.4 * Math.abs(Math.sin(i * 1.7))) * 10) / 10.0;
                    pts.add(point(vid, start + (end - start) * i / steps, lat[k] + f * (lat[k + 1] - lat[k]), lng[k] + f * (lng[k + 1] - lng[k]),
                            spd, bearing(lat[k], lng[k], lat[k + 1], lng[k + 1]), parked ? "S" : "M", parked ? "N" : "Y"));
                }
            }
            JsonArray out = new JsonArray();
            for (java.util.Map.Entry<Long, List<JsonObject>> e : byVehicle.entrySet()) {
                List<JsonObject> pts = e.getValue();
                pts.sort(Comparator.comparingLong(p -> lng(p, "t")));
                double odo = 0;
                for (JsonObject v : objs(arr(seed, "vehicles"))) if (lng(v, "vehicleID") == e.getKey()) odo = num(v, "odometer");
                for (int i = pts.size() - 1; i >= 0; i--) {
                    JsonObject p = pts.get(i);
                    p.addProperty("odo", Math.round(odo * 100) / 100.0);
                    if (i > 0) odo -= km(num(pts.get(i - 1), "lat"), num(pts.get(i - 1), "lng"), num(p, "lat"), num(p, "lng"));
                }
                pts.forEach(out::add);
            }
            seed.add("trackPoints", out);
        }

        private static JsonObject point(long v, long t, double lat, double lng, double spd, double ang, String st, String ig) {
            return o("v", v, "t", t, "lat", Math.round(lat * 1e6) / 1e6, "lng", Math.round(lng * 1e6) / 1e6, "spd", spd,
                    "ang", Math.round(ang), "st", st, "ig", ig);
        }

        private static double bearing(double lat1, double lng1, double lat2, double lng2) {
            double y = Math.sin(Math.toRadians(lng2 - lng1)) * Math.cos(Math.toRadians(lat2));
            double x = Math.cos(Math.toRadians(lat1)) * Math.sin(Math.toRadians(lat2))
                    - Math.sin(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.cos(Math.toRadians(lng2 - lng1));
            return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
        }
    }
}
