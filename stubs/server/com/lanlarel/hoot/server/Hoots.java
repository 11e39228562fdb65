package com.lanlarel.hoot.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanlarel.hoot.models.services.request.CreateHootRequest;
import com.lanlarel.hoot.server.HootServer.Request;
import com.lanlarel.hoot.server.Store.Alert;
import com.lanlarel.hoot.server.Store.Comment;
import com.lanlarel.hoot.server.Store.Hoot;
import com.lanlarel.hoot.server.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static com.lanlarel.hoot.server.Accounts.gone;
import static com.lanlarel.hoot.server.HootServer.matches;
import static com.lanlarel.hoot.server.HootServer.now;
import static com.lanlarel.hoot.server.HootServer.obj;
import static com.lanlarel.hoot.server.HootServer.page;
import static com.lanlarel.hoot.server.HootServer.status;
import static com.lanlarel.hoot.server.HootServer.str;

/**
 * Stands in for the backend's api/Hoot endpoints: the lists of hoots (home feed, mine, another
 * user's, discover) with search and pages, a hoot's detail, saving a hoot with its items,
 * publishing, privacy to chosen followers, deleting, likes, comments, abuse reports, alerts and
 * CloudFront's signed URLs.
 *
 * No video is rendered from a hoot's items: publishing is done at once (hoot_status 1, never 2
 * "in progress"), and the published video is the hoot's first video item, served through the
 * CloudFront stand-in (Media); a hoot of pictures only has no video.
 */
final class Hoots {

    static Object handle(Store s, String action, Request r) {
        switch (action) {
            case "Hoot/GetAllHootsVersion1_1": {
                // The home feed: the viewer's published hoots and those of the users the viewer follows.
                User u = s.user(r.q("UserId"));
                return u == null ? gone() : list(s, u, r, h -> h.isPublished && (h.userId.equals(u.id) || s.rel(u.id, h.userId) == 2) && s.canSee(h, u.id));
            }
            case "Hoot/GetMyHoots": {
                User u = s.user(r.q("userid"));
                return u == null ? gone() : list(s, u, r, h -> h.userId.equals(u.id));
            }
            case "Hoot/GetOtherProfileHootsVersion1_1": {
                User owner = s.user(r.q("userid"));
                User u = s.user(r.q("login_id"));
                return u == null ? gone() : owner == null ? Friends.noUser() : list(s, u, r, h -> h.userId.equals(owner.id) && s.canSee(h, u.id));
            }
            case "Hoot/DiscoverHootsVersion1_1": {
                User u = s.user(r.q("userId"));
                return u == null ? gone() : list(s, u, r, h -> h.isPublished && !h.isPrivate && s.canSee(h, u.id));
            }
            case "Hoot/GetHootDetails": {
                User u = s.user(r.q("userid"));
                Hoot h = s.hoots.get(r.q("hootid"));
                if (u == null) {
                    return gone();
                } else if (h == null) {
                    return deleted();
                } else if (h.isPrivate && !h.userId.equals(u.id) && !h.privateTo.contains(u.id)) {
                    return status("3", "This hoot is private.");
                }
                // Blocks, an unpublished hoot and a private account are flags of the hoot, which the screen reads.
                return obj("status", "1", "message", "", "data", s.hoot(h, u.id));
            }
            case "Hoot/CreateHoot":
                return save(s, r.json(CreateHootRequest.class));
            case "Hoot/PublishHoot_V_2_0": {
                Hoot h = s.hoots.get(r.seg(3));
                User u = s.user(r.seg(4));
                if (u == null) {
                    return gone();
                } else if (h == null) {
                    return deleted();
                } else if (!h.userId.equals(u.id)) {
                    return status("3", "Only the hoot's owner can publish it.");
                }
                boolean publish = Boolean.parseBoolean(r.seg(5));
                boolean first = publish && h.published == null;
                h.isPublished = publish;
                h.published = publish ? now() : h.published;
                if (first) {
                    s.alertFollowers(h, true);
                }
                Map<String, Object> reply = status("1", publish ? "Your hoot is published." : "Your hoot is unpublished.");
                reply.put("hoot_status", publish ? 1 : 0);
                return reply;
            }
            case "Hoot/HootPrivateVersion1_1": {
                Hoot h = s.hoots.get(r.q("hootid"));
                if (h == null) {
                    return deleted();
                } else if (!h.userId.equals(r.userId)) {
                    return status("3", "Only the hoot's owner can choose who sees it.");
                }
                h.isPrivate = Boolean.parseBoolean(r.q("IsPrivate"));
                h.privateTo.clear();
                JsonObject body = r.body.length == 0 ? new JsonObject() : r.json();
                if (h.isPrivate && body.has("FriendList") && body.get("FriendList").isJsonArray()) {
                    for (JsonElement f : body.getAsJsonArray("FriendList")) {
                        String id = str(f.getAsJsonObject(), "_Id");
                        if (s.rel(id, h.userId) == 2) {
                            h.privateTo.add(id);
                        }
                    }
                }
                return status("1", h.isPrivate ? "Only the followers you chose can see this hoot now." : "Everyone can see this hoot now.");
            }
            case "Hoot/DeleteHoot": {
                Hoot h = s.hoots.get(r.seg(3));
                User u = s.user(r.seg(4));
                if (u == null) {
                    return gone();
                } else if (h == null) {
                    return deleted();
                } else if (!h.userId.equals(u.id)) {
                    return status("3", "Only the hoot's owner can delete it.");
                }
                s.hoots.remove(h.id);
                s.alerts.removeIf(a -> a.hootId.equals(h.id));
                return status("1", "Your hoot has been deleted.");
            }
            case "Hoot/UpdateLike": {
                Map<String, String> form = r.form();
                User u = s.user(form.get("userId"));
                Hoot h = s.hoots.get(form.get("hootId"));
                if (u == null) {
                    return gone();
                } else if (h == null) {
                    return deleted();
                } else if (!s.canSee(h, u.id)) {
                    return status("3", "This hoot is no longer available.");
                }
                if (!Boolean.parseBoolean(form.get("like_flag"))) {
                    h.likes.remove(u.id);
                } else if (!h.likes.containsKey(u.id)) {
                    h.likes.put(u.id, now());
                    User owner = s.user(h.userId);
                    s.alert("like", owner.id, u.id, h, owner.settings.getLike(), u.userName + " likes your hoot.");
                }
                return counts(h, "commentcount", "");
            }
            case "Hoot/GetHootLike": {
                Hoot h = s.hoots.get(r.seg(3));
                if (h == null) {
                    return deleted();
                }
                List<Map<String, Object>> likes = new ArrayList<>();
                for (String id : Store.newestFirst(h.likes.keySet())) {
                    User l = s.user(id);
                    likes.add(obj("UserId", l.id, "name", l.fullName, "user_name", l.userName, "profile_url", l.profilePic,
                            "isAdmin", false, "created_at", h.likes.get(id)));
                }
                return obj("status", "1", "message", "", "count", likes.size(), "data", page(likes, num(r.seg(5)), num(r.seg(6))));
            }
            case "Hoot/GetHootComment": {
                Hoot h = s.hoots.get(r.seg(3));
                if (h == null) {
                    return deleted();
                }
                List<Map<String, Object>> comments = new ArrayList<>();
                for (Comment c : page(Store.newestFirst(h.comments), num(r.seg(5)), num(r.seg(6)))) {
                    comments.add(s.comment(c));
                }
                return obj("status", "1", "message", "", "count", h.comments.size(), "data", comments);
            }
            case "Hoot/UpdateComment":
                return comment(s, r.json());
            case "Hoot/DeleteComment": {
                Comment c = s.comment(r.seg(3));
                User u = s.user(r.seg(4));
                if (u == null) {
                    return gone();
                } else if (c == null) {
                    return status("2", "This comment has been deleted.");
                }
                Hoot h = s.hoots.get(c.hootId);
                if (!c.userId.equals(u.id) && !h.userId.equals(u.id)) {
                    return status("3", "You can delete only your own comments, or those on your hoots.");
                }
                h.comments.remove(c);
                return counts(h, "commentCount", "The comment has been deleted.");
            }
            case "Hoot/ReportAsAbuseHoot": {
                User u = s.user(r.q("userId"));
                Hoot h = s.hoots.get(r.q("hootId"));
                if (u == null) {
                    return gone();
                } else if (h == null) {
                    return deleted();
                } else if (h.userId.equals(u.id)) {
                    return status("3", "You can't report your own hoot.");
                }
                return status("1", h.reportedBy.add(u.id) ? "Thank you. The hoot has been reported." : "You have already reported this hoot.");
            }
            case "Hoot/ReportAsAbuseComment": {
                User u = s.user(r.q("userId"));
                Comment c = s.comment(r.q("commentid"));
                if (u == null) {
                    return gone();
                } else if (c == null) {
                    return status("4", "This comment has been deleted.");
                } else if (c.userId.equals(u.id)) {
                    return status("3", "You can't report your own comment.");
                }
                return status("1", c.reportedBy.add(u.id) ? "Thank you. The comment has been reported." : "You have already reported this comment.");
            }
            case "Hoot/GetAlertMessages": {
                User u = s.user(r.seg(3));
                if (u == null) {
                    return gone();
                }
                List<Alert> mine = new ArrayList<>();
                for (Alert a : Store.newestFirst(s.alerts)) {
                    if (a.toId.equals(u.id)) {
                        mine.add(a);
                    }
                }
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Alert a : page(mine, num(r.seg(4)), num(r.seg(5)))) {
                    User from = s.user(a.fromId);
                    Hoot h = s.hoots.get(a.hootId);
                    rows.add(obj("type", a.type, "message", a.message, "sended_at", a.time, "sender_userid", from.id,
                            "user_name", from.userName, "full_name", from.fullName, "Profil_Url", from.profilePic, "isAdmin", false,
                            "hootid", a.hootId, "hoot_name", h == null ? "" : h.data.getHoot_name(),
                            "hoot_image", h == null ? "" : s.hoot(h, u.id).get("hoot_preview_url")));
                }
                return alerts(s, u, mine.size(), rows);
            }
            case "Hoot/UpdateAlertRead": {
                User u = s.user(r.q("userid"));
                if (u == null) {
                    return gone();
                }
                int total = 0;
                for (Alert a : s.alerts) {
                    if (a.toId.equals(u.id)) {
                        a.read = true;
                        total++;
                    }
                }
                return alerts(s, u, total, new ArrayList<Map<String, Object>>());
            }
            case "Hoot/GetCloudfrontSecureURL": {
                Map<String, Object> reply = status("1", "");
                reply.put("url", s.media.signedUrl(r.q("filename")));
                return reply;
            }
            default:
                return null;
        }
    }

    /** The answer about a hoot that is gone; the screens show it in their "deleted" alert. */
    static Map<String, Object> deleted() {
        return status("2", "This hoot has been deleted.");
    }

    private static Object list(Store s, User viewer, Request r, Predicate<Hoot> shown) {
        List<Hoot> found = new ArrayList<>();
        for (Hoot h : Store.newestFirst(s.hoots.values())) {
            User o = s.user(h.userId);
            if (shown.test(h) && matches(r.q("searchString"), h.data.getHoot_name(), h.data.getHoot_description(), o.userName, o.fullName)) {
                found.add(h);
            }
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (Hoot h : page(found, r.intQ("Page", 1), r.intQ("PageSize", 0))) {
            data.add(s.hoot(h, viewer.id));
        }
        return obj("status", "1", "message", "", "TotalCount", found.size(), "data", data);
    }

    /** CreateHoot: a new hoot without _Id, else the owner's changes to the hoot with that id. */
    private static Object save(Store s, CreateHootRequest d) {
        User u = s.user(d.getUserId());
        if (u == null) {
            return gone();
        } else if (d.getHoot_name() == null || d.getHoot_name().trim().isEmpty()) {
            return status("2", "Please give the hoot a title.");
        }
        Hoot h;
        if (d.get_Id() == null || d.get_Id().isEmpty()) {
            h = new Hoot();
            h.id = s.newId();
            h.userId = u.id;
            h.created = now();
            s.hoots.put(h.id, h);
        } else {
            h = s.hoots.get(d.get_Id());
            if (h == null) {
                return deleted();
            } else if (!h.userId.equals(u.id)) {
                return status("3", "Only the hoot's owner can change it.");
            }
        }
        d.set_Id(h.id);
        h.data = d;
        h.updated = now();
        if (h.isPublished) {
            s.alertFollowers(h, false);
        }
        return obj("status", "1", "message", "Your hoot has been saved.", "data", s.hoot(h, u.id));
    }

    /** UpdateComment: a new comment without _id, else the writer's change to it. */
    private static Object comment(Store s, JsonObject body) {
        User u = s.user(str(body, "UserId"));
        Hoot h = s.hoots.get(str(body, "HootId"));
        String text = str(body, "comment").trim();
        if (u == null) {
            return gone();
        } else if (h == null) {
            return deleted();
        } else if (!s.canSee(h, u.id)) {
            return status("3", "This hoot is no longer available.");
        } else if (text.isEmpty()) {
            return status("3", "A comment can't be blank.");
        }
        Comment c;
        if (str(body, "_id").isEmpty()) {
            c = new Comment();
            c.id = s.newId();
            c.hootId = h.id;
            c.userId = u.id;
            c.created = now();
            h.comments.add(c);
            User owner = s.user(h.userId);
            s.alert("comment", owner.id, u.id, h, owner.settings.getComment(), u.userName + " commented on your hoot.");
        } else {
            c = s.comment(str(body, "_id"));
            if (c == null) {
                return status("2", "This comment has been deleted.");
            } else if (!c.userId.equals(u.id)) {
                return status("3", "You can edit only your own comments.");
            }
        }
        c.text = text;
        c.updated = now();
        Map<String, Object> reply = counts(h, "commentCount", "");
        reply.put("data", s.comment(c));
        return reply;
    }

    // UpdateLike names the comment count "commentcount", the comment replies "commentCount".
    private static Map<String, Object> counts(Hoot h, String commentKey, String message) {
        Map<String, Object> reply = status("1", message);
        reply.put("likeCount", h.likes.size());
        reply.put(commentKey, h.comments.size());
        return reply;
    }

    private static Map<String, Object> alerts(Store s, User u, int total, List<Map<String, Object>> rows) {
        int unread = 0;
        for (Alert a : s.alerts) {
            unread += a.toId.equals(u.id) && !a.read ? 1 : 0;
        }
        return obj("status", "1", "message", "", "totalcount", total, "unread_count", unread,
                "penddingcount", s.related(u.id, false, 1).size(), "data", rows);
    }

    static int num(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
