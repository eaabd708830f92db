/*
 * Part of the backend stand-in (see BackendServer): the scan of a QR code (/uniform/scan), computed from
 * the data: a copy of a book (book.json bookCopies) answers the book, an event code (service.json
 * scanActivities) checks the member in once while the event runs, a top-up card (member.json
 * chargeActivities) answers the card for the top-up screen.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class ServiceRoutes implements BackendServer.Routes {

    @Override
    public void register(BackendServer s) {
        Store store = s.store();
        store.load("service");

        s.route("/uniform/scan", req -> {
            String code = req.param("qrCode") == null ? "" : req.param("qrCode").trim();
            JsonObject scan = new JsonObject();
            JsonObject copy = store.find("bookCopies", "qrCode", code);
            if (copy != null) {
                scan.addProperty("qrType", "book");
                scan.add("data", store.find("books", "bookCode", copy.get("bookCode").getAsString()));
                return Reply.ok(scan);
            }
            JsonObject event = store.find("scanActivities", "qrCode", code);
            if (event != null) {
                long now = System.currentTimeMillis();
                if (now < event.get("startTime").getAsLong() || now > event.get("endTime").getAsLong()) {
                    return Reply.fail("活动未在进行中");
                }
                // one check-in per member, known by its token
                String member = req.header("jwtoken") == null ? "" : req.header("jwtoken");
                JsonArray joined = event.getAsJsonArray("joined");
                scan.addProperty("qrType", "activity");
                if (joined.contains(new JsonPrimitive(member))) {
                    scan.addProperty("msg", "您已参加过" + event.get("name").getAsString());
                } else {
                    joined.add(member);
                    scan.addProperty("msg", "签到成功：" + event.get("name").getAsString() + "，获得"
                            + event.get("energy").getAsInt() + "点能量");
                }
                return Reply.ok(scan);
            }
            JsonObject card = store.find("chargeActivities", "qrCode", code);
            if (card != null) {
                scan.addProperty("qrType", "activityChargeCharge");
                scan.add("data", card);
                return Reply.ok(scan);
            }
            return Reply.fail("无效的二维码");
        });
    }
}
