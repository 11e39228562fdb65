package com.lanlarel.hoot.server;

import com.google.gson.JsonObject;
import com.lanlarel.hoot.models.services.request.UpdateSettingRequest;
import com.lanlarel.hoot.server.HootServer.Part;
import com.lanlarel.hoot.server.HootServer.Request;
import com.lanlarel.hoot.server.Store.Hoot;
import com.lanlarel.hoot.server.Store.User;

import java.util.Map;
import java.util.UUID;

import static com.lanlarel.hoot.server.HootServer.GSON;
import static com.lanlarel.hoot.server.HootServer.now;
import static com.lanlarel.hoot.server.HootServer.obj;
import static com.lanlarel.hoot.server.HootServer.status;
import static com.lanlarel.hoot.server.HootServer.str;

/**
 * Stands in for the backend's api/User endpoints: sign-up and its checks, sign-in by password or
 * through Facebook and Google, the account and its settings, passwords, the app config and
 * version, linking social accounts, another user's profile, and leaving.
 * No mail is sent: ForgotPassword only answers whether the account can reset its password.
 */
final class Accounts {

    static Object handle(Store s, String action, Request r) {
        switch (action) {
            case "User/CheckUserName":
                return s.byUserName(str(r.json(), "userName")) != null
                        ? status("1", "This user name is already taken.") : status("2", "This user name is available.");
            case "User/CheckDuplicateEmail":
                return s.byEmail(r.seg(3)) != null
                        ? status("1", "This email is already registered.") : status("2", "This email is available.");
            case "User/AppLaunch": {
                User u = s.user(r.q("userId"));
                if (u != null) {
                    u.deviceToken = r.q("device_token");
                }
                return obj("appInfo", obj("hoot_max_time_insec", 180, "video_max_time_insec", 30, "image_time_insec", 3,
                        "profile_cover_video_limit", 10, "audioFiles", s.media.audioFiles()));
            }
            case "User/GetUpdateVersion":
                return obj("status", "1", "message", obj("latest_version", s.latestVersion, "isUpdate", s.forceUpdate));
            case "User/RegisterUserV_1_1":
                return register(s, r.parts());
            case "User/LoginUser": {
                User u = s.find(r.q("userName"));
                if (u == null) {
                    return status("2", "No account has this email or user name.");
                } else if (u.password.isEmpty()) {
                    return status("2", "This account signs in with " + provider(u.accountType.equals("F")) + ".");
                } else if (!u.password.equals(r.q("password"))) {
                    return status("2", "The password is incorrect.");
                }
                u.deviceToken = r.q("devicetoken");
                return obj("status", "1", "message", "Welcome back.", "data", s.account(u));
            }
            case "User/FBLoginV_1_1": {
                boolean facebook = !"google".equalsIgnoreCase(r.q("login_type"));
                User u = s.bySocialId(r.q("login_id"), facebook);
                if (u == null) {
                    return s.byEmail(r.q("email")) != null
                            ? status("3", "This email is already registered. Sign in with your password, then link your "
                            + provider(facebook) + " account in the app.")
                            : status("2", "This " + provider(facebook) + " account has not signed up yet.");
                }
                u.socialGrant = true;
                u.deviceToken = r.q("devicetoken");
                return obj("status", "1", "message", "Welcome back.", "data", s.account(u));
            }
            case "User/FBAuthenticationForAppUsers":
                return link(s, s.user(r.q("userid")), r.q("fb_id"), true);
            case "User/GoogleAuthenticationForAppUsers":
                return link(s, s.user(r.q("userid")), r.q("g_id"), false);
            case "User/GetAccount": {
                User u = s.user(r.seg(3));
                return u == null ? gone() : obj("status", "1", "message", "", "data", s.account(u));
            }
            case "User/UpdateAccountV_1_1": {
                Map<String, Part> parts = r.parts();
                JsonObject d = data(parts);
                User u = s.user(str(d, "_Id"));
                if (u == null) {
                    return gone();
                }
                User owner = s.byEmail(str(d, "email"));
                if (owner != null && owner != u) {
                    return status("2", "This email is already registered.");
                }
                u.email = str(d, "email").isEmpty() ? u.email : str(d, "email");
                u.fullName = d.has("full_name") ? str(d, "full_name") : u.fullName;
                u.profilePic = upload(s, u, parts.get("profile_pic"), d.has("profile_pic") ? str(d, "profile_pic") : u.profilePic);
                u.profileCover = upload(s, u, parts.get("profile_cover"), d.has("profile_cover") ? str(d, "profile_cover") : u.profileCover);
                u.profileCoverType = d.has("profile_cover_type") ? str(d, "profile_cover_type") : u.profileCoverType;
                return obj("status", "1", "message", "Your profile has been updated.", "data", s.account(u));
            }
            case "User/ChangePassword": {
                User u = s.user(r.q("userid"));
                if (u == null) {
                    return gone();
                } else if (u.password.isEmpty()) {
                    return status("3", "This account signs in with " + provider(u.accountType.equals("F")) + " and has no password.");
                } else if (!u.password.equals(r.q("oldpassword"))) {
                    return status("2", "The old password is incorrect.");
                } else if (r.q("newpassword").isEmpty()) {
                    return status("2", "The new password can't be blank.");
                }
                u.password = r.q("newpassword");
                return status("1", "Your password has been changed.");
            }
            case "User/ForgotPassword": {
                User u = s.byEmail(r.q("email"));
                if (u == null) {
                    return status("2", "No account is registered with this email.");
                }
                return u.password.isEmpty() ? status("2", "This account signs in with " + provider(u.accountType.equals("F")) + ".")
                        : status("1", "The instructions to reset your password are on their way to " + u.email + ".");
            }
            case "User/LogOff": {
                User u = s.user(r.q("userid"));
                if (u != null && u.deviceToken.equals(r.q("devicetoken"))) {
                    u.deviceToken = "";
                }
                s.tokens.remove(r.bearer());
                return status("1", "You are signed out.");
            }
            case "User/UpdateSetting": {
                User u = s.user(r.q("userid"));
                if (u == null) {
                    return gone();
                }
                boolean wasPrivate = s.isPrivate(u);
                u.settings = r.json(UpdateSettingRequest.class);
                // Going public lets in everyone who asked to follow.
                if (wasPrivate && !s.isPrivate(u)) {
                    for (User f : s.related(u.id, false, 1)) {
                        s.follows.put(f.id + ">" + u.id, 2);
                    }
                }
                return status("1", "Your settings have been saved.");
            }
            case "User/CheckHootPrivate": {
                Hoot h = s.hoots.get(r.q("hootid"));
                if (h == null) {
                    return Hoots.deleted();
                }
                Map<String, Object> reply = status("1", "");
                reply.put("isPrivate", String.valueOf(h.isPrivate || s.isPrivate(s.user(h.userId))));
                return reply;
            }
            case "User/GetOtherAccountDetail": {
                User viewer = s.user(r.seg(4));
                User u = s.user(r.seg(3));
                if (viewer == null) {
                    return gone();
                }
                return u == null ? Friends.noUser() : obj("status", "1", "message", "", "profile", s.profile(u, viewer.id));
            }
            case "User/DeleteAccount": {
                User u = s.user(r.seg(3));
                if (u == null) {
                    return gone();
                }
                s.delete(u);
                return status("1", "Your account has been deleted.");
            }
            case "User/DiscoverHootrs":
                return Friends.handle(s, action, r);
            default:
                return null;
        }
    }

    /** The answer when the user a call acts for no longer exists; the app goes back to sign-in. */
    static Map<String, Object> gone() {
        return status("5", "This account no longer exists.");
    }

    private static Object register(Store s, Map<String, Part> parts) {
        JsonObject d = data(parts);
        String type = str(d, "account_type").isEmpty() ? "N" : str(d, "account_type");
        boolean social = !type.equals("N");
        String socialId = str(d, type.equals("F") ? "fb_id" : "g_id");
        if (str(d, "user_name").isEmpty() || str(d, "email").isEmpty() || (social ? socialId : str(d, "password")).isEmpty()) {
            return status("2", social ? "A user name, an email and the " + provider(type.equals("F")) + " account are needed."
                    : "A user name, an email and a password are needed.");
        } else if (s.byUserName(str(d, "user_name")) != null) {
            return status("2", "This user name is already taken.");
        } else if (s.byEmail(str(d, "email")) != null) {
            return status("3", "This email is already registered. Please sign in.");
        } else if (social && s.bySocialId(socialId, type.equals("F")) != null) {
            return status("3", "This " + provider(type.equals("F")) + " account has already signed up. Please sign in.");
        }
        User u = new User();
        u.id = s.newId();
        u.userName = str(d, "user_name");
        u.fullName = str(d, "full_name");
        u.email = str(d, "email");
        u.password = social ? "" : str(d, "password");
        u.accountType = type;
        u.fbId = str(d, "fb_id");
        u.gId = str(d, "g_id");
        u.profilePic = upload(s, u, parts.get("profile_pic"), str(d, "profile_pic"));
        u.profileCover = str(d, "profile_cover");
        u.profileCoverType = str(d, "profile_cover_type").isEmpty() ? "image" : str(d, "profile_cover_type");
        u.settings.setPrivate_account(d.has("isPrivate") && d.get("isPrivate").getAsBoolean() ? 1 : 0);
        u.deviceToken = str(d, "device_token");
        u.created = now();
        u.socialGrant = social;
        s.users.put(u.id, u);
        if (social) {
            // Every user linked to the same provider counts as a friend there (no Graph or contacts call).
            for (User other : s.users.values()) {
                if (!(type.equals("F") ? other.fbId : other.gId).isEmpty()) {
                    s.alert("fb_friend_registration", other.id, u.id, null, other.settings.getFrnds_on_hootr(), u.userName + " joined Hoot.");
                }
            }
        }
        // UserNameActivity asks for its token with the password the answer carries.
        Map<String, Object> data = s.account(u);
        data.put("password", u.password);
        return obj("status", "1", "message", "Welcome to Hoot.", "data", data);
    }

    private static Object link(Store s, User u, String id, boolean facebook) {
        if (u == null) {
            return gone();
        } else if (id.isEmpty()) {
            return status("2", "The " + provider(facebook) + " account is missing.");
        }
        User other = s.bySocialId(id, facebook);
        if (other != null && other != u) {
            return status("3", "This " + provider(facebook) + " account is linked to another Hoot user.");
        }
        if (facebook) {
            u.fbId = id;
        } else {
            u.gId = id;
        }
        return status("1", "Your " + provider(facebook) + " account is linked.");
    }

    private static JsonObject data(Map<String, Part> parts) {
        JsonObject d = parts.containsKey("data") ? GSON.fromJson(parts.get("data").text(), JsonObject.class) : null;
        return d == null ? new JsonObject() : d;
    }

    // A picture or cover sent with the account is stored, and its URL replaces the one given.
    private static String upload(Store s, User u, Part part, String otherwise) {
        if (part == null || part.data.length == 0) {
            return otherwise;
        }
        String name = part.fileName == null ? UUID.randomUUID().toString() : part.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        return s.media.put("profile", u.id + "/" + name, part.data, part.type);
    }

    private static String provider(boolean facebook) {
        return facebook ? "Facebook" : "Google";
    }
}
