/*
 * Part of the backend stand-in (see BackendServer): poems, poem mind maps and the maths quick tests,
 * answered from stubs/data/poem.json. Lists filter and page by the request; a submitted mind map or
 * quick test is scored here and stored, so later reads show it; the maps, map scores and quick-test
 * results are the requesting member's own copies (Store.mine).
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PoemRoutes implements BackendServer.Routes {
    private final Random random = new Random();

    @Override
    public void register(BackendServer s) {
        Store store = s.store();
        store.load("poem");
        s.route("/exam/poetry/list/{category}", req -> {
            String category = req.path("category");
            String name = req.param("name");
            List<JsonElement> poems = Store.filter(poems(store, req), p -> inCategory(p.get("grade").getAsInt(), category)
                    && (name == null || p.get("title").getAsString().contains(name)));
            return Reply.ok(Reply.pageOf(poems, req.intParam("page", 1), req.intParam("size", 20)));
        });
        s.route("/exam/poetry/get/{id}", req -> {
            JsonObject poem = Store.find(poems(store, req), "id", req.path("id"));
            return poem == null ? Reply.fail("古诗不存在") : Reply.ok(poem);
        });
        s.memberRoute("/mind/get/{id}", (req, member) -> {
            JsonObject mind = Store.find(store.myList(member, "minds"), "id", req.path("id"));
            return mind == null ? Reply.fail("思维导图不存在") : Reply.ok(mind);
        });
        s.memberRoute("/mind/save", (req, member) -> saveMind(store, member, req.json()));
        s.route("/exam/rapid/listMenu", req -> Reply.ok(store.list("rapidMenus")));
        s.memberRoute("/exam/rapid/listUserRapidResults", (req, member) -> {
            List<JsonElement> results = new ArrayList<>();
            JsonArray all = store.myList(member, "rapidResults");
            for (int i = all.size() - 1; i >= 0; i--) {
                results.add(all.get(i));
            }
            return Reply.page(results, req);
        });
        s.route("/exam/rapid/getRapidExam", req -> rapidExam(store, req.param("rapidType")));
        s.memberRoute("/exam/rapid/submitRapidResult", (req, member) -> scoreRapid(store, store.myList(member, "rapidResults"), req.json()));
    }

    /** ALL, or BASIC (grades 1-2), NORMAL (3-4), HIGH (5-6). */
    static boolean inCategory(int grade, String category) {
        switch (category == null ? "ALL" : category) {
            case "BASIC":
                return grade <= 2;
            case "NORMAL":
                return grade == 3 || grade == 4;
            case "HIGH":
                return grade >= 5;
            default:
                return true;
        }
    }

    /**
     * Scores each leaf's exercises against its answers; the score is the share of right leaves. The sent
     * exercises are kept on the map's nodes, where its answer and wrong-item views read them.
     */
    private Reply saveMind(Store store, JsonObject member, JsonObject sent) {
        JsonObject mind = Store.find(store.myList(member, "minds"), "id", sent.get("id").getAsString());
        if (mind == null) {
            return Reply.fail("思维导图不存在");
        }
        int[] counts = new int[2];
        countRight(mind, sent, counts);
        double newScore = counts[1] == 0 ? 0 : Math.round(100.0 * counts[0] / counts[1]);
        JsonObject result = new JsonObject();
        result.addProperty("mindId", mind.get("id").getAsInt());
        result.addProperty("newScore", newScore);
        if (mind.get("exercised").getAsBoolean()) {
            result.addProperty("preScore", mind.get("lastScore").getAsDouble());
            result.addProperty("lastExercisesDate", mind.get("lastDate").getAsLong());
        }
        double top = Math.max(newScore, mind.get("topScore").getAsDouble());
        result.addProperty("topScore", top);
        mind.addProperty("topScore", top);
        mind.addProperty("mindMapScore", (int) top);
        mind.addProperty("exercised", true);
        mind.addProperty("lastScore", newScore);
        mind.addProperty("lastDate", System.currentTimeMillis());
        for (JsonElement p : store.myList(member, "poems")) {
            if (p.getAsJsonObject().get("mindMapId").getAsInt() == mind.get("id").getAsInt()) {
                p.getAsJsonObject().addProperty("mindMapScore", (int) top);
            }
        }
        return Reply.ok(result);
    }

    private static void countRight(JsonObject node, JsonObject sent, int[] counts) {
        if (node.has("answers")) {
            counts[1]++;
            if (sent != null && node.get("answers").equals(sent.get("exercises"))) {
                counts[0]++;
            }
        }
        if (sent != null && sent.has("exercises")) {
            node.add("exercises", sent.get("exercises"));
        }
        if (node.has("mindFrontDTOList")) {
            for (JsonElement child : node.getAsJsonArray("mindFrontDTOList")) {
                JsonObject c = child.getAsJsonObject();
                countRight(c, sentChild(sent, c.get("id")), counts);
            }
        }
    }

    private static JsonObject sentChild(JsonObject sent, JsonElement id) {
        if (sent != null && sent.has("mindFrontDTOList") && sent.get("mindFrontDTOList").isJsonArray()) {
            for (JsonElement e : sent.getAsJsonArray("mindFrontDTOList")) {
                if (e.getAsJsonObject().get("id").equals(id)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Builds the questions of a quick test by its type's rule. */
    private Reply rapidExam(Store store, String rapidType) {
        JsonObject rules = store.obj("rapidRules");
        if (rapidType == null || !rules.has(rapidType)) {
            return Reply.fail("没有这种测试");
        }
        JsonObject rule = rules.getAsJsonObject(rapidType);
        int max = rule.get("max").getAsInt();
        String op = rule.get("op").getAsString();
        boolean decimal = rule.has("decimal");
        JsonArray questions = new JsonArray();
        for (int i = 0; i < rule.get("count").getAsInt(); i++) {
            double a = random.nextInt(max) + 1;
            double b = random.nextInt(max) + 1;
            if (decimal) {
                a /= 10;
                b /= 10;
            }
            if ("-".equals(op) && b > a) {
                double t = a;
                a = b;
                b = t;
            }
            JsonObject q = new JsonObject();
            q.addProperty("question", number(a) + op + number(b));
            q.addProperty("rightResult", compute(a, op, b));
            questions.add(q);
        }
        JsonObject exam = new JsonObject();
        exam.add("questions", questions);
        exam.addProperty("rapidType", rapidType);
        exam.addProperty("totalTime", rule.get("totalTime").getAsInt());
        return Reply.ok(exam);
    }

    private static String number(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    static double compute(double a, String op, double b) {
        switch (op) {
            case "-":
                return a - b;
            case "×":
                return a * b;
            default:
                return Math.round((a + b) * 100) / 100.0;
        }
    }

    /** Grades the answers by the questions themselves, stores the result and ranks it among all results. */
    private Reply scoreRapid(Store store, JsonArray all, JsonObject sent) {
        JsonArray questions = sent.getAsJsonArray("questionResults");
        int right = 0;
        for (JsonElement e : questions) {
            JsonObject q = e.getAsJsonObject();
            String[] parts = q.get("question").getAsString().split("(?<=\\d)(?=[-+×])|(?<=[-+×])");
            double expected = compute(Double.parseDouble(parts[0]), parts[1], Double.parseDouble(parts[2]));
            boolean ok = q.has("result") && !q.get("result").isJsonNull()
                    && Math.abs(q.get("result").getAsDouble() - expected) < 0.000001;
            q.addProperty("rightResult", expected);
            q.addProperty("rightFlag", ok ? 1 : 0);
            right += ok ? 1 : 0;
        }
        int score = questions.size() == 0 ? 0 : right * 100 / questions.size();
        int beaten = 0;
        for (JsonElement e : all) {
            beaten += e.getAsJsonObject().get("score").getAsInt() < score ? 1 : 0;
        }
        JsonObject stored = new JsonObject();
        String type = sent.get("rapidType").getAsString();
        stored.addProperty("rapidType", type);
        stored.addProperty("rapidTypeName", menuName(store, type));
        stored.addProperty("costTime", sent.get("costTime").getAsInt());
        stored.addProperty("createTime", System.currentTimeMillis());
        stored.addProperty("score", score);
        stored.add("questionResults", questions);
        JsonObject result = new JsonObject();
        result.addProperty("score", score);
        result.addProperty("rightNum", right);
        result.addProperty("wrongNum", questions.size() - right);
        result.addProperty("costTime", sent.get("costTime").getAsInt());
        result.addProperty("beatPersent", all.size() == 0 ? 1.0 : (double) beaten / all.size());
        result.addProperty("startNum", score >= 100 ? 3 : score >= 60 ? 2 : score > 0 ? 1 : 0);
        all.add(stored);
        return Reply.ok(result);
    }

    /** The poems with the member's own map scores, when a member asks. */
    private static JsonArray poems(Store store, Request req) {
        JsonObject member = store.member(req);
        return member == null ? store.list("poems") : store.myList(member, "poems");
    }

    private static String menuName(Store store, String rapidType) {
        for (JsonElement grade : store.list("rapidMenus")) {
            for (JsonElement m : grade.getAsJsonObject().getAsJsonArray("rapidMenuList")) {
                if (m.getAsJsonObject().get("rapidType").getAsString().equals(rapidType)) {
                    return m.getAsJsonObject().get("menuName").getAsString();
                }
            }
        }
        return rapidType;
    }
}
