/*
 * Part of the backend stand-in (see BackendServer): the book cabinet (school cabinets, its book lists by
 * grade and by month, cabinet orders), the wallet logs, the member's borrowed and returned books with the
 * loss report, and the routine missions. Computed from stubs/data/cabinet.json; the logs, orders,
 * missions and energy are the requesting member's own (Store.mine).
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
        s.memberRoute("/order/orderChargeCabitnet", (req, member) -> {
            for (String field : new String[]{"name", "contactMobileNo", "address"}) {
                if (req.param(field) == null || req.param(field).trim().isEmpty()) {
                    return Reply.fail("缺少" + field);
                }
            }
            JsonObject cabinet = member.get("schoolId").isJsonNull() ? null : store.find("cabinets", "schoolId", member.get("schoolId").getAsString());
            if (cabinet == null || cabinet.get("remainNum").getAsInt() <= 0) {
                return Reply.fail("书柜名额已满");
            }
            cabinet.addProperty("remainNum", cabinet.get("remainNum").getAsInt() - 1);
            JsonArray orders = store.myList(member, "cabinetOrders");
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
        s.memberRoute("/cabinet/listMemberMonthCabinetBookList", (req, member) -> {
            JsonObject out = new JsonObject();
            out.add("name", member.get("realName"));
            for (String key : new String[]{"grade", "clazz", "schoolId", "schoolName"}) {
                out.add(key, member.get(key));
            }
            JsonObject names = ReadingTestRoutes.examMember(store, member);
            out.add("gradeStr", names.get("gradeName"));
            out.add("clazzStr", names.get("className"));
            JsonArray months = store.list("cabinetMonths");
            int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
            out.add("rels", monthBooks(store, months.get(0).getAsJsonArray(), month));
            out.add("nextRels", monthBooks(store, months.get(1).getAsJsonArray(), month % 12 + 1));
            return Reply.ok(out);
        });

        s.memberRoute("/member/listChargeLog", (req, member) -> Reply.page(items(store.myList(member, "chargeLogs")), req));
        s.memberRoute("/member/listOrderChargeLog", (req, member) -> Reply.page(items(store.myList(member, "orderChargeLogs")), req));
        s.memberRoute("/order/listBorrowingBookOrders", (req, member) -> Reply.page(items(store.myList(member, "borrowOrders")), req));
        s.memberRoute("/order/listReturnBookOrders", (req, member) -> Reply.page(items(store.myList(member, "returnOrders")), req));

        // a lost book leaves the borrowed list and shows among the returned ones with its loss cost, which is
        // taken from the rent balance (and so from the balance, which holds it) and logged as 报损扣款
        s.memberRoute("/order/confirmBreakageBookForLost", (req, member) -> {
            JsonObject order = Store.find(store.myList(member, "borrowOrders"), "orderCode", req.param("orderCode"));
            if (order == null) {
                return Reply.fail("没有该借阅订单");
            }
            double price = order.get("breakagePrice").getAsDouble();
            if (member.get("rentBalance").getAsDouble() < price - 0.001) {
                return Reply.fail("租金账户余额不足");
            }
            for (String account : new String[]{"rentBalance", "balance"}) {
                member.addProperty(account, Math.round((member.get(account).getAsDouble() - price) * 100) / 100.0);
            }
            JsonArray logs = store.myList(member, "orderChargeLogs");
            JsonObject log = new JsonObject();
            log.addProperty("orderCode", "OC" + String.format("%03d", logs.size() + 1));
            log.addProperty("type", 99);
            log.addProperty("typeName", "报损扣款");
            log.addProperty("payType", 0);
            log.addProperty("orderPrice", price);
            log.addProperty("bonusPrice", 0.0);
            log.addProperty("payTime", System.currentTimeMillis());
            log.addProperty("payStatus", 1);
            log.add("detail", order.get("bookName"));
            JsonArray newest = new JsonArray();
            newest.add(log);
            newest.addAll(logs);
            store.putMine(member, "orderChargeLogs", newest);
            store.myList(member, "borrowOrders").remove(order);
            JsonObject lost = order.deepCopy();
            lost.addProperty("orderCode", "L" + order.get("orderCode").getAsString());
            lost.addProperty("relatedOrderCode", order.get("orderCode").getAsString());
            lost.addProperty("orderPrice", order.get("breakagePrice").getAsDouble());
            lost.addProperty("returnTime", System.currentTimeMillis());
            JsonArray returned = new JsonArray();
            returned.add(lost);
            returned.addAll(store.myList(member, "returnOrders"));
            store.putMine(member, "returnOrders", returned);
            return Reply.ok(true);
        });

        s.memberRoute("/member/center/routine/task/getList", (req, member) -> {
            JsonObject out = new JsonObject();
            out.add("energy", store.mine(member, "missionEnergy"));
            out.add("routineTaskDTOPaged", store.myList(member, "missions"));
            return Reply.ok(out);
        });

        // a finished mission's reward goes to the member's energy once
        s.memberRoute("/member/center/routine/task/collect/{id}", (req, member) -> {
            JsonObject mission = Store.find(store.myList(member, "missions"), "id", req.path("id"));
            if (mission == null || !"FINISHED".equals(mission.get("status").getAsString())) {
                return Reply.fail("任务未完成或已领取");
            }
            mission.addProperty("status", "COLLECTED");
            store.putMine(member, "missionEnergy", BackendServer.GSON.toJsonTree(
                    store.mine(member, "missionEnergy").getAsInt() + mission.get("reward").getAsInt()));
            return Reply.ok(true);
        });

        // the first mission still to do
        s.memberRoute("/member/center/routine/task/recommend", (req, member) -> {
            List<JsonElement> todo = Store.filter(store.myList(member, "missions"), m -> "UNFINISHED".equals(m.get("status").getAsString()));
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
