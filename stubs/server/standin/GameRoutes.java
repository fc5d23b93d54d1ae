// Part of the stand-in content server (not the real server): the mobile-games host, both its new-game API
// (sy/v2/newgame, sy/v2/top, newgame/soa) and the game/gift/rank/pay API (sy/v2/game/<method>), answered from
// data/games.json plus what the app has posted. Replies carry {errno, msg, message, data}.
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static standin.StandInServer.Reply;
import static standin.StandInServer.Req;
import static standin.StandInServer.csv;
import static standin.StandInServer.find;
import static standin.StandInServer.list;
import static standin.StandInServer.obj;
import static standin.StandInServer.page;
import static standin.StandInServer.same;
import static standin.StandInServer.search;
import static standin.StandInServer.toInt;
import static standin.StandInServer.where;

final class GameRoutes {

    private final StandInServer s;
    private final Map<String, Integer> votes = new ConcurrentHashMap<>();
    private final Map<String, Integer> follows = new ConcurrentHashMap<>();
    /** gift id -> accounts handed out for it. */
    private final Map<String, List<Map<String, Object>>> claimed = new LinkedHashMap<>();

    GameRoutes(StandInServer s) {
        this.s = s;
    }

    private static Reply ok(Object data) {
        return Reply.json(obj("errno", 0, "msg", "ok", "message", "ok", "data", data));
    }

    private List<Map<String, Object>> games() {
        return withTimes(list(s.games, "games"));
    }

    private List<Map<String, Object>> gifts() {
        return list(s.games, "gifts");
    }

    private List<Map<String, Object>> newgames() {
        return list(s.games, "newgames");
    }

    Reply route(Req r) {
        String p = r.path;
        if (p.startsWith("/sy/v2/game/")) return game(r, p.substring("/sy/v2/game/".length()));
        if (p.equals("/newgame/soa/GameService")) return summon(r);
        if (p.matches("/newgame/\\d+/demo\\.html")) {
            // the page a new game's demoList links to: the game's name, its demos' titles and its intro
            Map<String, Object> g = find(newgames(), "gameCode", r.seg(1));
            if (g == null) return null;
            StringBuilder html = new StringBuilder("<html><body><h1>").append(g.get("gameName")).append("</h1><ul>");
            for (Map<String, Object> d : list(g, "demoList")) html.append("<li>").append(d.get("title")).append("</li>");
            html.append("</ul><p>").append(g.get("intro")).append("</p></body></html>");
            return new Reply(200, "text/html;charset=UTF-8", html.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        int page = r.qi("page", 1), size = r.qi("pageSize", 20);
        String code = r.q("gameCode");
        switch (p) {
            case "/sy/v2/newgame/options": return ok(s.games.get("options"));
            case "/sy/v2/top/getlist": return ok(s.games.get("topList"));
            case "/sy/v2/newgame/gamelist": {
                List<Map<String, Object>> items = r.q("keyword") != null ? search(newgames(), r.q("keyword"), "gameName", "title") : newgames();
                return ok(obj("data", named(page(items, page, size)), "total", items.size()));
            }
            case "/sy/v2/newgame/videolist": return ok(obj("data", page(list(s.games, "newgameVideos"), page, size)));
            case "/sy/v2/newgame/testlist": return ok(obj("data", page(newgames(), page, size), "total", newgames().size()));
            case "/sy/v2/newgame/serverlist": return ok(obj("data", page(newgames(), page, size), "total", newgames().size()));
            case "/sy/v2/newgame/demolist": return ok(obj("data", named(page(newgames(), page, size))));
            case "/sy/v2/newgame/getinfo": {
                List<Map<String, Object>> g = named(where(newgames(), "gameCode", code));
                // a PC game with no new-game row (the popular games articles name) answers from its popgame row
                Map<String, Object> pc = find(list(s.cms, "popgames"), "gameCode", code);
                if (g.isEmpty() && pc != null) {
                    return ok(obj("gameCode", pc.get("gameCode"), "gameName", pc.get("gameName"), "logo", pc.get("logoPicUrl"),
                            "showPic", pc.get("showPicUrl"), "intro", pc.get("gameIntro"), "starLevel", 0,
                            "type", obj("name", ""), "frame", obj("name", ""), "style", obj("name", ""), "theme", obj("name", ""),
                            "feature", new ArrayList<>(), "demoList", new ArrayList<>()));
                }
                return ok(g.isEmpty() ? null : g.get(0));
            }
            case "/sy/v2/newgame/getnews": return ok(obj("data", page(where(list(s.games, "newgameNews"), "gameCode", code), page, size)));
            case "/sy/v2/newgame/getvideo": {
                List<Map<String, Object>> byGame = where(list(s.games, "newgameVideos"), "gameCode", code);
                return ok(obj("data", page(byGame, page, size)));
            }
            case "/sy/v2/newgame/getvideobygameCodes": return ok(byCodes(list(s.games, "newgameVideos"), r.q("gameCodes")));
            case "/sy/v2/newgame/albumlist": {
                // gameCode 0 or absent: the albums of every game
                List<Map<String, Object>> albums = list(s.games, "albums");
                if (toInt(code, 0) != 0) albums = where(albums, "gameCode", code);
                return ok(obj("data", page(albums, page, size)));
            }
            case "/sy/v2/newgame/getlogobygamecodes": {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> g : byCodes(newgames(), r.q("gameCodes"))) out.add(obj("logo", g.get("logo"), "largeLogo", g.get("largeLogo"), "gameCode", g.get("gameCode")));
                return ok(out);
            }
            case "/sy/v2/hao/getlist": return ok(page(where(gifts(), "gameCode", code), page, size));
            case "/sy/v2/top/vote": {
                votes.merge(String.valueOf(code), 1, Integer::sum);
                return Reply.json(obj("errno", 0, "msg", "Voted, " + votes.get(String.valueOf(code)) + " votes so far"));
            }
            case "/sy/v2/top/findallbygamecodes": {
                // where each asked game stands in the hot rank (by votes), with its next test
                List<Map<String, Object>> rank = ranked(newgames()), out = new ArrayList<>();
                for (Map<String, Object> g : byCodes(rank, r.q("gameCodes"))) {
                    Map<String, Object> m = new LinkedHashMap<>(g);
                    List<Map<String, Object>> tests = castList(g.get("testInfo"));
                    m.put("rankType", "HOT");
                    m.put("position", rank.indexOf(g) + 1);
                    if (tests != null && !tests.isEmpty()) {
                        m.put("testType", tests.get(0).get("testType"));
                        m.put("testDate", date(tests.get(0).get("testTime")));
                    }
                    out.add(m);
                }
                return ok(out);
            }
            case "/sy/v2/top/findpaged": {
                // rankType 1 (Hot): by votes; 2 (Expected): the latest test date first
                List<Map<String, Object>> items = ranked(newgames());
                if (r.qi("rankType", 1) == 2) items.sort((a, b) -> Long.compare(testTime(b), testTime(a)));
                int type = r.qi("types", 0);
                if (type > 0) items = where(items, "type", type);
                return ok(obj("items", page(items, page, size)));
            }
            default: return null;
        }
    }

    /** The new-game search: a JSON-RPC body {method:"search", params:[{gameType,gameFrame,gameTheme,page,pageSize}]}; 0 = any. */
    private Reply summon(Req r) {
        Object params = r.b("params");
        Map<?, ?> p0 = params instanceof List && !((List<?>) params).isEmpty() && ((List<?>) params).get(0) instanceof Map
                ? (Map<?, ?>) ((List<?>) params).get(0) : Collections.emptyMap();
        List<Map<String, Object>> items = newgames();
        int type = toInt(p0.get("gameType"), 0), frame = toInt(p0.get("gameFrame"), 0), theme = toInt(p0.get("gameTheme"), 0);
        if (type > 0) items = where(items, "type", type);
        if (frame > 0) items = withId(items, "frame", frame);
        if (theme > 0) items = withId(items, "theme", theme);
        return ok(obj("data", named(page(items, toInt(p0.get("page"), 1), toInt(p0.get("pageSize"), 20))), "total", items.size()));
    }

    private Reply game(Req r, String m) {
        int page = r.qi("page", 1), size = r.qi("pageSize", 20);
        List<Map<String, Object>> games = games();
        switch (m) {
            case "doUserAction": return Reply.json(obj("errno", 0, "message", "ok"));
            case "getFollowStatus":
                follows.merge(r.q("gameCode") + "/" + r.q("action"), 1, Integer::sum);
                return Reply.json(obj("errno", 0, "message", "ok"));
            case "getCategoryList":
            case "getCategoryDetail": {
                // sort 7: by score, 1: by publish time, 2: by downloads (GameCategoryListActivity's radio buttons)
                int sort = r.qi("sort", 7);
                List<Map<String, Object>> items = sorted(where(games, "typeId", r.q("typeId")), sort == 1 ? "public_time" : sort == 2 ? "downloadCount" : "gameScore");
                return ok(obj("dataSet", page(items, page, size), "cnt", items.size()));
            }
            case "getCategorySets": {
                // one set of hot tags holding every category (the tab shows the first set's tags)
                List<Object> sets = new ArrayList<>();
                sets.add(obj("id", 1, "name", "Hot tags", "subList", obj("datalist", list(s.games, "categories"))));
                return ok(obj("datalist", page(sets, page, size)));
            }
            case "getCollectionList": {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> c : page(list(s.games, "collections"), page, size)) {
                    Map<String, Object> item = collection(c, games);
                    item.put("title", c.get("name"));
                    out.add(item);
                }
                return ok(obj("total", list(s.games, "collections").size(), "data", out));
            }
            case "getCollectionDetail": {
                Map<String, Object> c = find(list(s.games, "collections"), "id", r.q("id"));
                return ok(c == null ? null : collection(c, games));
            }
            case "getCrackGames": return ok(obj("download_list", where(where(games, "gameId", r.q("id")), "isCrack", 1)));
            case "getShouyouList": {
                if (r.qi("typeId", 0) == 25) {
                    return ok(obj("datalist", Collections.singletonList(obj("id", 25, "name", "Games of the year", "sort", 1,
                            "subList", obj("num", games.size(), "datalist", page(games, 1, size))))));
                }
                return ok(obj("datalist", page(games, page, size)));
            }
            case "getShouyouYearGames": return ok(obj("datalist", page(games, page, size)));
            case "getNewGames": return ok(byCodes(newgames(), r.q("gameKeys")));
            case "getDownloadInfoByGamecodes":
            case "getGamesByIds": {
                List<Map<String, Object>> found = byCodes(games, r.q(m.equals("getGamesByIds") ? "ids" : "gameCodes"));
                if (!m.equals("getGamesByIds")) return ok(found);
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> g : found) out.add(obj(String.valueOf(g.get("gameId")), g));
                return ok(out);
            }
            case "getGamesMap": {
                // the app's caller (an article's game blocks) sends game codes under "packages": each is answered
                // keyed by what was sent, a game code or a package name
                List<Object> out = new ArrayList<>();
                for (String pkg : csv(r.q("packages"))) {
                    Map<String, Object> g = find(games, "gameCode", pkg);
                    if (g == null) g = find(games, "packageName", pkg);
                    if (g != null) out.add(obj(pkg, g));
                }
                return ok(out);
            }
            case "getGamesByPackages": {
                List<Object> out = new ArrayList<>();
                for (String pkg : csv(r.q("packages"))) {
                    Map<String, Object> g = find(games, "packageName", pkg);
                    if (g != null) out.add(g);
                }
                return ok(out);
            }
            case "getGameInfo": {
                // the game with its own server and test, as the detail's 开服开测 tab reads them
                Map<String, Object> g = find(games, "gameId", r.q("id"));
                if (g == null) return ok(null);
                Map<String, Object> out = new LinkedHashMap<>(g);
                out.put("serverList", Collections.singletonList(obj("serverName", g.get("server_name"),
                        "serverStatusName", g.get("server_status_name"), "serverTimeStr", day(g.get("server_time")))));
                out.put("testList", Collections.singletonList(obj("testName", g.get("test_name"), "testStatusName", g.get("test_status_name"),
                        "testTime", String.valueOf(g.get("test_stime")), "testTimeStr", day(g.get("test_stime")), "testIschk", "0")));
                return ok(out);
            }
            case "getGame": {
                Map<String, Object> g = find(games, "gameId", r.q("id"));
                return ok(g == null ? null : m.equals("getGame") ? Collections.singletonList(g) : g);
            }
            case "getNineNineRank": {
                // the game with its place in the 9-9 rank (getRank99's order)
                List<Map<String, Object>> rank = sorted(games, "downloadCount");
                Map<String, Object> g = find(rank, "gameId", r.q("id"));
                if (g == null) return ok(null);
                Map<String, Object> out = new LinkedHashMap<>(g);
                out.put("game_sort", String.valueOf(rank.indexOf(g) + 1));
                return ok(out);
            }
            case "getEvaluations": return ok(where(games, "gameId", r.q("id")));
            case "getRecommendList": {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> g : games) if (!same(g.get("gameId"), r.q("id"))) out.add(g);
                return ok(out);
            }
            case "getGameSets": {
                List<Object> sets = new ArrayList<>();
                for (Map<String, Object> set : list(s.games, "gameSets")) {
                    List<Object> datalist = new ArrayList<>();
                    for (Object id : (List<?>) set.get("games")) {
                        Map<String, Object> g = find(games, "gameId", id);
                        if (g != null) datalist.add(g);
                    }
                    Map<String, Object> out = new LinkedHashMap<>(set);
                    out.put("datalist", datalist);
                    sets.add(out);
                }
                return ok(sets);
            }
            case "getGames":
            case "getGamesPaged": return ok(page(games, page, size));
            case "getRank99": return ok(page(sorted(games, "downloadCount"), page, size));
            case "getRankRise": return ok(page(sorted(games, "commentCount"), page, size));
            case "getRankAwait": return ok(page(sorted(games, "position"), page, size));
            case "getServerInfo": return ok(timed(games, r, "server_time"));
            case "getShouyouTestList": return ok(timed(games, r, "test_stime"));
            case "getServerTest": return ok(obj("server_list", page(games, 1, size), "test_list", page(games, 1, size)));
            case "searchStrings": {
                Map<String, Object> out = new LinkedHashMap<>();
                for (Map<String, Object> g : byCodes(games, r.q("gameCodes"))) out.put(String.valueOf(g.get("game_code")), g.get("info_downurl"));
                return ok(out);
            }
            case "getGameGifts": {
                Map<String, Object> out = new LinkedHashMap<>();
                for (String c : csv(r.q("gameCodes"))) out.put(c, where(gifts(), "gameCode", c));
                return ok(out);
            }
            case "getGiftCount":
            case "getGiftCounts": {
                Map<String, Object> out = new LinkedHashMap<>();
                for (String c : csv(r.q(m.equals("getGiftCount") ? "gameIds" : "keys"))) {
                    Map<String, Object> g = find(games, "gameId", c);
                    out.put(c, obj("gameCode", c, "gameName", g == null ? null : g.get("gameName"), "gameImg", g == null ? null : g.get("pic"),
                            "giftCount", where(gifts(), "gameCode", c).size(), "type", 1));
                }
                return ok(out);
            }
            // the mobile games' gift list (the PC games' is getGiftDuanList)
            case "getGiftList": return ok(page(where(gifts(), "gameType", 1), page, size));
            case "getGiftDuanList": return ok(page(cards(), page, size));
            case "getGiftPage": return ok(page(where(gifts(), "hot", r.q("hot")), page, size));
            case "getGiftDetail":
            case "getGiftDuanDetail": return ok(where(gifts(), "giftId", r.q("id")));
            case "searchGift": return ok(search(gifts(), r.q("keyword"), "giftName", "gameName"));
            case "getGiftAccount": return ok(Collections.singletonList(claim(r.q("giftId"))));
            // the body is the app's XorCipher text: Base64 of the JSON, xored with the gift key repeated (app.giftKey)
            case "postGiftAccount": {
                Object sent = Json.tryParse(unxor(r.bodyText));
                Object giftId = sent instanceof Map ? ((Map<?, ?>) sent).get("giftId") : null;
                if (giftId == null || find(gifts(), "giftId", giftId) == null) return Reply.json(obj("errno", 112, "msg", "claim failed", "message", "claim failed"));
                return ok(Collections.singletonList(claim(String.valueOf(giftId))));
            }
            case "getGiftRecords": {
                // the app's callers (game detail gift tab, gift list, strategy "more") send the game code as lastId
                // and the page as type: they list that game's gifts; without a game, the gifts handed out so far
                if (r.ql("lastId", 0) != 0) {
                    return ok(page(where(gifts(), "gameCode", r.q("lastId")), r.qi("type", 1), toInt(r.q("pageSize"), 20)));
                }
                List<Map<String, Object>> out = new ArrayList<>();
                synchronized (claimed) {
                    for (String id : claimed.keySet()) {
                        Map<String, Object> g = find(gifts(), "giftId", id);
                        if (g != null) out.add(g);
                    }
                }
                return ok(page(out, 1, toInt(r.q("pageSize"), 20)));
            }
            case "getGiftToken": return ok(obj("code", r.q("token") == null ? "" : r.q("token").toUpperCase()));
            case "getUserInfo": return ok(s.games.get("userInfo"));
            case "getPayInfo": return ok(s.games.get("payInfo"));
            case "getPayStatus": return ok(obj("orderId", r.q("orderId"), "alipay", 0, "weixin", 0, "tradeStatus", 0));
            case "getWeChatPay": return ok(obj("appId", "", "partnerId", "", "prepayId", "", "nonceStr", "", "sign", ""));
            default: return null;
        }
    }

    /** A time in seconds as the app shows it, e.g. "12-18 10:00". */
    private static String day(Object seconds) {
        return new java.text.SimpleDateFormat("MM-dd HH:mm").format(new java.util.Date(((Number) seconds).longValue() * 1000L));
    }

    /** A time in seconds (number or text) as the app shows a date, e.g. "2023-11-14". */
    private static String date(Object seconds) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(Long.parseLong(String.valueOf(seconds)) * 1000L));
    }

    /** Items whose {@code field} object ({id, name}) has the id. */
    private static List<Map<String, Object>> withId(List<Map<String, Object>> items, String field, int id) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : items) if (m.get(field) instanceof Map && same(((Map<?, ?>) m.get(field)).get("id"), id)) out.add(m);
        return out;
    }

    /** Undoes XorCipher.encodeJson: xor with the repeated gift key, then Base64; null when it does not decode. */
    private static String unxor(String text) {
        String key = System.getProperty("app.giftKey", "");
        if (key.isEmpty()) return null;
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < text.length(); i++) b.append((char) (text.charAt(i) ^ key.charAt(i % key.length())));
        try {
            return new String(java.util.Base64.getDecoder().decode(b.toString()), java.nio.charset.StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Hands out the next account for a gift and remembers it for the gift records. */
    private Map<String, Object> claim(String giftId) {
        synchronized (claimed) {
            List<Map<String, Object>> l = claimed.get(giftId);
            if (l == null) claimed.put(giftId, l = new ArrayList<>());
            Map<String, Object> account = obj("giftId", toInt(giftId, 0), "account", "GIFT-" + giftId + "-" + (l.size() + 1),
                    "password", String.format("%06d", new java.util.Random().nextInt(1000000)), "logTime", System.currentTimeMillis() / 1000L);
            l.add(account);
            return account;
        }
    }

    /** The gift cards handed out so far, each with its gift's name, picture and times, number and password. */
    private List<Map<String, Object>> cards() {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (claimed) {
            for (Map.Entry<String, List<Map<String, Object>>> e : claimed.entrySet()) {
                Map<String, Object> g = find(gifts(), "giftId", e.getKey());
                if (g != null) for (Map<String, Object> a : e.getValue()) {
                    Map<String, Object> row = new LinkedHashMap<>(g);
                    row.put("cardNumber", a.get("account"));
                    row.put("cardPwd", a.get("password"));
                    row.put("logTime", a.get("logTime"));
                    out.add(row);
                }
            }
        }
        return out;
    }

    private Map<String, Object> collection(Map<String, Object> c, List<Map<String, Object>> games) {
        List<Object> related = new ArrayList<>();
        Object ids = c.get("games");
        if (ids instanceof List) for (Object id : (List<?>) ids) {
            Map<String, Object> g = find(games, "gameId", id);
            if (g != null) related.add(g);
        }
        Map<String, Object> out = new LinkedHashMap<>(c);
        out.put("relatedGames", related);
        out.put("datalist", related);
        return out;
    }

    /** Rows whose time field lies in [startTime, endTime] (endTime 0 = open), sorted by sortType. */
    private Map<String, Object> timed(List<Map<String, Object>> games, Req r, final String field) {
        long start = r.ql("startTime", 0), end = r.ql("endTime", 0);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> g : games) {
            long t = ((Number) g.get(field)).longValue();
            if (t >= start && (end <= 0 || t <= end)) items.add(g);
        }
        final boolean desc = "desc".equals(r.q("sortType"));
        Collections.sort(items, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                int c = Long.compare(((Number) a.get(field)).longValue(), ((Number) b.get(field)).longValue());
                return desc ? -c : c;
            }
        });
        return obj("dataSet", page(items, r.qi("page", 1), r.qi("pageSize", 20)), "cnt", items.size());
    }

    /** Games with their publish, test and server times placed around today (data holds day offsets). */
    private static List<Map<String, Object>> withTimes(List<Map<String, Object>> games) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        long today = c.getTimeInMillis() / 1000L;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : games) {
            Map<String, Object> m = new LinkedHashMap<>(g);
            long day = toInt(g.get("dayOffset"), 0);
            m.put("test_stime", today + day * 86400 + 36000);
            m.put("test_etime", today + (day + 7) * 86400);
            m.put("server_time", today + day * 86400 + 36000);
            m.put("public_time", String.valueOf(today + day * 86400 + 36000));
            out.add(m);
        }
        return out;
    }

    private static List<Map<String, Object>> sorted(List<Map<String, Object>> items, final String field) {
        List<Map<String, Object>> out = new ArrayList<>(items);
        Collections.sort(out, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return field.equals("position") ? toInt(a.get(field), 0) - toInt(b.get(field), 0) : toInt(b.get(field), 0) - toInt(a.get(field), 0);
            }
        });
        return out;
    }

    /** The game lists name the type ({name}, from the "type" options) where the rank lists give its id. */
    private List<Map<String, Object>> named(List<Map<String, Object>> items) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : items) {
            Map<String, Object> m = new LinkedHashMap<>(g);
            Object name = g.get("type");
            for (Map<String, Object> o : list(s.games, "options")) {
                Object hit = o.get("options") instanceof List ? find(castList(o.get("options")), "id", g.get("type")) : null;
                if (hit instanceof Map) name = ((Map<?, ?>) hit).get("name");
            }
            m.put("type", obj("name", name));
            out.add(m);
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> castList(Object o) {
        return (List<Map<String, Object>>) o;
    }

    private List<Map<String, Object>> ranked(List<Map<String, Object>> items) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : items) {
            Map<String, Object> m = new LinkedHashMap<>(g);
            Integer v = votes.get(String.valueOf(g.get("gameCode")));
            m.put("score", toInt(g.get("score"), 0) + (v == null ? 0 : v));
            out.add(m);
        }
        return sorted(out, "score");
    }

    private static long testTime(Map<String, Object> g) {
        List<Map<String, Object>> tests = castList(g.get("testInfo"));
        return tests == null || tests.isEmpty() ? 0 : Long.parseLong(String.valueOf(tests.get(0).get("testTime")));
    }

    /** Items whose gameCode, game_code or gameId is in the comma-separated list, in list order. */
    private static List<Map<String, Object>> byCodes(List<Map<String, Object>> items, String codes) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String c : csv(codes)) {
            for (Map<String, Object> m : items) {
                if (same(m.get("gameCode"), c) || same(m.get("game_code"), c) || same(m.get("gameId"), c)) {
                    out.add(m);
                }
            }
        }
        return out;
    }
}
