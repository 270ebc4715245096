// Stand-in for the fleet service's backend: fuel and service logs, service and renewal reminders,
// check-up forms and submissions, issues, subscriptions, coupons, cards and payments (which answer
// unpaid), and the free fuel-log users, all answered from and written to the held state.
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

/**
 * Maps each request name to a handler that reads query values or a JSON body from the request,
 * checks that the named vehicle, entry or form belongs to the caller's organisation, and then
 * reads or rewrites the JSON lists held by the shared Backend object. Nothing is reachable until
 * register has filled the handler map. Recording a service, whether through saveService or
 * completedService, goes on through serviced: it moves the reminders of the service types it
 * contains to their next date, mileage or engine-hour target, and it marks the issues it names as
 * Resolved. Sending the last item of a check-up closes the log, counts its failed items, comments
 * and photos, and moves each schedule for that form and vehicle to its next due time. Most write
 * handlers answer with "S" or "E" rather than throwing. The form, check-up log, fuel-bill and
 * invoice lookups throw a 404 Fail when the record is not found.
 */
final class Records {
    private final Backend b;

    Records(Backend b) { this.b = b; }

    void register(Map<String, Handler> m) {
        m.put("getAllFuelEntriesForMobileV1", this::fuelLog);
        m.put("getFuelEntriesBillImagesForMobile", this::fuelBills);
        m.put("addFuelEntry_Mobile", this::saveFuel);
        m.put("deleteFuelEntryForMobile", r -> o("status", remove("fuelEntries", fuelEntry(r, r.json())) ? "S" : "E"));

        m.put("getServiceGroups_Mobile", r -> o("ServiceGroup", b.list("serviceGroups")));
        m.put("getAllServiceEntries_Mobile", this::serviceLog);
        m.put("getIssuesForSLog_Mobile", this::openIssues);
        m.put("addServiceEntry_Mobile", this::saveService);
        m.put("deleteServiceLog_Mobile", r -> o("status", remove("serviceEntries", serviceEntry(r, str(r.json(), "occurTime"))) ? "S" : "E"));
        m.put("mobile_setCompletedServices_v2_new", this::completedService);
        m.put("mobile_deleteCompletedServices_v1_new", this::deleteCompletedService);
        m.put("mobile_getServiceTypeList_v1", this::serviceTypes);

        m.put("getAllServiceReminders_Mobile", this::serviceReminders);
        m.put("addServiceReminder_Mobile", this::saveServiceReminder);
        m.put("deleteServiceReminder_Mobile", r -> {
            JsonObject body = r.json();
            JsonObject v = orgVehicle(r, str(body, "plateCode"));
            return o("status", v != null && remove("serviceReminders", reminder(v, str(body, "serviceTypeCode"))) ? "S" : "E");
        });
        m.put("mobile_setServReminder_v1", this::setServiceReminderByQuery);
        m.put("mobile_deleteServReminder_v1", r ->
                remove("serviceReminders", reminder(b.vehicle(r, "vehicleId"), r.q("periodicServiceId"))) ? "S" : "E");

        m.put("mobile_getRenewalReminder_lang_v2", this::renewals);
        m.put("mobile_setRenewalReminder_v1", this::setRenewal);
        m.put("mobile_deleteRenewalReminder_v1", r ->
                remove("renewalReminders", renewal(b.vehicle(r, "vehicleId"), r.q("periodicServiceId"))) ? "S" : "E");

        m.put("getCheckUpFormsForSubmission_Mobile", this::forms);
        m.put("assignCheckUpFormToVehicle_Mobile", this::enableForm);
        m.put("getCheckUpFormDetails_Mobile", r -> o("form", formView(form(r, r.q("formId")))));
        m.put("saveCheckUpFormLog_MobileV3", this::saveCheckupItem);
        m.put("getCheckUpFormLog_Mobile", this::checkupLogs);
        m.put("getCheckupFormLogDetails_Mobile", r -> o("formLog", logView(checkupLog(r, r.q("checkUpFormLogId")), true)));
        m.put("deleteCheckUpFormLog_Mobile", r -> {
            JsonObject log = b.find("checkupLogs", "checkupFormLogId", r.q("checkUpFormLogId"));
            boolean ok = log != null && str(log, "org").equals(b.orgOf(r)) && str(log, "formId").equals(r.q("formId"));
            return o("status", ok && remove("checkupLogs", log) ? "S" : "E");
        });
        m.put("getScheduleReminders_Mobile", this::schedules);
        m.put("getScheduleRemindersCount_Mobile", r -> {
            long n = 0;
            for (JsonObject s : schedulesOf(b.vehicle(r, "plateCode"))) if (daysFromToday(lng(s, "nextDueDate")) < 0) n++;
            return o("Count", n);
        });

        m.put("getIssues_Mobile", this::issues);
        m.put("getUsers_Mobile", this::users);
        m.put("addIssue_Mobile", this::saveIssue);
        m.put("setstatusForIssue_Mobile", this::setIssueStatus);
        m.put("archiveOrRestoreIssue_Mobile", r -> {
            JsonObject i = issue(r, r.q("issueId"));
            String a = r.q("archived", "");
            if (i == null || !(a.equals("Y") || a.equals("N"))) return o("result", "E");
            i.addProperty("isArchived", a);
            i.addProperty("modifiedOn", System.currentTimeMillis());
            return o("result", "S");
        });

        m.put("getAllExpirySubscriptionsMobile_v2", r -> {
            JsonArray subs = b.orgSubscriptions(b.orgOf(r));
            boolean valid = false;
            for (JsonObject s : b.each("subscriptions")) valid |= b.orgOf(r).equals(str(s, "org")) && lng(s, "endAt") >= System.currentTimeMillis();
            return o("subscriptions", subs, "hasvalidsubscription", valid ? "Y" : "N");
        });
        m.put("getVehicleListBySubscriptionIdForMobile", this::subscriptionVehicles);
        m.put("getCouponDetailsByCodeForMobile", this::coupon);
        m.put("getCards", this::cards);
        m.put("processStripePayment", this::stripePayment);
        m.put("instamojo", this::instaMojo);
        m.put("invoice", this::invoice);

        m.put("talsavia_setOTPForEmailVerify", this::signupOtp);
        m.put("talsavia_emailverifyOTP", this::verifySignupOtp);
        m.put("talsavia_addFreeClient", this::addFreeClient);
        m.put("getAssignedUserPrivileges_mobile", this::freePrivileges);
        m.put("getVehiclesFreeUserMobile", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject v : b.orgVehicles(b.orgOf(r))) out.add(basicVehicle(v));
            return o("result", out);
        });
        m.put("getVehicleMakeListMobile", r -> o("vehicleMakes", b.list("vehicleMakes")));
        m.put("getVehicleModelListMobile", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject x : b.each("vehicleModels")) if (str(x, "vehicleMakeCode").equals(r.q("vehicleMakeCode"))) out.add(x);
            return o("vehicleModels", out);
        });
        m.put("addVehiclesFreeUserMobile", r -> o("result", saveBasicVehicle(r, null)));
        m.put("editVehiclesFreeUserMobile", r -> o("result", saveBasicVehicle(r, orgVehicle(r, str(r.json(), "plateCode")))));
        m.put("mobile_whitelabeled_sendActivationReqFreeUser", this::activationRequest);
    }

    // ------------------------------------------------------------------ shared helpers

    private boolean remove(String list, JsonObject item) {
        return item != null && b.list(list).remove(item);
    }

    /** A vehicle of the caller's organisation named by an id in a request body, or null. */
    private JsonObject orgVehicle(Req r, String id) {
        JsonObject v = b.vehicleById(id);
        return v != null && str(v, "org").equals(b.orgOf(r)) ? v : null;
    }

    private static double orZero(String s) {
        Double d = toNum(s);
        return d == null ? 0 : d;
    }

    private static String numText(double d) {
        return d == Math.rint(d) ? Long.toString((long) d) : Double.toString(d);
    }

    /** A date from the app's text (its own day/time fields), or fallback. */
    private static long dateTime(String date, String time, long fallback) {
        Long d = parseTime(date);
        if (d == null) return fallback;
        Integer clock = parseClock(time);
        return clock == null ? d : dayStart(d) + clock * MIN;
    }

    private JsonObject serviceType(String code) { return b.find("serviceTypes", "periodicServiceId", code); }

    private String userName(Req r) {
        JsonObject a = b.account(r);
        return (str(a, "fname", "") + " " + str(a, "lname", "")).trim();
    }

    // ------------------------------------------------------------------ fuel

    private JsonObject fuelEntry(Req r, JsonObject body) {
        JsonObject v = orgVehicle(r, str(body, "plateCode"));
        if (v == null) return null;
        for (JsonObject f : b.each("fuelEntries")) {
            if (str(f, "plateCode").equals(str(v, "vehicleID")) && str(f, "refuelTime").equals(str(body, "refuelTime"))) return f;
        }
        return null;
    }

    private JsonObject fuelView(JsonObject f, JsonObject v, boolean images) {
        long t = lng(f, "refuelTime");
        JsonObject out = o("plateCode", str(v, "vehicleID"), "costType", "FUEL", "serviceTypeCategoryCode", "FUEL", "refuelTime", t,
                "description", str(f, "description", ""), "fuelinLitre", num(f, "fuelinLitre"), "amount", num(f, "amount"),
                "fuelCostPerLitre", num(f, "fuelCostPerLitre"), "odometer", num(f, "odometer"), "engineHours", num(f, "engineHours"),
                "isFull", str(f, "isFull", "N"), "isReset", str(f, "isReset", "N"), "currency", str(f, "currency", ""),
                "amountString", numText(num(f, "amount")), "vehcileName", str(v, "vehicleName"), "vehicleMakeName", str(v, "make"),
                "vehicleModelName", str(v, "model"), "yearMake", str(v, "year"), "displayrefuelDate", fmt(t, "dd/MM/yyyy"),
                "displayrefuelTime", fmt(t, "HH:mm"));
        for (String k : new String[]{"billPath", "billPath1", "billPath2"}) {
            String img = str(f, k);
            out.addProperty(k, images ? (img == null ? "" : img) : (img == null ? "" : "Y"));
        }
        return out;
    }

    private Object fuelLog(Req r) {
        JsonObject v = b.vehicle(r, "plateCode");
        List<JsonObject> entries = new ArrayList<>();
        for (JsonObject f : b.each("fuelEntries")) if (str(f, "plateCode").equals(str(v, "vehicleID"))) entries.add(f);
        entries.sort(Comparator.comparingLong((JsonObject f) -> lng(f, "refuelTime")).reversed());
        double cost = 0, litres = 0, km = 0, legCost = 0, legLitres = 0;
        JsonObject newer = null;
        JsonArray list = new JsonArray();
        for (JsonObject f : entries) {
            cost += num(f, "amount");
            litres += num(f, "fuelinLitre");
            // A leg runs from one refuel to the next; the fill at its end refills what it used. A
            // leg ending at a reset (the trip meter was reset there) has no known distance: left out.
            if (newer != null && !yes(str(newer, "isReset"))) {
                km += num(newer, "odometer") - num(f, "odometer");
                legCost += num(newer, "amount");
                legLitres += num(newer, "fuelinLitre");
            }
            newer = f;
            list.add(fuelView(f, v, false));
        }
        // Over the legs of known distance, fuelCost = cost per litre and fuelMileage = cost per km,
        // so the screen's fuelCost / fuelMileage is km per litre.
        return o("oneview", o("fuelCost", legLitres == 0 ? 0.0 : legCost / legLitres, "fuelMileage", km <= 0 ? 0.0 : legCost / km,
                "plateCode", str(v, "vehicleID"), "plateName", str(v, "plateNumber"), "totalCost", round2(cost), "totalFuel", round2(litres),
                "totalMileage", round2(km), "fuelEntries", list));
    }

    private Object fuelBills(Req r) {
        JsonObject v = b.vehicle(r, "plateCode");
        JsonObject f = fuelEntry(r, o("plateCode", str(v, "vehicleID"), "refuelTime", r.q("refuelTime")));
        if (f == null) throw new Fail(404, "no such fuel entry");
        return o("fuelEntry", fuelView(f, v, true));
    }

    private Object saveFuel(Req r) {
        JsonObject body = r.json();
        JsonObject v = orgVehicle(r, str(body, "plateCode"));
        boolean edit = "edit".equals(r.q("action"));
        JsonObject f = edit ? fuelEntry(r, body) : new JsonObject();
        if (v == null || f == null || num(body, "fuelinLitre") <= 0) return o("status", "E");
        long t = dateTime(str(body, "displayrefuelDate"), str(body, "displayrefuelTime"),
                edit ? lng(f, "refuelTime") : System.currentTimeMillis());
        for (boolean clash = true; clash; ) {
            clash = false;
            for (JsonObject g : b.each("fuelEntries")) {
                if (g != f && str(g, "plateCode").equals(str(v, "vehicleID")) && lng(g, "refuelTime") == t) { t += 1000; clash = true; }
            }
        }
        double litres = num(body, "fuelinLitre"), price = num(body, "fuelCostPerLitre"), amount = num(body, "amount");
        put(f, "plateCode", str(v, "vehicleID"));
        put(f, "refuelTime", t);
        put(f, "fuelinLitre", litres);
        put(f, "fuelCostPerLitre", price == 0 && amount > 0 ? round2(amount / litres) : price);
        put(f, "amount", amount == 0 ? round2(litres * price) : amount);
        put(f, "odometer", num(body, "odometer"));
        put(f, "engineHours", num(body, "engineHours"));
        put(f, "isFull", yes(any(body, "isFull", "full")) ? "Y" : "N");
        put(f, "isReset", yes(any(body, "isReset", "reset")) ? "Y" : "N");
        put(f, "description", str(body, "description", ""));
        put(f, "currency", str(body, "currency", ""));
        for (String k : new String[]{"billPath", "billPath1", "billPath2"}) put(f, k, stripImage(str(body, k)));
        if (!edit) b.list("fuelEntries").add(f);
        return o("status", "S");
    }

    // ------------------------------------------------------------------ service log

    private JsonObject serviceEntry(Req r, String occurTime) {
        JsonObject e = b.find("serviceEntries", "occurTime", occurTime);
        return e != null && orgVehicle(r, str(e, "plateCode")) != null ? e : null;
    }

    private String groupOf(String typeCode) {
        JsonObject t = serviceType(typeCode);
        return t == null ? "" : str(t, "group", "");
    }

    private JsonArray issueLites(String ids) {
        JsonArray out = new JsonArray();
        if (ids == null) return out;
        for (String id : ids.split(",")) {
            JsonObject i = b.find("issues", "issueId", id.trim());
            if (i != null) out.add(issueLite(i));
        }
        return out;
    }

    private JsonObject issueLite(JsonObject i) {
        return o("accountOrgCode", str(i, "org"), "issueDesc", str(i, "issueDesc", ""), "issueId", str(i, "issueId"),
                "plateCode", str(i, "plateCode"), "issueTitle", str(i, "issueTitle", ""), "serviceTypeCode", str(i, "serviceTypeCode", ""));
    }

    private JsonObject serviceView(JsonObject e, JsonObject v) {
        long t = lng(e, "serviceAt");
        JsonArray lines = new JsonArray();
        List<String> codes = new ArrayList<>(), names = new ArrayList<>();
        for (JsonObject l : objs(arr(e, "lines"))) {
            String code = str(l, "serviceTypeCode");
            JsonObject type = serviceType(code);
            String name = type == null ? str(l, "serviceTypeName", code) : str(type, "periodicServiceDesc");
            codes.add(code);
            names.add(name);
            lines.add(o("plateCode", str(v, "vehicleID"), "serviceTypeCode", code, "serviceTypeCategoryCode", groupOf(code),
                    "serviceTypeName", name, "serviceAt", t, "partsCharge", num(l, "partsCharge"), "laborCharge", num(l, "laborCharge"),
                    "subTotal", round2(num(l, "partsCharge") + num(l, "laborCharge")), "issueIds", str(l, "issueIds", ""),
                    "issues", issueLites(str(l, "issueIds"))));
        }
        JsonObject out = o("accountUser", str(v, "org"), "serviceTypes", codes, "serviceAt", t, "serviceAtDisplay", fmt(t, "dd/MM/yyyy"),
                "odometer", num(e, "odometer"), "engineHours", num(e, "engineHours"), "description", str(e, "description", ""),
                "serviceTypeNames", String.join(", ", names), "plateCode", str(v, "vehicleID"), "vehcileName", str(v, "vehicleName"),
                "vehicleModelName", str(v, "model"), "vehicleMakeName", str(v, "make"), "yearMake", str(v, "year"),
                "occurTime", lng(e, "occurTime"), "serviceTypeCode", String.join(",", codes),
                "serviceTypeCategoryCode", str(e, "serviceTypeCategoryCode", "VEHICLE_MECHANICAL"), "amount", num(e, "amount"),
                "discount", num(e, "discount"), "tax", num(e, "tax"), "currency", str(e, "currency", ""),
                "taxInPercentage", str(e, "taxInPercentage", "N"), "discountInPercentage", str(e, "discountInPercentage", "N"),
                "amountString", numText(num(e, "amount")), "remindTypeDays", 0, "currentInstallment", 0, "vehMaintananceCostDetail", lines);
        for (String k : new String[]{"billPath", "billPath1", "billPath2"}) put(out, k, str(e, k));
        return out;
    }

    private Object serviceLog(Req r) {
        JsonObject v = b.vehicle(r, "plateCode");
        String category = r.q("category", "");
        List<JsonObject> entries = new ArrayList<>();
        for (JsonObject e : b.each("serviceEntries")) {
            if (!str(e, "plateCode").equals(str(v, "vehicleID"))) continue;
            boolean inGroup = category.isEmpty();
            for (JsonObject l : objs(arr(e, "lines"))) inGroup |= groupOf(str(l, "serviceTypeCode")).equals(category);
            if (inGroup) entries.add(e);
        }
        entries.sort(Comparator.comparingLong((JsonObject e) -> lng(e, "serviceAt")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject e : entries) out.add(serviceView(e, v));
        return o("serviceEntries", out);
    }

    private Object openIssues(Req r) {
        JsonObject v = b.vehicle(r, "plateCode");
        JsonArray out = new JsonArray();
        for (JsonObject i : b.each("issues")) {
            if (str(i, "plateCode").equals(str(v, "vehicleID")) && "Opened".equals(str(i, "status")) && !yes(str(i, "isArchived"))) {
                out.add(issueLite(i));
            }
        }
        return o("issues", out);
    }

    private Object saveService(Req r) {
        JsonObject body = r.json();
        JsonObject v = orgVehicle(r, str(body, "plateCode"));
        boolean edit = "edit".equals(r.q("action"));
        JsonObject e = edit ? serviceEntry(r, str(body, "occurTime")) : new JsonObject();
        if (v == null || e == null) return o("status", "E");
        long t = dateTime(str(body, "serviceAtDisplay"), null, edit ? lng(e, "serviceAt") : System.currentTimeMillis());
        JsonArray lines = new JsonArray();
        List<String> codes = new ArrayList<>();
        for (JsonObject l : objs(arr(body, "vehMaintananceCostDetail"))) {
            String code = str(l, "serviceTypeCode");
            if (code == null || codes.contains(code)) continue;
            codes.add(code);
            lines.add(o("serviceTypeCode", code, "serviceTypeName", str(l, "serviceTypeName"), "partsCharge", num(l, "partsCharge"),
                    "laborCharge", num(l, "laborCharge"), "issueIds", str(l, "issueIds", "")));
        }
        for (String code : str(body, "serviceTypeCode", "").split(",")) {
            code = code.trim();
            if (code.isEmpty() || codes.contains(code)) continue;
            codes.add(code);
            lines.add(o("serviceTypeCode", code, "partsCharge", 0, "laborCharge", 0, "issueIds", ""));
        }
        if (codes.isEmpty()) return o("status", "E");
        put(e, "plateCode", str(v, "vehicleID"));
        if (!edit) put(e, "occurTime", b.newId());
        put(e, "serviceAt", t);
        put(e, "odometer", num(body, "odometer"));
        put(e, "engineHours", num(body, "engineHours"));
        put(e, "description", str(body, "description", ""));
        put(e, "amount", num(body, "amount"));
        put(e, "discount", num(body, "discount"));
        put(e, "tax", num(body, "tax"));
        put(e, "taxInPercentage", str(body, "taxInPercentage", "N"));
        put(e, "discountInPercentage", str(body, "discountInPercentage", "N"));
        put(e, "currency", str(body, "currency", ""));
        put(e, "serviceTypeCategoryCode", str(body, "serviceTypeCategoryCode", "VEHICLE_MECHANICAL"));
        for (String k : new String[]{"billPath", "billPath1", "billPath2"}) put(e, k, stripImage(str(body, k)));
        put(e, "lines", lines);
        if (!edit) b.list("serviceEntries").add(e);
        serviced(v, e, r);
        return o("status", "S");
    }

    /** A recorded service restarts the reminders of its service types and resolves the issues it fixed. */
    private void serviced(JsonObject v, JsonObject e, Req r) {
        long t = lng(e, "serviceAt");
        for (JsonObject l : objs(arr(e, "lines"))) {
            JsonObject rem = reminder(v, str(l, "serviceTypeCode"));
            JsonObject type = serviceType(str(l, "serviceTypeCode"));
            if (rem != null && type != null) {
                rem.addProperty("lastServiced", t);
                if (rem.has("nextDate") || num(type, "timeInterval") > 0) put(rem, "nextDate", addInterval(t, type));
                if (rem.has("nextMileage") || num(type, "distanceInterval") > 0) {
                    put(rem, "nextMileage", num(e, "odometer") + num(type, "distanceInterval"));
                }
                if (rem.has("nextEngineHour") || num(type, "engineHrInterval") > 0) {
                    put(rem, "nextEngineHour", num(e, "engineHours") + num(type, "engineHrInterval"));
                }
            }
            for (String id : str(l, "issueIds", "").split(",")) {
                JsonObject i = b.find("issues", "issueId", id.trim());
                if (i != null && str(i, "plateCode").equals(str(v, "vehicleID")) && !"Resolved".equals(str(i, "status"))) {
                    statusChange(i, "Resolved", "Fixed in the service of " + fmt(t, "dd/MM/yyyy"), r);
                }
            }
        }
    }

    private static Long addInterval(long from, JsonObject type) {
        long n = lng(type, "timeInterval");
        if (n <= 0) return null;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(from);
        switch (str(type, "timeUnit", "D")) {
            case "Y" -> c.add(Calendar.YEAR, (int) n);
            case "M" -> c.add(Calendar.MONTH, (int) n);
            default -> c.add(Calendar.DAY_OF_MONTH, (int) n);
        }
        return c.getTimeInMillis();
    }

    private Object completedService(Req r) {
        JsonObject v = b.vehicle(r, "vehicleId");
        JsonArray lines = new JsonArray();
        for (String code : r.q("periodicServIds", "").split(",")) {
            if (serviceType(code.trim()) != null) lines.add(o("serviceTypeCode", code.trim(), "partsCharge", 0, "laborCharge", 0));
        }
        if (lines.isEmpty()) return "E";
        JsonObject e = o("plateCode", str(v, "vehicleID"), "occurTime", b.newId(),
                "serviceAt", dateTime(r.q("servDate"), null, System.currentTimeMillis()), "odometer", orZero(r.q("mileage")),
                "engineHours", orZero(r.q("engHr")), "amount", orZero(r.q("amount")), "lines", lines);
        b.list("serviceEntries").add(e);
        serviced(v, e, r);
        return "S";
    }

    private Object deleteCompletedService(Req r) {
        JsonObject v = b.vehicle(r, "vehicleId");
        String key = r.q("servDatetime", "");
        for (JsonObject e : b.each("serviceEntries")) {
            if (str(e, "plateCode").equals(str(v, "vehicleID")) && (key.equals(str(e, "occurTime")) || key.equals(str(e, "serviceAt")))) {
                remove("serviceEntries", e);
                return "S";
            }
        }
        return "E";
    }

    private Object serviceTypes(Req r) {
        b.session(r);
        JsonArray out = new JsonArray();
        for (JsonObject t : b.each("serviceTypes")) {
            String time = num(t, "timeInterval") > 0 ? "Y" : "N", dist = num(t, "distanceInterval") > 0 ? "Y" : "N";
            String eng = num(t, "engineHrInterval") > 0 ? "Y" : "N";
            out.add(o("periodicServiceId", str(t, "periodicServiceId"), "serviceDescription", str(t, "periodicServiceDesc"),
                    "periodicServiceDesc", str(t, "periodicServiceDesc"), "timeBasedFrequency", time, "mileageBasedFrequency", dist,
                    "time_based_frequency", time, "mileage_based_frequency", dist, "engineHr_based_frequency", eng,
                    "timeInterval", lng(t, "timeInterval"), "timeUnit", str(t, "timeUnit", "D"), "distanceInterval", lng(t, "distanceInterval"),
                    "engineHrInterval", lng(t, "engineHrInterval"), "IsChecked", false));
        }
        return out;
    }

    // ------------------------------------------------------------------ service reminders

    private JsonObject reminder(JsonObject v, String typeCode) {
        if (v == null) return null;
        for (JsonObject s : b.each("serviceReminders")) {
            if (str(s, "plateCode").equals(str(v, "vehicleID")) && str(s, "serviceTypeCode").equals(typeCode)) return s;
        }
        return null;
    }

    private JsonObject reminderView(JsonObject s, JsonObject v) {
        JsonObject type = serviceType(str(s, "serviceTypeCode"));
        Long next = lngOrNull(s, "nextDate"), last = lngOrNull(s, "lastServiced");
        Double nextKm = numOrNull(s, "nextMileage"), nextHr = numOrNull(s, "nextEngineHour");
        long days = next == null ? 0 : daysFromToday(next);
        double km = nextKm == null ? 0 : round2(nextKm - num(v, "odometer")), hr = nextHr == null ? 0 : round2(nextHr - num(v, "engineHr"));
        double rd = num(s, "reminderDays"), ro = num(s, "reminderOdo"), re = num(s, "reminderEngine");
        boolean due = (next != null && days < 0) || (nextKm != null && km < 0) || (nextHr != null && hr < 0);
        boolean soon = !due && ((next != null && days <= (rd > 0 ? rd : 7)) || (nextKm != null && km <= (ro > 0 ? ro : 500))
                || (nextHr != null && hr <= (re > 0 ? re : 20)));
        long unitDays = switch (str(type, "timeUnit", "D")) { case "Y" -> 365; case "M" -> 30; default -> 1; };
        return o("serviceTypeCode", str(s, "serviceTypeCode"), "serviceTypeName", str(type, "periodicServiceDesc"),
                "serviceTypeDays", (double) lng(type, "timeInterval") * unitDays, "serviceTypeMileage", num(type, "distanceInterval"),
                "serviceTypeEngineHours", num(type, "engineHrInterval"), "timeBasedFrequency", next != null ? "Y" : "N",
                "engineHrBasedFrequency", nextHr != null ? "Y" : "N", "distanceBasedFrequency", nextKm != null ? "Y" : "N",
                "vehicleName", str(v, "vehicleName"), "plateCode", str(v, "vehicleID"), "plate", str(v, "plateNumber"),
                "vehicleMakeName", str(v, "make"), "vehicleModelName", str(v, "model"), "notifyUsers", s.get("notifyUsers"),
                "vehcileName", str(v, "vehicleName"), "yearMake", str(v, "year"), "reminderDays", rd, "reminderEngine", re,
                "reminderOdo", ro, "currentOdoValue", num(v, "odometer"), "mileageToExpire", km, "currentEngHrValue", num(v, "engineHr"),
                "currentEngHrValueFormated", numText(num(v, "engineHr")), "engineHoursToExpire", hr, "daysToExpire", days,
                "daysToExpireABSValue", Math.abs(days), "mileageToExpireABSValue", Math.abs(km), "engineHoursToExpireABSValue", Math.abs(hr),
                "lastServicedDisplay", last == null ? "" : fmt(last, "dd/MM/yyyy"), "nextDate", next == null ? "" : fmt(next, "yyyy-MM-dd"),
                "nextDateDisplay", next == null ? "" : fmt(next, "dd/MM/yyyy"), "nextMileage", nextKm == null ? "" : numText(nextKm),
                "nextEngineHour", nextHr == null ? "" : numText(nextHr), "amount", 0.0, "accountUser", str(v, "org"),
                "dueSoon", soon ? "Y" : "N", "isDue", due ? "Y" : "N", "isService", "VEHICLE_MECHANICAL",
                "nxtRenewDateDisplayFormat", next == null ? "" : fmt(next, "dd MMM yyyy"),
                "nxtRenewDateDisplay", next == null ? "" : fmt(next, "dd/MM/yyyy"), "installNo", 0, "description", str(s, "description", ""));
    }

    private Object serviceReminders(Req r) {
        JsonObject v = b.vehicle(r, "plateCode");
        JsonArray out = new JsonArray();
        for (JsonObject s : b.each("serviceReminders")) if (str(s, "plateCode").equals(str(v, "vehicleID"))) out.add(reminderView(s, v));
        return o("serviceReminder", out);
    }

    /** Adds or replaces the reminder of one service type on one vehicle; unset targets come from the type's intervals. */
    private JsonObject upsertReminder(JsonObject v, JsonObject type, Long next, Double nextKm, Double nextHr) {
        JsonObject s = reminder(v, str(type, "periodicServiceId"));
        if (s == null) {
            s = o("plateCode", str(v, "vehicleID"), "serviceTypeCode", str(type, "periodicServiceId"));
            b.list("serviceReminders").add(s);
        }
        if (next == null && nextKm == null && nextHr == null) {
            next = addInterval(System.currentTimeMillis(), type);
            if (num(type, "distanceInterval") > 0) nextKm = num(v, "odometer") + num(type, "distanceInterval");
            if (num(type, "engineHrInterval") > 0) nextHr = num(v, "engineHr") + num(type, "engineHrInterval");
        }
        put(s, "nextDate", next);
        put(s, "nextMileage", nextKm);
        put(s, "nextEngineHour", nextHr);
        return s;
    }

    private Object saveServiceReminder(Req r) {
        JsonObject body = r.json();
        JsonObject v = orgVehicle(r, str(body, "plateCode"));
        JsonObject type = serviceType(str(body, "serviceTypeCode"));
        if (v == null || type == null) return o("status", "E");
        if ("edit".equals(r.q("action")) && reminder(v, str(type, "periodicServiceId")) == null) return o("status", "E");
        Long next = parseTime(any(body, "nextDateDisplay", "nxtRenewDateDisplay"));
        JsonObject s = upsertReminder(v, type, next, numOrNull(body, "nextMileage"), numOrNull(body, "nextEngineHour"));
        put(s, "reminderDays", num(body, "reminderDays"));
        put(s, "reminderOdo", num(body, "reminderOdo"));
        put(s, "reminderEngine", num(body, "reminderEngine"));
        put(s, "description", str(body, "description", ""));
        put(s, "notifyUsers", body.get("notifyUsers"));
        return o("status", "S");
    }

    private Object setServiceReminderByQuery(Req r) {
        JsonObject v = b.vehicle(r, "vehicleId");
        JsonObject type = serviceType(r.q("periodicServiceId"));
        if (type == null) return "E";
        JsonObject s = upsertReminder(v, type, parseTime(r.q("serviceDueDateStr")), toNum(r.q("serviceDueMileage")),
                toNum(r.q("serviceDueEngineHr")));
        put(s, "reminderDays", toNum(r.q("reminderDays")));
        put(s, "reminderOdo", toNum(r.q("reminderDistance")));
        put(s, "reminderEngine", toNum(r.q("engineHrThreshold")));
        return "S";
    }

    // ------------------------------------------------------------------ renewal reminders

    private JsonObject renewal(JsonObject v, String typeId) {
        for (JsonObject s : b.each("renewalReminders")) {
            if (str(s, "vehicle").equals(str(v, "vehicleID")) && str(s, "typeId").equals(typeId)) return s;
        }
        return null;
    }

    private Object renewals(Req r) {
        JsonObject v = b.vehicle(r, "vehicleId");
        List<JsonObject> set = new ArrayList<>(), unset = new ArrayList<>();
        for (JsonObject type : b.each("renewalTypes")) {
            JsonObject s = renewal(v, str(type, "id"));
            if (s == null) {
                unset.add(o("vehicle_id", 0, "periodic_service_id", str(type, "id"), "periodic_service_desc", str(type, "desc"),
                        "renewa_cost", 0.0, "time_threshold", 30, "sms", "N", "email", "N", "twitter", "N"));
                continue;
            }
            long due = lng(s, "dueAt"), start = lng(s, "startAt"), days = daysFromToday(due), threshold = lng(s, "threshold");
            set.add(o("vehicle_id", lng(v, "vehicleID"), "periodic_service_id", str(type, "id"), "periodic_service_desc", str(type, "desc"),
                    "last_service_date", fmt(start, "yyyy-MM-dd"), "last_service_date_str", fmt(start, "dd/MM/yyyy"),
                    "start_renewal_date", fmt(start, "yyyy-MM-dd"), "start_renewal_date_str", fmt(start, "dd/MM/yyyy"),
                    "next_renewal_date", fmt(due, "dd/MM/yyyy"), "service_due_date", fmt(due, "yyyy-MM-dd"),
                    "service_due_date_str", fmt(due, "dd/MM/yyyy"), "service_due_date_text", "Due on " + fmt(due, "dd MMM yyyy"),
                    "renewa_cost", num(s, "cost"), "due_status", days < 0 ? "R" : days <= threshold ? "A" : "", "time_threshold", threshold,
                    "service_dueSoon_text", days < 0 ? "Overdue" : days <= threshold ? "Due soon" : "",
                    "next_service_time_text", days < 0 ? (-days) + " days ago" : days == 0 ? "today" : "in " + days + " days",
                    "sms", str(s, "sms", "N"), "email", str(s, "email", "N"), "twitter", "N"));
        }
        set.sort(Comparator.comparing((JsonObject x) -> str(x, "service_due_date")));
        JsonArray out = new JsonArray();
        String header = null;
        for (JsonObject x : set) {
            String month = fmt(parseTime(str(x, "service_due_date")), "MMMM yyyy");
            if (!month.equals(header)) out.add(o("Month_year", header = month));
            out.add(x);
        }
        if (!unset.isEmpty()) out.add(o("Month_year", "Not set"));
        for (JsonObject x : unset) out.add(x);
        return out;
    }

    private Object setRenewal(Req r) {
        JsonObject v = b.vehicle(r, "vehicleId");
        String typeId = r.q("periodicServiceId");
        Long due = parseTime(r.q("nextRenewDate"));
        if (b.find("renewalTypes", "id", typeId) == null || due == null) return "E";
        Long start = parseTime(r.q("startRenewDate"));
        JsonObject s = renewal(v, typeId);
        if (s == null) b.list("renewalReminders").add(s = o("vehicle", lng(v, "vehicleID"), "typeId", typeId));
        put(s, "dueAt", due);
        put(s, "startAt", start == null ? dayStart(System.currentTimeMillis()) : start);
        put(s, "cost", toNum(r.q("renewCost")) == null ? 0.0 : toNum(r.q("renewCost")));
        put(s, "sms", yes(r.q("sms")) ? "Y" : "N");
        put(s, "email", yes(r.q("email")) ? "Y" : "N");
        put(s, "threshold", toNum(r.q("timeThreshold")) == null ? 30 : toNum(r.q("timeThreshold")).longValue());
        return "S";
    }

    // ------------------------------------------------------------------ check-up forms

    private JsonObject form(Req r, String formId) {
        JsonObject f = b.find("checkupForms", "formId", formId);
        if (f == null || !str(f, "org").equals(b.orgOf(r))) throw new Fail(404, "no such form " + formId);
        return f;
    }

    private JsonObject formView(JsonObject f) {
        JsonObject out = f.deepCopy();
        out.remove("org");
        out.remove("enabledPlates");
        List<JsonObject> items = objs(arr(f, "items"));
        items.sort(Comparator.comparingLong(i -> lng(i, "sortOrder")));
        JsonArray list = new JsonArray();
        for (JsonObject i : items) {
            JsonObject c = i.deepCopy();
            c.addProperty("formId", str(f, "formId"));
            list.add(c);
        }
        out.add("items", list);
        out.addProperty("accountOrgCode", str(f, "org"));
        return out;
    }

    private Object forms(Req r) {
        JsonObject v = b.vehicle(r, "plateCode");
        JsonArray out = new JsonArray();
        for (JsonObject f : b.each("checkupForms")) {
            if (!str(f, "org").equals(str(v, "org"))) continue;
            long items = 0, subs = 0, sched = 0;
            for (JsonObject i : objs(arr(f, "items"))) if (!"sectionheader".equals(str(i, "fieldId"))) items++;
            for (JsonObject l : b.each("checkupLogs")) if (str(l, "formId").equals(str(f, "formId")) && lngOrNull(l, "submittedOn") != null) subs++;
            for (JsonObject s : b.each("checkupSchedules")) if (str(s, "formId").equals(str(f, "formId"))) sched++;
            boolean on = arr(f, "enabledPlates").contains(new com.google.gson.JsonPrimitive(str(v, "vehicleID")));
            out.add(o("formId", str(f, "formId"), "formName", str(f, "formName"), "formDescription", str(f, "formDescription", ""),
                    "checkupItemsCount", items, "submissionCount", subs, "scheduledCount", sched, "isScheduled", sched > 0 ? "Y" : "N",
                    "archived", "N", "checkupFormEnabled", on ? "Y" : "N", "accountOrgCode", str(f, "org")));
        }
        return o("forms", out);
    }

    private Object enableForm(Req r) {
        JsonObject f = b.find("checkupForms", "formId", r.q("formId"));
        JsonObject v = orgVehicle(r, r.q("plateCode"));
        if (f == null || v == null || !str(f, "org").equals(str(v, "org"))) return o("result", "E");
        if (!f.has("enabledPlates")) f.add("enabledPlates", new JsonArray());
        com.google.gson.JsonPrimitive id = new com.google.gson.JsonPrimitive(str(v, "vehicleID"));
        if (!f.getAsJsonArray("enabledPlates").contains(id)) f.getAsJsonArray("enabledPlates").add(id);
        return o("result", "S");
    }

    private JsonObject checkupLog(Req r, String id) {
        JsonObject l = b.find("checkupLogs", "checkupFormLogId", id);
        if (l == null || !str(l, "org").equals(b.orgOf(r))) throw new Fail(404, "no such check-up " + id);
        return l;
    }

    /** One item per call: the first call (no log id) opens the log, isLastItem=Y closes it. */
    private Object saveCheckupItem(Req r) {
        JsonObject body = r.json();
        String id = str(body, "checkupFormLogId", "");
        JsonObject log;
        if (id.isEmpty()) {
            JsonObject v = orgVehicle(r, str(body, "plateCode"));
            JsonObject f = b.find("checkupForms", "formId", str(body, "formId"));
            if (v == null || f == null || !str(f, "org").equals(str(v, "org"))) return o("result", "E");
            id = String.valueOf(b.newId());
            long now = System.currentTimeMillis();
            log = o("checkupFormLogId", id, "org", str(v, "org"), "formId", str(f, "formId"), "formName", str(f, "formName"),
                    "plateCode", str(v, "vehicleID"), "vehicleName", str(v, "vehicleName"), "doneBy", str(body, "doneBy", ""),
                    "userName", userName(r), "submittedFrom", str(body, "submittedFrom", "M"),
                    "startTime", lng(body, "startTime") > 0 ? lng(body, "startTime") : now, "loggedItems", new JsonArray());
            b.list("checkupLogs").add(log);
        } else {
            log = b.find("checkupLogs", "checkupFormLogId", id);
            if (log == null || !str(log, "org").equals(b.orgOf(r))) return o("result", "E");
        }
        JsonArray items = log.getAsJsonArray("loggedItems");
        JsonObject form = b.find("checkupForms", "formId", str(log, "formId"));
        for (JsonObject item : objs(arr(body, "loggedItems"))) {
            JsonObject c = item.deepCopy();
            for (JsonObject def : objs(arr(form, "items"))) {
                if (!str(def, "formItemId").equals(str(item, "formItemId"))) continue;
                for (String k : new String[]{"formItemName", "fieldId", "passLabel", "failLabel", "sortOrder"}) {
                    if (str(c, k) == null || str(c, k).isEmpty()) put(c, k, def.get(k));
                }
            }
            c.addProperty("checkupFormLogId", id);
            c.addProperty("checkupFormLogItemId", String.valueOf(b.newId()));
            JsonArray photos = new JsonArray();
            for (JsonObject p : objs(arr(item, "photos"))) {
                String img = base64Of(p.get("photoByteArray"));
                if (img == null) img = stripImage(str(p, "photo"));
                if (img != null) photos.add(o("photoId", String.valueOf(b.newId()), "photoByteArray", img, "sortOrder", photos.size()));
            }
            c.add("photos", photos);
            for (int i = items.size() - 1; i >= 0; i--) {
                if (str(items.get(i).getAsJsonObject(), "formItemId").equals(str(c, "formItemId"))) items.remove(i);
            }
            items.add(c);
        }
        if (yes(r.q("isLastItem"))) {
            long now = System.currentTimeMillis();
            long end = lng(body, "endTime") > 0 ? lng(body, "endTime") : now;
            List<String> failed = new ArrayList<>(), failedNames = new ArrayList<>();
            long comments = 0, photos = 0;
            for (JsonObject i : objs(items)) {
                if ("N".equals(str(i, "isPassed"))) { failed.add(str(i, "formItemId")); failedNames.add(str(i, "formItemName", "")); }
                if (!str(i, "remark", "").isBlank()) comments++;
                photos += arr(i, "photos").size();
            }
            put(log, "endTime", end);
            put(log, "submittedOn", now);
            put(log, "duration", dur(end - lng(log, "startTime")));
            put(log, "failedItems", failed);
            put(log, "failedItemNames", failedNames);
            put(log, "commentCount", comments);
            put(log, "photoCount", photos);
            for (JsonObject s : b.each("checkupSchedules")) {
                if (str(s, "formId").equals(str(log, "formId")) && str(s, "plateCode").equals(str(log, "plateCode"))) advance(s, now);
            }
        }
        return o("result", "S" + id);
    }

    /**
     * A submission moves a schedule to its next due time after now, past the one due soon (a
     * check-up done early counts for it); a one-off schedule is done.
     */
    private void advance(JsonObject s, long now) {
        s.addProperty("lastSubmittedOn", now);
        String every = str(s, "scheduleIntrevel", "O");
        if (every.equals("O")) {
            remove("checkupSchedules", s);
            return;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(lng(s, "nextDueDate"));
        boolean dueSoon = daysFromToday(c.getTimeInMillis()) <= (num(s, "reminderDays") > 0 ? lng(s, "reminderDays") : 1);
        while (c.getTimeInMillis() <= now || dueSoon) {
            dueSoon = false;
            switch (every) {
                case "W" -> c.add(Calendar.DAY_OF_MONTH, 7);
                case "M" -> c.add(Calendar.MONTH, 1);
                default -> c.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        s.addProperty("nextDueDate", c.getTimeInMillis());
    }

    private JsonObject logView(JsonObject l, boolean items) {
        long start = lng(l, "startTime"), end = lng(l, "endTime"), at = lng(l, "submittedOn");
        JsonObject out = o("accountUser", str(l, "org"), "accountOrgCode", str(l, "org"), "submittedOn", at, "formId", str(l, "formId"),
                "plateCode", str(l, "plateCode"), "checkupFormLogId", str(l, "checkupFormLogId"), "doneBy", str(l, "doneBy", ""),
                "commentCount", lng(l, "commentCount"), "failedItems", arr(l, "failedItems"), "failedItemNames", arr(l, "failedItemNames"),
                "isDeleted", "N", "duration", str(l, "duration", ""), "submittedFrom", str(l, "submittedFrom", "M"),
                "submittedOnFormated", fmt(at, "dd MMM yyyy hh:mm a"), "formName", str(l, "formName"), "vehicleName", str(l, "vehicleName"),
                "userName", str(l, "userName", ""), "startTime", start, "endTime", end, "startTimeFormatted", fmt(start, "dd MMM yyyy hh:mm a"),
                "endTimeFormatted", fmt(end, "dd MMM yyyy hh:mm a"), "photoCount", lng(l, "photoCount"));
        if (items) out.add("loggedItems", arr(l, "loggedItems").deepCopy());
        return out;
    }

    private Object checkupLogs(Req r) {
        JsonObject v = b.vehicle(r, "plateCode");
        boolean failedOnly = yes(r.q("hasFailed"));
        String filter = r.q("filter", "").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> logs = new ArrayList<>();
        for (JsonObject l : b.each("checkupLogs")) {
            if (!str(l, "plateCode").equals(str(v, "vehicleID")) || lngOrNull(l, "submittedOn") == null) continue;
            if (failedOnly && arr(l, "failedItems").isEmpty()) continue;
            String text = (str(l, "formName") + " " + str(l, "userName", "")).toLowerCase(Locale.ROOT);
            if (!filter.isEmpty() && !text.contains(filter)) continue;
            logs.add(l);
        }
        logs.sort(Comparator.comparingLong(l -> lng(l, "submittedOn")));
        JsonArray out = new JsonArray();
        for (JsonObject l : logs) out.add(logView(l, false));
        return o("formLogs", out);
    }

    private List<JsonObject> schedulesOf(JsonObject v) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : b.each("checkupSchedules")) if (str(s, "plateCode").equals(str(v, "vehicleID"))) out.add(s);
        out.sort(Comparator.comparingLong(s -> lng(s, "nextDueDate")));
        return out;
    }

    private Object schedules(Req r) {
        JsonObject v = b.vehicle(r, "plateCode");
        boolean withOverdue = yes(r.q("hasOverDue"));
        long overdue = 0;
        List<JsonObject> all = schedulesOf(v);
        JsonArray out = new JsonArray();
        for (JsonObject s : all) {
            long next = lng(s, "nextDueDate"), days = daysFromToday(next);
            long rd = num(s, "reminderDays") > 0 ? lng(s, "reminderDays") : 1;
            if (days < 0) overdue++;
            if (days < 0 && !withOverdue) continue;
            JsonObject f = b.find("checkupForms", "formId", str(s, "formId"));
            Long last = lngOrNull(s, "lastSubmittedOn");
            long start = lng(s, "sheduledStartDate");
            out.add(o("formId", str(s, "formId"), "accountUser", str(v, "org"), "formName", str(f, "formName", ""),
                    "vehicleName", str(v, "vehicleName"), "plate", str(v, "plateNumber"), "plateCode", str(v, "vehicleID"),
                    "vehicleTypeName", str(v, "vehicleType"), "accountOrgCode", str(v, "org"), "scheduleIntrevel", str(s, "scheduleIntrevel"),
                    "scheduleTime", fmt(next, "hh:mm a"), "sheduledStartDate", start, "sheduledStartDateFormatted", fmt(start, "dd MMM yyyy"),
                    "nextDueDate", next, "nextDueDateDisplay", fmt(next, "dd MMM yyyy hh:mm a"), "daysToExpire", days,
                    "daysToExpireABSvarue", Math.abs(days), "reminderDays", rd, "isDue", days < 0 ? "Y" : "N",
                    "dueSoon", days <= rd ? "Y" : "N", "lastSubmittedOn", last,
                    "lastSubmittedOnDisplay", last == null ? "" : fmt(last, "dd MMM yyyy hh:mm a")));
        }
        return o("scheduleReminders", out, "OverDueCount", overdue, "scheduleReminderEntryCount", all.size());
    }

    // ------------------------------------------------------------------ issues

    private JsonObject issue(Req r, String id) {
        JsonObject i = b.find("issues", "issueId", id);
        return i != null && orgVehicle(r, str(i, "plateCode")) != null ? i : null;
    }

    /** The stored English status for the (possibly localised) word the app sends; "" = any, null = unknown. */
    private static String issueStatus(String s) {
        String t = s == null ? "" : s.trim().toLowerCase(Locale.ROOT);
        if (t.isEmpty()) return "";
        if (t.startsWith("open") || t.startsWith("reopen")) return "Opened";
        if (t.startsWith("resol")) return "Resolved";
        if (t.startsWith("clos")) return "Closed";
        return null;
    }

    private void statusChange(JsonObject i, String status, String note, Req r) {
        i.addProperty("status", status);
        i.addProperty("statusDescription", note == null ? "" : note);
        i.addProperty("statuschangedOn", System.currentTimeMillis());
        i.addProperty("statusChangedBy", str(b.session(r), "uname"));
    }

    private JsonObject issueView(JsonObject i, JsonObject v) {
        long now = System.currentTimeMillis();
        boolean open = "Opened".equals(str(i, "status"));
        Long due = yes(str(i, "isDueDateAdded")) ? lngOrNull(i, "dueDate") : null;
        Double dueOdo = yes(str(i, "isDueOdoAdded")) ? numOrNull(i, "odometerDue") : null;
        boolean dateDue = open && due != null && due < now, odoDue = open && dueOdo != null && dueOdo <= num(v, "odometer");
        boolean dateSoon = open && !dateDue && due != null && due - now <= 7 * DAY;
        boolean odoSoon = open && !odoDue && dueOdo != null && dueOdo - num(v, "odometer") <= 500;
        JsonObject assignee = b.staff(str(v, "org"), str(i, "assigneesHrCode", ""));
        JsonObject reporter = b.staff(str(v, "org"), str(i, "reportedBy", ""));
        long reported = lng(i, "reportedOn"), changed = lng(i, "statuschangedOn");
        return o("accountOrgCode", str(v, "org"), "accountUser", str(v, "org"), "addedViaFailedItem", str(i, "addedViaFailedItem", "N"),
                "assignee", assignee == null ? "" : str(assignee, "displayName"), "assigneesHrCode", str(i, "assigneesHrCode", ""),
                "chkFormId", str(i, "chkFormId"), "chkFormItemId", str(i, "chkFormItemId"), "chkFormLogId", str(i, "chkFormLogId"),
                "dateDueSoon", dateSoon ? "Y" : "N", "dueDate", due, "dueDateDisplay", due == null ? "" : fmt(due, "dd/MM/yyyy"),
                "dueDateStr", due == null ? "" : fmt(due, "dd/MM/yyyy hh:mm:ss a"), "dueOdoDisplay", dueOdo == null ? "" : numText(dueOdo),
                "dueSoon", dateSoon || odoSoon ? "Y" : "N", "imageStr", str(i, "imageStr", ""), "imageStr2", str(i, "imageStr2", ""),
                "imageStr3", str(i, "imageStr3", ""), "isArchived", str(i, "isArchived", "N"), "isDateDue", dateDue ? "Y" : "N",
                "isDue", dateDue || odoDue ? "Y" : "N", "isDueDateAdded", due != null ? "Y" : "N", "isDueOdoAdded", dueOdo != null ? "Y" : "N",
                "isOdoDue", odoDue ? "Y" : "N", "issueDesc", str(i, "issueDesc", ""), "issueId", str(i, "issueId"),
                "modifiedOn", lngOrNull(i, "modifiedOn"), "notifyRecepient", i.get("notifyRecepient"), "odoDueSoon", odoSoon ? "Y" : "N",
                "plateCode", str(v, "vehicleID"), "reportedBy", str(i, "reportedBy", ""), "reportedOn", reported,
                "reportedOnStr", fmt(reported, "dd/MM/yyyy hh:mm:ss a"), "reporter", reporter == null ? "" : str(reporter, "displayName"),
                "status", str(i, "status"), "statusChangedBy", str(i, "statusChangedBy", ""), "statusDescription", str(i, "statusDescription", ""),
                "statuschangedOn", changed, "statuschangedOnStr", fmt(changed, "dd/MM/yyyy hh:mm a"), "vehicleName", str(v, "vehicleName"),
                "issueTitle", str(i, "issueTitle", ""), "currentOdometer", num(i, "currentOdometer"), "odometerDue", dueOdo == null ? 0.0 : dueOdo);
    }

    private Object issues(Req r) {
        JsonObject v = b.vehicle(r, "plateCode");
        String archived = r.q("isArchived", "N"), status = issueStatus(r.q("status"));
        boolean dueOnly = yes(r.q("isDue"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject i : b.each("issues")) {
            if (!str(i, "plateCode").equals(str(v, "vehicleID")) || !str(i, "isArchived", "N").equals(archived)) continue;
            if (status == null || (!status.isEmpty() && !status.equals(str(i, "status")))) continue;
            JsonObject view = issueView(i, v);
            if (dueOnly && !"Y".equals(str(view, "isDue"))) continue;
            list.add(view);
        }
        list.sort(Comparator.comparingLong(x -> lng(x, "reportedOn")));
        return o("issues", list);
    }

    private Object users(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject s : b.each("staff")) {
            if (!str(s, "org").equals(b.orgOf(r))) continue;
            out.add(o("hrCode", str(s, "hrCode"), "displayName", str(s, "displayName"), "userName", str(s, "userName", ""),
                    "name", str(s, "displayName"), "email", str(s, "email", ""), "mobile", str(s, "mobile", ""), "photoPath", ""));
        }
        return o("users", out);
    }

    private Object saveIssue(Req r) {
        JsonObject body = r.json();
        JsonObject v = orgVehicle(r, str(body, "plateCode"));
        boolean edit = "edit".equals(r.q("action"));
        JsonObject i = edit ? issue(r, str(body, "issueId")) : new JsonObject();
        if (v == null || i == null || str(body, "issueTitle", "").isBlank()) return o("result", "E");
        long now = System.currentTimeMillis();
        if (!edit) {
            put(i, "issueId", String.valueOf(b.newId()));
            put(i, "status", "Opened");
            put(i, "isArchived", "N");
            put(i, "statuschangedOn", now);
            put(i, "statusChangedBy", str(b.session(r), "uname"));
            b.list("issues").add(i);
        }
        put(i, "plateCode", str(v, "vehicleID"));
        put(i, "org", str(v, "org"));
        put(i, "issueTitle", str(body, "issueTitle"));
        put(i, "issueDesc", str(body, "issueDesc", ""));
        put(i, "currentOdometer", num(body, "currentOdometer"));
        put(i, "reportedBy", str(body, "reportedBy", ""));
        // The date texts carry what the user set; the epoch values an edit sends back are the stored ones.
        Long reported = parseTime(str(body, "reportedOnStr"));
        if (reported == null) reported = lngOrNull(body, "reportedOn");
        put(i, "reportedOn", reported == null ? (edit ? lng(i, "reportedOn") : now) : reported);
        boolean dueDate = yes(any(body, "isDueDateAdded", "dueDateAdded"));
        Long due = parseTime(str(body, "dueDateStr"));
        if (due == null) due = lngOrNull(body, "dueDate");
        put(i, "isDueDateAdded", dueDate && due != null ? "Y" : "N");
        put(i, "dueDate", dueDate ? due : null);
        boolean dueOdo = yes(any(body, "isDueOdoAdded", "dueOdoAdded"));
        put(i, "isDueOdoAdded", dueOdo ? "Y" : "N");
        put(i, "odometerDue", dueOdo ? num(body, "odometerDue") : null);
        put(i, "assigneesHrCode", str(body, "assigneesHrCode", ""));
        put(i, "notifyRecepient", body.get("notifyRecepient"));
        put(i, "addedViaFailedItem", str(body, "addedViaFailedItem", "N"));
        for (String k : new String[]{"chkFormId", "chkFormItemId", "chkFormLogId"}) put(i, k, str(body, k));
        String[][] images = {{"image", "imageStr"}, {"image2", "imageStr2"}, {"image3", "imageStr3"}};
        for (String[] img : images) {
            String b64 = base64Of(body.get(img[0]));
            put(i, img[1], b64 != null ? b64 : stripImage(str(body, img[1])));
        }
        put(i, "modifiedOn", now);
        return o("result", "S");
    }

    private Object setIssueStatus(Req r) {
        JsonObject i = issue(r, r.q("issueId"));
        String status = issueStatus(r.q("status"));
        if (i == null || status == null || status.isEmpty()) return o("result", "E");
        statusChange(i, status, r.q("statusNote", ""), r);
        return o("result", "S");
    }

    // ------------------------------------------------------------------ subscriptions and payment

    private JsonObject subscription(Req r, String id) {
        JsonObject s = b.find("subscriptions", "subscriptionId", id);
        return s != null && str(s, "org").equals(b.orgOf(r)) ? s : null;
    }

    private Object subscriptionVehicles(Req r) {
        JsonObject s = subscription(r, r.q("subscriptionCode"));
        JsonArray out = new JsonArray();
        if (s != null) {
            for (JsonElement id : arr(s, "vehicleIds")) {
                JsonObject v = b.vehicleById(id.getAsString());
                if (v == null) continue;
                String st = Fleet.status(v);
                out.add(o("vehicle_id", lng(v, "vehicleID"), "vehicleName", str(v, "vehicleName"), "plate", str(v, "plateNumber"),
                        "plateNumber", str(v, "plateNumber"), "status", st,
                        "statusValue", switch (st) { case "M" -> "Moving"; case "I" -> "Idle"; case "S" -> "Stopped"; default -> "Delayed"; },
                        "lastUpdateStr", fmt(Fleet.lastUpdate(v), "dd MMM yyyy hh:mm a"), "imei", str(v, "imei")));
            }
        }
        return o("vehicles", out);
    }

    private Object coupon(Req r) {
        b.session(r);
        String code = r.q("couponCode", "").trim();
        for (JsonObject c : b.each("coupons")) {
            Long until = lngOrNull(c, "validUntil");
            if (code.equalsIgnoreCase(str(c, "code")) && yes(str(c, "active")) && (until == null || until > System.currentTimeMillis())) {
                return o("result", "S~" + numText(num(c, "rate")));
            }
        }
        return o("result", "E");
    }

    private Object cards(Req r) {
        String customer = r.q("stripeCustomerId", "");
        boolean ours = false;
        for (JsonObject s : b.each("subscriptions")) ours |= str(s, "org").equals(b.orgOf(r)) && customer.equals(str(s, "stripeId"));
        JsonArray out = new JsonArray();
        for (JsonObject c : b.each("cards")) {
            if (!ours || !customer.equals(str(c, "customer"))) continue;
            JsonObject card = c.deepCopy();
            card.remove("customer");
            card.addProperty("selected", false);
            out.add(card);
        }
        return out;
    }

    /** Records the attempt. It is paid only when test code has marked the subscription "paid": "Y". */
    private JsonObject pay(Req r, JsonObject body, String via, JsonObject session) {
        JsonObject s = b.find("subscriptions", "subscriptionId", str(body, "subscriptionId"));
        if (s != null && !str(s, "org").equals(str(session, "org"))) s = null;
        boolean paid = s != null && yes(str(s, "paid"));
        long id = b.newId();
        JsonObject p = o("paymentId", id, "via", via, "uname", str(session, "uname"), "org", str(session, "org"),
                "subscriptionId", str(body, "subscriptionId"), "amount", num(body, "totalAmount"), "currency", str(body, "currency"),
                "discountPercent", num(body, "discountPercentval"), "discountAmount", num(body, "discountAmount"),
                "card", str(body, "stripeCardId"), "customer", str(body, "stripeCustomerId"), "account", str(body, "stripeAccountId"), "at", System.currentTimeMillis(), "status", paid ? "succeeded" : "unpaid",
                "invoice", "http://" + r.host + "/userService/invoice?paymentId=" + id);
        b.list("payments").add(p);
        if (paid) s.addProperty("endAt", Math.max(lng(s, "endAt"), System.currentTimeMillis()) + 365 * DAY);
        return p;
    }

    private Object stripePayment(Req r) {
        JsonObject p = pay(r, r.json(), "card", b.session(r));
        boolean paid = "succeeded".equals(str(p, "status"));
        return o("status", paid ? "S" : "E", "chargeStatus", str(p, "status"), "renewStatus", paid ? "S" : "N",
                "invoiceStatus", str(p, "invoice"), "paymentId", lng(p, "paymentId"),
                "message", paid ? "Payment received" : "No payment was taken");
    }

    private Object instaMojo(Req r) {
        JsonObject body = r.json();
        JsonElement s = b.map("sessions").get(str(body, "userDet", ""));
        if (s == null || !s.isJsonObject()) return new Page("<html><body><h3>Payment not started</h3><p>Your session has ended.</p></body></html>");
        JsonObject p = pay(r, body, "instamojo", s.getAsJsonObject());
        boolean paid = "succeeded".equals(str(p, "status"));
        return new Page("<html><body><h3>" + (paid ? "Payment received" : "Payment not completed") + "</h3><p>Subscription "
                + str(p, "subscriptionId") + ", " + numText(num(p, "amount")) + " " + str(p, "currency", "") + ".</p><p>"
                + (paid ? "Your subscription has been renewed." : "No payment was taken.") + "</p></body></html>");
    }

    private Object invoice(Req r) {
        JsonObject p = b.find("payments", "paymentId", r.q("paymentId"));
        if (p == null) throw new Fail(404, "no such payment");
        return new Page("<html><body><h3>Payment " + str(p, "paymentId") + "</h3><p>Subscription " + str(p, "subscriptionId") + ": "
                + numText(num(p, "amount")) + " " + str(p, "currency", "") + ", " + str(p, "status") + ", "
                + fmt(lng(p, "at"), "dd MMM yyyy hh:mm a") + "</p></body></html>");
    }

    // ------------------------------------------------------------------ free fuel-log users

    private Object signupOtp(Req r) {
        String email = r.q("email", "").trim();
        if (!email.contains("@") || b.account(email) != null) return o("status", "E");
        String otp = b.newOtp();
        b.map("otps").add(email.toLowerCase(Locale.ROOT), o("otp", otp, "purpose", "signup", "verified", false,
                "countryCode", r.q("countryCode", ""), "at", System.currentTimeMillis()));
        b.list("outbox").add(o("to", email, "subject", "Verify your e-mail", "body", "Your code is " + otp, "at", System.currentTimeMillis()));
        return o("status", "S");
    }

    private Object verifySignupOtp(Req r) {
        JsonElement rec = b.map("otps").get(r.q("email", "").trim().toLowerCase(Locale.ROOT));
        String otp = r.param("otp");
        if (rec == null || !rec.isJsonObject() || otp == null || !otp.trim().equals(str(rec.getAsJsonObject(), "otp"))) {
            return o("status", "E");
        }
        rec.getAsJsonObject().addProperty("verified", true);
        return o("status", "S");
    }

    private Object addFreeClient(Req r) {
        JsonObject info = r.json();
        String uname = str(info, "userName", str(info, "email", "")).trim();
        String pwd = r.param("psToken");
        if (pwd == null) pwd = str(info, "password");
        JsonElement rec = b.map("otps").get(uname.toLowerCase(Locale.ROOT));
        boolean verified = rec != null && rec.isJsonObject() && rec.getAsJsonObject().get("verified").getAsBoolean();
        if (!verified || b.account(uname) != null || pwd == null || pwd.isBlank()) return o("status", o("status", "E"));
        b.map("otps").remove(uname.toLowerCase(Locale.ROOT));
        long id = b.newId();
        String org = "FREE" + id, hr = "HR" + id, sub = "FREESUB" + id;
        JsonObject settings = b.settings();
        JsonObject mobile = info.has("mobile") && info.get("mobile").isJsonObject() ? info.getAsJsonObject("mobile") : new JsonObject();
        String name = (str(info, "firstName", "") + " " + str(info, "lastName", "")).trim();
        b.list("orgs").add(o("code", org, "name", str(info, "orgUnitName", name), "currency", settings.get("freeCurrency"),
                "countries", new JsonArray(), "dealeraccountsetting", new JsonObject(), "subCode", sub));
        b.list("accounts").add(o("uname", uname, "password", pwd, "fname", str(info, "firstName", ""), "lname", str(info, "lastName", ""),
                "email", str(info, "email", uname), "mob", str(mobile, "number", "").replaceAll("\\D", ""),
                "cntryid", str(mobile, "code", "").replaceAll("\\D", ""), "countryCode", str(info, "countryCode", ""), "utype", "C",
                "orgs", List.of(o("org", org, "userId", hr, "vtplanCd", 1, "vtcntryCd", 0, "role", "M", "privileges", List.of(355, 370)))));
        b.list("staff").add(o("org", org, "hrCode", hr, "displayName", name, "userName", uname, "email", str(info, "email", uname)));
        b.list("vehicles").add(o("vehicleID", b.newId(), "org", org, "vehicleName", "My vehicle", "plateNumber", "", "status", "D",
                "lastUpdate", System.currentTimeMillis(), "statusSince", System.currentTimeMillis(), "odometer", 0));
        JsonObject s = b.openSession(uname, org, "login");
        return o("status", o("pvtToken", str(s, "token"), "subCode", sub, "hrCode", hr, "accountUsr", org, "accountOrg", org,
                "userName", uname, "status", "S"));
    }

    private Object freePrivileges(Req r) {
        JsonObject a = b.account(r);
        JsonArray out = new JsonArray();
        String pwd = r.param("psToken");
        if (pwd != null && pwd.equals(str(a, "password"))) {
            JsonObject names = b.map("privilegeNames");
            for (JsonElement id : arr(membership(a, b.orgOf(r)), "privileges")) {
                out.add(o("keyName", str(names, id.getAsString(), "Privilege " + id.getAsString()), "keyValue", id.getAsLong(),
                        "keyId", id.getAsLong()));
            }
        }
        return o("assignedPrivileges", out);
    }

    private JsonObject basicVehicle(JsonObject v) {
        return o("action", "", "colour", str(v, "color", ""), "plate", str(v, "plateNumber", ""), "plateCode", str(v, "vehicleID"),
                "subscriptionCode", str(b.org(str(v, "org")), "subCode", ""), "vehicleMakeCode", str(v, "vehicleMakeCode", ""),
                "vehicleMakeName", str(v, "make", ""), "vehicleModelCode", str(v, "vehicleModelCode", ""), "vehicleModelName", str(v, "model", ""),
                "vehicleName", str(v, "vehicleName", ""), "yearMake", str(v, "year", ""));
    }

    private String saveBasicVehicle(Req r, JsonObject v) {
        JsonObject body = r.json();
        boolean edit = "editVehiclesFreeUserMobile".equals(r.name);
        if ((edit && v == null) || str(body, "vehicleName", "").isBlank()) return "E";
        if (!edit) {
            v = o("vehicleID", b.newId(), "org", b.orgOf(r), "status", "D", "lastUpdate", System.currentTimeMillis(),
                    "statusSince", System.currentTimeMillis(), "odometer", 0);
            b.list("vehicles").add(v);
        }
        JsonObject make = b.find("vehicleMakes", "vehicleMakeCode", str(body, "vehicleMakeCode"));
        JsonObject model = b.find("vehicleModels", "vehicleModelCode", str(body, "vehicleModelCode"));
        put(v, "vehicleName", str(body, "vehicleName"));
        put(v, "plateNumber", str(body, "plate", ""));
        put(v, "vehicleMakeCode", str(body, "vehicleMakeCode", ""));
        put(v, "make", make == null ? str(body, "vehicleMakeName", "") : str(make, "vehicleMakeName"));
        put(v, "vehicleModelCode", str(body, "vehicleModelCode", ""));
        put(v, "model", model == null ? str(body, "vehicleModelName", "") : str(model, "vehicleModelName"));
        put(v, "year", str(body, "yearMake", ""));
        put(v, "color", str(body, "colour", ""));
        return "S";
    }

    /** The requester is the session's account: a user who has just signed up sends a blank e-mail. */
    private Object activationRequest(Req r) {
        JsonObject s = b.session(r), a = b.account(r);
        JsonObject msg = r.json();
        String name = (str(a, "fname", "") + " " + str(a, "lname", "")).trim(), email = str(a, "email", str(a, "uname"));
        b.list("activationRequests").add(o("uname", str(s, "uname"), "org", str(s, "org"), "fName", name,
                "email", email, "country", str(msg, "country"), "message", str(msg, "message", ""), "at", System.currentTimeMillis()));
        b.list("outbox").add(o("to", "sales@fleet.example", "subject", "Live tracking request", "body",
                name + " <" + email + "> asks for live tracking: " + str(msg, "message", ""),
                "at", System.currentTimeMillis()));
        return "S";
    }
}
