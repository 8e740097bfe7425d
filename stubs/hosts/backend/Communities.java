/*
 * Stand-in for the app's backend (not the real service): communities and their buildings, the
 * IoT elevators in them and the devices bound to them (accelerometer MAC, access-control MAC,
 * SIM/terminal), binding-failure reports, elevator inspections, and the object store the Aliyun
 * OSS SDK uploads photos to and deletes them from (with the STS token route it asks first).
 * Communities, elevators, SIM cards and inspection templates are seeded from seed.json ("communities",
 * "elevators", "simCards",
 * "inspectionTemplates"); everything the app posts (building added, elevator added or changed,
 * device bound or unbound, inspection submitted, object uploaded) is kept in memory and read back
 * by the list and detail routes.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Communities {

    private static final int MAC_IN_USE = 96002;   // the code ScanBundlingActivity asks the user to confirm

    private final Map<String, JsonObject> communities = new LinkedHashMap<>();
    private final Map<String, JsonObject> buildings = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> buildingHistory = new HashMap<>();
    private final Map<String, JsonObject> elevators = new LinkedHashMap<>();
    /** Contract (internal) numbers per community, in the order added. */
    private final Map<String, List<String>> contracts = new HashMap<>();
    private final Map<String, JsonObject> simCards = new LinkedHashMap<>();
    private final Map<String, JsonObject> companies = new HashMap<>();
    private final Map<String, JsonObject> templates = new LinkedHashMap<>();
    /** Inspection record per elevator id: {"inspectionInfo": ..., "reinspectionInfo": ...}. */
    private final Map<String, JsonObject> inspections = new HashMap<>();
    private final List<JsonObject> bindLog = new ArrayList<>();
    private final Map<String, byte[]> objects = new HashMap<>();
    private long nextId = 20001;

    Communities(JsonObject seed) {
        for (JsonElement e : array(seed, "communities")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            JsonArray seededBuildings = c.has("buildings") ? c.remove("buildings").getAsJsonArray() : new JsonArray();
            communities.put(c.get("id").getAsString(), c);
            for (JsonElement b : seededBuildings) {
                JsonObject building = b.getAsJsonObject().deepCopy();
                building.addProperty("communityId", c.get("id").getAsString());
                buildings.put(building.get("id").getAsString(), building);
            }
        }
        for (JsonElement e : array(seed, "elevators")) {
            JsonObject elevator = e.getAsJsonObject().deepCopy();
            JsonObject c = communities.get(str(elevator, "communityId"));
            elevator.addProperty("communityName", str(c, "name"));
            elevator.addProperty("projectName", str(c, "name"));
            elevator.addProperty("buildingName", str(buildings.get(str(elevator, "buildingId")), "name"));
            elevators.put(str(elevator, "id"), elevator);
            addContractNumber(str(c, "id"), str(elevator, "internalNumber"));
        }
        for (JsonElement e : array(seed, "simCards")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            simCards.put(s.get("iccId").getAsString(), s);
        }
        for (JsonElement e : array(seed, "inspectionTemplates")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            templates.put(t.get("id").getAsString(), t);
        }
        JsonObject seededInspections = seed.has("inspections") ? seed.getAsJsonObject("inspections") : new JsonObject();
        for (String elevatorId : seededInspections.keySet()) {
            JsonObject record = seededInspections.getAsJsonObject(elevatorId).deepCopy();
            if (!record.has("reinspectionInfo") || record.get("reinspectionInfo").isJsonNull()) {
                // a failed first inspection (reexaminationButton) has its re-inspection to fill
                JsonObject e = elevators.get(elevatorId);
                boolean failed = e.has("reexaminationButton") && e.get("reexaminationButton").getAsBoolean();
                record.add("reinspectionInfo", failed ? newInspection(e, true, true) : newInspection(e, false, false));
            }
            inspections.put(elevatorId, record);
        }
    }

    void addRoutes(BackendServer server) {
        // communities and buildings
        server.route("GET", "/v1/communities", false, this::communityPage);
        server.route("POST", "/v1/communities/modify", false, this::modifyCommunity);
        server.route("GET", "/v1/communities/([^/]+)/buildings", false, call -> buildingsOf(call.pathPart(1)));
        server.route("GET", "/v1/communities/([^/]+)/buildings/locations", false, this::buildingLocations);
        server.route("POST", "/v1/communities/buildings/create", false, this::createBuilding);
        server.route("POST", "/v1/communities/buildings/name/modify", false, this::renameBuilding);
        server.route("POST", "/v1/communities/buildings/([^/]+)/location/upload", false, this::uploadBuildingLocation);
        server.route("GET", "/v1/communities/buildings/([^/]+)/information/([^/]+)", false,
                call -> listOrEmpty(buildingHistory.get(call.pathPart(1))));
        server.route("GET", "/v1/companies/communities/([^/]+)", false, this::propertyCheck);
        server.route("POST", "/v1/communities/companies/information/collect", false, this::collectCompany);
        server.route("POST", "/v1/communities/([^/]+)", false, call -> community(call.pathPart(1)));
        server.route("GET", "/v1/community/([^/]+)", false, call -> relation(call.pathPart(1)));
        // elevators and bindings
        server.route("GET", "/v1/elevator/([^/]+)/detail", false, this::communityElevatorCounts);
        server.route("POST", "/v1/elevator/add", false, this::addElevators);
        server.route("POST", "/v1/elevator/internal-number/add", false, this::addContract);
        server.route("POST", "/v1/elevator/export/page", false, this::contractPage);
        server.route("POST", "/v1/elevator/bind-elevator/list", false, this::bindElevatorList);
        server.route("GET", "/v1/elevator/bind/([^/]+)/detail", false, this::elevatorDetail);
        server.route("GET", "/v1/elevator/bind/([^/]+)/delete", false, this::deleteElevator);
        server.route("POST", "/v1/elevator/bind/update", false, this::updateElevator);
        server.route("POST", "/v1/elevator/bind-mac", false, call -> bindMac(call, "macAddress", true));
        server.route("POST", "/v1/elevator/bind-accelerator-mac", false, call -> bindMac(call, "acceleratorMacAddress", true));
        server.route("POST", "/v1/elevator/update-mac", false, call -> bindMac(call, "macAddress", false));
        server.route("POST", "/v1/elevator/update-accelerator-mac", false, call -> bindMac(call, "acceleratorMacAddress", false));
        server.route("GET", "/v1/elevator/unbind-mac/([^/]+)", false, call -> unbind(call, "macAddress"));
        server.route("GET", "/v1/elevator/unbind-accelerator-mac/([^/]+)", false, call -> unbind(call, "acceleratorMacAddress"));
        server.route("GET", "/v1/elevator/unbind-sim/([^/]+)", false, call -> unbind(call, "iccId"));
        server.route("POST", "/v1/elevator/bind-sim", false, this::bindSim);
        server.route("POST", "/v1/elevator/update-sim", false, this::updateSim);
        server.route("POST", "/v1/elevator/bind-sim/list", false, this::simList);
        server.route("GET", "/v1/simCard/([^/]+)/active", false, this::activateSim);
        server.route("POST", "/v1/setting/terminalTest/([^/]+)", false, this::terminalTest);
        server.route("POST", "/v1/bind-log/add", false, this::addBindLog);
        // inspections
        server.route("POST", "/v1/elevator-inspections/examine_elevators", false, this::examineElevators);
        server.route("GET", "/v1/elevator-inspections/templates", false, this::templatePage);
        server.route("POST", "/v1/elevator-inspections/templates/elevators", false, this::updateBasicInformation);
        server.route("GET", "/v1/elevator-inspections/([^/]+)/all-detail", false, this::inspectionDetail);
        server.route("POST", "/v1/elevator-inspections/submit", false, call -> submit(call, false));
        server.route("POST", "/v1/elevator-inspections/reinspection-submit", false, call -> submit(call, true));
        // OSS: the STS token the SDK asks for (with the store's endpoint), then the object store itself (any path outside /v1/)
        server.route("GET", "/v1/thirdApp/getAppAssumeRole", false, call -> stsToken());
        server.route("GET", "/v1/thirdApp/getAppReadOnlyRole", false, call -> stsToken());
        server.route("PUT", "/(?!v1/)(.+)", false, this::putObject);
        server.route("GET", "/(?!v1/)(.+)", false, this::getObject);
        server.route("DELETE", "/(?!v1/)(.+)", false, this::deleteObject);
    }

    /** The bytes stored under an object key (the last path part of the upload), or null. */
    synchronized byte[] object(String key) {
        return objects.get(key);
    }

    /** A copy of a community, or null. */
    synchronized JsonObject communityCopy(String id) {
        JsonObject c = communities.get(id);
        return c == null ? null : c.deepCopy();
    }

    /** A copy of an elevator, or null. */
    synchronized JsonObject elevatorCopy(String id) {
        JsonObject e = elevators.get(id);
        return e == null ? null : e.deepCopy();
    }

    /** A copy of the property company collected for a community, or null. */
    synchronized JsonObject company(String communityId) {
        JsonObject c = companies.get(communityId);
        return c == null ? null : c.deepCopy();
    }

    /** A copy of an elevator's inspection record, or null. */
    synchronized JsonObject inspection(String elevatorId) {
        JsonObject record = inspections.get(elevatorId);
        return record == null ? null : record.deepCopy();
    }

    /** What the app posted to /v1/bind-log/add, oldest first. */
    synchronized List<JsonObject> bindLog() {
        return new ArrayList<>(bindLog);
    }

    // ---------------------------------------------------------------- communities and buildings

    /** GET /v1/communities: nearby (latitude/longitude), by district, or by name (keyword / name). */
    private Object communityPage(Call call) {
        String keyword = firstParam(call, "keyword", "name", "communityName");
        String district = call.param("district");
        String city = call.param("city");
        JsonArray records = new JsonArray();
        for (JsonObject c : communities.values()) {
            if (keyword != null && !str(c, "name").contains(keyword)) {
                continue;
            }
            if (district != null && !district.equals(str(c, "district"))) {
                continue;
            }
            if (district == null && city != null && !city.equals(str(c, "city"))) {
                continue;
            }
            records.add(c.deepCopy());
        }
        return page(records, call);
    }

    private JsonObject community(String id) {
        JsonObject c = communities.get(id);
        if (c == null) {
            throw new Call.Fail(4040001, "小区不存在");
        }
        return c;
    }

    /** POST /v1/communities/modify: name, or the address fields and location the app located. */
    private Object modifyCommunity(Call call) {
        JsonObject c = community(call.need("id"));
        for (String key : new String[]{"name", "country", "province", "city", "district", "adCode", "address", "location"}) {
            if (call.params.has(key) && !call.params.get(key).isJsonNull()) {
                c.add(key, call.params.get(key));
            }
        }
        return null;
    }

    private Object buildingsOf(String communityId) {
        community(communityId);
        JsonArray list = new JsonArray();
        for (JsonObject b : buildings.values()) {
            if (communityId.equals(str(b, "communityId"))) {
                list.add(b);
            }
        }
        return list;
    }

    /**
     * GET /v1/community/{id}: the community's buildings as a building / unit / floor tree. Buildings
     * keep no units here, so each has one unit "1单元" holding its floors (-underGround..-1层,
     * 1..overGround层).
     */
    private Object relation(String communityId) {
        JsonArray tree = new JsonArray();
        for (JsonElement e : (JsonArray) buildingsOf(communityId)) {
            JsonObject b = e.getAsJsonObject();
            JsonArray floors = new JsonArray();
            int under = b.has("underGround") && !b.get("underGround").isJsonNull() ? b.get("underGround").getAsInt() : 0;
            int over = b.has("overGround") && !b.get("overGround").isJsonNull() ? b.get("overGround").getAsInt() : 0;
            for (int floor = -under; floor <= over; floor++) {
                if (floor != 0) {
                    floors.add(node(floor + "层", null));
                }
            }
            JsonArray units = new JsonArray();
            units.add(node("1单元", floors));
            tree.add(node(str(b, "name"), units));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("communityId", communityId);
        answer.add("children", tree);
        return answer;
    }

    private static JsonObject node(String name, JsonArray children) {
        JsonObject node = new JsonObject();
        node.addProperty("name", name);
        if (children != null) {
            node.add("children", children);
        }
        return node;
    }

    private Object buildingLocations(Call call) {
        JsonArray coordinates = new JsonArray();
        for (JsonElement e : (JsonArray) buildingsOf(call.pathPart(1))) {
            JsonObject b = e.getAsJsonObject();
            if (b.has("coordinate") && !b.get("coordinate").isJsonNull()) {
                coordinates.add(b.get("coordinate"));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("buildingCoordinates", coordinates);
        return answer;
    }

    /** POST /v1/communities/buildings/create: refused until the community has a location. */
    private Object createBuilding(Call call) {
        JsonObject c = community(call.need("communityId"));
        if (!c.has("location") || c.get("location").isJsonNull()) {
            throw new Call.Fail(4000101, "请先采集小区坐标");
        }
        String name = call.need("buildingName");
        for (JsonElement e : (JsonArray) buildingsOf(str(c, "id"))) {
            if (name.equals(str(e.getAsJsonObject(), "name"))) {
                throw new Call.Fail(4000102, "楼栋名称已存在");
            }
        }
        JsonObject b = new JsonObject();
        b.addProperty("id", newId());
        b.addProperty("name", name);
        b.addProperty("communityId", str(c, "id"));
        b.add("overGround", call.params.get("overGround"));
        b.add("underGround", call.params.get("underGround"));
        buildings.put(str(b, "id"), b);
        JsonObject history = new JsonObject();
        history.addProperty("buildingName", name);
        history.addProperty("createAt", System.currentTimeMillis());
        history.add("overGround", call.params.get("overGround"));
        history.add("underGround", call.params.get("underGround"));
        buildingHistory.computeIfAbsent(str(b, "id"), k -> new ArrayList<>()).add(history);
        return b;
    }

    private JsonObject building(String id) {
        JsonObject b = buildings.get(id);
        if (b == null) {
            throw new Call.Fail(4040002, "楼栋不存在");
        }
        return b;
    }

    private Object renameBuilding(Call call) {
        JsonObject b = building(call.need("buildingId"));
        b.addProperty("name", call.need("buildingName"));
        for (JsonObject e : elevators.values()) {
            if (str(b, "id").equals(str(e, "buildingId"))) {
                e.addProperty("buildingName", str(b, "name"));
            }
        }
        return null;
    }

    private Object uploadBuildingLocation(Call call) {
        JsonObject b = building(call.pathPart(1));
        JsonElement location = call.params.has("location") ? call.params.get("location") : call.params;
        b.add("coordinate", location);
        return null;
    }

    /** GET /v1/companies/communities/{id}: whether a property company is recorded for it. */
    private Object propertyCheck(Call call) {
        community(call.pathPart(1));
        JsonObject answer = new JsonObject();
        answer.addProperty("related", companies.containsKey(call.pathPart(1)));
        return answer;
    }

    private Object collectCompany(Call call) {
        String communityId = call.need("communityId");
        community(communityId);
        call.need("companyName");
        companies.put(communityId, call.params.deepCopy());
        return null;
    }

    // ---------------------------------------------------------------- elevators and bindings

    /** GET /v1/elevator/{communityId}/detail: elevator counts of a community. */
    private Object communityElevatorCounts(Call call) {
        String communityId = call.pathPart(1);
        int total = 0;
        int bound = 0;
        for (JsonObject e : elevators.values()) {
            if (communityId.equals(str(e, "communityId"))) {
                total++;
                if (isBound(e)) {
                    bound++;
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("totalNumber", total);
        answer.addProperty("addNumber", total);
        answer.addProperty("bindingNumber", bound);
        return answer;
    }

    /** POST /v1/elevator/add: {buildingId, data: [{name, internalNumber}]}; a taken name comes back in errorData. */
    private Object addElevators(Call call) {
        JsonObject b = building(call.need("buildingId"));
        JsonObject c = community(str(b, "communityId"));
        JsonArray errors = new JsonArray();
        JsonArray data = call.params.has("data") ? call.params.getAsJsonArray("data") : new JsonArray();
        for (JsonElement d : data) {
            JsonObject par = d.getAsJsonObject();
            String name = str(par, "name");
            boolean taken = false;
            for (JsonObject e : elevators.values()) {
                if (str(b, "id").equals(str(e, "buildingId")) && name.equals(str(e, "name"))) {
                    taken = true;
                }
            }
            if (taken) {
                JsonObject error = par.deepCopy();
                error.addProperty("errorCode", 4000201);
                error.addProperty("errorMsg", "电梯编号已存在");
                errors.add(error);
                continue;
            }
            JsonObject e = new JsonObject();
            e.addProperty("id", newId());
            e.addProperty("name", name);
            e.addProperty("internalNumber", str(par, "internalNumber"));
            e.addProperty("buildingId", str(b, "id"));
            e.addProperty("buildingName", str(b, "name"));
            e.addProperty("communityId", str(c, "id"));
            e.addProperty("communityName", str(c, "name"));
            e.addProperty("projectName", str(c, "name"));
            e.addProperty("examineStatus", 0);
            elevators.put(str(e, "id"), e);
            if (!str(par, "internalNumber").isEmpty()) {
                addContractNumber(str(c, "id"), str(par, "internalNumber"));
            }
        }
        // always an object: AddElevatorActivity reads getErrorData() of the answer (empty when all were added)
        JsonObject answer = new JsonObject();
        answer.add("errorData", errors);
        return answer;
    }

    private Object addContract(Call call) {
        String communityId = call.need("communityId");
        community(communityId);
        String number = call.need("internalNumber");
        if (contracts.getOrDefault(communityId, new ArrayList<>()).contains(number)) {
            throw new Call.Fail(4000202, "合同号已存在");
        }
        addContractNumber(communityId, number);
        return null;
    }

    private void addContractNumber(String communityId, String number) {
        List<String> list = contracts.computeIfAbsent(communityId, k -> new ArrayList<>());
        if (!list.contains(number)) {
            list.add(number);
        }
    }

    /** POST /v1/elevator/export/page: the community's contract numbers, filtered by internalNumber. */
    private Object contractPage(Call call) {
        String communityId = call.need("communityId");
        String filter = call.param("internalNumber");
        JsonArray records = new JsonArray();
        for (String number : contracts.getOrDefault(communityId, new ArrayList<>())) {
            if (filter == null || number.contains(filter)) {
                JsonObject r = new JsonObject();
                r.addProperty("id", communityId + "-" + number);
                r.addProperty("internalNumber", number);
                r.addProperty("communityId", communityId);
                records.add(r);
            }
        }
        return page(records, call);
    }

    /** POST /v1/elevator/bind-elevator/list: by community/building, bindStatus (1 all bound, 0 not) and contract. */
    private Object bindElevatorList(Call call) {
        String communityId = call.param("communityId");
        String buildingId = call.param("buildingId");
        String bindStatus = call.param("bindStatus");
        String contract = call.param("contractNumber");
        JsonArray list = new JsonArray();
        for (JsonObject e : elevators.values()) {
            if (communityId != null && !communityId.equals(str(e, "communityId"))) {
                continue;
            }
            if (buildingId != null && !buildingId.equals(str(e, "buildingId"))) {
                continue;
            }
            if (bindStatus != null && ("1".equals(bindStatus)) != isBound(e)) {
                continue;
            }
            if (contract != null && !str(e, "internalNumber").contains(contract)) {
                continue;
            }
            list.add(withBindAll(e));
        }
        return list;
    }

    private JsonObject elevator(String id) {
        JsonObject e = elevators.get(id);
        if (e == null) {
            throw new Call.Fail(4040003, "电梯不存在");
        }
        return e;
    }

    private Object elevatorDetail(Call call) {
        JsonObject e = withBindAll(elevator(call.pathPart(1)));
        JsonArray refs = new JsonArray();
        for (JsonObject other : elevators.values()) {
            if (!str(e, "iccId").isEmpty() && str(e, "iccId").equals(str(other, "iccId")) && !str(e, "id").equals(str(other, "id"))) {
                JsonObject ref = new JsonObject();
                ref.addProperty("id", str(other, "id"));
                ref.addProperty("name", str(other, "name"));
                ref.addProperty("internalNumber", str(other, "internalNumber"));
                ref.add("terminalPort", other.get("terminalPort"));
                refs.add(ref);
            }
        }
        e.add("refData", refs);
        return e;
    }

    private Object deleteElevator(Call call) {
        elevators.remove(elevator(call.pathPart(1)).get("id").getAsString());
        return null;
    }

    /** POST /v1/elevator/bind/update: moves an elevator to another building or contract number. */
    private Object updateElevator(Call call) {
        JsonObject e = elevator(call.need("id"));
        String buildingId = call.param("buildingId");
        if (buildingId != null) {
            JsonObject b = building(buildingId);
            e.addProperty("buildingId", buildingId);
            e.addProperty("buildingName", str(b, "name"));
        }
        String number = call.param("internalNumber");
        if (number != null) {
            e.addProperty("internalNumber", number);
            addContractNumber(str(e, "communityId"), number);
        }
        return null;
    }

    /** Binds (scan: refused when the MAC is on another elevator) or replaces a MAC on an elevator. */
    private Object bindMac(Call call, String field, boolean scan) {
        JsonObject e = elevator(call.need("id"));
        String mac = call.need("macAddress");
        for (JsonObject other : elevators.values()) {
            if (other != e && mac.equalsIgnoreCase(str(other, field))) {
                if (scan) {
                    throw new Call.Fail(MAC_IN_USE, "该设备已绑定电梯" + str(other, "name") + "，确定要改绑吗？");
                }
                other.add(field, JsonNull.INSTANCE);
            }
        }
        if (scan && call.params.has("qrCodeInternalNumber") && !str(e, "internalNumber").isEmpty()
                && !str(e, "internalNumber").equals(call.param("qrCodeInternalNumber"))) {
            throw new Call.Fail(4000301, "二维码合同号与电梯合同号不一致");
        }
        e.addProperty(field, mac);
        return null;
    }

    private Object unbind(Call call, String field) {
        JsonObject e = elevator(call.pathPart(1));
        e.add(field, JsonNull.INSTANCE);
        if ("iccId".equals(field)) {
            e.add("terminalPort", JsonNull.INSTANCE);
            e.add("terminalId", JsonNull.INSTANCE);
        }
        return null;
    }

    /** POST /v1/elevator/bind-sim: {iccId, qrCodeInternalNumber, elevators: {id, port, refData: [{id, port}]}}. */
    private Object bindSim(Call call) {
        String iccId = call.need("iccId");
        JsonObject sim = simCards.get(iccId);
        if (sim == null) {
            throw new Call.Fail(4040004, "SIM卡不存在");
        }
        JsonObject target = call.params.getAsJsonObject("elevators");
        if (target == null || !target.has("port") || target.get("port").isJsonNull()) {
            throw new Call.Fail(4000401, "请选择终端端口");
        }
        List<JsonObject> wanted = new ArrayList<>();
        wanted.add(target);
        if (target.has("refData") && target.get("refData").isJsonArray()) {
            for (JsonElement r : target.getAsJsonArray("refData")) {
                wanted.add(r.getAsJsonObject());
            }
        }
        JsonArray errors = new JsonArray();
        for (JsonObject w : wanted) {
            String id = str(w, "id");
            if (id.isEmpty() || !elevators.containsKey(id)) {
                JsonObject error = new JsonObject();
                error.addProperty("id", id);
                error.addProperty("errorCode", 4040003);
                error.addProperty("errorMsg", "电梯不存在");
                errors.add(error);
            }
        }
        if (errors.size() > 0) {
            // nothing is bound; the app shows each failed elevator's errorMsg in its row
            JsonObject answer = new JsonObject();
            answer.add("errorData", errors);
            return answer;
        }
        for (JsonObject w : wanted) {
            JsonObject e = elevators.get(str(w, "id"));
            e.addProperty("iccId", iccId);
            e.add("terminalPort", w.get("port"));
            e.addProperty("terminalId", str(sim, "terminalId"));
        }
        return null;
    }

    private Object updateSim(Call call) {
        JsonObject e = elevator(call.need("id"));
        String iccId = call.need("iccId");
        JsonObject sim = simCards.get(iccId);
        if (sim == null) {
            throw new Call.Fail(4040004, "SIM卡不存在");
        }
        e.addProperty("iccId", iccId);
        e.add("terminalPort", call.params.get("port"));
        e.addProperty("terminalId", str(sim, "terminalId"));
        return null;
    }

    /** POST /v1/elevator/bind-sim/list: the SIM cards bound to elevators of a building (or all). */
    private Object simList(Call call) {
        String buildingId = call.param("buildingId");
        Map<String, JsonObject> found = new LinkedHashMap<>();
        for (JsonObject e : elevators.values()) {
            if (buildingId != null && !buildingId.equals(str(e, "buildingId"))) {
                continue;
            }
            JsonObject sim = simCards.get(str(e, "iccId"));
            if (sim != null) {
                found.put(str(sim, "iccId"), sim);
            }
        }
        JsonArray list = new JsonArray();
        found.values().forEach(list::add);
        return list;
    }

    private JsonObject simById(String simCardId) {
        for (JsonObject s : simCards.values()) {
            if (simCardId.equals(str(s, "simCardId"))) {
                return s;
            }
        }
        throw new Call.Fail(4040004, "SIM卡不存在");
    }

    private Object activateSim(Call call) {
        JsonObject sim = simById(call.pathPart(1));
        sim.addProperty("activeStatus", true);
        JsonObject answer = new JsonObject();
        answer.addProperty("simCardId", str(sim, "simCardId"));
        answer.addProperty("activeStatus", true);
        return answer;
    }

    /** POST /v1/setting/terminalTest/{terminalId}: true when the terminal's SIM is active and online. */
    private Object terminalTest(Call call) {
        for (JsonObject s : simCards.values()) {
            if (call.pathPart(1).equals(str(s, "terminalId"))) {
                return s.has("activeStatus") && s.get("activeStatus").getAsBoolean()
                        && s.has("onlineStatus") && s.get("onlineStatus").getAsInt() == 1;
            }
        }
        throw new Call.Fail(4040005, "终端不存在");
    }

    private Object addBindLog(Call call) {
        call.need("reason");
        bindLog.add(call.params.deepCopy());
        return null;
    }

    // ---------------------------------------------------------------- inspections

    /** POST /v1/elevator-inspections/examine_elevators: a community's elevators, or those matching a contract. */
    private Object examineElevators(Call call) {
        String communityId = call.param("communityId");
        String contract = firstParam(call, "internalNumber", "keyword", "contractNumber");
        JsonArray records = new JsonArray();
        for (JsonObject e : elevators.values()) {
            if (communityId != null && !communityId.equals(str(e, "communityId"))) {
                continue;
            }
            if (contract != null && !str(e, "internalNumber").contains(contract)) {
                continue;
            }
            JsonObject r = e.deepCopy();
            JsonObject c = communities.get(str(e, "communityId"));
            if (c != null) {
                r.addProperty("communityAddress", str(c, "address"));
            }
            records.add(r);
        }
        return page(records, call);
    }

    private Object templatePage(Call call) {
        JsonArray records = new JsonArray();
        for (JsonObject t : templates.values()) {
            JsonObject r = new JsonObject();
            r.addProperty("id", str(t, "id"));
            r.addProperty("name", str(t, "name"));
            records.add(r);
        }
        return page(records, call);
    }

    /** POST /v1/elevator-inspections/templates/elevators: basic information and the template to use. */
    private Object updateBasicInformation(Call call) {
        JsonObject e = elevator(call.need("elevatorId"));
        String templateId = call.need("templateId");
        JsonObject t = templates.get(templateId);
        if (t == null) {
            throw new Call.Fail(4040006, "检验模板不存在");
        }
        boolean newTemplate = !templateId.equals(str(e, "templateId"));
        for (String key : call.params.keySet()) {
            if (!"elevatorId".equals(key)) {
                e.add(key, call.params.get(key));
            }
        }
        e.addProperty("templateName", str(t, "name"));
        if (newTemplate) {
            // a new template starts the inspection over
            inspections.remove(str(e, "id"));
        }
        return null;
    }

    /** GET /v1/elevator-inspections/{elevatorId}/all-detail: elevator, inspection and re-inspection. */
    private Object inspectionDetail(Call call) {
        JsonObject e = elevator(call.pathPart(1));
        JsonObject record = inspectionOf(e);
        JsonObject answer = new JsonObject();
        answer.add("elevatorInfo", e);
        JsonObject info = record.getAsJsonObject("inspectionInfo");
        info.addProperty("status", e.get("examineStatus").getAsInt());
        answer.add("inspectionInfo", info);
        answer.add("reinspectionInfo", record.get("reinspectionInfo"));
        answer.add("comfortList", new JsonArray());
        return answer;
    }

    private JsonObject inspectionOf(JsonObject e) {
        JsonObject record = inspections.get(str(e, "id"));
        if (record == null) {
            record = new JsonObject();
            record.add("inspectionInfo", newInspection(e, true, false));
            // the re-inspection record exists from the start; its items come only when the first inspection fails
            record.add("reinspectionInfo", newInspection(e, false, false));
            inspections.put(str(e, "id"), record);
        }
        return record;
    }

    /**
     * A new (re-)inspection of the elevator's template: each item gets an empty result to fill
     * (initialResult, or reviewResult for a re-inspection) with the template's measuredData keys;
     * others and result start incomplete. Without `withItems` the model list is empty.
     */
    private JsonObject newInspection(JsonObject e, boolean withItems, boolean again) {
        JsonObject info = new JsonObject();
        info.addProperty("id", newId());
        info.addProperty("elevatorId", str(e, "id"));
        String templateId = str(e, "templateId");
        JsonObject t = templates.get(templateId);
        info.addProperty("tempId", templateId);
        JsonArray models = withItems && t != null && t.has("modelList") ? t.getAsJsonArray("modelList").deepCopy() : new JsonArray();
        for (JsonElement m : models) {
            for (JsonElement i : m.getAsJsonObject().getAsJsonArray("items")) {
                JsonObject item = i.getAsJsonObject();
                JsonObject result = new JsonObject();
                result.add("measuredData", item.has("measuredData") ? item.remove("measuredData") : new JsonArray());
                result.add("sitePhotos", new JsonArray());
                item.addProperty("reinspection", again);
                item.add(again ? "reviewResult" : "initialResult", result);
            }
        }
        info.add("modelList", models);
        JsonObject others = new JsonObject();
        others.addProperty("complete", false);
        info.add("others", others);
        JsonObject result = new JsonObject();
        result.addProperty("complete", false);
        info.add("result", result);
        return info;
    }

    /** Submit: keeps what was posted; a failed inspection ("conclusion" 1) opens a re-inspection. */
    private Object submit(Call call, boolean reinspection) {
        String id = call.need("id");
        for (JsonObject e : elevators.values()) {
            JsonObject record = inspections.get(str(e, "id"));
            if (record == null) {
                continue;
            }
            String key = reinspection ? "reinspectionInfo" : "inspectionInfo";
            JsonElement info = record.get(key);
            if (info == null || !info.isJsonObject() || !id.equals(str(info.getAsJsonObject(), "id"))) {
                continue;
            }
            JsonObject saved = info.getAsJsonObject();
            for (String k : new String[]{"modelList", "others", "result", "ropeTensions", "slidewayData",
                    "landingDoorData", "liftCarData", "wellData"}) {
                if (call.params.has(k)) {
                    saved.add(k, call.params.get(k));
                }
            }
            int conclusion = conclusionOf(call.params.get("result"));
            if (reinspection) {
                e.addProperty("examineStatus", 4);
                e.addProperty("reexaminationConclusion", conclusion);
                e.addProperty("reexaminationButton", false);
                e.addProperty("reexaminationDate", System.currentTimeMillis());
            } else {
                e.addProperty("examineStatus", 2);
                e.addProperty("preliminaryConclusion", conclusion);
                // the score: the items' scores added up, in hundredths as the list shows it
                double score = 0;
                for (JsonElement m : saved.getAsJsonArray("modelList")) {
                    for (JsonElement i : m.getAsJsonObject().getAsJsonArray("items")) {
                        JsonElement r = i.getAsJsonObject().get("initialResult");
                        String s = r != null && r.isJsonObject() ? str(r.getAsJsonObject(), "score") : "";
                        score += s.isEmpty() ? 0 : Double.parseDouble(s);
                    }
                }
                e.addProperty("preliminaryScope", Math.round(score * 100));
                e.addProperty("preliminaryDate", System.currentTimeMillis());
                e.addProperty("reexaminationButton", conclusion != 0);
                if (conclusion != 0) {
                    JsonObject again = newInspection(e, true, true);
                    again.addProperty("id", str(record.getAsJsonObject("reinspectionInfo"), "id"));
                    record.add("reinspectionInfo", again);
                }
            }
            return null;
        }
        throw new Call.Fail(4040007, "检验记录不存在");
    }

    private static int conclusionOf(JsonElement result) {
        if (result == null || !result.isJsonObject()) {
            return 0;
        }
        String conclusion = str(result.getAsJsonObject(), "conclusion");
        return "1".equals(conclusion) || "不合格".equals(conclusion) ? 1 : 0;
    }

    // ---------------------------------------------------------------- OSS

    private static Object stsToken() {
        JsonObject token = new JsonObject();
        token.addProperty("accessKeyId", "STS.standin");
        token.addProperty("accessKeySecret", "standin-secret");
        token.addProperty("securityToken", "standin-token");
        token.addProperty("expiration", "2099-01-01T00:00:00Z");
        token.addProperty("endPoint", "oss-cn-beijing.aliyuncs.com");
        return token;
    }

    /** PUT of an object: kept under the last path part (the object key; a bucket before it is ignored). */
    private Object putObject(Call call) {
        // Only the part after the last slash becomes the key in this stub, unlike Aliyun OSS,
        // which keys an object by its full path within its bucket, so uploads that share a file
        // name in different folders or buckets overwrite each other here.
        objects.put(lastPart(call.path), call.bodyBytes());
        // The answer here is an empty HTTP 200 with no ETag header, unlike Aliyun OSS, whose
        // PutObject answer carries the ETag of the stored object.
        return new BackendServer.Raw(new byte[0], "application/octet-stream", null);
    }

    private Object getObject(Call call) {
        byte[] bytes = objects.get(lastPart(call.path));
        if (bytes == null) {
            // A missing key gives HTTP 200 here, with the JSON envelope carrying code 404, unlike
            // Aliyun OSS, which answers HTTP 404 with an XML NoSuchKey error.
            throw new Call.Fail(404, "not found");
        }
        return new BackendServer.Raw(bytes, "application/octet-stream", null);
    }

    private Object deleteObject(Call call) {
        objects.remove(lastPart(call.path));
        return new BackendServer.Raw(new byte[0], "application/octet-stream", null);
    }

    private static String lastPart(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    // ---------------------------------------------------------------- helpers

    private boolean isBound(JsonObject e) {
        return !str(e, "macAddress").isEmpty() && !str(e, "acceleratorMacAddress").isEmpty() && !str(e, "iccId").isEmpty();
    }

    private JsonObject withBindAll(JsonObject e) {
        JsonObject copy = e.deepCopy();
        copy.addProperty("bindAll", isBound(e));
        return copy;
    }

    private String newId() {
        return String.valueOf(nextId++);
    }

    private static JsonObject page(JsonArray records, Call call) {
        JsonObject answer = new JsonObject();
        answer.add("records", records);
        answer.addProperty("total", records.size());
        answer.addProperty("currentPage", 1);
        answer.addProperty("pageSize", records.size());
        answer.addProperty("totalPage", 1);
        return answer;
    }

    private static JsonArray listOrEmpty(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        if (list != null) {
            list.forEach(array::add);
        }
        return array;
    }

    private static String firstParam(Call call, String... names) {
        for (String name : names) {
            String value = call.param(name);
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return null;
    }

    private static JsonArray array(JsonObject seed, String key) {
        return seed.has(key) && seed.get(key).isJsonArray() ? seed.getAsJsonArray(key) : new JsonArray();
    }

    private static String str(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }
}
