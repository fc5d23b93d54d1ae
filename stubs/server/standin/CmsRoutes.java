// Part of the stand-in content server (not the real server): the CMS v4 host (news, videos, strategies, columns,
// search, subscriptions, favourites, feedback, settings) and the ad CMS, answered from data/cms.json and
// data/ads.json plus what the app has posted.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import static standin.StandInServer.Reply;
import static standin.StandInServer.Req;
import static standin.StandInServer.before;
import static standin.StandInServer.find;
import static standin.StandInServer.hasMore;
import static standin.StandInServer.list;
import static standin.StandInServer.obj;
import static standin.StandInServer.page;
import static standin.StandInServer.same;
import static standin.StandInServer.search;
import static standin.StandInServer.toInt;
import static standin.StandInServer.where;

final class CmsRoutes {

    private final StandInServer s;
    /** passport -> subscribed games {code,name,type}, keyed by code. */
    private final Map<String, Map<String, Map<String, Object>>> gameSubs = new LinkedHashMap<>();
    /** passport -> subscribed column ids. */
    private final Map<String, Set<String>> columnSubs = new LinkedHashMap<>();
    /** passport -> kind ("news"/"videos") -> kept items. */
    private final Map<String, Map<String, List<Object>>> kept = new LinkedHashMap<>();
    /** games asked for ("qiu"), keyed by gameCode + "/" + type. */
    private final Set<String> requested = new LinkedHashSet<>();
    /** feedback messages, oldest first. */
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    /** message ids come from a sequence all users share, so one user's messages are far apart (FEEDBACK_STEP). */
    private final AtomicLong feedbackIds = new AtomicLong(1000000);
    private static final long FEEDBACK_STEP = 1000;

    CmsRoutes(StandInServer s) {
        this.s = s;
    }

    private static Reply ok(Object payload) {
        return Reply.json(obj("code", 0, "message", "ok", "result", payload));
    }

    /** A lookup by id: the item, or code 404 when there is none. */
    private static Reply found(Object item) {
        return item == null ? Reply.json(obj("code", 404, "message", "not found")) : ok(item);
    }

    private static Reply newsPage(List<Map<String, Object>> items, int page, int size, String key) {
        return ok(obj("more", hasMore(items, page, size) ? 1 : 0, "rowCount", items.size(), key, page(items, page, size)));
    }

    private List<Map<String, Object>> news() {
        return list(s.cms, "news");
    }

    private List<Map<String, Object>> videos() {
        return list(s.cms, "videos");
    }

    private List<Map<String, Object>> strategies() {
        return list(s.cms, "strategies");
    }

    Reply cms(Req r, String p) {
        String[] seg = p.split("/");
        // activation gate and settings
        if (p.equals("activate")) return Reply.json(obj("code", 0, "message", "activated"));
        if (p.equals("sys/sysProperty")) return ok(s.cms.get("sysProperty"));
        if (p.equals("sp/appVersion")) return ok(s.cms.get("appVersion"));
        if (p.equals("sp/sidebar/list")) return ok(s.cms.get("sidebar"));
        if (p.startsWith("sp/hotWord/")) {
            return ok(obj("content", where(list(s.cms, "hotwords"), "categoryName", seg[2])));
        }
        if (p.equals("synonym/getAllsynonyms")) return Reply.json(s.cms.get("synonyms"));
        // feedback: create, then read the thread with the reply
        if (p.equals("sp/feedback")) return postFeedback(r);
        if (p.startsWith("sp/feedback/") && p.endsWith("/reply")) return feedbackThread(seg[2]);
        // strategies
        if (p.equals("cont/strategy") || p.equals("cont/zqstrategy")) {
            List<Map<String, Object>> items = strategies();
            if (p.equals("cont/zqstrategy")) items = where(items, "isZone", 1);
            // type 1: mobile-game strategies, 2: PC-game strategies
            if (r.q("type") != null) items = where(items, "type", r.q("type"));
            return ok(page(items, r.qi("page", 1), r.qi("size", 20)));
        }
        if (p.equals("cont/strategy/rec")) {
            List<Map<String, Object>> out = new ArrayList<>();
            Object codes = r.b("gameCodes");
            if (codes instanceof List) for (Object c : (List<?>) codes) out.addAll(where(strategies(), "gameCode", c));
            // no games given: the recommendations of the asked type
            if (!(codes instanceof List) || ((List<?>) codes).isEmpty()) out.addAll(where(strategies(), "type", r.b("type")));
            return ok(out);
        }
        if (p.startsWith("cont/strategy/shouyou/")) {
            Map<String, Object> st = find(strategies(), "id", seg[3]);
            return found(st == null ? null : obj("strategy", st, "focusImages", st.get("focusImages")));
        }
        if (p.matches("cont/strategy/news/[^/]+/?") || p.matches("cont/popgame/news/[^/]+/?") || p.matches("ops/news/[^/]+/?")) {
            return found(find(news(), "id", seg[seg.length - 1]));
        }
        if (p.matches("cont/(strategy|popgame|new_s)/video/[^/]+") || p.matches("ops/video/[^/]+")) {
            return found(find(videos(), "id", seg[seg.length - 1]));
        }
        if (p.matches("cont/strategy/\\d+/menu")) {
            Map<String, Object> st = find(strategies(), "id", seg[2]);
            return ok(st == null ? null : obj("menu", st.get("menu")));
        }
        if (p.matches("cont/strategy/\\d+/menu/\\d+/menu")) {
            Map<String, Object> st = find(strategies(), "id", seg[2]);
            Map<String, Object> menu = st == null ? null : find(list(st, "menu"), "id", seg[4]);
            return ok(menu == null ? null : obj("menu", menu.get("subMenus")));
        }
        if (p.matches("cont/strategy/\\d+/menu/\\d+/news")) {
            List<Map<String, Object>> items = before(where(news(), "strategyId", seg[2]), "orderts", r.ql("orderts", 0));
            return newsPage(items, 1, r.qi("size", 20), "content");
        }
        if (p.matches("cont/strategy/\\d+/menu/\\d+/video")) {
            List<Map<String, Object>> items = before(where(videos(), "strategyId", seg[2]), "orderts", r.ql("orderts", 0));
            return ok(obj("content", page(items, 1, r.qi("size", 20)), "more", hasMore(items, 1, r.qi("size", 20)) ? 1 : 0));
        }
        if (p.matches("cont/strategy/\\d+/custom")) {
            Map<String, Object> st = find(strategies(), "id", seg[2]);
            return ok(st == null ? null : st.get("styles"));
        }
        // popular games
        if (p.matches("cont/popgame/[^/]+/news")) {
            List<Map<String, Object>> items = before(where(news(), "gameCode", seg[2]), "orderts", r.ql("orderts", 0));
            return newsPage(items, 1, r.qi("size", 20), "content");
        }
        if (p.matches("cont/popgame/[^/]+/video")) {
            List<Map<String, Object>> items = where(videos(), "gameCode", seg[2]);
            int page = r.qi("page", 1), size = r.qi("size", 20);
            return ok(obj("content", page(items, page, size), "more", hasMore(items, page, size) ? 1 : 0));
        }
        // columns
        if (p.matches("ops/column/\\d+/news")) {
            List<Map<String, Object>> items = inColumns(columnTree(seg[2]));
            long cursor = toLong(r.b("orderts"));
            // a time cursor names where the last page ended, so it takes the place of the page number
            int page = cursor > 0 ? 1 : toInt(r.b("page"), r.qi("page", 1)), size = toInt(r.b("size"), 20);
            List<Map<String, Object>> rest = before(items, "orderts", cursor);
            return ok(obj("more", hasMore(rest, page, size) ? 1 : 0, "rowCount", items.size(), "content", page(rest, page, size)));
        }
        if (p.matches("ops/column/\\d+/video")) {
            List<Map<String, Object>> items = where(videos(), "columnId", seg[2]);
            int page = toInt(r.b("page"), 1), size = toInt(r.b("size"), 20);
            return ok(obj("content", page(items, page, size), "more", hasMore(items, page, size) ? 1 : 0));
        }
        if (p.matches("ops/column/subscribe/[^/]+/news")) {
            Set<String> cols = new LinkedHashSet<>();
            if (columnSubs.get(seg[3]) != null) for (String id : columnSubs.get(seg[3])) cols.addAll(columnTree(id));
            return ok(page(inColumns(cols), toInt(r.b("curPage"), 1), toInt(r.b("pageSize"), 20)));
        }
        if (p.matches("ops/column/\\d+/column")) {
            return ok(obj("column", page(where(list(s.cms, "channels"), "parentId", seg[2]), toInt(r.b("curPage"), 1), toInt(r.b("pageSize"), 20))));
        }
        if (p.equals("ops/column/info/featuredVideo")) {
            return ok(obj("column", java.util.Collections.singletonList(obj("name", "", "column", list(s.cms, "channels")))));
        }
        if (p.equals("ops/consolewtsubscribe/list")) return ok(where(list(s.cms, "consoleSubscribe"), "platform", r.q("platform")));
        // videos
        if (p.startsWith("tools/relatedVideo/") || p.matches("search/video/[^/]+/morelike")) {
            Map<String, Object> v = find(videos(), "id", seg[2]);
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> o : videos()) if (v != null && o != v && same(o.get("gameCode"), v.get("gameCode"))) items.add(o);
            return ok(p.startsWith("tools/") ? items : obj("video", items));
        }
        // search
        if (p.equals("search/video") || p.equals("search/video/")) {
            List<Map<String, Object>> items = search(videos(), r.q("keyword"), "title", "keyword", "gameName");
            int page = r.qi("page", 1), size = r.qi("size", 20);
            return ok(obj("video", page(items, page, size), "more", hasMore(items, page, size) ? 1 : 0));
        }
        if (p.equals("search/news") || p.equals("search/news/")) {
            List<Map<String, Object>> items = search(news(), r.q("keyword"), "title", "keyword", "gameName");
            return newsPage(items, r.qi("page", 1), r.qi("size", 20), "content");
        }
        if (p.equals("search/game") || p.equals("search/game/")) {
            List<Map<String, Object>> items = search(list(s.cms, "searchGames"), r.q("keyword"), "gameName", "apkPkgName");
            return ok(obj("game", page(items, r.qi("page", 1), r.qi("size", 20))));
        }
        // game subscriptions
        if (p.equals("cont/subscribe") || p.equals("cont/subscribe/")) {
            Map<String, Map<String, Object>> subs = gameSubs.get(r.q("passportId"));
            return ok(obj("subscribe", subs == null ? new ArrayList<>() : new ArrayList<>(subs.values())));
        }
        if (p.equals("cont/subscribe/add") || p.equals("cont/subscribe/del")) return subscribeGames(r, p.endsWith("add"));
        if (p.equals("cont/subscribe/qiu")) {
            requested.add(r.b("gameCode") + "/" + r.b("type"));
            return Reply.json(obj("success", true));
        }
        if (p.equals("cont/subscribe/isqiu")) {
            boolean asked = false;
            for (String k : requested) if (k.startsWith(r.b("gameCode") + "/")) asked = true;
            return Reply.json(obj("success", asked));
        }
        if (p.equals("cont/subscribe/count")) {
            List<Object> out = new ArrayList<>();
            Object games = r.b("games");
            if (games instanceof List) {
                for (Object g : (List<?>) games) {
                    Object code = g instanceof Map ? ((Map<?, ?>) g).get("code") : g;
                    int n = 0;
                    for (Map<String, Map<String, Object>> subs : gameSubs.values()) if (subs.containsKey(String.valueOf(code))) n++;
                    out.add(obj(String.valueOf(code), n));
                }
            }
            return ok(out);
        }
        if (p.equals("cont/game/content")) return gameContent(r);
        // column subscriptions (raw errno replies)
        if (p.equals("column/subscribe") || p.equals("column/subscribe/")) {
            Set<String> cols = columnSubs.get(r.q("passportId"));
            List<Map<String, Object>> out = new ArrayList<>();
            if (cols != null) for (String id : cols) {
                Map<String, Object> c = find(list(s.cms, "channels"), "id", id);
                out.add(c != null ? c : obj("id", toInt(id, 0)));
            }
            return ok(obj("subscribe", out));
        }
        if (p.equals("column/subscribe/add") || p.equals("column/subscribe/unsub")) {
            Set<String> cols = columnSubs.get(String.valueOf(r.b("passport")));
            if (cols == null) columnSubs.put(String.valueOf(r.b("passport")), cols = new LinkedHashSet<>());
            Object ids = r.b("columnIds");
            if (ids instanceof List) for (Object o : (List<?>) ids) {
                Object id = o instanceof Map && !((Map<?, ?>) o).isEmpty() ? ((Map<?, ?>) o).values().iterator().next() : o;
                String key = String.valueOf(id instanceof Double ? (long) (double) (Double) id : id);
                if (p.endsWith("add")) cols.add(key); else cols.remove(key);
            }
            return Reply.json(obj("errno", 0, "msg", "ok"));
        }
        // favourites (CmsMessage wrapper {errno,msg,datas})
        if (p.equals("cont/keep/news") || p.equals("cont/keep/videos")) {
            Map<String, List<Object>> mine = kept.get(r.q("passportId"));
            List<Object> items = mine == null || mine.get(seg[2]) == null ? new ArrayList<>() : mine.get(seg[2]);
            return Reply.json(obj("errno", 0, "msg", "ok", "datas", obj("subscribe", items)));
        }
        if (p.matches("cont/keep/(add|del)(News|Videos)")) return keep(r, seg[2]);
        return null;
    }

    /** A column and the columns below it, at any depth. */
    private Set<String> columnTree(String id) {
        Set<String> ids = new LinkedHashSet<>();
        ids.add(id);
        for (int n = 0; n != ids.size(); ) {
            n = ids.size();
            for (Map<String, Object> c : list(s.cms, "channels")) {
                if (ids.contains(String.valueOf(c.get("parentId")))) ids.add(String.valueOf(c.get("id")));
            }
        }
        return ids;
    }

    /** The news of these columns, in data order (newest first). */
    private List<Map<String, Object>> inColumns(Set<String> columnIds) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> n : news()) if (columnIds.contains(String.valueOf(toLong(n.get("columnId"))))) out.add(n);
        return out;
    }

    /** The ads of the asked game type (rest/adinfo/{version}/{gameType}/all), one entry per slot key. */
    Reply adInfo(Req r) {
        @SuppressWarnings("unchecked")
        Map<String, Object> byType = (Map<String, Object>) s.ads.get("adinfo");
        Object ads = byType.get(r.seg(5));
        return ok(ads != null ? ads : new ArrayList<>());
    }

    private Reply postFeedback(Req r) {
        long id = feedbackIds.getAndAdd(FEEDBACK_STEP);
        // kept in the shape the app reads back (FeedbackMessageBean: _id, createDate as yyyy-MM-dd HH:mm:ss)
        Map<String, Object> msg = obj("_id", id, "content", r.b("content"), "preId", r.b("preId"),
                "version", r.b("version"), "channel", r.b("channel"), "type", 0, "createDate", now());
        synchronized (feedback) {
            feedback.add(msg);
        }
        return Reply.json(obj("id", id));
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    /** The replies after message id: customer service answers each message sent once. */
    private Reply feedbackThread(String id) {
        List<Map<String, Object>> replies = new ArrayList<>();
        synchronized (feedback) {
            for (Map<String, Object> m : feedback) {
                if (same(m.get("_id"), id)) {
                    replies.add(obj("_id", toLong(id) + FEEDBACK_STEP / 2, "preId", toLong(id), "content",
                            "Thanks, we have received your feedback.", "type", 1, "createDate", now()));
                }
            }
        }
        return ok(replies);
    }

    private Reply subscribeGames(Req r, boolean add) {
        String passport = String.valueOf(r.b("passport"));
        Map<String, Map<String, Object>> subs = gameSubs.get(passport);
        if (subs == null) gameSubs.put(passport, subs = new LinkedHashMap<>());
        Object games = r.b("gameCodes");
        if (games instanceof List) for (Object g : (List<?>) games) {
            if (!(g instanceof Map)) continue;
            Map<?, ?> m = (Map<?, ?>) g;
            String code = String.valueOf(m.get("code"));
            if (add) subs.put(code, obj("code", m.get("code"), "name", m.get("name"), "type", m.get("type")));
            else subs.remove(code);
        }
        return Reply.json(obj("code", 0, "message", "ok"));
    }

    private Reply gameContent(Req r) {
        Map<String, Object> out = new LinkedHashMap<>();
        Object codes = r.b("gameCodes");
        if (codes instanceof List) for (Object c : (List<?>) codes) {
            int subCount = 0;
            for (Map<String, Map<String, Object>> subs : gameSubs.values()) if (subs.containsKey(String.valueOf(c))) subCount++;
            out.put(String.valueOf(c), obj("live", null, "gameRec", null, "gameSubCount", subCount,
                    "popgame", find(list(s.cms, "popgames"), "gameCode", c),
                    "strategy", find(strategies(), "gameCode", c)));
        }
        return ok(out);
    }

    private Reply keep(Req r, String action) {
        String passport = String.valueOf(r.b("passport"));
        String kind = action.endsWith("News") ? "news" : "videos";
        Object items = r.b(kind.equals("news") ? "keepNews" : "keepVideos");
        Map<String, List<Object>> mine = kept.get(passport);
        if (mine == null) kept.put(passport, mine = new LinkedHashMap<>());
        List<Object> list = mine.get(kind);
        if (list == null) mine.put(kind, list = new ArrayList<>());
        List<Object> given = items instanceof List ? new ArrayList<Object>((List<?>) items) : new ArrayList<>();
        for (Object item : given) {
            Object id = item instanceof Map ? idOf((Map<?, ?>) item) : item;
            for (int i = list.size() - 1; i >= 0; i--) {
                Object old = list.get(i);
                if (same(old instanceof Map ? idOf((Map<?, ?>) old) : old, id)) list.remove(i);
            }
            if (action.startsWith("add")) list.add(item);
        }
        return Reply.json(obj("errno", 0, "msg", "ok"));
    }

    private static Object idOf(Map<?, ?> m) {
        for (String k : new String[]{"id", "newId", "newsId", "videoId", "newsKey"}) if (m.get(k) != null) return m.get(k);
        return m.isEmpty() ? null : m.values().iterator().next();
    }

    private static long toLong(Object v) {
        if (v instanceof Number) return ((Number) v).longValue();
        try {
            return v == null ? 0 : Long.parseLong(v.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
