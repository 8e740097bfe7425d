/*
 * Stand-in for the app's backend (not the real service): the elevator ride tests. The car-box test
 * (acceleration box) and the comfort-level test (phone sensors) each keep their own list of the
 * reports the app submits, in memory; the record screens page through them, newest first.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ComfortReports {

    private final List<JsonObject> carReports = new ArrayList<>();
    private final List<JsonObject> comfortReports = new ArrayList<>();
    private int nextId = 1;

    void addRoutes(BackendServer server) {
        server.route("POST", "/v1/elevator-detection/car/add", true, call -> add(call, carReports, false));
        server.route("POST", "/v1/elevator-detection/comfort-level/add", true, call -> add(call, comfortReports, true));
        server.route("POST", "/v1/elevator-detection/car/page", true, call -> page(call, carReports));
        server.route("POST", "/v1/elevator-detection/comfort-level/page", true, call -> page(call, comfortReports));
    }

    List<JsonObject> reports(boolean comfortLevel) {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject r : comfortLevel ? comfortReports : carReports) {
            copies.add(r.deepCopy());
        }
        return copies;
    }

    /**
     * POST {createAt, filePath, internalNumber, direction (1 up, 2 down), limitedSpeed} plus
     * acceleratorMacAddress (car) or conclusion (0 poor, 1 excellent, 2 good) and optional problems
     * [{phenomena, suggest: [..]}] (comfort level) → the stored record.
     */
    private Object add(Call call, List<JsonObject> into, boolean comfortLevel) {
        JsonObject record = new JsonObject();
        record.addProperty("id", String.valueOf(nextId++));
        record.addProperty("createAt", number(call, "createAt").longValue());
        record.addProperty("filePath", call.need("filePath"));
        String internalNumber = call.need("internalNumber");
        if (internalNumber.length() > 12) {
            throw new Call.Fail(400, "合同号不超过12位");
        }
        record.addProperty("internalNumber", internalNumber);
        int direction = number(call, "direction").intValue();
        if (direction != 1 && direction != 2) {
            throw new Call.Fail(400, "direction 只能是 1 或 2");
        }
        record.addProperty("direction", direction);
        record.addProperty("limitedSpeed", number(call, "limitedSpeed").doubleValue());
        if (comfortLevel) {
            int conclusion = number(call, "conclusion").intValue();
            if (conclusion < 0 || conclusion > 2) {
                throw new Call.Fail(400, "conclusion 只能是 0、1 或 2");
            }
            record.addProperty("conclusion", conclusion);
            JsonElement problems = call.params.get("problems");
            record.add("problems", problems != null && problems.isJsonArray() ? problems.deepCopy() : new JsonArray());
        } else {
            record.addProperty("acceleratorMacAddress", call.need("acceleratorMacAddress"));
        }
        record.addProperty("creatorId", call.user.id);
        record.addProperty("creatorName", call.user.name);
        into.add(record);
        return record;
    }

    /** POST {page (from 1), size} → {currentPage, totalPage, total, size, records}, newest first. */
    private Object page(Call call, List<JsonObject> from) {
        int page = Math.max(1, call.param("page") == null ? 1 : number(call, "page").intValue());
        int size = call.param("size") == null ? 10 : Math.max(1, number(call, "size").intValue());
        JsonArray records = new JsonArray();
        int start = (page - 1) * size;
        for (int i = start; i < Math.min(start + size, from.size()); i++) {
            records.add(from.get(from.size() - 1 - i).deepCopy());
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("currentPage", page);
        answer.addProperty("totalPage", (from.size() + size - 1) / size);
        answer.addProperty("total", from.size());
        answer.addProperty("size", size);
        answer.add("records", records);
        return answer;
    }

    private static Number number(Call call, String name) {
        String value = call.need(name);
        try {
            return Double.valueOf(value);
        } catch (NumberFormatException e) {
            throw new Call.Fail(400, "参数不是数字：" + name);
        }
    }
}
