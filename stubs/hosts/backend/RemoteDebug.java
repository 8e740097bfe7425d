/*
 * Stand-in routes of the remote-debug service (203.0.113.10:28080, /ktwlw_rest/...) and of the
 * firmware (main-control program) service (203.0.113.10:38080, /kt_iot/... and /iot/file/...).
 * The remote-debug answers are {"errorCode": "success", "errorMsg": "", "data": ...} with extra
 * top-level keys where the app reads them (getRealItems, read/writeMacAddress); the firmware
 * answers are {"code": 200, "message": ..., "data": ...}. Elevators, houses, devices, companies and
 * elevator types start from the seed below, each elevator's live status and fault-repair records
 * from seed.json; edits, register writes, uploaded files and firmware records are kept in memory.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RemoteDebug {
    private static final int PAGE_SIZE = 10;

    private final JsonArray elevators = new JsonArray();
    private final JsonArray houses = new JsonArray();
    private final JsonArray devices = new JsonArray();
    private final JsonArray companies = new JsonArray();
    private final JsonArray elevatorTypes = new JsonArray();
    /** Live status groups by elevatorId, and fault-repair records, from seed.json. */
    private final JsonObject status;
    private final JsonArray faultRepairs;
    /** Device registers written through writeMacAddress, by address (site). */
    private final Map<String, String> registers = new HashMap<>();
    /** Uploaded files by id. */
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Map<String, String> fileNames = new HashMap<>();
    /** Firmware records added through mpversion/addOrEdit. */
    private final List<JsonObject> mpVersions = new ArrayList<>();
    private int nextId = 1;

    RemoteDebug(JsonObject seed) {
        status = seed.getAsJsonObject("remoteStatus");
        faultRepairs = seed.getAsJsonArray("remoteFaultRepairs");
        seed();
    }

    void addRoutes(BackendServer server) {
        server.route("GET", "/ktwlw_rest/web/realItems/([^/]+)/getRealItems", false, this::realItems);
        server.route("POST", "/ktwlw_rest/web/device/getDeviceList", false, call -> ok(devices));
        server.route("POST", "/ktwlw_rest/web/realItems/getSbelevatorList", false, this::elevatorPage);
        server.route("POST", "/ktwlw_rest/web/realItems/readMacAddress", false, call -> macAddress(call, true));
        server.route("POST", "/ktwlw_rest/web/realItems/writeMacAddress", false, call -> macAddress(call, false));
        server.route("POST", "/ktwlw_rest/web/houses/getHousesList", false, call -> ok(houses));
        server.route("POST", "/ktwlw_rest/web/maintenance/getCompanyList", false, call -> ok(companies));
        server.route("POST", "/ktwlw_rest/web/realItems/editElevator", false, this::editElevator);
        server.route("POST", "/ktwlw_rest/web/faultRepair/getFaultRepairList", false, this::faultRepairs);
        server.route("POST", "/ktwlw_rest/app/wb/getElevatorTypeList", false, call -> ok(elevatorTypes));
        server.route("GET", "/kt_iot/app/code/PMVERSION/list", false, call -> iot(elevatorTypes));
        server.route("POST", "/kt_iot/file/upload", false, this::upload);
        server.route("POST", "/kt_iot/app/elevator/mpversion/addOrEdit", false, this::addMpVersion);
        server.route("POST", "/kt_iot/app/elevator/mpversion/selectAll", false, this::selectMpVersions);
        server.route("GET", "/iot/file/([^/]+)/download", false, this::download);
    }

    // ---------------------------------------------------------------- remote debug

    /** The live status of the elevator whose number is in the path. */
    private Object realItems(Call call) {
        for (JsonElement e : elevators) {
            JsonObject elevator = e.getAsJsonObject();
            if (call.pathPart(1).equals(elevator.get("elevatorNumber").getAsString())) {
                JsonObject answer = envelope(null);
                JsonObject groups = status.getAsJsonObject(elevator.get("elevatorId").getAsString());
                for (String group : groups.keySet()) {
                    answer.add(group, items(groups.getAsJsonObject(group)));
                }
                return raw(answer);
            }
        }
        return raw(fail("电梯不存在"));
    }

    /** The fault-repair records of the request's elevatorId. */
    private Object faultRepairs(Call call) {
        JsonArray match = new JsonArray();
        for (JsonElement e : faultRepairs) {
            if (matches(call, e.getAsJsonObject(), "elevatorId")) {
                match.add(e.deepCopy());
            }
        }
        return ok(match);
    }

    /** Filters by the non-empty fields of the request, then returns page currentPage. */
    private Object elevatorPage(Call call) {
        int page = call.param("currentPage") == null ? 1 : Integer.parseInt(call.param("currentPage"));
        List<JsonObject> match = new ArrayList<>();
        for (JsonElement e : elevators) {
            JsonObject elevator = e.getAsJsonObject();
            if (matches(call, elevator, "elevatorNumber") && matches(call, elevator, "housesName")
                    && matches(call, elevator, "activateStatus") && matches(call, elevator, "debugStatus")
                    && matches(call, elevator, "companyId") && matches(call, elevator, "province")
                    && matches(call, elevator, "city")) {
                match.add(elevator);
            }
        }
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(match.size(), page * PAGE_SIZE); i++) {
            data.add(match.get(i).deepCopy());
        }
        return ok(data);
    }

    private static boolean matches(Call call, JsonObject elevator, String key) {
        String wanted = call.param(key);
        if (wanted == null || wanted.isEmpty()) {
            return true;
        }
        return elevator.has(key) && elevator.get(key).getAsString().contains(wanted);
    }

    /** Stores the posted fields on the elevator with the same elevatorId. */
    private Object editElevator(Call call) {
        String id = call.need("elevatorId");
        for (JsonElement e : elevators) {
            JsonObject elevator = e.getAsJsonObject();
            if (id.equals(elevator.get("elevatorId").getAsString())) {
                for (String key : call.params.keySet()) {
                    if (!"currentPage".equals(key)) {
                        elevator.add(key, call.params.get(key));
                    }
                }
                return ok(elevator.deepCopy());
            }
        }
        return raw(fail("电梯不存在"));
    }

    /**
     * Body: a JSON array of {site, length[, writeValue]}. A read answers each site's stored value
     * (resultCode "0"), or resultCode "1" for a site never written; a write stores writeValue.
     */
    private Object macAddress(Call call, boolean read) {
        JsonArray request = JsonParser.parseString(new String(call.bodyBytes(), StandardCharsets.UTF_8)).getAsJsonArray();
        JsonArray result = new JsonArray();
        for (JsonElement e : request) {
            JsonObject address = e.getAsJsonObject();
            String site = address.has("site") && !address.get("site").isJsonNull() ? address.get("site").getAsString() : "";
            JsonObject item = new JsonObject();
            if (read) {
                String value = registers.get(site);
                item.addProperty("resultCode", value == null ? "1" : "0");
                item.addProperty("date", value == null ? "" : value);
            } else {
                boolean hasValue = address.has("writeValue") && !address.get("writeValue").isJsonNull();
                if (hasValue && !site.isEmpty()) {
                    registers.put(site, address.get("writeValue").getAsString());
                }
                item.addProperty("resultCode", hasValue && !site.isEmpty() ? "0" : "1");
                item.addProperty("date", "");
            }
            result.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("errorCode", "success");
        answer.addProperty("errorMsg", "");
        answer.add("result", result);
        return raw(answer);
    }

    // ---------------------------------------------------------------- firmware files

    /** Multipart upload: keeps every file part; data is the list of stored files. */
    private Object upload(Call call) {
        String type = String.valueOf(call.header("Content-Type"));
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return raw(iotFail("不是文件上传"));
        }
        String boundary = "--" + type.substring(b + 9).replace("\"", "").trim();
        byte[] body = call.bodyBytes();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        JsonArray data = new JsonArray();
        int pos = text.indexOf(boundary);
        while (pos >= 0) {
            int headerStart = pos + boundary.length() + 2;
            int headerEnd = text.indexOf("\r\n\r\n", headerStart);
            int next = text.indexOf(boundary, headerStart);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = text.substring(headerStart, headerEnd);
            int fn = headers.indexOf("filename=\"");
            if (fn >= 0) {
                String name = new String(headers.substring(fn + 10, headers.indexOf('"', fn + 10))
                        .getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
                String id = String.valueOf(nextId++);
                files.put(id, content);
                fileNames.put(id, name);
                JsonObject file = new JsonObject();
                file.addProperty("id", id);
                file.addProperty("fileName", name);
                file.addProperty("path_", "/iot/file/" + id + "/download");
                data.add(file);
            }
            pos = next;
        }
        return iot(data);
    }

    private Object addMpVersion(Call call) {
        String fileId = call.need("fileId");
        if (!files.containsKey(fileId)) {
            return raw(iotFail("文件不存在"));
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", fileId);
        record.addProperty("fileName", call.param("fileName"));
        record.addProperty("filePath", call.param("filePath"));
        record.addProperty("version", call.param("version"));
        record.addProperty("elevatorTypeName", call.param("elevatorTypeName"));
        record.addProperty("elevatorTypeId", call.param("elevatorTypeId"));
        record.addProperty("elevatorNumber", call.param("elevatorNumber"));
        record.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        mpVersions.add(record);
        return iot(fileId);
    }

    /** Firmware records filtered by elevatorNumber / elevatorTypeId, page currentPage. */
    private Object selectMpVersions(Call call) {
        int page = call.param("currentPage") == null || call.param("currentPage").isEmpty()
                ? 1 : Integer.parseInt(call.param("currentPage"));
        List<JsonObject> match = new ArrayList<>();
        for (JsonObject record : mpVersions) {
            // elevatorTypeId -1 is the list screen's "any type"
            if (matches(call, record, "elevatorNumber")
                    && ("-1".equals(call.param("elevatorTypeId")) || matches(call, record, "elevatorTypeId"))) {
                match.add(record);
            }
        }
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(match.size(), page * PAGE_SIZE); i++) {
            data.add(match.get(i).deepCopy());
        }
        return ok(data);
    }

    private Object download(Call call) {
        String id = call.pathPart(1);
        byte[] content = files.get(id);
        if (content == null) {
            throw new Call.Fail(404, "文件不存在");
        }
        return new BackendServer.Raw(content, "application/octet-stream", fileNames.get(id));
    }

    // ---------------------------------------------------------------- answers and seed

    private static JsonObject envelope(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errorCode", "success");
        answer.addProperty("errorMsg", "");
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }

    private static JsonObject fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errorCode", "fail");
        answer.addProperty("errorMsg", message);
        return answer;
    }

    private static Object ok(JsonElement data) {
        return raw(envelope(data));
    }

    private static Object iot(Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("message", "成功");
        answer.add("data", BackendServer.GSON.toJsonTree(data));
        return raw(answer);
    }

    private static JsonObject iotFail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 500);
        answer.addProperty("message", message);
        return answer;
    }

    private static BackendServer.Raw raw(JsonObject answer) {
        return new BackendServer.Raw(BackendServer.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8),
                "application/json;charset=utf-8", null);
    }

    private static JsonArray items(JsonObject values) {
        JsonArray list = new JsonArray();
        for (String description : values.keySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("description", description);
            item.addProperty("value", values.get(description).getAsString());
            list.add(item);
        }
        return list;
    }

    private void seed() {
        String[][] rows = {
                // elevatorId, elevatorNumber, housesId, housesName, activate, debug, province, city, companyId, phone, device
                {"1", "KT-0001", "h1", "阳光花园", "1", "1", "广东省", "广州市", "c1", "13800000001", "D0001"},
                {"2", "KT-0002", "h1", "阳光花园", "1", "0", "广东省", "广州市", "c1", "13800000002", "D0002"},
                {"3", "KT-0003", "h2", "滨江一号", "0", "0", "浙江省", "杭州市", "c2", "13800000003", "D0003"},
        };
        for (String[] r : rows) {
            JsonObject e = new JsonObject();
            e.addProperty("elevatorId", r[0]);
            e.addProperty("elevatorNumber", r[1]);
            e.addProperty("housesId", r[2]);
            e.addProperty("housesName", r[3]);
            e.addProperty("activateStatus", r[4]);
            e.addProperty("debugStatus", r[5]);
            e.addProperty("province", r[6]);
            e.addProperty("city", r[7]);
            e.addProperty("companyId", r[8]);
            e.addProperty("telPhone", r[9]);
            e.addProperty("deviceNumber", r[10]);
            e.addProperty("devicePort", "502");
            e.addProperty("elevatorTypeId", "t1");
            e.addProperty("elevatorTypeName", "KT02");
            e.addProperty("brandName", "");
            e.addProperty("vendorNumber", "V" + r[0]);
            e.addProperty("debugDate", "1700000000000");
            elevators.add(e);
            JsonObject device = new JsonObject();
            device.addProperty("deviceId", r[10]);
            device.addProperty("mobile", r[9]);
            devices.add(device);
        }
        houses.add(house("h1", "阳光花园"));
        houses.add(house("h2", "滨江一号"));
        companies.add(company("c1"));
        companies.add(company("c2"));
        elevatorTypes.add(type("KT02", "t1", "KT02"));
        elevatorTypes.add(type("KT03", "t2", "KT03"));
    }

    private static JsonObject house(String id, String name) {
        JsonObject h = new JsonObject();
        h.addProperty("housesId", id);
        h.addProperty("name", name);
        return h;
    }

    private static JsonObject company(String id) {
        JsonObject c = new JsonObject();
        c.addProperty("companyId", id);
        return c;
    }

    private static JsonObject type(String name, String id, String no) {
        JsonObject t = new JsonObject();
        t.addProperty("elevatorType", name);
        t.addProperty("elevatorTypeId", id);
        t.addProperty("elevatorNo", no);
        return t;
    }
}
