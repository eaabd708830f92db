/*
 * Part of the backend stand-in (see BackendServer): the start and login paths (check codes, password and
 * code login, set password, bind phone, the start advertise), computed from stubs/data/start.json.
 * A code sent to a phone is kept in "checkCodes" until a login, password setting or binding uses it. A
 * login gives the member a new token; the other areas' paths act for the member whose token they carry.
 */
package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

public class StartRoutes implements BackendServer.Routes {

    private final Random random = new Random();

    @Override
    public void register(BackendServer s) {
        Store store = s.store();
        store.load("start");

        s.route("/member/checkCode", req -> {
            String mobileNo = req.param("mobileNo");
            if (mobileNo == null || !mobileNo.matches("1\\d{10}")) {
                return Reply.fail("手机号码格式不正确");
            }
            store.obj("checkCodes").addProperty(mobileNo, String.format("%06d", random.nextInt(1000000)));
            return Reply.ok(true);
        });

        s.route("/member/login/account", req -> {
            JsonObject member = store.find("members", "mobileNo", req.param("mobileNo"));
            if (member == null) {
                return Reply.fail("账号不存在");
            }
            if (!member.has("password")) {
                // the app offers to set a password
                Reply reply = Reply.fail("您的账号未设置密码");
                reply.code = 417;
                return reply;
            }
            if (!member.get("password").getAsString().equals(req.param("password"))) {
                return Reply.fail("密码错误");
            }
            return login(store, member);
        });

        s.route("/member/login/fast", req -> {
            if (!useCode(store, req)) {
                return Reply.fail("验证码错误");
            }
            return login(store, memberFor(store, req.param("mobileNo")));
        });

        s.route("/member/setPassword", req -> {
            if (!useCode(store, req)) {
                return Reply.fail("验证码错误");
            }
            JsonObject member = memberFor(store, req.param("mobileNo"));
            member.addProperty("password", req.param("password"));
            return login(store, member);
        });

        s.route("/member/binding", req -> {
            if (!useCode(store, req)) {
                return Reply.fail("验证码错误");
            }
            String unionId = req.param("unionId");
            JsonObject member = unionId == null ? null : store.find("members", "unionId", unionId);
            if (member == null) {
                return login(store, memberFor(store, req.param("mobileNo")));
            }
            if (store.find("members", "mobileNo", req.param("mobileNo")) != null) {
                return Reply.fail("该手机号已绑定其他账号");
            }
            member.addProperty("mobileNo", req.param("mobileNo"));
            return login(store, member);
        });

        // the advertise of the terminal whose time covers now, or none
        s.route("/operation/advertise/first", req -> {
            long now = System.currentTimeMillis();
            for (JsonElement e : store.filter("advertises", a -> a.get("terminal").getAsString().equals(req.param("terminal"))
                    && a.get("beginTime").getAsLong() < now && now < a.get("endTime").getAsLong())) {
                return Reply.ok(e);
            }
            return Reply.ok(null);
        });
    }

    /** The code sent to the request's phone matches its checkCode; a code works once. */
    private static boolean useCode(Store store, Request req) {
        JsonObject codes = store.obj("checkCodes");
        String mobileNo = req.param("mobileNo");
        if (mobileNo == null || !codes.has(mobileNo) || !codes.get(mobileNo).getAsString().equals(req.param("checkCode"))) {
            return false;
        }
        codes.remove(mobileNo);
        return true;
    }

    /** The member with the phone, registered now if new. */
    private static JsonObject memberFor(Store store, String mobileNo) {
        JsonObject member = store.find("members", "mobileNo", mobileNo);
        if (member == null) {
            member = new JsonObject();
            member.addProperty("id", store.list("members").size() + 1);
            member.addProperty("mobileNo", mobileNo);
            member.addProperty("joinTime", System.currentTimeMillis());
            member.addProperty("selectedCity", "福州市");
            store.list("members").add(member);
        }
        return member;
    }

    /** Gives the member a new token and answers it, with the defaults it lacks, without its password. */
    private static Reply login(Store store, JsonObject member) {
        member.addProperty("jwtoken", "jwt-" + member.get("id").getAsString() + "-" + Long.toHexString(System.nanoTime()));
        JsonObject out = store.member(member.get("jwtoken").getAsString()).deepCopy();
        out.remove("password");
        return Reply.ok(out);
    }
}
