// Part of the app's HTTP API stand-in: users, relationships, invitations, favourites, emoji, DApps, reports,
// link previews and translation.
package io.token.talk.stubs.api;

import static io.token.talk.stubs.api.ApiServer.has;
import static io.token.talk.stubs.api.ApiServer.list;
import static io.token.talk.stubs.api.ApiServer.o;
import static io.token.talk.stubs.api.ApiServer.page;

import com.alibaba.fastjson.JSONObject;

import io.token.talk.stubs.api.ApiServer.Fail;
import io.token.talk.stubs.api.ApiServer.Req;
import io.token.talk.stubs.api.ApiServer.User;

import java.net.URI;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Social {
    private final ApiServer api;
    private final Map<String, List<JSONObject>> favorites = new HashMap<>();
    private final Map<String, List<JSONObject>> emojis = new HashMap<>();
    private final List<JSONObject> dapps = new ArrayList<>();
    private final List<JSONObject> reports = new ArrayList<>();
    private int nextId = 1;

    Social(ApiServer api) {
        this.api = api;
        dapps.add(o("label", list("DEX", "EVM"), "logo", "", "remark", "Swap tokens on Ethereum", "title", "Uniswap", "url", "https://app.uniswap.org/"));
        dapps.add(o("label", list("DEX", "BSC"), "logo", "", "remark", "Swap tokens on BNB Chain", "title", "PancakeSwap", "url", "https://pancakeswap.finance/"));
        dapps.add(o("label", list("DEX", "Solana"), "logo", "", "remark", "Swap tokens on Solana", "title", "Raydium", "url", "https://raydium.io/swap/"));
        dapps.add(o("label", list("NFT"), "logo", "", "remark", "NFT marketplace", "title", "OpenSea", "url", "https://opensea.io/"));
        api.get("users/profile", r -> profile(r.user));
        api.get("users/info", this::info);
        api.post("users/update", this::update);
        api.post("users/privacy_settings", this::privacy);
        api.post("users/remark", r -> {
            api.user(r.s("target_user_code"));
            r.user.remarks.put(r.s("target_user_code"), r.s("remark_name"));
            return null;
        });
        api.post("users/search", this::search);
        api.get("users/recommendation", this::recommendation);
        api.post("users/batch_follow", r -> {
            for (String code : r.list("user_ids")) follow(r.user, api.user(code), true);
            return null;
        });
        api.get("users/invite/info", this::inviteInfo);
        api.get("users/invite/records", this::inviteRecords);
        api.post("users/invite/bind", r -> {
            bind(r.user, r.s("invite_code"));
            return null;
        });
        api.get("relationships/list", this::relationships);
        api.post("relationships/follow", r -> {
            follow(r.user, api.user(r.s("followed_user_code")), r.on("status"));
            return null;
        });
        api.post("relationships/block", this::block);
        api.post("favorites/add", this::favorite);
        api.get("favorites/list", r -> page(mine(favorites, r.user), r.i("page"), r.i("limit")));
        api.get("emojis/list", r -> sortedEmojis(r.user));
        api.post("emojis/add", this::emojiAdd);
        api.post("emojis/delete", r -> {
            mine(emojis, r.user).removeIf(e -> r.list("ids").contains(e.getString("id")));
            return null;
        });
        api.post("emojis/sort", this::emojiSort);
        api.get("dapp/recommend", r -> dapps);
        api.get("dapp/search", r -> page(dappSearch(r.s("keyword")), r.i("page"), r.i("limit")));
        api.get("dapp/favorites", this::dappFavorites);
        api.post("dapp/is_favorite", r -> findFavorite(r.user, 2, r.s("content")) != null);
        api.post("reports/create", r -> {
            reports.add(o("reporter", r.user.code, "report", r.body));
            return null;
        });
        api.post("url/validate", this::urlValidate);
        // The reply holds the input text with the target language code in brackets in front of it,
        // and the text itself is not translated, unlike a real translation service.
        api.post("translate/text", r -> o("translated_text", "[" + r.s("target_language") + "] " + r.s("text")));
    }

    /** 0 none, 1 viewer follows, 2 follows the viewer, 3 mutual, 4 blocked by the viewer. */
    static int followStatus(User viewer, User u) {
        if (viewer.blocked.contains(u.code)) return 4;
        boolean a = viewer.following.contains(u.code), b = u.following.contains(viewer.code);
        return a && b ? 3 : a ? 1 : b ? 2 : 0;
    }

    /** A UserItem as viewer sees u; role and is_join are read in group gid. */
    JSONObject userItem(User viewer, User u, String gid) {
        boolean member = !gid.isEmpty() && api.groups.groups.containsKey(gid) && api.groups.members(gid).contains(u.code);
        return o("role", member ? api.groups.role(gid, u.code) : 0, "user_code", u.code, "evm_address", u.evm, "sol_address", u.sol,
                "tron_address", u.tron, "avatar", u.avatar, "username", u.name, "remark_name", viewer.remarks.getOrDefault(u.code, ""),
                "ext_text", u.bio, "follow_status", followStatus(viewer, u), "private_msg_type", u.canMsgMe,
                "block", viewer.blocked.contains(u.code), "is_join", member);
    }

    List<User> followers(User u) {
        List<User> out = new ArrayList<>();
        for (User f : api.users.values()) if (f.following.contains(u.code)) out.add(f);
        return out;
    }

    private List<User> friends(User u) {
        List<User> out = new ArrayList<>();
        for (String code : u.following) if (api.users.get(code).following.contains(u.code)) out.add(api.users.get(code));
        return out;
    }

    private Object profile(User u) {
        return o("user_code", u.code, "user_name", u.name, "share_url", api.url() + "share/user/" + u.code, "evm_address", u.evm,
                "avatar", u.avatar, "bio", u.bio, "can_invite_me_to_group", u.canInvite, "can_msg_me", u.canMsgMe,
                "fans_new_count", u.newFans, "follower_count", followers(u).size(), "following_count", u.following.size(),
                "friend_count", friends(u).size(), "post_count", api.moments.postCount(u));
    }

    private Object info(Req r) {
        User u = api.user(r.s("user_code")), me = r.user;
        String gid = r.s("gid");
        boolean member = api.groups.groups.containsKey(gid) && api.groups.members(gid).contains(u.code);
        List<JSONObject> common = new ArrayList<>();
        for (User f : followers(u)) if (me.following.contains(f.code)) common.add(o("user_code", f.code, "avatar", f.avatar, "username", f.name));
        return o("user_code", u.code, "evm_address", u.evm, "sol_address", u.sol, "tron_address", u.tron, "avatar", u.avatar,
                "background", u.background, "username", u.name, "bio", u.bio, "share_url", api.url() + "share/user/" + u.code,
                "remark_name", me.remarks.getOrDefault(u.code, ""), "role", member ? api.groups.role(gid, u.code) : 0,
                "can_msg_me", u.canMsgMe, "mute_time", member ? api.groups.muteLeft(gid, u.code) : 0,
                "follower_count", followers(u).size(), "follow_count", u.following.size(), "common_follows", common.size(),
                "follow_state", followStatus(me, u), "common_followers", common);
    }

    private Object update(Req r) {
        User u = r.user;
        for (String key : r.body.keySet()) {
            String v = r.s(key);
            switch (key) {
                case "username":
                    if (v.trim().isEmpty() || v.length() > 30) throw new Fail(400, "Invalid name");
                    u.name = v.trim();
                    break;
                case "avatar":
                    u.avatar = v;
                    break;
                case "bio":
                    u.bio = v;
                    break;
                case "background_url":
                    u.background = v;
                    break;
                default:
                    throw new Fail(400, "Unknown field " + key);
            }
        }
        return null;
    }

    private Object privacy(Req r) {
        if (r.body.containsKey("can_msg_me")) r.user.canMsgMe = r.i("can_msg_me");
        if (r.body.containsKey("can_invite_me_to_group")) r.user.canInvite = r.i("can_invite_me_to_group");
        return null;
    }

    private Object search(Req r) {
        String k = r.s("keyword").trim();
        List<JSONObject> found = new ArrayList<>();
        for (User u : api.users.values()) {
            if (u != r.user && !k.isEmpty() && (has(u.name, k) || u.code.equals(k) || u.evm.equalsIgnoreCase(k) || u.sol.equals(k))) {
                found.add(userItem(r.user, u, ""));
            }
        }
        return o("list", page(found, r.i("offset"), r.i("limit")), "total", found.size());
    }

    private Object recommendation(Req r) {
        List<User> candidates = new ArrayList<>();
        for (User u : api.users.values()) {
            if (u != r.user && !r.user.following.contains(u.code) && !r.user.blocked.contains(u.code)) candidates.add(u);
        }
        candidates.sort(Comparator.comparingInt((User u) -> -followers(u).size()));
        List<JSONObject> out = new ArrayList<>();
        for (User u : page(candidates, 1, 20)) {
            out.add(o("username", u.name, "user_code", u.code, "avatar", u.avatar, "bio", u.bio,
                    "following_count", u.following.size(), "follower_count", followers(u).size()));
        }
        return out;
    }

    void follow(User me, User u, boolean on) {
        if (u == me) throw new Fail(400, "You cannot follow yourself");
        if (on && u.blocked.contains(me.code)) throw new Fail(20002, "This user does not accept followers from you");
        if (on && me.following.add(u.code)) u.newFans++;
        if (!on) me.following.remove(u.code);
        api.syncFriends(me, u);
    }

    private Object block(Req r) {
        User u = api.user(r.s("blocked_user_code"));
        if (r.on("status")) {
            r.user.blocked.add(u.code);
            r.user.following.remove(u.code);
            u.following.remove(r.user.code);
            api.syncFriends(r.user, u);
        } else {
            r.user.blocked.remove(u.code);
        }
        return null;
    }

    private Object relationships(Req r) {
        User me = r.user, view = r.s("view_user_code").isEmpty() ? me : api.user(r.s("view_user_code"));
        List<User> people = new ArrayList<>();
        switch (r.i("type")) {
            case 2:
                people = friends(view);
                break;
            case 3:
                people = followers(view);
                if (view == me) me.newFans = 0;
                break;
            case 4:
                for (String code : me.blocked) people.add(api.users.get(code));
                break;
            default:
                for (String code : (r.i("type") == 1 ? view : me).following) people.add(api.users.get(code));
        }
        List<JSONObject> out = new ArrayList<>();
        String k = r.s("search");
        for (User u : people) {
            if (has(u.name, k) || has(me.remarks.get(u.code), k) || u.code.equals(k) || u.evm.equalsIgnoreCase(k)) {
                out.add(userItem(me, u, r.s("gid")));
            }
        }
        return page(out, r.i("page"), r.i("limit"));
    }

    void bind(User u, String code) {
        User referrer = api.users.get(code.trim());
        if (referrer == null || referrer == u || u.code.equals(referrer.referrer)) throw new Fail(20003, "Invalid invite code");
        if (u.referrer != null) throw new Fail(20004, "An invite code is already bound");
        u.referrer = referrer.code;
        referrer.points += 10;
    }

    private List<User> invitees(User u) {
        List<User> out = new ArrayList<>();
        for (User f : api.users.values()) if (u.code.equals(f.referrer)) out.add(f);
        return out;
    }

    private Object inviteInfo(Req r) {
        User u = r.user, ref = u.referrer == null ? null : api.users.get(u.referrer);
        return o("referral_count", invitees(u).size(), "reward_amount", invitees(u).size() * 10, "can_bind", ref == null,
                "user_code", u.code, "invite_url", api.url() + "share/invite/" + u.code, "bound_referrer", ref == null ? "" : ref.code,
                "referrer_name", ref == null ? "" : ref.name, "points", u.points);
    }

    private Object inviteRecords(Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (User f : invitees(r.user)) {
            out.add(o("user_id", Long.parseLong(f.code), "username", f.name, "avatar", f.avatar, "create_time", ApiServer.time(f.created),
                    "status", "completed", "reward", 10));
        }
        return o("total", out.size(), "records", page(out, r.i("offset") + 1, r.i("limit")));
    }

    private static List<JSONObject> mine(Map<String, List<JSONObject>> all, User u) {
        return all.computeIfAbsent(u.code, k -> new ArrayList<>());
    }

    JSONObject findFavorite(User u, int type, String id) {
        for (JSONObject f : mine(favorites, u)) if (f.getIntValue("type") == type && f.getString("favorite_id").equals(id)) return f;
        return null;
    }

    /** How many users keep a favourite of this type and id. */
    int favoriteCount(int type, String id) {
        int n = 0;
        for (User u : api.users.values()) if (findFavorite(u, type, id) != null) n++;
        return n;
    }

    private Object favorite(Req r) {
        int type = r.i("type");
        String id = r.s("favorite_id");
        JSONObject old = findFavorite(r.user, type, id);
        if (!r.on("status")) {
            mine(favorites, r.user).remove(old);
            return null;
        }
        if (old != null) return null;
        JSONObject f = o("id", nextId++, "type", type, "favorite_id", id, "created_at", System.currentTimeMillis() / 1000,
                "msg", r.body.getJSONArray("msg"), "avatar", "", "content", "", "image", "", "small_title", "");
        if (type == 1) {
            JSONObject post = api.moments.post(id);
            User author = api.users.get(post.getString("user_code"));
            f.fluentPut("avatar", author.avatar).fluentPut("content", post.getString("content")).fluentPut("small_title", author.name)
                    .fluentPut("image", post.getJSONArray("media_urls").isEmpty() ? "" : post.getJSONArray("media_urls").getJSONObject(0).getString("url"));
        } else if (type == 2) {
            JSONObject d = dapp(id);
            f.fluentPut("image", d.get("logo")).fluentPut("content", id).fluentPut("small_title", d.get("title"));
        } else if (f.getJSONArray("msg") != null && !f.getJSONArray("msg").isEmpty()) {
            JSONObject m = f.getJSONArray("msg").getJSONObject(0);
            f.fluentPut("content", m.getString("content")).fluentPut("small_title", m.getString("name"));
        }
        mine(favorites, r.user).add(0, f);
        return null;
    }

    private List<JSONObject> sortedEmojis(User u) {
        List<JSONObject> list = mine(emojis, u);
        list.sort(Comparator.comparingInt(e -> e.getIntValue("position")));
        return list;
    }

    private Object emojiAdd(Req r) {
        List<JSONObject> list = mine(emojis, r.user);
        for (JSONObject e : list) if (e.getString("emojis_url").equals(r.s("emojis_url"))) throw new Fail(20005, "This emoji is already added");
        JSONObject e = o("id", (long) nextId++, "emojis_url", r.s("emojis_url"), "position", list.size(), "width", r.i("width"),
                "height", r.i("height"));
        list.add(e);
        return e;
    }

    private Object emojiSort(Req r) {
        List<String> ids = r.list("ids");
        for (JSONObject e : mine(emojis, r.user)) {
            int at = ids.indexOf(e.getString("id"));
            e.put("position", at < 0 ? ids.size() + e.getIntValue("position") : at);
        }
        return null;
    }

    /** The listed DApp at url, or one described by the link alone. */
    JSONObject dapp(String url) {
        for (JSONObject d : dapps) if (d.getString("url").equals(url)) return d;
        URI uri = URI.create(url);
        return o("label", list(), "logo", uri.getScheme() + "://" + uri.getHost() + "/favicon.ico", "remark", "", "title", uri.getHost(), "url", url);
    }

    private List<JSONObject> dappSearch(String keyword) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject d : dapps) if (has(d.getString("title"), keyword) || has(d.getString("url"), keyword) || has(d.getString("label"), keyword)) out.add(d);
        return out;
    }

    private Object dappFavorites(Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject f : mine(favorites, r.user)) if (f.getIntValue("type") == 2) out.add(dapp(f.getString("favorite_id")));
        return page(out, r.i("page"), r.i("limit"));
    }

    private Object urlValidate(Req r) {
        URI uri;
        try {
            uri = URI.create(r.s("url").trim());
        } catch (IllegalArgumentException e) {
            throw new Fail(20006, "Invalid link");
        }
        if (uri.getHost() == null || !("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()))) throw new Fail(20006, "Invalid link");
        JSONObject d = dapp(uri.toString());
        return o("url", uri.toString(), "title", d.get("title"), "description", d.get("remark"), "favicon", d.get("logo"));
    }
}
