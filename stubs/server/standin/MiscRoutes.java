// Part of the stand-in content server (not the real server): push, the photo portal, the video host (m3u8 info,
// playlists and segments), the gift and forum web pages, opinions, comments, the ad exchange and the stats log. Data from data/push.json,
// data/portal.json and data/ads.json; opinions, comments and push bindings are kept in memory.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import static standin.StandInServer.Reply;
import static standin.StandInServer.Req;
import static standin.StandInServer.before;
import static standin.StandInServer.csv;
import static standin.StandInServer.find;
import static standin.StandInServer.list;
import static standin.StandInServer.obj;
import static standin.StandInServer.page;
import static standin.StandInServer.toInt;
import static standin.StandInServer.where;

final class MiscRoutes {

    private final StandInServer s;
    /** newsId -> opinions {id, opinion, opinionNum, like}. */
    private final Map<String, List<Map<String, Object>>> opinions = new LinkedHashMap<>();
    /** topic id -> comments, newest first. */
    private final Map<String, List<Map<String, Object>>> comments = new LinkedHashMap<>();
    /** topic source id (news key) -> topic id. */
    private final Map<String, String> topics = new LinkedHashMap<>();
    private final List<Object> pushBindings = new ArrayList<>();
    /** device token -> the version/channel tag held for it. */
    private final Map<String, Object> deviceTags;
    private final List<String> statLogs = new ArrayList<>();
    private final AtomicLong ids = new AtomicLong(1);

    @SuppressWarnings("unchecked")
    MiscRoutes(StandInServer s) {
        this.s = s;
        Object tags = s.push.get("deviceTags");
        deviceTags = new LinkedHashMap<>(tags instanceof Map ? (Map<String, Object>) tags : new LinkedHashMap<String, Object>());
    }

    // ---- push: {code, message, page} ----

    Reply push(Req r, String p) {
        switch (p) {
            case "push/listPush": {
                List<Map<String, Object>> items = list(s.push, "messages");
                Object type = r.b("contentTypeEn");
                if (type != null) items = where(items, "contentTypeEn", type);
                return pushReply(obj("content", page(items, toInt(r.b("curPage"), 1), toInt(r.b("pageSize"), 10))));
            }
            case "push/localPush": return pushReply(obj("content", list(s.push, "local")));
            case "push/deleteVandC": {
                // the version/channel tag this push server holds for the device token (data "deviceTags"), then forgotten
                Object held;
                synchronized (deviceTags) {
                    held = deviceTags.remove(String.valueOf(r.b("token")));
                }
                return pushReply(held == null ? obj() : obj("message", held));
            }
            case "collection/bindUserToken/xinge":
                synchronized (pushBindings) {
                    pushBindings.add(r.body);
                }
                return Reply.json(obj("code", 0, "message", "bound"));
            default: return null;
        }
    }

    private static Reply pushReply(Object page) {
        return Reply.json(obj("code", 0, "message", "ok", "page", page));
    }

    // ---- web pages the app opens in its browser: the PC gift page (games.json gifts), the forum (cms.json news),
    // the mobile event list (the mobile ads in ads.json that lead to an event page) ----

    Reply webPage(Req r) {
        StringBuilder items = new StringBuilder();
        if (r.path.equals("/act/pcgift")) {
            for (Map<String, Object> gift : list(s.games, "gifts")) {
                items.append("<li>").append(gift.get("gameName")).append(": ").append(gift.get("giftName"))
                        .append(" - ").append(gift.get("giftContent")).append("</li>");
            }
        } else if (r.path.equals("/act/mobilelist")) {
            @SuppressWarnings("unchecked")
            Map<String, Object> byType = (Map<String, Object>) s.ads.get("adinfo");
            for (Map<String, Object> slot : list(byType, "0")) {
                for (Map<String, Object> ad : list(slot, "data")) {
                    if (String.valueOf(ad.get("androidUrl")).contains("/act/")) {
                        items.append("<li><a href=\"").append(ad.get("androidUrl")).append("\">").append(ad.get("adName")).append("</a></li>");
                    }
                }
            }
        } else if (r.path.equals("/forum.html")) {
            for (Map<String, Object> post : list(s.cms, "news")) {
                items.append("<li>").append(post.get("title")).append(" (").append(post.get("author")).append(")</li>");
            }
        } else {
            return null;
        }
        String html = "<html><body><ul>" + items + "</ul></body></html>";
        return new Reply(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---- photo portal: {Code, Message, Data} ----

    Reply portal(Req r, String p) {
        Object data;
        if (p.equals("section/list")) {
            data = list(s.portal, "sections");
        } else if (p.equals("photos/list")) {
            List<Map<String, Object>> items = before(where(list(s.portal, "photos"), "Section", r.q("sections")), "PublicDate", r.ql("maxPublicDate", 0));
            data = page(items, 1, 20);
        } else if (p.equals("photos/detail")) {
            Map<String, Object> set = find(list(s.portal, "photos"), "ID", r.q("photosID"));
            List<Object> pics = new ArrayList<>();
            if (set != null) for (int i = 1; i <= toInt(set.get("Count"), 1); i++) {
                String url = "http://pic.portal.example/photos/" + set.get("ID") + "_" + i + ".jpg";
                pics.add(obj("ID", toInt(set.get("ID"), 0) * 10 + i, "Type", 1, "IndexOrder", i, "PhotosID", set.get("ID"),
                        "Title", set.get("Title"), "Content", "Picture " + i, "MiddleUrl", url, "BigUrl", url, "OriginalUrl", url));
            }
            data = pics;
        } else {
            return null;
        }
        return Reply.json(obj("Code", 0, "Message", "ok", "Data", data));
    }

    // ---- video host: {success:1, data}; also the playlists and segments the m3u8 URLs name ----

    Reply video(Req r) {
        String p = r.path;
        if (p.startsWith("/api/Video/getM3u8/vid/")) {
            String vid = p.substring("/api/Video/getM3u8/vid/".length());
            Map<String, Object> v = find(list(s.cms, "videos"), "id", vid);
            if (v == null) return Reply.json(obj("success", 0, "data", null));
            String url = "http://v.gameportal.example/hls/" + vid + ".m3u8";
            return Reply.json(obj("success", 1, "data", obj("title", v.get("title"), "duration", v.get("duration"), "quality", "hd", "sub_class", v.get("gameCode"),
                    "pic_small", v.get("picUrl"), "status", 1, "quality_list", Collections.singletonList(obj("quality", 2, "url", url)))));
        }
        if (p.startsWith("/hls/") && p.endsWith(".m3u8")) {
            String id = p.substring(5, p.length() - 5);
            // The playlist always lists the same two 5-second segments, whatever duration the
            // video record gives, unlike a real HLS host whose playlist follows the actual media.
            String playlist = "#EXTM3U\n#EXT-X-TARGETDURATION:5\n#EXTINF:5,\n" + id + "_0.ts\n#EXTINF:5,\n" + id + "_1.ts\n#EXT-X-ENDLIST\n";
            return new Reply(200, "application/vnd.apple.mpegurl", playlist.getBytes(StandardCharsets.UTF_8));
        }
        if (p.startsWith("/hls/") && p.endsWith(".ts")) {
            // Every segment is the same single 188-byte transport packet whose bytes after the
            // first are zero, so players receive no audio or video data, unlike real HLS segments.
            byte[] packet = new byte[188];
            packet[0] = 0x47;
            return new Reply(200, "video/mp2t", packet);
        }
        return null;
    }

    // ---- opinions: {result:"success", messages:[], data} ----

    Reply opinion(Req r) {
        String p = r.path;
        if (p.endsWith("/save.jsonp")) {
            String text = r.q("opinion") == null ? "" : r.q("opinion");
            Map<String, Object> mine = null;
            synchronized (opinions) {
                List<Map<String, Object>> l = opinions.get(r.q("newsId"));
                if (l == null) opinions.put(r.q("newsId"), l = new ArrayList<>());
                for (Map<String, Object> o : l) if (text.equals(o.get("opinion"))) mine = o;
                if (mine == null) l.add(mine = obj("id", ids.getAndIncrement(), "opinion", text, "opinionNum", 0, "like", false));
                mine.put("opinionNum", toInt(mine.get("opinionNum"), 0) + 1);
            }
            return opinionReply(obj("id", mine.get("id")));
        }
        if (p.endsWith("/praise.jsonp")) {
            synchronized (opinions) {
                for (List<Map<String, Object>> l : opinions.values()) for (Map<String, Object> o : l) {
                    if (String.valueOf(o.get("id")).equals(r.q("opinionId"))) {
                        o.put("opinionNum", toInt(o.get("opinionNum"), 0) + 1);
                        o.put("like", true);
                        return opinionReply(obj("opinionNum", o.get("opinionNum")));
                    }
                }
            }
            return Reply.json(obj("result", "fail", "messages", Collections.singletonList("no such opinion"), "data", null));
        }
        if (p.endsWith("/get.jsonp")) {
            List<Map<String, Object>> l;
            int praising = 0;
            synchronized (opinions) {
                l = opinions.get(r.q("newsId")) == null ? new ArrayList<Map<String, Object>>() : new ArrayList<>(opinions.get(r.q("newsId")));
                for (Map<String, Object> o : l) praising += toInt(o.get("opinionNum"), 0);
            }
            return opinionReply(obj("praisingTotal", praising, "opinionTotal", l.size(),
                    "opinionList", page(l, r.qi("listNo", 1), r.qi("listSize", 20))));
        }
        return null;
    }

    private static Reply opinionReply(Object data) {
        return Reply.json(obj("result", "success", "messages", new ArrayList<>(), "data", data));
    }

    // ---- comments (raw JSON, no wrapper) ----

    Reply changyan(Req r) {
        String p = r.path;
        if (p.equals("/api/2/topic/load")) {
            String source = r.q("topic_source_id") != null ? r.q("topic_source_id") : r.q("topic_url");
            String topic = topicOf(source);
            List<Map<String, Object>> l = commentsOf(topic);
            return Reply.json(obj("topic_id", Long.parseLong(topic), "cmt_sum", l.size(), "outer_cmt_sum", l.size(), "participation_sum", l.size(),
                    "comments", page(l, 1, r.qi("page_size", 20)), "hots", new ArrayList<>()));
        }
        if (p.equals("/api/2/topic/count")) {
            Map<String, Object> result = new LinkedHashMap<>();
            for (String source : csv(r.q("topic_source_id"))) {
                String topic;
                synchronized (topics) {
                    topic = topics.get(source);
                }
                result.put(source, obj("sid", source, "comments", topic == null ? 0 : commentsOf(topic).size()));
            }
            return Reply.json(obj("result", result));
        }
        if (p.equals("/api/2/comment/submit")) {
            String topic = r.q("topic_id");
            if (topic == null || r.q("content") == null || r.q("content").trim().isEmpty()) {
                return Reply.json(obj("error_code", 10215, "error_msg", "content or topic missing"));
            }
            long id = ids.getAndIncrement();
            List<Map<String, Object>> l = commentsOf(topic);
            synchronized (l) {
                l.add(0, obj("comment_id", id, "content", r.q("content"), "create_time", System.currentTimeMillis(),
                        "ip_location", "", "passport", obj("nickname", r.q("access_token"), "img_url", "http://pic.portal.example/avatar.png")));
            }
            return Reply.json(obj("id", id));
        }
        if (p.equals("/api/2/topic/comments")) {
            return Reply.json(obj("comments", page(commentsOf(String.valueOf(r.q("topic_id"))), r.qi("page_no", 1), r.qi("page_size", 20))));
        }
        return null;
    }

    private String topicOf(String source) {
        synchronized (topics) {
            String t = topics.get(source);
            if (t == null) topics.put(source, t = String.valueOf(100000 + topics.size() + 1));
            return t;
        }
    }

    private List<Map<String, Object>> commentsOf(String topic) {
        synchronized (comments) {
            List<Map<String, Object>> l = comments.get(topic);
            if (l == null) comments.put(topic, l = Collections.synchronizedList(new ArrayList<Map<String, Object>>()));
            return l;
        }
    }

    // ---- ad exchange and the ad pings ----

    Reply ads(Req r) {
        if (r.path.equals("/cc") || r.path.equals("/sc")) return new Reply(200, "text/plain", new byte[0]);
        if (r.path.equals("/ad") || r.path.equals("/main/s")) {
            @SuppressWarnings("unchecked")
            Map<String, Object> positions = (Map<String, Object>) s.ads.get("positions");
            Object root = positions.get(r.q("user"));
            return Reply.json(obj("root", root != null ? root : positions.get("default")));
        }
        return null;
    }

    // ---- stats log: accepts and keeps each posted log ----

    Reply stats(Req r) {
        synchronized (statLogs) {
            statLogs.add(r.bodyText);
        }
        return Reply.json(obj("status", 1, "received", statLogs.size()));
    }
}
