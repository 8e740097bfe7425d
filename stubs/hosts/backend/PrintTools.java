/*
 * Stand-in for the app's backend (not the real service): the label-print tool. It keeps the print
 * records the app uploads, the terminals waiting for or through quality check (seeded below, then
 * changed by what the app posts), and the device models looked up by the code a device reports
 * over BLE.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PrintTools {

    private final List<JsonObject> printRecords = new ArrayList<>();
    private final Map<String, JsonObject> terminals = new LinkedHashMap<>();
    private final Map<String, String> models = new LinkedHashMap<>();

    PrintTools() {
        long created = 1767225600000L; // 2026-01-01 08:00 (UTC+8)
        addTerminal("T1001", "ZV-Terminal-4G", 1, "4G 终端", "860000000001001", created);
        addTerminal("T1002", "ZV-Terminal-4G", 1, "4G 终端", "860000000001002", created + 60_000);
        addTerminal("T1003", "ZV-Terminal-ETH", 2, "以太网终端", "860000000001003", created + 120_000);
        // checked before: two passed, one failed
        addTerminal("T1004", "ZV-Terminal-4G", 1, "4G 终端", "860000000001004", created + 180_000);
        addTerminal("T1005", "ZV-Terminal-ETH", 2, "以太网终端", "860000000001005", created + 240_000);
        addTerminal("T1006", "ZV-Terminal-4G", 1, "4G 终端", "860000000001006", created + 300_000);
        for (String id : new String[] {"T1004", "T1005", "T1006"}) {
            JsonObject t = terminals.get(id);
            t.addProperty("status", 1);
            t.addProperty("result", !id.equals("T1006"));
            t.addProperty("batch", "B2026-01");
            t.addProperty("userName", "质检员");
        }
        models.put("0102030405060708090a0b0c", "ZV 通用监测终端 GM-1");
    }

    void addRoutes(BackendServer server) {
        server.route("POST", "/v1/print/add", true, this::addPrintRecords);
        server.route("POST", "/v1/qualityCheck/listPage", true, this::listPage);
        server.route("GET", "/v1/qualityCheck/detail/([^/]+)", true, this::detail);
        server.route("POST", "/v1/qualityCheck/updateCheck", true, this::updateCheck);
        server.route("GET", "/v1/model/([^/]+)/detail", true, this::modelDetail);
    }

    private void addTerminal(String id, String deviceName, int hardwareType, String hardwareTypeName,
                             String imsi, long createTime) {
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("terminalNumber", "ZV" + id.substring(1) + "0001");
        t.addProperty("qualityNumber", "Q" + id.substring(1));
        t.addProperty("deviceName", deviceName);
        t.addProperty("hardwareType", hardwareType);
        t.addProperty("hardwareTypeName", hardwareTypeName);
        t.addProperty("imsi", imsi);
        t.addProperty("module4G", hardwareType == 1 ? 1 : 0);
        t.addProperty("moduleEthernet", hardwareType == 2 ? 1 : 0);
        t.addProperty("manufacturer", "示例电子有限公司");
        t.addProperty("manufacturerAddress", "示例市示例路 1 号");
        t.addProperty("standard", "Q/ZV 001-2026");
        t.addProperty("batch", "");
        t.addProperty("remark", "");
        t.add("result", null);
        t.addProperty("status", 0);
        t.addProperty("createTime", createTime);
        t.addProperty("updateTime", createTime);
        t.add("userId", null);
        t.addProperty("userName", "");
        terminals.put(id, t);
    }

    /** POST {records: [{deviceInfo, deviceType, internalNumber, irregularity, printDate}]} → number kept. */
    private Object addPrintRecords(Call call) {
        JsonElement records = call.params.get("records");
        if (records == null || !records.isJsonArray()) {
            throw new Call.Fail(400, "缺少参数：records");
        }
        int added = 0;
        for (JsonElement element : records.getAsJsonArray()) {
            if (!element.isJsonObject()) {
                continue;
            }
            JsonObject record = element.getAsJsonObject().deepCopy();
            record.addProperty("creatorId", call.user.id);
            printRecords.add(record);
            added++;
        }
        return added;
    }

    /** POST {status 0 待检 / 1 已检, page (from 1), size, result?} → {currentPage, pageSize, total, totalPage, records}. */
    private Object listPage(Call call) {
        int status = Integer.parseInt(call.need("status"));
        String result = call.param("result");
        int page = Math.max(1, call.param("page") == null ? 1 : Integer.parseInt(call.param("page")));
        int size = Math.max(1, call.param("size") == null ? 20 : Integer.parseInt(call.param("size")));
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject t : terminals.values()) {
            if (t.get("status").getAsInt() != status) {
                continue;
            }
            if (result != null && (t.get("result").isJsonNull()
                    || t.get("result").getAsBoolean() != Boolean.parseBoolean(result))) {
                continue;
            }
            matching.add(t);
        }
        JsonArray records = new JsonArray();
        int start = (page - 1) * size;
        for (int i = start; i < Math.min(start + size, matching.size()); i++) {
            JsonObject row = matching.get(i).deepCopy();
            row.remove("imsi");
            row.remove("module4G");
            row.remove("moduleEthernet");
            if (row.get("result").isJsonNull()) {
                row.addProperty("result", false);
            }
            records.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("currentPage", page);
        answer.addProperty("pageSize", size);
        answer.addProperty("total", matching.size());
        answer.addProperty("totalPage", (matching.size() + size - 1) / size);
        answer.add("records", records);
        return answer;
    }

    /** GET /v1/qualityCheck/detail/{id} → the terminal. */
    private Object detail(Call call) {
        JsonObject t = terminals.get(call.pathPart(1));
        if (t == null) {
            throw new Call.Fail(400, "终端不存在");
        }
        return t.deepCopy();
    }

    /** POST {ids: [..], result, remark, batch?, status} → marks each terminal checked. */
    private Object updateCheck(Call call) {
        JsonElement ids = call.params.get("ids");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
            throw new Call.Fail(400, "缺少参数：ids");
        }
        boolean result = Boolean.parseBoolean(call.need("result"));
        List<JsonObject> targets = new ArrayList<>();
        for (JsonElement id : ids.getAsJsonArray()) {
            JsonObject t = terminals.get(id.getAsString());
            if (t == null) {
                throw new Call.Fail(400, "终端不存在：" + id.getAsString());
            }
            targets.add(t);
        }
        long now = System.currentTimeMillis();
        for (JsonObject t : targets) {
            t.addProperty("result", result);
            t.addProperty("status", call.param("status") == null ? 1 : Integer.parseInt(call.param("status")));
            t.addProperty("remark", call.param("remark") == null ? "" : call.param("remark"));
            if (call.param("batch") != null) {
                t.addProperty("batch", call.param("batch"));
            }
            t.addProperty("updateTime", now);
            t.addProperty("userId", call.user.id);
            t.addProperty("userName", call.user.name);
        }
        return null;
    }

    /** GET /v1/model/{deviceCode}/detail → {deviceCode, name}. */
    private Object modelDetail(Call call) {
        String code = call.pathPart(1).toLowerCase();
        String name = models.get(code);
        if (name == null) {
            throw new Call.Fail(400, "未找到该设备型号");
        }
        JsonObject model = new JsonObject();
        model.addProperty("deviceCode", code);
        model.addProperty("name", name);
        return model;
    }

    /** Copies of the print records uploaded so far, oldest first. */
    List<JsonObject> printRecords() {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject record : printRecords) {
            copy.add(record.deepCopy());
        }
        return copy;
    }

    /** A copy of one terminal's current quality-check state, or null. */
    JsonObject terminal(String id) {
        JsonObject t = terminals.get(id);
        return t == null ? null : t.deepCopy();
    }
}
