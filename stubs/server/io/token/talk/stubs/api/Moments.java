// Part of the app's HTTP API stand-in: moments (posts), their feeds, likes, forwards, comments, tags and notifications.
package io.token.talk.stubs.api;

import static io.token.talk.stubs.api.ApiServer.o;
import static io.token.talk.stubs.api.ApiServer.page;
import static io.token.talk.stubs.api.ApiServer.time;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import io.token.talk.stubs.api.ApiServer.Fail;
import io.token.talk.stubs.api.ApiServer.Req;
import io.token.talk.stubs.api.ApiServer.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class Moments {
    private final ApiServer api;
    private final Map<String, JSONObject> posts = new LinkedHashMap<>();
    private final Map<Integer, JSONObject> comments = new LinkedHashMap<>();
    /**
     * Posts, comments, likes, forwards, hidden posts and notices live only in these in-memory
     * collections, so they are lost when the stub stops.
     */
    private final Map<String, Set<String>> likes = new HashMap<>(), forwards = new HashMap<>(), hidden = new HashMap<>();
    private final List<JSONObject> notices = new ArrayList<>();
    private int nextId = 1;

    Moments(ApiServer api) {
        this.api = api;
        api.post("posts/public_feed", r -> {
            List<String> seen = r.list("exposed_ids");
            return feed(r, p -> !seen.contains(p.getString("id")), seen.isEmpty() ? r.i("page") : 1);
        });
        api.get("posts/following", r -> feed(r, p -> r.user.following.contains(p.getString("user_code"))
                || p.getString("user_code").equals(r.user.code) || !Collections.disjoint(r.user.following, set(forwards, p)), r.i("page")));
        api.get("posts/tags", r -> feed(r, p -> tags(p).contains(tag(r.s("tag"))), r.i("page")));
        api.get("posts/tags/hot", this::hotTags);
        api.get("users/posts", this::userPosts);
        api.get("posts/detail", r -> info(post(r.s("id")), r.user));
        api.post("posts/create", r -> {
            JSONObject p = o("id", String.valueOf(nextId++), "user_code", r.user.code, "created", System.currentTimeMillis(), "top", 0);
            posts.put(p.getString("id"), write(p, r));
            return null;
        });
        api.post("posts/update", r -> {
            write(own(r), r);
            return null;
        });
        api.post("posts/delete", r -> {
            posts.remove(own(r).getString("id"));
            return null;
        });
        api.post("posts/top", r -> own(r).put("top", r.i("is_top")));
        api.post("posts/like", r -> toggle(likes, r, 1));
        api.post("posts/forward", r -> toggle(forwards, r, 0));
        api.post("posts/dislike", r -> set(hidden, post(r.s("post_id"))).add(r.user.code));
        api.post("posts/comments/create", this::comment);
        api.post("posts/comments/delete", this::deleteComment);
        api.get("posts/comments", this::comments);
        api.get("messages/post_notifications/count", r -> {
            int n = 0;
            for (JSONObject m : notices) if (m.getString("to").equals(r.user.code) && !m.getBooleanValue("is_read")) n++;
            return o("count", n);
        });
        api.get("messages/post_notifications", this::notifications);
    }

    JSONObject post(String id) {
        JSONObject p = posts.get(id);
        if (p == null) throw new Fail(50001, "This post has been deleted");
        return p;
    }

    int postCount(User u) {
        int n = 0;
        for (JSONObject p : posts.values()) if (p.getString("user_code").equals(u.code)) n++;
        return n;
    }

    private static Set<String> set(Map<String, Set<String>> all, JSONObject p) {
        return all.computeIfAbsent(p.getString("id"), k -> new LinkedHashSet<>());
    }

    private JSONObject own(Req r) {
        JSONObject p = post(r.s("post_id"));
        if (!p.getString("user_code").equals(r.user.code)) throw new Fail(50002, "This is not your post");
        return p;
    }

    private JSONObject write(JSONObject p, Req r) {
        JSONArray media = new JSONArray();
        JSONArray given = r.body.getJSONArray("media_urls");
        if (given != null) {
            for (Object m : given) {
                JSONObject x = (JSONObject) m;
                media.add(o("url", x.getString("url"), "width", x.getIntValue(x.containsKey("width") ? "width" : "with"), "height", x.getIntValue("height")));
            }
        }
        if (r.s("content").trim().isEmpty() && media.isEmpty() && r.s("link_url").isEmpty()) throw new Fail(50003, "Write something first");
        p.fluentPut("content", r.s("content")).fluentPut("link_url", r.s("link_url")).fluentPut("media_urls", media)
                .fluentPut("mention_users", r.body.getJSONArray("mention_users") == null ? new JSONArray() : r.body.getJSONArray("mention_users"))
                .fluentPut("tags", r.body.getJSONArray("tags") == null ? new JSONArray() : r.body.getJSONArray("tags"));
        for (Object m : p.getJSONArray("mention_users")) notify(((JSONObject) m).getString("user_code"), r.user, p, 3, p.getString("content"));
        return p;
    }

    private static String tag(String t) {
        return t.trim().replaceFirst("^#", "").toLowerCase();
    }

    private static List<String> tags(JSONObject p) {
        List<String> out = new ArrayList<>();
        for (Object t : p.getJSONArray("tags")) out.add(tag(((JSONObject) t).getString("content")));
        return out;
    }

    private boolean visible(JSONObject p, User me) {
        User author = api.users.get(p.getString("user_code"));
        return !set(hidden, p).contains(me.code) && !me.blocked.contains(author.code) && !author.blocked.contains(me.code);
    }

    private Object feed(Req r, Predicate<JSONObject> keep, int page) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject p : posts.values()) if (visible(p, r.user) && keep.test(p)) found.add(0, p);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : page(found, page, r.i("limit"))) out.add(info(p, r.user));
        return o("posts", out, "total", found.size());
    }

    private Object userPosts(Req r) {
        User u = api.user(r.s("user_code"));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject p : posts.values()) if (p.getString("user_code").equals(u.code) && visible(p, r.user)) found.add(0, p);
        found.sort(Comparator.comparingInt(p -> -p.getIntValue("top")));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : page(found, r.i("page"), r.i("limit"))) out.add(info(p, r.user));
        return o("posts", out, "total", found.size());
    }

    private JSONObject info(JSONObject p, User me) {
        User author = api.users.get(p.getString("user_code"));
        List<JSONObject> likers = new ArrayList<>(), forwarders = new ArrayList<>();
        for (String code : set(likes, p)) likers.add(0, o("user_code", code, "username", api.users.get(code).name, "avatar", api.users.get(code).avatar));
        for (String code : set(forwards, p)) forwarders.add(o("name", api.users.get(code).name, "user_id", code));
        int commentCount = 0;
        for (JSONObject c : comments.values()) if (c.getString("post_id").equals(p.getString("id"))) commentCount++;
        JSONObject link = null;
        if (!p.getString("link_url").isEmpty()) {
            JSONObject d = api.social.dapp(p.getString("link_url"));
            link = o("url", p.get("link_url"), "title", d.get("title"), "description", d.get("remark"), "favicon", d.get("logo"));
        }
        // visibility_type and source are fixed at 0 and an empty string for every post.
        return o("avatar", author.avatar, "collect_count", api.social.favoriteCount(1, p.getString("id")), "comment_count", commentCount,
                "content", p.get("content"), "is_forwarded", set(forwards, p).contains(me.code), "create_time", time(p.getLongValue("created")),
                "is_collected", api.social.findFavorite(me, 1, p.getString("id")) != null, "is_liked", set(likes, p).contains(me.code),
                "is_followed", me.following.contains(author.code), "is_top", p.get("top"), "id", p.get("id"), "like_count", set(likes, p).size(),
                "like_users", page(likers, 1, 10), "media_urls", p.get("media_urls"), "mention_users", p.get("mention_users"),
                "share_count", forwarders.size(), "user_code", author.code, "username", author.name, "visibility_type", 0, "source", "",
                "forward_post", o("count", forwarders.size(), "forward", forwarders), "tags", p.get("tags"), "link_info", link,
                "share_url", api.url() + "share/post/" + p.get("id"));
    }

    private Object toggle(Map<String, Set<String>> all, Req r, int notice) {
        JSONObject p = post(r.s("post_id"));
        if (!r.on("status")) set(all, p).remove(r.user.code);
        else if (set(all, p).add(r.user.code) && notice > 0) notify(p.getString("user_code"), r.user, p, notice, "");
        return null;
    }

    /** Tells a post's author (or a mentioned user) what another user did: 1 like, 2 comment, 3 mention. */
    private void notify(String to, User from, JSONObject p, int type, String content) {
        if (to == null || to.equals(from.code) || !api.users.containsKey(to)) return;
        JSONArray media = p.getJSONArray("media_urls");
        notices.add(0, o("to", to, "avatar", from.avatar, "content", content, "created_at", time(System.currentTimeMillis()), "id", nextId++,
                "post_content", p.get("content"), "post_id", p.get("id"), "post_image", media.isEmpty() ? "" : media.getJSONObject(0).get("url"),
                "relation_user_code", from.code, "type", type, "username", from.name, "is_read", false));
    }

    private Object notifications(Req r) {
        List<JSONObject> mine = new ArrayList<>();
        int unread = 0;
        for (JSONObject m : notices) {
            if (!m.getString("to").equals(r.user.code)) continue;
            JSONObject copy = (JSONObject) m.clone();
            copy.remove("to");
            mine.add(copy);
            if (!m.getBooleanValue("is_read")) unread++;
            m.put("is_read", true);
        }
        return o("count", unread, "notifications", page(mine, r.i("page"), r.i("limit")));
    }

    private Object hotTags(Req r) {
        Map<String, Integer> count = new HashMap<>();
        for (JSONObject p : posts.values()) for (String t : tags(p)) if (ApiServer.has(t, tag(r.s("search")))) count.merge(t, 1, Integer::sum);
        List<String> out = new ArrayList<>(count.keySet());
        out.sort(Comparator.comparingInt((String t) -> -count.get(t)).thenComparing(t -> t));
        return o("tags", page(out, 1, 20));
    }

    private JSONObject commentInfo(JSONObject c, boolean withReplies) {
        User u = api.users.get(c.getString("user_code"));
        JSONObject parent = comments.get(c.getIntValue("parent"));
        List<JSONObject> replies = new ArrayList<>();
        for (JSONObject x : comments.values()) if (x.getIntValue("root") == c.getIntValue("id")) replies.add(x);
        List<JSONObject> shown = new ArrayList<>();
        if (withReplies) for (JSONObject x : page(replies, 1, 3)) shown.add(commentInfo(x, false));
        // state is fixed at 0 for every comment.
        return o("id", c.get("id"), "post_id", c.get("post_id"), "parent_id", c.get("root"), "avatar", u.avatar, "content", c.get("content"),
                "time", time(c.getLongValue("created")), "user_code", u.code, "username", u.name,
                "reply_name", parent == null || parent == comments.get(c.getIntValue("root")) ? "" : api.users.get(parent.getString("user_code")).name,
                "state", 0, "replies", shown, "last_time", c.get("created"), "reply_count", replies.size());
    }

    private Object comment(Req r) {
        JSONObject p = post(r.s("post_id"));
        if (r.s("content").trim().isEmpty()) throw new Fail(50004, "Write a comment first");
        JSONObject parent = r.i("comment_id") == 0 ? null : comments.get(r.i("comment_id"));
        if (r.i("comment_id") != 0 && parent == null) throw new Fail(50005, "This comment has been deleted");
        int id = nextId++;
        JSONObject c = o("id", id, "post_id", p.get("id"), "parent", parent == null ? 0 : parent.get("id"),
                "root", parent == null ? 0 : parent.getIntValue("root") == 0 ? parent.get("id") : parent.get("root"),
                "user_code", r.user.code, "content", r.s("content"), "created", System.currentTimeMillis());
        comments.put(id, c);
        notify(parent == null ? p.getString("user_code") : parent.getString("user_code"), r.user, p, 2, r.s("content"));
        return commentInfo(c, false);
    }

    private Object deleteComment(Req r) {
        JSONObject c = comments.get(r.i("comment_id"));
        if (c == null) throw new Fail(50005, "This comment has been deleted");
        if (!c.getString("user_code").equals(r.user.code) && !post(c.getString("post_id")).getString("user_code").equals(r.user.code)) {
            throw new Fail(50006, "You cannot delete this comment");
        }
        comments.values().removeIf(x -> x == c || x.getIntValue("root") == c.getIntValue("id"));
        return null;
    }

    private Object comments(Req r) {
        post(r.s("id"));
        int parent = r.i("parent_id");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject c : comments.values()) {
            if (c.getString("post_id").equals(r.s("id")) && c.getIntValue("root") == parent) {
                if (parent == 0) found.add(0, c);
                else if (c.getLongValue("created") > r.l("last_time")) found.add(c);
            }
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : page(found, parent == 0 || r.l("last_time") == 0 ? r.i("page") : 1, r.i("limit"))) out.add(commentInfo(c, parent == 0));
        return o("total", found.size(), "comments", out);
    }
}
