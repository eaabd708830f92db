/*
 * Part of the backend stand-in (see BackendServer): reading tests (tags, cities and schools, test lists,
 * search, detail, papers, grading, my tests, class ranks) and PK matches (hall, detail, matching,
 * result, ranking, my scores), answered from stubs/data/readingtest.json. Lists filter and page by the
 * request; a submitted paper or PK is graded here from the answers sent and stored, so later reads
 * (my tests, ranks, scores, energy) show it. Results, scores and energy are the requesting member's own;
 * in the shared class ranks and PK rankings the member's entry carries its "mid".
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ReadingTestRoutes implements BackendServer.Routes {
    static final int TYPE_ALL = 0, TYPE_SCHOOL = 1, TYPE_TOPIC = 2, TYPE_MINE = 3;

    @Override
    public void register(BackendServer s) {
        Store store = s.store();
        store.load("readingtest");

        s.route("/exam/tags", req -> Reply.ok(store.get("examTags")));
        s.route("/exam/tags/school/cityInfo", req -> Reply.ok(store.get("examCities")));
        s.route("/exam/tags/school", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : store.filter("examSchools", sc -> matches(sc, "city", req.param("city"))
                    && matches(sc, "district", req.param("district")))) {
                JsonObject school = new JsonObject();
                for (String key : new String[]{"id", "shortName", "name"}) {
                    school.add(key, e.getAsJsonObject().get(key));
                }
                out.add(school);
            }
            return Reply.ok(out);
        });

        // the reading-test home: type 0 all / 3 my school's tests are tests; 1 school / 2 topic are groups of tests
        s.route("/exam/listExams", req -> {
            int type = req.intParam("type", TYPE_ALL);
            JsonObject member = store.member(req);
            int schoolId = type == TYPE_MINE ? req.intParam("schoolId", member == null || member.get("schoolId").isJsonNull() ? 0 : member.get("schoolId").getAsInt()) : -1;
            List<JsonObject> tests = new ArrayList<>();
            for (JsonElement e : store.filter("exams", ex -> (schoolId < 0 || has(ex, "schoolIds", schoolId))
                    && (req.param("grade") == null || has(ex, "grades", req.intParam("grade", 0)))
                    && (req.param("gradeTag") == null || has(ex, "grades", req.intParam("gradeTag", 0)))
                    && (req.param("schoolTag") == null || has(ex, "schoolIds", req.intParam("schoolTag", 0)))
                    && (req.param("topicTag") == null || ex.get("topicId").getAsInt() == req.intParam("topicTag", 0)))) {
                tests.add(testOut(store, e.getAsJsonObject(), member));
            }
            String key = req.intParam("sort", 1) == 2 ? "total" : "createTime";
            tests.sort(Comparator.comparingInt((JsonObject t) -> t.get(key).getAsInt()).reversed());
            List<JsonElement> items = new ArrayList<>();
            if (type == TYPE_SCHOOL || type == TYPE_TOPIC) {
                for (JsonElement g : store.list(type == TYPE_SCHOOL ? "examSchools" : "examTopics")) {
                    JsonObject group = new JsonObject();
                    JsonArray list = new JsonArray();
                    for (JsonObject t : tests) {
                        if (type == TYPE_SCHOOL ? has(t, "schoolIds", g.getAsJsonObject().get("id").getAsInt())
                                : t.get("topicId").equals(g.getAsJsonObject().get("topicId"))) {
                            list.add(t);
                        }
                    }
                    if (list.size() == 0) {
                        continue;
                    }
                    String prefix = type == TYPE_SCHOOL ? "school" : "topic";
                    group.add(prefix + "Id", g.getAsJsonObject().get(type == TYPE_SCHOOL ? "id" : "topicId"));
                    group.add(prefix + "Name", g.getAsJsonObject().get(type == TYPE_SCHOOL ? "name" : "topicName"));
                    group.addProperty(prefix + "ExamCount", list.size());
                    group.add("examinationList", list);
                    items.add(group);
                }
            } else {
                items.addAll(tests);
            }
            return Reply.page(items, req);
        });

        s.route("/exam/list", req -> {
            String query = req.param("query") == null ? "" : req.param("query").trim();
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement e : store.list("exams")) {
                JsonObject ex = e.getAsJsonObject();
                boolean hit = ex.get("examName").getAsString().contains(query);
                for (JsonElement b : ex.getAsJsonArray("examBooks")) {
                    hit |= b.getAsJsonObject().get("bookName").getAsString().contains(query);
                }
                if (hit) {
                    out.add(testOut(store, ex, store.member(req)));
                }
            }
            return Reply.page(out, req);
        });

        s.route("/exam/detail", req -> {
            JsonObject ex = store.find("exams", "id", String.valueOf(req.intParam("examId", 0)));
            return ex == null ? Reply.fail("测试不存在") : Reply.ok(testOut(store, ex, store.member(req)));
        });

        s.route("/exam/generatePage/V3", req -> {
            JsonObject ex = store.find("exams", "id", String.valueOf(req.intParam("examId", 0)));
            if (ex == null) {
                return Reply.fail("测试不存在");
            }
            int userExamId = 9000 + store.list("papers").size() + 1;
            JsonObject paper = new JsonObject();
            paper.addProperty("userExamId", userExamId);
            paper.addProperty("examId", ex.get("id").getAsInt());
            store.list("papers").add(paper);
            JsonArray questions = new JsonArray();
            for (JsonElement e : questions(store, ex)) {
                JsonObject q = e.getAsJsonObject().deepCopy();
                q.add("userExamQuestionId", q.get("id"));
                q.add("bookQuestionId", q.remove("id"));
                questions.add(q);
            }
            JsonObject out = new JsonObject();
            out.addProperty("userExamId", userExamId);
            out.addProperty("showAnswer", true);
            out.add("userExamQuestionDetailList", questions);
            return Reply.ok(out);
        });

        // grades the paper from the answers sent; the result goes to my tests and the class rank
        s.memberRoute("/exam/getScoreWithAll", (req, login) -> {
            JsonObject sent = req.json();
            JsonObject paper = store.find("papers", "userExamId", sent.get("userExamId").getAsString());
            if (paper == null) {
                return Reply.fail("试卷不存在");
            }
            JsonObject ex = store.find("exams", "id", paper.get("examId").getAsString());
            JsonArray qs = questions(store, ex);
            int right = 0, answered = 0, cost = 0;
            for (JsonElement a : sent.getAsJsonArray("userQuestionAnswers")) {
                JsonObject ans = a.getAsJsonObject();
                cost += ans.get("costTime").getAsInt();
                JsonObject q = null;
                for (JsonElement e : qs) {
                    if (e.getAsJsonObject().get("id").equals(ans.get("userQuestionId"))) {
                        q = e.getAsJsonObject();
                    }
                }
                if (q == null) {
                    continue;
                }
                JsonArray given = ans.getAsJsonArray("userAnswers");
                if (given.size() > 0 && !"".equals(given.get(0).getAsString())) {
                    answered++;
                }
                JsonArray rightAnswers = q.getAsJsonArray("rightAnswers");
                // blanks count in order, choices as a set
                if (q.get("questionType").getAsInt() == 3 ? rightAnswers.equals(given) : asSet(rightAnswers).equals(asSet(given))) {
                    right++;
                }
            }
            int total = qs.size();
            double score = Math.round(100.0 * right / total);
            String level = score >= 90 ? "S" : score >= 80 ? "A" : score >= 70 ? "B" : score >= 60 ? "C" : "D";
            JsonObject result = new JsonObject();
            result.addProperty("userExamId", paper.get("userExamId").getAsInt());
            result.addProperty("isPass", score >= 60);
            result.addProperty("gradeLevel", level);
            result.addProperty("totalCostTime", cost);
            result.addProperty("rightNum", right);
            result.addProperty("errorNum", total - right);
            result.addProperty("accuracy", answered == 0 ? 0 : Math.round(1000.0 * right / answered) / 10.0);
            result.addProperty("pageScore", String.valueOf((int) score));
            result.addProperty("questionCovered", Math.round(1000.0 * answered / total) / 10.0);
            result.addProperty("masterPercent", score);

            JsonObject mine = new JsonObject();
            mine.addProperty("id", store.myList(login, "userExams").size() + 1);
            mine.add("examinationId", ex.get("id"));
            mine.add("userExamId", paper.get("userExamId"));
            mine.add("bookCoverImage", ex.getAsJsonArray("examBooks").get(0).getAsJsonObject().get("coverImage"));
            mine.add("examName", ex.get("examName"));
            mine.addProperty("totalCost", cost);
            mine.addProperty("gradeLevel", level);
            mine.addProperty("score", score);
            mine.add("accuracy", result.get("accuracy"));
            mine.addProperty("masterPercent", score);
            mine.add("questionCovered", result.get("questionCovered"));
            mine.addProperty("overallPercent", score);
            store.myList(login, "userExams").add(mine);

            JsonObject member = examMember(store, login);
            JsonObject rank = null;
            for (JsonElement e : ranks(store, ex.get("id").getAsInt())) {
                if (member.get("mid").equals(e.getAsJsonObject().get("mid"))) {
                    rank = e.getAsJsonObject();
                }
            }
            if (rank == null) {
                rank = member.deepCopy();
                rank.add("examId", ex.get("id"));
                store.list("classRanks").add(rank);
                ex.addProperty("total", ex.get("total").getAsInt() + 1);
            }
            for (String key : new String[]{"gradeLevel", "accuracy", "questionCovered", "masterPercent"}) {
                rank.add(key, result.get(key));
            }
            rank.addProperty("overallPercent", score);
            result.addProperty("rank", rankOf(store, ex.get("id").getAsInt(), member));
            return Reply.ok(result);
        });

        s.memberRoute("/exam/listUserExams", (req, login) -> {
            List<JsonElement> out = new ArrayList<>();
            JsonArray all = store.myList(login, "userExams");
            for (int i = all.size() - 1; i >= 0; i--) {
                out.add(all.get(i));
            }
            return Reply.page(out, req);
        });

        s.route("/exam/examRankDetail", req -> {
            JsonObject ex = store.find("exams", "id", String.valueOf(req.intParam("examId", 0)));
            if (ex == null) {
                return Reply.fail("测试不存在");
            }
            JsonObject out = testOut(store, ex, store.member(req));
            out.addProperty("examUserCount", ranks(store, ex.get("id").getAsInt()).size());
            return Reply.ok(out);
        });
        s.memberRoute("/exam/getUserRank", (req, login) -> {
            JsonObject member = examMember(store, login);
            JsonObject out = new JsonObject();
            out.add("studentName", member.get("studentName"));
            int rank = rankOf(store, req.intParam("examId", 0), member);
            out.add("rank", rank > 0 ? BackendServer.GSON.toJsonTree(rank) : JsonNull.INSTANCE);
            return Reply.ok(out);
        });
        s.route("/exam/listClassUserRank", req -> Reply.page(ranks(store, req.intParam("examId", 0)), req));

        // PK
        s.memberRoute("/pk/list", (req, login) -> {
            JsonObject page = Reply.pageOf(items(store.list("pks")), req.intParam("pageNo", 1), req.intParam("pageSize", 20));
            page.add("pkInfoVOList", page.remove("listData"));
            page.addProperty("energy", energy(store, login));
            page.add("totalIcon", store.get("pkIcon"));
            return Reply.ok(page);
        });
        s.memberRoute("/pk/get/{id}", (req, login) -> {
            JsonObject pk = store.find("pks", "id", req.path("id"));
            if (pk == null) {
                return Reply.fail("PK不存在");
            }
            JsonObject out = pk.deepCopy();
            out.addProperty("energy", energy(store, login));
            JsonObject mine = myPkEntry(store, login, pk.get("id").getAsInt());
            out.addProperty("pkPoint", mine == null ? 0 : mine.get("pkPoint").getAsInt());
            return Reply.ok(out);
        });
        // starting a PK costs energyPerTime; the match holds the questions and the opponent's answers
        s.memberRoute("/pk/detail", (req, login) -> {
            JsonObject pk = store.find("pks", "id", String.valueOf(req.intParam("pkInfoId", 0)));
            if (pk == null) {
                return Reply.fail("PK不存在");
            }
            if (!"going".equals(pk.get("status").getAsString())) {
                return Reply.fail("notStart".equals(pk.get("status").getAsString()) ? "PK尚未开始" : "PK已结束");
            }
            int cost = pk.get("energyPerTime").getAsInt();
            if (energy(store, login) < cost) {
                return Reply.fail("能量不足，去做任务领取能量吧", "ENERGYOUT");
            }
            store.putMine(login, "missionEnergy", BackendServer.GSON.toJsonTree(energy(store, login) - cost));
            int n = store.get("pkMatchCount").getAsInt();
            store.put("pkMatchCount", BackendServer.GSON.toJsonTree(n + 1));
            JsonArray opponents = store.list("pkOpponents");
            JsonObject opponent = opponents.get(n % opponents.size()).getAsJsonObject();
            JsonObject match = new JsonObject();
            match.add("pkInfoId", pk.get("id"));
            match.addProperty("memberAnswerDetailId", n + 1);
            match.add("memberClazzInfo", memberInfo(store, login));
            match.add("pkMemberClazzInfo", opponent);
            match.add("robot", opponent.get("robot"));
            JsonArray list = new JsonArray();
            JsonArray qs = store.list("pkQuestions");
            for (int i = 0; i < qs.size(); i++) {
                JsonObject q = qs.get(i).getAsJsonObject().deepCopy();
                JsonObject vo = new JsonObject();
                vo.add("questionId", q.get("id"));
                JsonObject own = new JsonObject();
                own.add("rightAnswers", q.remove("rightAnswers"));
                vo.add("answerDTO", own);
                vo.add("bookQuestionDTO", q);
                boolean right = (i + n) % 3 != 0;
                int costTime = 2 + (i * 3 + n) % 6;
                JsonObject theirs = new JsonObject();
                theirs.add("questionId", q.get("id"));
                theirs.addProperty("costTime", costTime);
                theirs.addProperty("userAnswers", right ? own.get("rightAnswers").getAsString() : "B");
                theirs.addProperty("questionStatus", right ? 2 : 3);
                theirs.addProperty("score", right ? 10 + i + 1 + 10 - costTime : 0);
                vo.add("pkAnswerDTO", theirs);
                list.add(vo);
            }
            match.add("pkAnswerDTOList", list);
            return Reply.ok(match);
        });
        // scores both sides from the answers sent, then books the points and the ranking
        s.memberRoute("/pk/clacPkResult", (req, login) -> {
            JsonObject match = req.json();
            JsonObject pk = store.find("pks", "id", match.get("pkInfoId").getAsString());
            if (pk == null) {
                return Reply.fail("PK不存在");
            }
            JsonArray list = match.getAsJsonArray("pkAnswerDTOList");
            int[] mine = new int[2], theirs = new int[2];
            for (int i = 0; i < list.size(); i++) {
                JsonObject vo = list.get(i).getAsJsonObject();
                JsonObject q = store.find("pkQuestions", "id", vo.get("questionId").getAsString());
                score(vo.get("answerDTO"), q, i, mine);
                score(vo.get("pkAnswerDTO"), q, i, theirs);
            }
            int result = mine[1] > theirs[1] ? 3 : mine[1] == theirs[1] ? 1 : 0;
            int inc = result == 3 ? 3 : result;
            int pkId = pk.get("id").getAsInt();
            int before = myRanking(store, login, pkId);
            JsonObject entry = myPkEntry(store, login, pkId);
            if (entry == null) {
                JsonObject m = examMember(store, login);
                entry = new JsonObject();
                entry.addProperty("pkInfoId", pkId);
                entry.add("mid", m.get("mid"));
                entry.add("name", m.get("studentName"));
                for (String key : new String[]{"avatar", "schoolName", "grade", "clazz"}) {
                    entry.add(key, m.get(key));
                }
                entry.addProperty("pkPoint", 0);
                store.list("pkRanking").add(entry);
            }
            entry.addProperty("pkPoint", entry.get("pkPoint").getAsInt() + inc);
            JsonObject sc = Store.find(store.myList(login, "pkScores"), "pkInfoId", String.valueOf(pkId));
            if (sc == null) {
                sc = new JsonObject();
                sc.addProperty("pkInfoId", pkId);
                sc.add("pkInfoName", pk.get("name"));
                for (String key : new String[]{"winNum", "tieNum", "loseNum", "pkPoint"}) {
                    sc.addProperty(key, 0);
                }
                store.myList(login, "pkScores").add(sc);
            }
            String counter = result == 3 ? "winNum" : result == 1 ? "tieNum" : "loseNum";
            sc.addProperty(counter, sc.get(counter).getAsInt() + 1);
            sc.addProperty("pkPoint", sc.get("pkPoint").getAsInt() + inc);
            int after = myRanking(store, login, pkId);

            JsonObject out = new JsonObject();
            out.add("memberResultVO", side(match.get("memberClazzInfo"), mine));
            out.add("pkMemberResultVO", side(match.get("pkMemberClazzInfo"), theirs));
            out.addProperty("pkResult", result);
            out.addProperty("incPoint", inc);
            out.addProperty("incRanking", before - after);
            out.addProperty("ranking", after);
            out.add("sponsor", pk.get("sponsor"));
            out.addProperty("pkInfoId", pkId);
            return Reply.ok(out);
        });
        s.memberRoute("/pk/pkRankingList", (req, login) -> {
            int pkId = req.intParam("pkInfoId", 0);
            JsonObject pk = store.find("pks", "id", String.valueOf(pkId));
            if (pk == null) {
                return Reply.fail("PK不存在");
            }
            JsonObject out = new JsonObject();
            out.add("pkInfoRankingListVOS", Reply.pageOf(pkRanks(store, pkId), req.intParam("pageNo", 1), req.intParam("pageSize", 20)));
            JsonObject mine = myPkEntry(store, login, pkId);
            out.add("pkPoint", mine == null ? JsonNull.INSTANCE : mine.get("pkPoint"));
            out.add("ranking", mine == null ? JsonNull.INSTANCE : BackendServer.GSON.toJsonTree(myRanking(store, login, pkId)));
            out.add("sponsor", pk.get("sponsor"));
            return Reply.ok(out);
        });
        s.memberRoute("/pk/memberPkScore", (req, login) -> {
            JsonObject out = memberInfo(store, login);
            int total = 0;
            for (JsonElement e : store.myList(login, "pkScores")) {
                total += e.getAsJsonObject().get("pkPoint").getAsInt();
            }
            out.addProperty("pkPoint", total);
            out.add("simpleMemberPkScoreListVOS", Reply.pageOf(items(store.myList(login, "pkScores")), req.intParam("pageNo", 1), req.intParam("pageSize", 20)));
            return Reply.ok(out);
        });
    }

    /** A missing or empty filter, or "全部", matches everything. */
    static boolean matches(JsonObject o, String key, String value) {
        return value == null || value.isEmpty() || "全部".equals(value) || value.equals(o.get(key).getAsString());
    }

    static boolean has(JsonObject o, String key, int value) {
        for (JsonElement e : o.getAsJsonArray(key)) {
            if (e.getAsInt() == value) {
                return true;
            }
        }
        return false;
    }

    static Set<String> asSet(JsonArray a) {
        Set<String> out = new HashSet<>();
        for (JsonElement e : a) {
            out.add(e.getAsString());
        }
        return out;
    }

    static List<JsonElement> items(JsonArray a) {
        List<JsonElement> out = new ArrayList<>();
        a.forEach(out::add);
        return out;
    }

    static JsonArray questions(Store store, JsonObject ex) {
        return store.obj("examQuestions").getAsJsonArray(ex.get("id").getAsString());
    }

    /** A test as the app reads it: grade labels, and whether the member (if any) passed it. */
    static JsonObject testOut(Store store, JsonObject ex, JsonObject member) {
        JsonObject t = ex.deepCopy();
        JsonArray labels = new JsonArray();
        for (JsonElement g : ex.getAsJsonArray("grades")) {
            labels.add(store.obj("examTags").getAsJsonArray("examGradeTagList").get(g.getAsInt() - 1).getAsJsonObject().get("label"));
        }
        t.add("gradeTagList", labels);
        boolean pass = false;
        for (JsonElement e : member == null ? new JsonArray() : store.myList(member, "userExams")) {
            pass |= e.getAsJsonObject().get("examinationId").equals(ex.get("id")) && e.getAsJsonObject().get("score").getAsDouble() >= 60;
        }
        t.addProperty("pass", pass);
        return t;
    }

    static List<JsonElement> ranks(Store store, int examId) {
        List<JsonElement> out = store.filter("classRanks", r -> r.get("examId").getAsInt() == examId);
        out.sort(Comparator.comparingDouble((JsonElement r) -> r.getAsJsonObject().get("overallPercent").getAsDouble()).reversed());
        return out;
    }

    static int rankOf(Store store, int examId, JsonObject member) {
        List<JsonElement> all = ranks(store, examId);
        for (int i = 0; i < all.size(); i++) {
            if (member.get("mid").equals(all.get(i).getAsJsonObject().get("mid"))) {
                return i + 1;
            }
        }
        return 0;
    }

    /** The member's energy is the one the missions fill (missionEnergy). */
    static int energy(Store store, JsonObject login) {
        JsonElement e = store.mine(login, "missionEnergy");
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    /** The member as the tests and PKs show it: its name, school and class. */
    static JsonObject examMember(Store store, JsonObject login) {
        JsonObject m = new JsonObject();
        m.add("mid", login.get("id"));
        m.add("studentName", login.has("nickName") ? login.get("nickName") : login.get("mobileNo"));
        for (String key : new String[]{"avatar", "mobileNo", "schoolId", "schoolName", "grade", "clazz"}) {
            m.add(key, login.get(key));
        }
        if (!login.get("grade").isJsonNull()) {
            m.add("gradeName", store.obj("examTags").getAsJsonArray("examGradeTagList").get(login.get("grade").getAsInt() - 1).getAsJsonObject().get("label"));
            m.addProperty("className", login.get("clazz").getAsString() + "班");
        }
        return m;
    }

    static JsonObject memberInfo(Store store, JsonObject login) {
        JsonObject m = examMember(store, login);
        JsonObject out = new JsonObject();
        out.add("name", m.get("studentName"));
        for (String key : new String[]{"avatar", "schoolName", "schoolId", "grade", "clazz", "mobileNo"}) {
            out.add(key, m.get(key));
        }
        return out;
    }

    static List<JsonElement> pkRanks(Store store, int pkId) {
        List<JsonElement> out = store.filter("pkRanking", r -> r.get("pkInfoId").getAsInt() == pkId);
        out.sort(Comparator.comparingInt((JsonElement r) -> r.getAsJsonObject().get("pkPoint").getAsInt()).reversed());
        for (int i = 0; i < out.size(); i++) {
            out.get(i).getAsJsonObject().addProperty("ranking", i + 1);
        }
        return out;
    }

    static JsonObject myPkEntry(Store store, JsonObject login, int pkId) {
        for (JsonElement e : store.filter("pkRanking", r -> r.get("pkInfoId").getAsInt() == pkId && login.get("id").equals(r.get("mid")))) {
            return e.getAsJsonObject();
        }
        return null;
    }

    /** 1-based place in the PK's ranking; one past the end when the member has no entry yet. */
    static int myRanking(Store store, JsonObject login, int pkId) {
        List<JsonElement> all = pkRanks(store, pkId);
        JsonObject mine = myPkEntry(store, login, pkId);
        return mine == null ? all.size() + 1 : mine.get("ranking").getAsInt();
    }

    /** Right answers score 10 + question number + 10 - seconds taken; counts[0] right, counts[1] score. */
    static void score(JsonElement answer, JsonObject question, int index, int[] counts) {
        if (answer == null || !answer.isJsonObject() || question == null) {
            return;
        }
        JsonObject a = answer.getAsJsonObject();
        if (a.get("userAnswers") != null && !a.get("userAnswers").isJsonNull()
                && question.get("rightAnswers").getAsString().equals(a.get("userAnswers").getAsString())) {
            counts[0]++;
            int cost = a.get("costTime") == null || a.get("costTime").isJsonNull() ? 10 : a.get("costTime").getAsInt();
            counts[1] += Math.max(0, 10 + index + 1 + 10 - cost);
        }
    }

    static JsonObject side(JsonElement info, int[] counts) {
        JsonObject out = info.getAsJsonObject().deepCopy();
        out.addProperty("rNum", counts[0]);
        out.addProperty("score", counts[1]);
        return out;
    }
}
