/*
 * Part of the backend stand-in (see BackendServer): the member centre. The member record of the request's
 * token (profile, account and centre fields together; a new member starts from "memberDefaults") with its
 * VIP activity, deposit levels, top-up prices and orders, provinces, school class, messages and WeChat
 * login. Computed from stubs/data/member.json and the request.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.List;

public class MemberRoutes implements BackendServer.Routes {

    /** Profile fields /member/updateMemberInfo may change. */
    private static final String[] EDITABLE = {"nickName", "realName", "idCardNo", "sex", "birthday", "province", "city",
            "district", "homeAddr"};

    @Override
    public void register(BackendServer s) {
        Store store = s.store();
        store.load("member");

        s.memberRoute("/member/memberCenterInfo", (req, member) -> Reply.ok(profile(store, member)));
        s.memberRoute("/member/memberInfo", (req, member) -> Reply.ok(profile(store, member)));
        s.memberRoute("/member/memberAccountInfo", (req, member) -> Reply.ok(profile(store, member)));
        // the member's VIP activity, with the books its deposit allows and its own free days
        s.memberRoute("/member/getMemberVipActivity", (req, member) -> {
            JsonObject vip = member.getAsJsonObject("vipActivity").deepCopy();
            vip.add("maxBookNum", profile(store, member).get("maxBookNum"));
            vip.add("freeRemainDays", member.get("freeRemainDays"));
            return Reply.ok(vip);
        });
        s.route("/member/logout", req -> Reply.ok(true));
        s.route("/system/depositTypes", req -> Reply.ok(store.list("depositTypes")));
        s.route("/system/chargeConfig", req -> Reply.ok(store.obj("chargeConfig")));
        s.route("/system/provinceInfo", req -> Reply.ok(store.obj("provinceInfo")));

        s.memberRoute("/member/updateMemberInfo", (req, member) -> {
            JsonObject changes = req.json();
            for (String field : EDITABLE) {
                if (changes.has(field)) {
                    member.add(field, changes.get(field));
                }
            }
            return Reply.ok(true);
        });

        // the avatar upload (multipart): the sent picture is kept under a new name and becomes the member's avatar
        s.memberRoute("/", (req, member) -> {
            byte[] file = req.file();
            if (file == null) {
                return Reply.fail("请选择图片");
            }
            String name = "avatar_" + member.get("id").getAsString() + "_" + System.currentTimeMillis() + ".png";
            store.files.put(name, file);
            String url = "${base}/images/" + name;
            member.addProperty("avatar", url);
            return Reply.ok(url);
        });

        s.memberRoute("/order/orderCharge", (req, member) -> {
            double price = Double.parseDouble(req.param("chargePrice"));
            double bonus = 0;
            for (JsonElement e : store.obj("chargeConfig").getAsJsonArray("chargePriceList")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("id").getAsString().equals(req.param("activityId"))) {
                    if (Math.abs(p.get("chargePrice").getAsDouble() - price) > 0.001) {
                        return Reply.fail("充值金额与活动不符");
                    }
                    bonus = p.get("bonus").getAsDouble();
                }
            }
            return Reply.ok(order(store, member, "CH", price, bonus));
        });

        s.memberRoute("/order/orderChargeActivity", (req, member) -> {
            JsonObject activity = store.find("chargeActivities", "qrCode", req.param("qrCode"));
            if (activity == null) {
                return Reply.fail("活动不存在或已结束");
            }
            return Reply.ok(order(store, member, "CA", activity.get("price").getAsDouble(), 0));
        });

        // the order is the difference between the chosen level and the deposit already held
        s.memberRoute("/order/orderDeposit", (req, member) -> {
            JsonObject type = store.find("depositTypes", "level", req.param("level"));
            if (type == null) {
                return Reply.fail("押金档位不存在");
            }
            double price = type.get("deposit").getAsDouble() - member.get("deposit").getAsDouble();
            if (price <= 0.001) {
                return Reply.fail("已缴纳该档位押金");
            }
            return Reply.ok(order(store, member, "DE", price, 0));
        });

        s.memberRoute("/order/refundDeposit", (req, member) -> {
            if (member.get("deposit").getAsDouble() <= 0.001) {
                return Reply.fail("没有可退的押金");
            }
            member.addProperty("deposit", 0);
            member.addProperty("status", 3);
            return Reply.ok(true);
        });

        s.route("/pay/aliPrePay", req -> {
            JsonObject order = store.find("payOrders", "orderCode", req.param("orderCode"));
            // The reply here is only "out_trade_no" and "total_amount". The order string that the
            // Alipay app SDK takes is signed and carries the app id, method, charset, sign type
            // and timestamp as well, so this reply cannot open a real Alipay payment.
            return order == null ? Reply.fail("订单不存在")
                    : Reply.ok("out_trade_no=" + order.get("orderCode").getAsString() + "&total_amount=" + order.get("orderPrice").getAsString());
        });

        s.route("/pay/weixinPrePay", req -> {
            JsonObject order = store.find("payOrders", "orderCode", req.param("orderCode"));
            if (order == null) {
                return Reply.fail("订单不存在");
            }
            JsonObject pay = new JsonObject();
            pay.addProperty("appid", "YOUR_WECHAT_APP_ID");
            pay.addProperty("partnerid", "1900000109");
            pay.addProperty("prepayid", "wx" + order.get("orderCode").getAsString());
            pay.addProperty("package", "Sign=WXPay");
            pay.addProperty("noncestr", Long.toHexString(order.get("addTime").getAsLong()));
            pay.addProperty("timestamp", String.valueOf(order.get("addTime").getAsLong() / 1000));
            // The sign is a fixed text here. In a WeChat Pay app payment, "sign" is a signature
            // computed over the other fields with the merchant's key, and WeChat checks it, so
            // this reply cannot complete a real WeChat payment.
            pay.addProperty("sign", "stand-in");
            return Reply.ok(pay);
        });

        // a WeChat auth code is good once; it stands for the member with the code's unionId
        s.route("/member/login/wx", req -> {
            JsonObject code = req.param("code") == null ? null : store.find("wxAuthCodes", "code", req.param("code"));
            if (code == null) {
                return Reply.fail("微信授权已失效");
            }
            store.list("wxAuthCodes").remove(code);
            JsonObject found = store.find("members", "unionId", code.get("unionId").getAsString());
            JsonObject member = new JsonObject();
            member.add("id", found.get("id"));
            for (String field : new String[]{"unionId", "mobileNo", "nickName", "avatar", "memberCardNo"}) {
                member.add(field, found.get(field));
            }
            found.addProperty("jwtoken", "wx-token-" + found.get("id").getAsString() + "-" + Long.toHexString(System.nanoTime()));
            member.add("jwtoken", found.get("jwtoken"));
            return Reply.ok(member);
        });

        // each member's class entry is kept under its mobile number; the first change makes one from its school
        s.route("/member/getMemberClazzInfo", req -> {
            JsonObject clazz = req.param("mobileNo") == null ? null : store.find("memberClazzes", "mobileNo", req.param("mobileNo"));
            return clazz != null ? Reply.ok(clazz) : Reply.fail("未找到班级信息");
        });
        s.route("/school/listClazzOptions", req -> Reply.ok(store.list("clazzOptions")));
        s.memberRoute("/member/chgMemberClazzInfo", (req, member) -> {
            JsonObject query = req.json();
            JsonObject clazz = store.find("memberClazzes", "mobileNo", member.get("mobileNo").getAsString());
            if (clazz == null) {
                clazz = new JsonObject();
                for (String field : new String[]{"mobileNo", "schoolId", "grade"}) {
                    clazz.add(field, member.get(field));
                }
                store.list("memberClazzes").add(clazz);
            }
            for (String field : new String[]{"clazz", "name", "studentNum"}) {
                if (query.has(field)) {
                    clazz.add(field, query.get(field));
                }
            }
            member.add("clazz", clazz.get("clazz"));
            return Reply.ok(clazz);
        });
        s.memberRoute("/member/unBindMemberClazzInfo", (req, member) -> {
            if (member.get("schoolName").isJsonNull()) {
                return Reply.ok(false);
            }
            for (String field : new String[]{"schoolId", "schoolName", "grade", "clazz"}) {
                member.add(field, JsonNull.INSTANCE);
            }
            return Reply.ok(true);
        });

        // one category of the home area's messages and the member's own, newest first; listing a category
        // marks its messages read for this member (each member reads its own copy of the home area's)
        s.memberRoute("/push/list", (req, member) -> {
            int category = req.intParam("category", 0);
            List<JsonElement> messages = Store.filter(store.myList(member, "pushMessages"), m -> m.get("category").getAsInt() == category);
            messages.addAll(Store.filter(store.myList(member, "memberPushMessages"), m -> m.get("category").getAsInt() == category));
            messages.sort((a, b) -> Long.compare(b.getAsJsonObject().get("pushTime").getAsLong(), a.getAsJsonObject().get("pushTime").getAsLong()));
            Reply page = Reply.page(messages, req);
            for (JsonElement m : messages) {
                m.getAsJsonObject().addProperty("status", 1);
            }
            return page;
        });
    }

    /** The member record as the app reads it (id as mid, no password), with the books its deposit allows (the matching deposit level's bookNum). */
    private static JsonObject profile(Store store, JsonObject record) {
        JsonObject member = record.deepCopy();
        member.remove("password");
        member.add("mid", record.get("id"));
        int maxBookNum = 0;
        for (JsonElement e : store.list("depositTypes")) {
            JsonObject type = e.getAsJsonObject();
            if (type.get("deposit").getAsDouble() <= member.get("deposit").getAsDouble() + 0.001) {
                maxBookNum = Math.max(maxBookNum, type.get("bookNum").getAsInt());
            }
        }
        member.addProperty("maxBookNum", maxBookNum);
        return member;
    }

    private static JsonObject order(Store store, JsonObject member, String prefix, double price, double bonus) {
        JsonArray orders = store.list("payOrders");
        JsonObject order = new JsonObject();
        order.addProperty("orderCode", prefix + (1001 + orders.size()));
        order.addProperty("mid", member.get("id").getAsInt());
        order.addProperty("orderPrice", price);
        order.addProperty("originalPrice", price);
        order.addProperty("bonus", bonus);
        order.addProperty("addTime", System.currentTimeMillis());
        orders.add(order);
        return order;
    }
}
