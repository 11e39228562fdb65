package com.lanlarel.hoot.server;

import com.lanlarel.hoot.models.ItemsBean;
import com.lanlarel.hoot.models.services.request.CreateHootRequest;
import com.lanlarel.hoot.models.services.request.UpdateSettingRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static com.lanlarel.hoot.server.HootServer.obj;

/**
 * The backend stand-in's state, in memory: users with their settings, tokens, hoots with their
 * items, likes and comments, follows and requests, blocks and alerts; and the rules that the
 * endpoints share (who may see what, which alerts a user gets), and the JSON shapes of a user and
 * a hoot as the app's models (RegisterUserResponse, OtherUserResponse, MyFollowersResponse,
 * MyHootResponse) name their fields.
 *
 * A "friend" (hootr) of A is someone A follows: follows.get("A>B") is 1 while A's request waits
 * for B, 2 once B has accepted it (at once when B's account is public). B's followers are the
 * users who follow B.
 */
final class Store {

    static final class User {
        String id;
        String userName = "";
        String fullName = "";
        String email = "";
        // Empty for Facebook and Google accounts, which sign in through their provider.
        String password = "";
        String accountType = "N";
        String fbId = "";
        String gId = "";
        String profilePic = "";
        String profileCover = "";
        String profileCoverType = "image";
        String deviceToken = "";
        String created;
        UpdateSettingRequest settings = defaultSettings();
        // Set by a Facebook or Google sign-in; the password grant that follows it needs no password.
        boolean socialGrant;
    }

    static final class Hoot {
        String id;
        String userId;
        String created;
        String updated;
        String published;
        // The hoot as the app last sent it through CreateHoot, items included.
        CreateHootRequest data;
        boolean isPublished;
        boolean isPrivate;
        final Set<String> privateTo = new HashSet<>();
        final Map<String, String> likes = new LinkedHashMap<>();
        final List<Comment> comments = new ArrayList<>();
        final Set<String> reportedBy = new HashSet<>();
    }

    static final class Comment {
        String id;
        String hootId;
        String userId;
        String text;
        String created;
        String updated;
        final Set<String> reportedBy = new HashSet<>();
    }

    static final class Alert {
        String type;
        String message;
        String time;
        String toId;
        String fromId;
        String hootId;
        boolean read;
    }

    final Media media;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Hoot> hoots = new LinkedHashMap<>();
    final Map<String, Integer> follows = new HashMap<>();
    // "A>B": A has blocked B.
    final Set<String> blocks = new HashSet<>();
    final List<Alert> alerts = new ArrayList<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> refreshTokens = new HashMap<>();
    String latestVersion = "1.0";
    boolean forceUpdate;
    private long lastId;

    Store(Media media) {
        this.media = media;
    }

    // Ids look like the backend's, 24 hex digits.
    String newId() {
        return String.format("%024x", ++lastId);
    }

    static UpdateSettingRequest defaultSettings() {
        UpdateSettingRequest s = new UpdateSettingRequest();
        s.setLike(1);
        s.setComment(1);
        s.setFrnds_on_hootr(1);
        s.setAccepted_hootr_request(1);
        s.setFollowers_request(1);
        s.setHoot_created(1);
        s.setHoot_updated(1);
        s.setPhotos_videos_album(1);
        s.setPower_saver_mode(1);
        return s;
    }

    /* ************************ Lookups ************************ */

    User user(String id) {
        return id == null ? null : users.get(id);
    }

    User byEmail(String email) {
        for (User u : users.values()) {
            if (!email.isEmpty() && u.email.equalsIgnoreCase(email)) {
                return u;
            }
        }
        return null;
    }

    User byUserName(String userName) {
        for (User u : users.values()) {
            if (!userName.isEmpty() && u.userName.equalsIgnoreCase(userName)) {
                return u;
            }
        }
        return null;
    }

    // Sign-in takes either.
    User find(String emailOrUserName) {
        User u = byEmail(emailOrUserName);
        return u != null ? u : byUserName(emailOrUserName);
    }

    User bySocialId(String id, boolean facebook) {
        for (User u : users.values()) {
            if (!id.isEmpty() && id.equals(facebook ? u.fbId : u.gId)) {
                return u;
            }
        }
        return null;
    }

    Comment comment(String id) {
        for (Hoot h : hoots.values()) {
            for (Comment c : h.comments) {
                if (c.id.equals(id)) {
                    return c;
                }
            }
        }
        return null;
    }

    /* ************************ Relations ************************ */

    // A's follow of B: 0 none, 1 requested, 2 accepted.
    int rel(String a, String b) {
        Integer state = follows.get(a + ">" + b);
        return state == null ? 0 : state;
    }

    boolean blocked(String a, String b) {
        return blocks.contains(a + ">" + b) || blocks.contains(b + ">" + a);
    }

    boolean isPrivate(User u) {
        return u.settings.getPrivate_account() == 1;
    }

    /** The users whom id follows (outgoing true) or who follow id, in the given state. */
    List<User> related(String id, boolean outgoing, int state) {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) {
            if ((outgoing ? rel(id, u.id) : rel(u.id, id)) == state) {
                list.add(u);
            }
        }
        return list;
    }

    /** Whether the viewer may see the owner's hoots and lists: not blocked, and a private account is followed. */
    boolean canView(User owner, String viewer) {
        return owner.id.equals(viewer) || !blocked(owner.id, viewer) && (!isPrivate(owner) || rel(viewer, owner.id) == 2);
    }

    /** A published hoot shows to whoever may view its owner; a private one only to the followers chosen. */
    boolean canSee(Hoot h, String viewer) {
        return h.userId.equals(viewer) || h.isPublished && canView(users.get(h.userId), viewer)
                && (!h.isPrivate || h.privateTo.contains(viewer));
    }

    List<Hoot> hootsOf(String userId) {
        List<Hoot> list = new ArrayList<>();
        for (Hoot h : hoots.values()) {
            if (h.userId.equals(userId)) {
                list.add(h);
            }
        }
        return list;
    }

    /**
     * Writes an alert for toId about fromId unless the setting turns it off: 0 never, 1 from
     * anyone, 2 (likes and comments) only from the users toId follows.
     */
    void alert(String type, String toId, String fromId, Hoot hoot, int setting, String message) {
        if (toId.equals(fromId) || blocked(toId, fromId) || setting == 0 || setting == 2 && rel(toId, fromId) != 2) {
            return;
        }
        Alert a = new Alert();
        a.type = type;
        a.toId = toId;
        a.fromId = fromId;
        a.hootId = hoot == null ? "" : hoot.id;
        a.message = message;
        a.time = HootServer.now();
        alerts.add(a);
    }

    /** Tells the owner's followers that may see the hoot that it was published or changed. */
    void alertFollowers(Hoot h, boolean created) {
        User owner = users.get(h.userId);
        for (User f : related(owner.id, false, 2)) {
            if (canSee(h, f.id)) {
                alert(created ? "friend_hoot_created" : "friend_hoot_updated", f.id, owner.id, h,
                        created ? f.settings.getHoot_created() : f.settings.getHoot_updated(),
                        owner.userName + (created ? " created the hoot " : " updated the hoot ") + h.data.getHoot_name());
            }
        }
    }

    /** Removes the user with all that is theirs and all that points at them. */
    void delete(User u) {
        users.remove(u.id);
        hoots.values().removeIf(h -> h.userId.equals(u.id));
        for (Hoot h : hoots.values()) {
            h.likes.remove(u.id);
            h.privateTo.remove(u.id);
            h.comments.removeIf(c -> c.userId.equals(u.id));
        }
        follows.keySet().removeIf(k -> k.startsWith(u.id + ">") || k.endsWith(">" + u.id));
        blocks.removeIf(k -> k.startsWith(u.id + ">") || k.endsWith(">" + u.id));
        alerts.removeIf(a -> a.toId.equals(u.id) || a.fromId.equals(u.id) || !a.hootId.isEmpty() && !hoots.containsKey(a.hootId));
        tokens.values().removeIf(u.id::equals);
        refreshTokens.values().removeIf(u.id::equals);
    }

    /* ************************ Tokens ************************ */

    /** The OAuth "token" endpoint: password and refresh_token grants for the client "hootapp". */
    HootServer.Reply token(Map<String, String> form) {
        if (!"hootapp".equals(form.get("client_id"))) {
            return HootServer.Reply.json(400, obj("error", "invalid_client"));
        }
        User u = null;
        if ("password".equals(form.get("grant_type"))) {
            u = find(form.getOrDefault("username", ""));
            String password = form.getOrDefault("password", "");
            if (u != null && !(u.socialGrant || !u.password.isEmpty() && u.password.equals(password))) {
                u = null;
            }
        } else if ("refresh_token".equals(form.get("grant_type"))) {
            u = user(refreshTokens.remove(form.getOrDefault("refresh_token", "")));
        }
        if (u == null) {
            return HootServer.Reply.json(400, obj("error", "invalid_grant",
                    "error_description", "The user name or password is incorrect."));
        }
        u.socialGrant = false;
        String access = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        tokens.put(access, u.id);
        refreshTokens.put(refresh, u.id);
        return HootServer.Reply.json(200, obj("access_token", access, "token_type", "bearer", "expires_in", 86399,
                "refresh_token", refresh, "userName", u.email));
    }

    /* ************************ JSON shapes ************************ */

    /** The signed-in user (RegisterUserResponse.DataBean); settings is the one-element list the screens read. */
    Map<String, Object> account(User u) {
        return obj("_Id", u.id, "user_name", u.userName, "full_name", u.fullName, "email", u.email,
                "account_type", u.accountType, "fb_id", u.fbId, "g_id", u.gId, "profile_pic", u.profilePic,
                "profile_cover", u.profileCover, "profile_cover_type", u.profileCoverType,
                "hootCount", hootsOf(u.id).size(), "friendCount", related(u.id, true, 2).size(),
                "followerCount", related(u.id, false, 2).size(), "isAdmin", false,
                "settings", Collections.singletonList(u.settings));
    }

    /** A row of the friend, follower, pending and block lists, seen by the viewer. */
    Map<String, Object> row(User u, String viewer) {
        return obj("_Id", u.id, "fb_id", u.fbId, "full_name", u.fullName, "user_name", u.userName,
                "profile_pic", u.profilePic, "friendCount", related(u.id, true, 2).size(),
                "followerCount", related(u.id, false, 2).size(), "IsHootrs", rel(viewer, u.id), "is_Added", rel(viewer, u.id));
    }

    /** Another user's profile (OtherUserResponse.ProfileEntity), seen by the viewer. */
    Map<String, Object> profile(User u, String viewer) {
        int visibleHoots = 0;
        for (Hoot h : hootsOf(u.id)) {
            visibleHoots += canSee(h, viewer) ? 1 : 0;
        }
        Map<String, Object> p = row(u, viewer);
        p.putAll(obj("profile_cover", u.profileCover, "profile_cover_type", u.profileCoverType, "email", u.email,
                "IsPrivate", isPrivate(u), "IsActive", true, "created_at", u.created, "updated_at", u.created,
                "IsFollowers", rel(u.id, viewer), "hootCount", visibleHoots,
                "Is_ViewerProfileBlock", blocks.contains(u.id + ">" + viewer), "is_UserBlock", blocks.contains(viewer + ">" + u.id),
                "isAdmin", false, "settings", Collections.singletonList(u.settings)));
        return p;
    }

    /**
     * A hoot (MyHootResponse.DataBean) seen by the viewer. Its items are returned as the app sent
     * them. The published video and the preview are the server's own (see Media): no video is
     * rendered from the items; the first video item stands for the hoot's video, and a hoot
     * without one has no hoot_video at all, which the feed's rows read as nothing to play.
     */
    Map<String, Object> hoot(Hoot h, String viewer) {
        User o = users.get(h.userId);
        CreateHootRequest d = h.data;
        List<ItemsBean> items = d.getItems() == null ? new ArrayList<ItemsBean>() : d.getItems();
        String video = "";
        for (ItemsBean item : items) {
            if (h.isPublished && video.isEmpty() && item.getFile() != null && item.getItem_type() != null
                    && item.getItem_type().contains("video")) {
                video = media.cdnUrl(Media.key(item.getFile().getFile_key(), item.getFile().getFile_url()));
            }
        }
        // The app's own choice of a preview: item 1 unless it is the title slide, else item 0.
        ItemsBean cover = items.size() > 1 && !items.get(1).isTitleImage() ? items.get(1) : items.isEmpty() ? null : items.get(0);
        String preview = "";
        if (cover != null && cover.getPreview() != null && !Media.key(cover.getPreview().getPreview_key(), null).isEmpty()) {
            preview = media.signedUrl(cover.getPreview().getPreview_key());
        } else if (cover != null && cover.getFile() != null) {
            preview = media.signedUrl(Media.key(cover.getFile().getFile_key(), cover.getFile().getFile_url()));
        }
        String published = h.published == null ? h.created : h.published;
        return obj("_Id", h.id, "UserId", o.id, "full_name", o.fullName, "username", o.userName, "profile_pic", o.profilePic,
                "hoot_name", d.getHoot_name(), "audio_id", d.getAudio_id(), "hoot_description", d.getHoot_description(),
                "hoot_start_datetime", d.getHoot_start_datetime(), "update_date", h.updated, "last_hoot_update", h.updated,
                "isPublished", h.isPublished, "last_published_at", published, "last_publish_date", published, "IsActive", true,
                "NoofLikes", h.likes.size(), "NoofComments", h.comments.size(), "is_like", h.likes.containsKey(viewer),
                "total_hoot_time", d.getTotal_hoot_time(), "hoot_duration", String.valueOf(d.getTotal_hoot_time()),
                "hoot_status", h.isPublished ? "1" : "0", "IsHootrs", rel(viewer, o.id), "IsFollowers", rel(o.id, viewer),
                "Is_ViewerProfileBlock", blocks.contains(o.id + ">" + viewer), "is_UserBlock", blocks.contains(viewer + ">" + o.id),
                "isAdmin", false, "is_hootprivate", h.isPrivate, "isprivate_account", o.settings.getPrivate_account(),
                "isSignedUrl", true, "hoot_preview_url", preview, "hoot_video", video.isEmpty() ? null : video, "lastseenPosition", 0, "Items", items);
    }

    /** A comment (HootCommentResponse.DataBean) with its writer. */
    Map<String, Object> comment(Comment c) {
        User u = users.get(c.userId);
        return obj("_id", c.id, "HootId", c.hootId, "UserId", c.userId, "comment", c.text, "comment_date", c.created,
                "created_at", c.created, "updated_at", c.updated, "name", u.fullName, "user_name", u.userName,
                "profile_url", u.profilePic, "isAdmin", false);
    }

    /** Newest first, which is how the lists of hoots, likes, comments and alerts are paged. */
    static <T> List<T> newestFirst(Collection<T> items) {
        List<T> list = new ArrayList<>(items);
        Collections.reverse(list);
        return list;
    }
}
