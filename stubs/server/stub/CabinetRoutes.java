/*
 * Part of the backend stand-in (see BackendServer): the book cabinet (school cabinets, its book lists by
 * grade and by month, cabinet orders), the wallet logs, the member's borrowed and returned books with the
 * loss report, and the routine missions. Computed from stubs/data/cabinet.json.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CabinetRoutes implements BackendServer.Routes {

    @Override
    public void register(BackendServer s) {
        Store store = s.store();
        store.load("cabinet");

        s.route("/cabinet/getSchoolRelCabinet", req -> {
            JsonObject cabinet = store.find("cabinets", "schoolId", String.valueOf(req.intParam("schoolId", 0)));
            return cabinet == null ? Reply.fail("该学校暂无书柜") : Reply.ok(cabinet);
        });

        // an unpaid order takes one of the school cabinet's places; /pay/* (member area) finds it among payOrders
        s.route("/order/orderChargeCabitnet", req -> {
            for (String field : new String[]{"name", "contactMobileNo", "address"}) {
                if (req.param(field) == null || req.param(field).trim().isEmpty()) {
                    return Reply.fail("缺少" + field);
                }
            }
            JsonObject member = store.obj("cabinetMember");
            JsonObject cabinet = store.find("cabinets", "schoolId", member.get("schoolId").getAsString());
            if (cabinet == null || cabinet.get("remainNum").getAsInt() <= 0) {
                return Reply.fail("书柜名额已满");
            }
            cabinet.addProperty("remainNum", cabinet.get("remainNum").getAsInt() - 1);
            JsonArray orders = store.list("cabinetOrders");
            JsonObject order = new JsonObject();
            order.addProperty("orderCode", "CAB" + (1001 + orders.size()));
            order.addProperty("orderPrice", cabinet.get("price").getAsDouble());
            order.addProperty("originalPrice", cabinet.get("price").getAsDouble());
            order.addProperty("addTime", System.currentTimeMillis());
            order.addProperty("name", req.param("name"));
            order.addProperty("contactMobileNo", req.param("contactMobileNo"));
            order.addProperty("address", req.param("address"));
            order.addProperty("cabinetId", cabinet.get("cabinetId").getAsString());
            orders.add(order);
            store.list("payOrders").add(order);
            return Reply.ok(order);
        });

        s.route("/cabinet/listCabinetBookList", req -> {
            int grade = req.intParam("grade", 0);
            return Reply.page(store.filter("cabinetBooks", b -> b.get("grade").getAsInt() == grade), req);
        });

        // this month's and next month's books of the member's cabinet
        s.route("/cabinet/listMemberMonthCabinetBookList", req -> {
            JsonObject member = store.obj("cabinetMember");
            JsonObject out = new JsonObject();
            for (String key : new String[]{"name", "grade", "gradeStr", "clazz", "clazzStr", "schoolId", "schoolName"}) {
                out.add(key, member.get(key));
            }
            JsonArray months = member.getAsJsonArray("months");
            int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
            out.add("rels", monthBooks(store, months.get(0).getAsJsonArray(), month));
            out.add("nextRels", monthBooks(store, months.get(1).getAsJsonArray(), month % 12 + 1));
            return Reply.ok(out);
        });

        s.route("/member/listChargeLog", req -> Reply.page(items(store.list("chargeLogs")), req));
        s.route("/member/listOrderChargeLog", req -> Reply.page(items(store.list("orderChargeLogs")), req));
        s.route("/order/listBorrowingBookOrders", req -> Reply.page(items(store.list("borrowOrders")), req));
        s.route("/order/listReturnBookOrders", req -> Reply.page(items(store.list("returnOrders")), req));

        // a lost book leaves the borrowed list and shows among the returned ones with its loss cost
        s.route("/order/confirmBreakageBookForLost", req -> {
            JsonObject order = store.find("borrowOrders", "orderCode", req.param("orderCode"));
            if (order == null) {
                return Reply.fail("没有该借阅订单");
            }
            store.list("borrowOrders").remove(order);
            JsonObject lost = order.deepCopy();
            lost.addProperty("orderCode", "L" + order.get("orderCode").getAsString());
            lost.addProperty("relatedOrderCode", order.get("orderCode").getAsString());
            lost.addProperty("orderPrice", order.get("breakagePrice").getAsDouble());
            lost.addProperty("returnTime", System.currentTimeMillis());
            JsonArray returned = new JsonArray();
            returned.add(lost);
            returned.addAll(store.list("returnOrders"));
            store.put("returnOrders", returned);
            return Reply.ok(true);
        });

        s.route("/member/center/routine/task/getList", req -> {
            JsonObject out = new JsonObject();
            out.add("energy", store.get("missionEnergy"));
            out.add("routineTaskDTOPaged", store.list("missions"));
            return Reply.ok(out);
        });

        // a finished mission's reward goes to the member's energy once
        s.route("/member/center/routine/task/collect/{id}", req -> {
            JsonObject mission = store.find("missions", "id", req.path("id"));
            if (mission == null || !"FINISHED".equals(mission.get("status").getAsString())) {
                return Reply.fail("任务未完成或已领取");
            }
            mission.addProperty("status", "COLLECTED");
            store.put("missionEnergy", BackendServer.GSON.toJsonTree(
                    store.get("missionEnergy").getAsInt() + mission.get("reward").getAsInt()));
            return Reply.ok(true);
        });

        // the first mission still to do
        s.route("/member/center/routine/task/recommend", req -> {
            List<JsonElement> todo = store.filter("missions", m -> "UNFINISHED".equals(m.get("status").getAsString()));
            return todo.isEmpty() ? Reply.fail("暂无推荐任务") : Reply.ok(todo.get(0));
        });
    }

    private static JsonArray monthBooks(Store store, JsonArray codes, int month) {
        JsonArray out = new JsonArray();
        for (JsonElement code : codes) {
            JsonObject book = store.find("cabinetBooks", "bookCode", code.getAsString()).deepCopy();
            book.addProperty("month", month);
            out.add(book);
        }
        return out;
    }

    private static List<JsonElement> items(JsonArray array) {
        List<JsonElement> out = new ArrayList<>();
        array.forEach(out::add);
        return out;
    }
}
