package com.lanlarel.hoot.server;

import com.lanlarel.hoot.server.HootServer.Request;
import com.lanlarel.hoot.server.Store.Hoot;
import com.lanlarel.hoot.server.Store.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static com.lanlarel.hoot.server.Accounts.gone;
import static com.lanlarel.hoot.server.Hoots.num;
import static com.lanlarel.hoot.server.HootServer.matches;
import static com.lanlarel.hoot.server.HootServer.obj;
import static com.lanlarel.hoot.server.HootServer.page;
import static com.lanlarel.hoot.server.HootServer.status;

/**
 * Stands in for the backend's api/Friend endpoints and the user search of api/User/DiscoverHootrs:
 * adding a friend (following; a private account's follow waits as a request until accepted, a
 * public one's is immediate), removing, accepting and declining, blocking, and the lists of
 * friends, followers, requests and blocked users. The Facebook and Google friend lists can't ask
 * those services: every other user linked to the same service counts as a friend there.
 */
final class Friends {

    static Object handle(Store s, String action, Request r) {
        switch (action) {
            case "Friend/GetHootrsAllList":
            case "Friend/GetHootrsForOtherUserList":
            case "Friend/GetFollowerList":
            case "Friend/GetOtherFollowerList": {
                boolean friends = action.contains("Hootrs");
                User owner = s.user(r.q("userId"));
                User viewer = action.contains("Other") ? s.user(r.q("loginUserId")) : owner;
                if (viewer == null) {
                    return gone();
                } else if (owner == null) {
                    return noUser();
                }
                List<User> list = s.canView(owner, viewer.id) ? s.related(owner.id, friends, 2) : Collections.<User>emptyList();
                Map<String, Object> reply = users(list, u -> s.row(u, viewer.id), r.q("searchString"),
                        r.intQ("Page", 1), r.intQ("PageSize", 0), friends ? "hootrList" : "followers");
                // The pending counts are the owner's own: requests sent, or requests received.
                int pending = owner == viewer ? s.related(owner.id, friends, 1).size() : 0;
                reply.put(friends ? "pendingfriendcount" : "pendingRequestCount", pending);
                return reply;
            }
            case "Friend/GetAllFollowerList": {
                User u = s.user(r.q("userId"));
                Hoot h = s.hoots.get(r.q("hootid"));
                if (u == null) {
                    return gone();
                }
                // Marks the followers a private hoot is shown to, for MakeItPrivateActivity.
                return users(s.related(u.id, false, 2), f -> {
                    Map<String, Object> row = s.row(f, u.id);
                    row.put("isPrivateSelected", h != null && h.isPrivate && h.privateTo.contains(f.id));
                    return row;
                }, "", 1, 0, "followers");
            }
            case "Friend/GetPendingFollowerList":
            case "Friend/GetHootrPendingList":
            case "Friend/GetBlockUserList": {
                User u = s.user(r.seg(3));
                if (u == null) {
                    return gone();
                }
                List<User> list;
                String key;
                if (action.endsWith("BlockUserList")) {
                    list = new ArrayList<>();
                    for (User b : s.users.values()) {
                        if (s.blocks.contains(u.id + ">" + b.id)) {
                            list.add(b);
                        }
                    }
                    key = "blockUser";
                } else {
                    boolean sent = action.endsWith("HootrPendingList");
                    list = s.related(u.id, sent, 1);
                    key = sent ? "pendingRequest" : "followers";
                }
                Map<String, Object> reply = users(list, b -> s.row(b, u.id), "", num(r.seg(4)), num(r.seg(5)), key);
                if (key.equals("blockUser")) {
                    reply.put("blockUserCount", reply.remove("TotalCount"));
                }
                return reply;
            }
            case "Friend/PostHootrsFbAllList":
            case "Friend/PostHootrsGoogleAllList": {
                boolean facebook = action.contains("Fb");
                User u = s.user(r.q("userId"));
                if (u == null) {
                    return gone();
                }
                List<User> list = new ArrayList<>();
                for (User f : s.users.values()) {
                    if (f != u && !(facebook ? f.fbId : f.gId).isEmpty() && !s.blocked(u.id, f.id)) {
                        list.add(f);
                    }
                }
                return users(list, f -> s.row(f, u.id), "", r.intQ("Page", 1), r.intQ("PageSize", 0), "FBUsersList");
            }
            case "User/DiscoverHootrs": {
                User u = s.user(r.q("userId"));
                if (u == null) {
                    return gone();
                }
                List<User> list = new ArrayList<>();
                for (User f : s.users.values()) {
                    if (f != u && !s.blocks.contains(f.id + ">" + u.id)) {
                        list.add(f);
                    }
                }
                return users(list, f -> s.profile(f, u.id), r.q("searchString"), r.intQ("Page", 1), r.intQ("PageSize", 0), "data");
            }
            case "Friend/AddFriend": {
                User u = s.user(r.seg(4));
                User f = Boolean.parseBoolean(r.seg(5)) ? s.bySocialId(r.seg(3), true) : s.user(r.seg(3));
                if (u == null) {
                    return gone();
                } else if (f == null) {
                    return noUser();
                } else if (f == u || s.blocked(u.id, f.id)) {
                    return status("3", f == u ? "You can't add yourself." : "You can't add this user.");
                }
                int state = s.rel(u.id, f.id);
                if (state == 0) {
                    state = s.isPrivate(f) ? 1 : 2;
                    s.follows.put(u.id + ">" + f.id, state);
                    s.alert("public_request", f.id, u.id, null, f.settings.getFollowers_request(),
                            u.userName + (state == 1 ? " asked to follow you." : " started following you."));
                }
                Map<String, Object> reply = status("1", state == 1 ? "Your request has been sent to " + f.userName + "."
                        : "You now follow " + f.userName + ".");
                reply.put("requeststatus", String.valueOf(state));
                return reply;
            }
            case "Friend/RemoveFriend": {
                // Either side may be the one asking: a follower leaving, or the followed user declining.
                User u = s.user(r.seg(4));
                User f = Boolean.parseBoolean(r.seg(5)) ? s.bySocialId(r.seg(3), true) : s.user(r.seg(3));
                if (u == null || f == null) {
                    return noUser();
                }
                s.follows.remove(u.id + ">" + f.id);
                return status("1", "Done.");
            }
            case "Friend/AcceptRequest": {
                User u = s.user(r.seg(4));
                User f = s.user(r.seg(3));
                if (u == null) {
                    return gone();
                } else if (f == null) {
                    return noUser();
                } else if (s.rel(f.id, u.id) != 1) {
                    return status("2", "This request is no longer waiting.");
                }
                s.follows.put(f.id + ">" + u.id, 2);
                s.alert("hooter_request", f.id, u.id, null, f.settings.getAccepted_hootr_request(), u.userName + " accepted your request.");
                Map<String, Object> reply = status("1", f.userName + " now follows you.");
                reply.put("isHootr", s.rel(u.id, f.id));
                return reply;
            }
            case "Friend/BlockUser":
            case "Friend/UnBlockUser": {
                boolean block = action.endsWith("/BlockUser");
                User u = s.user(r.q("userId"));
                User b = s.user(r.q(block ? "blockUserId" : "unblockUserId"));
                if (u == null) {
                    return gone();
                } else if (b == null || b == u) {
                    return b == null ? noUser() : status("3", "You can't block yourself.");
                }
                if (block) {
                    s.blocks.add(u.id + ">" + b.id);
                    s.follows.remove(u.id + ">" + b.id);
                    s.follows.remove(b.id + ">" + u.id);
                } else {
                    s.blocks.remove(u.id + ">" + b.id);
                }
                return status("1", b.userName + (block ? " is blocked." : " is unblocked."));
            }
            default:
                return null;
        }
    }

    static Map<String, Object> noUser() {
        return status("2", "This user is no longer on Hoot.");
    }

    /** One page of users matching the search (user or full name), under the list's own key, with their total. */
    private static Map<String, Object> users(List<User> all, Function<User, Map<String, Object>> view,
                                             String search, int page, int size, String key) {
        List<User> found = new ArrayList<>();
        for (User u : all) {
            if (matches(search, u.userName, u.fullName)) {
                found.add(u);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (User u : page(found, page, size)) {
            rows.add(view.apply(u));
        }
        return obj("status", "1", "message", "", "TotalCount", found.size(), key, rows);
    }
}
