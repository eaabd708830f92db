/*
 * Part of the backend stand-in (see BackendServer): the scan of a QR code (/uniform/scan), computed from
 * the data: a copy of a book (book.json bookCopies) answers the book, an event code (service.json
 * scanActivities) checks the member in once while the event runs, a top-up card (member.json
 * chargeActivities) answers the card for the top-up screen. The app's update download
 * (/app/udu_{version}.apk, service.json appVersions): an APK-like zip of the version's size.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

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
                // one check-in per member; its energy goes to the member's
                JsonObject member = store.member(req);
                if (member == null) {
                    return Reply.fail("请先登录");
                }
                JsonArray joined = event.getAsJsonArray("joined");
                scan.addProperty("qrType", "activity");
                if (joined.contains(member.get("id"))) {
                    scan.addProperty("msg", "您已参加过" + event.get("name").getAsString());
                } else {
                    joined.add(member.get("id"));
                    store.putMine(member, "missionEnergy", new JsonPrimitive(store.mine(member, "missionEnergy").getAsInt() + event.get("energy").getAsInt()));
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

        s.route("/app/udu_{version}.apk", req -> {
            JsonObject version = store.find("appVersions", "versionName", req.path("version"));
            if (version == null) {
                return Reply.status(404, "no such version");
            }
            return Reply.bytes(apk(version), "application/vnd.android.package-archive");
        });
    }

    /** A zip with a manifest naming the version and classes.dex of the version's size, the same bytes each time. */
    static byte[] apk(JsonObject version) throws IOException {
        String name = version.get("versionName").getAsString();
        byte[] dex = new byte[version.get("size").getAsInt()];
        new Random(name.hashCode()).nextBytes(dex);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(entry("AndroidManifest.xml"));
            zip.write(("<manifest package=\"com.tornenia.android\" android:versionName=\"" + name + "\"/>").getBytes("UTF-8"));
            zip.putNextEntry(entry("classes.dex"));
            zip.write(dex);
        }
        return out.toByteArray();
    }

    static ZipEntry entry(String name) {
        ZipEntry entry = new ZipEntry(name);
        entry.setTime(1735689600000L);
        return entry;
    }
}
