// Part of the app's HTTP API stand-in: groups, their members, settings and join requests, giveaways and red packets;
// members reach the IM server stand-in, and red packets and giveaways are posted into the group through it.
package io.token.talk.stubs.api;

import static io.token.talk.stubs.api.ApiServer.has;
import static io.token.talk.stubs.api.ApiServer.o;
import static io.token.talk.stubs.api.ApiServer.page;
import static io.token.talk.stubs.api.ApiServer.time;

import com.alibaba.fastjson.JSONObject;

import io.token.talk.stubs.api.ApiServer.Fail;
import io.token.talk.stubs.api.ApiServer.Req;
import io.token.talk.stubs.api.ApiServer.User;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class Groups {
    private static final long PACKET_LIFE = 24 * 3600 * 1000L;

    /** A group chat. */
    static final class Group {
        String gid, name, description = "", avatar = "", owner, creator, announcement = "", annUser = "";
        long created = System.currentTimeMillis(), annTime;
        int annVersion, type = 1, joinApproval, chatSpeed;
        boolean muteAll, entryReminder = true;
        JSONObject asset;
        final Map<String, Integer> members = new LinkedHashMap<>();
        final Map<String, Long> mutedUntil = new HashMap<>();
    }

    private final ApiServer api;
    final Map<String, Group> groups = new LinkedHashMap<>();
    private final List<JSONObject> applications = new ArrayList<>();
    private final Map<String, JSONObject> giveaways = new LinkedHashMap<>();
    private final Map<String, JSONObject> packets = new HashMap<>();
    private final List<String> backgrounds = new ArrayList<>();
    private int nextId = 1;

    Groups(ApiServer api) {
        this.api = api;
        create(api.support, new ArrayList<>(), "Welcome", "Say hello to everyone here");
        create(api.support, new ArrayList<>(), "Market talk", "Tokens, charts and news");
        backgrounds.addAll(Arrays.asList("sand", "sky", "mint", "night"));
        api.get("groups/chat_background", r -> {
            List<String> urls = new ArrayList<>();
            for (String name : backgrounds) urls.add(api.url() + "files/backgrounds/" + name + ".png");
            return urls;
        });
        api.post("groups/create", r -> o("gid", create(r.user, r.list("invite_user_codes"), r.s("name"), r.s("description")).gid));
        api.get("groups/hot", this::hot);
        api.get("groups/recommendation", this::recommendation);
        api.get("groups/simple_info", this::simpleInfo);
        api.get("groups/detail", this::detail);
        api.post("groups/join", r -> join(r.user, group(r.s("gid")), true));
        api.post("groups/apply", this::apply);
        api.post("groups/batch_join", r -> {
            for (String gid : r.list("gids")) if (group(gid).joinApproval == 0) join(r.user, group(gid), false);
            return null;
        });
        api.post("groups/leave", r -> leave(r.user, group(r.s("id"))));
        api.post("groups/update", this::update);
        api.get("groups/members", this::members);
        api.post("groups/members/remove", this::remove);
        api.post("groups/members/invite", this::invite);
        api.post("groups/members/update", this::memberUpdate);
        api.post("groups/members/mute", this::mute);
        api.post("groups/settings/mute_all", r -> {
            managed(r).muteAll = r.on("status");
            return notice(r.user, managed(r), r.on("status") ? 2 : 3, 0);
        });
        api.post("groups/settings/entry_reminder", r -> managed(r).entryReminder = r.on("status"));
        api.post("groups/settings/chat_speed", r -> {
            managed(r).chatSpeed = r.i("seconds");
            return notice(r.user, managed(r), 4, r.i("seconds"));
        });
        api.post("groups/settings/join_approval", this::joinApproval);
        api.get("messages/group_notifications", this::notifications);
        api.post("messages/audit_group_join", this::audit);
        api.post("session/batch", this::sessionBatch);
        api.post("giveaway/create", this::giveawayCreate);
        api.get("giveaway/list", this::giveawayList);
        api.get("giveaway/active", this::giveawayActive);
        api.get("giveaway/detail", this::giveawayDetail);
        api.post("giveaway/participate", this::participate);
        api.get("giveaway/participants", r -> participants(r, false));
        api.get("giveaway/winners", r -> participants(r, true));
        api.post("giveaway/update_info", this::updateInfo);
        api.post("red_packets/create", this::packetCreate);
        api.post("red_packets/grab", this::grab);
        api.get("red_packets/detail", this::packetDetail);
        api.get("red_packets/claims", this::claims);
    }

    List<String> members(String gid) {
        return groups.containsKey(gid) ? new ArrayList<>(groups.get(gid).members.keySet()) : new ArrayList<>();
    }

    /** Tells the group's members of a change (jg:group_notice; type 1 name or announcement, 2/3 mute all on/off, 4 chat speed). */
    private Object notice(User by, Group g, int type, int interval) {
        api.imPost(by.code, 2, g.gid, "jg:group_notice", o("gid", g.gid, "name", g.name, "announcement", g.announcement,
                "announcement_version", String.valueOf(g.annVersion), "type", type, "interval", interval));
        return null;
    }

    int role(String gid, String code) {
        return groups.get(gid).members.getOrDefault(code, 0);
    }

    /** Seconds left of a member's mute. */
    long muteLeft(String gid, String code) {
        return Math.max(0, (groups.get(gid).mutedUntil.getOrDefault(code, 0L) - System.currentTimeMillis()) / 1000);
    }

    private Group group(String gid) {
        Group g = groups.get(gid);
        if (g == null) throw new Fail(40001, "No such group");
        return g;
    }

    private Group member(User u, String gid) {
        Group g = group(gid);
        if (!g.members.containsKey(u.code)) throw new Fail(40002, "You are not a member of this group");
        return g;
    }

    private Group manager(User u, String gid) {
        Group g = member(u, gid);
        if (g.members.get(u.code) == 0) throw new Fail(40003, "Only the owner or an admin can do this");
        return g;
    }

    private Group managed(Req r) {
        return manager(r.user, r.s("gid"));
    }

    private List<String> avatars(Group g) {
        List<String> out = new ArrayList<>();
        if (!g.avatar.isEmpty()) out.add(g.avatar);
        else for (String code : page(g.members.keySet(), 1, 9)) if (!api.users.get(code).avatar.isEmpty()) out.add(api.users.get(code).avatar);
        return out;
    }

    private Group create(User owner, List<String> invitees, String name, String description) {
        Group g = new Group();
        g.gid = "g" + (1000 + groups.size());
        g.owner = g.creator = owner.code;
        g.members.put(owner.code, 2);
        for (String code : invitees) g.members.putIfAbsent(api.user(code).code, 0);
        List<String> names = new ArrayList<>();
        for (String code : page(g.members.keySet(), 1, 3)) names.add(api.users.get(code).name);
        g.name = name.isEmpty() ? String.join(", ", names) : name;
        g.description = description;
        groups.put(g.gid, g);
        api.syncGroup(g.gid);
        return g;
    }

    private JSONObject listItem(User me, Group g) {
        return o("avatar", avatars(g), "create_time", time(g.created), "description", g.description, "gid", g.gid, "group_name", g.name,
                "group_type", g.type, "is_join", g.members.containsKey(me.code), "member_count", g.members.size(),
                "recommendation_reason", g.members.size() + " members", "recommendation_score", g.members.size());
    }

    private List<Group> bySize(boolean joinedToo, User me, String keyword) {
        List<Group> out = new ArrayList<>();
        for (Group g : groups.values()) {
            if ((joinedToo || !g.members.containsKey(me.code)) && (has(g.name, keyword) || has(g.description, keyword) || g.gid.equals(keyword))) out.add(g);
        }
        out.sort(Comparator.comparingInt((Group g) -> -g.members.size()));
        return out;
    }

    private Object hot(Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (Group g : page(bySize(true, r.user, r.s("keyword")), r.i("page"), r.i("limit"))) out.add(listItem(r.user, g));
        return out;
    }

    private Object recommendation(Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (Group g : page(bySize(false, r.user, ""), 1, 10)) {
            JSONObject item = listItem(r.user, g);
            item.remove("is_join");
            item.remove("create_time");
            out.add(item);
        }
        return out;
    }

    private Object simpleInfo(Req r) {
        Group g = group(r.s("id"));
        return o("announcement", g.announcement, "announcement_version", String.valueOf(g.annVersion), "avatars", avatars(g),
                "chat_speed", g.chatSpeed, "member_count", g.members.size(), "mute_all", g.muteAll ? 1 : 0,
                "mute_time", muteLeft(g.gid, r.user.code), "name", g.name, "role", role(g.gid, r.user.code));
    }

    private Object detail(Req r) {
        Group g = group(r.s("id"));
        List<JSONObject> top = new ArrayList<>();
        for (String code : page(sortedMembers(g), 1, 10)) {
            User u = api.users.get(code);
            top.add(o("role", g.members.get(code), "type", 0, "user_code", code, "username", u.name, "avatar", u.avatar));
        }
        return o("id", g.gid, "name", g.name, "announcement", g.announcement, "announcement_time", g.annTime == 0 ? "" : time(g.annTime),
                "announcement_user_id", g.annUser, "create_time", time(g.created), "description", g.description, "avatars", avatars(g),
                "join_approval", g.joinApproval, "role", role(g.gid, r.user.code), "status", 0, "type", g.type, "owner_user_id", g.owner,
                "creator_user_id", g.creator, "chat_speed", g.chatSpeed, "mute_all", g.muteAll, "member_count", g.members.size(),
                "entry_reminder", g.entryReminder, "asset", g.asset, "top_members", top, "share_url", api.url() + "share/group/" + g.gid,
                "is_member", g.members.containsKey(r.user.code));
    }

    private List<String> sortedMembers(Group g) {
        List<String> codes = new ArrayList<>(g.members.keySet());
        codes.sort(Comparator.comparingInt(c -> -g.members.get(c)));
        return codes;
    }

    private Object join(User u, Group g, boolean check) {
        if (g.members.containsKey(u.code)) return null;
        if (check && g.joinApproval == 1) throw new Fail(40009, "This group needs approval to join");
        if (check && g.joinApproval == 2 && g.asset != null) {
            BigDecimal held = api.chains.held(u, g.asset.getLongValue("chain_id"), g.asset.getString("contract_address"));
            if (held.compareTo(new BigDecimal(g.asset.getString("required_amount"))) < 0) {
                throw new Fail(40005, "You need " + g.asset.getString("required_amount") + " " + g.asset.getString("symbol") + " to join");
            }
        }
        g.members.put(u.code, 0);
        api.syncGroup(g.gid);
        return null;
    }

    private Object apply(Req r) {
        Group g = group(r.s("gid"));
        if (g.members.containsKey(r.user.code)) throw new Fail(40004, "You are already in this group");
        if (g.joinApproval != 1) return join(r.user, g, true);
        for (JSONObject a : applications) {
            if (a.getString("gid").equals(g.gid) && a.getString("relation_user_code").equals(r.user.code) && a.getIntValue("status") == 0) return null;
        }
        applications.add(0, o("id", nextId++, "gid", g.gid, "relation_user_code", r.user.code, "content", r.s("message"), "status", 0,
                "type", 1, "created", System.currentTimeMillis()));
        return null;
    }

    private Object leave(User u, Group g) {
        if (g.members.remove(u.code) == null) throw new Fail(40002, "You are not a member of this group");
        if (g.members.isEmpty()) {
            groups.remove(g.gid);
        } else if (u.code.equals(g.owner)) {
            g.owner = sortedMembers(g).get(0);
            g.members.put(g.owner, 2);
        }
        api.syncGroup(g.gid);
        return null;
    }

    private Object update(Req r) {
        Group g = managed(r);
        for (String key : r.body.keySet()) {
            String v = r.s(key);
            switch (key) {
                case "gid":
                    break;
                case "name":
                    if (v.trim().isEmpty()) throw new Fail(400, "Invalid name");
                    g.name = v.trim();
                    api.syncGroup(g.gid);
                    break;
                case "avatar":
                    g.avatar = v;
                    break;
                case "description":
                    g.description = v;
                    break;
                case "announcement":
                    g.announcement = v;
                    g.annVersion++;
                    g.annTime = System.currentTimeMillis();
                    g.annUser = r.user.code;
                    break;
                default:
                    throw new Fail(400, "Unknown field " + key);
            }
        }
        return notice(r.user, g, 1, 0);
    }

    private Object members(Req r) {
        Group g = group(r.s("id"));
        List<JSONObject> out = new ArrayList<>();
        for (String code : sortedMembers(g)) {
            User u = api.users.get(code);
            if (has(u.name, r.s("search")) || code.equals(r.s("search"))) out.add(api.social.userItem(r.user, u, g.gid));
        }
        return o("list", page(out, r.i("page"), r.i("limit")), "total", out.size());
    }

    private Object remove(Req r) {
        Group g = managed(r);
        for (String code : r.list("user_codes")) {
            if (g.members.getOrDefault(code, 0) >= g.members.get(r.user.code)) throw new Fail(40003, "You cannot remove this member");
            g.members.remove(code);
        }
        api.syncGroup(g.gid);
        return null;
    }

    private Object invite(Req r) {
        Group g = member(r.user, r.s("gid"));
        for (String code : r.list("user_codes")) g.members.putIfAbsent(api.user(code).code, 0);
        api.syncGroup(g.gid);
        return null;
    }

    private Object memberUpdate(Req r) {
        Group g = managed(r);
        String code = r.s("user_code");
        int role = Arrays.asList("member", "admin", "owner").indexOf(r.s("role"));
        if (!r.user.code.equals(g.owner)) throw new Fail(40003, "Only the owner can change roles");
        if (!g.members.containsKey(code) || code.equals(g.owner)) throw new Fail(40006, "No such member");
        if (role < 0) throw new Fail(400, "Unknown role " + r.s("role"));
        if (role == 2) {
            g.members.put(g.owner, 1);
            g.owner = code;
        }
        g.members.put(code, role);
        return null;
    }

    private Object mute(Req r) {
        Group g = managed(r);
        String code = r.s("target_user_code");
        if (!g.members.containsKey(code) || g.members.get(code) >= g.members.get(r.user.code)) throw new Fail(40003, "You cannot mute this member");
        if (r.l("duration") <= 0) g.mutedUntil.remove(code);
        else g.mutedUntil.put(code, System.currentTimeMillis() + r.l("duration") * 1000);
        return null;
    }

    private Object joinApproval(Req r) {
        Group g = managed(r);
        int type = r.i("approval_type");
        if (type == 2 && r.d("amount").signum() <= 0) throw new Fail(400, "Enter the amount needed to join");
        g.joinApproval = type;
        g.asset = type != 2 ? null : o("chain_id", r.l("chain_id"), "contract_address", r.s("contract_address"),
                "required_amount", r.s("amount"), "symbol", r.s("symbol"), "token_id", api.chains.tokenId(r.l("chain_id"), r.s("contract_address")));
        return null;
    }

    private Object notifications(Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : applications) {
            Group g = groups.get(a.getString("gid"));
            if (g == null || g.members.getOrDefault(r.user.code, 0) == 0) continue;
            User u = api.users.get(a.getString("relation_user_code"));
            out.add(o("avatar", u.avatar, "content", a.get("content"), "created_at", time(a.getLongValue("created")), "gid", g.gid,
                    "group_avatars", avatars(g), "group_name", g.name, "id", a.get("id"), "relation_user_code", u.code,
                    "status", a.get("status"), "type", u == r.user ? a.get("type") : 2, "username", u.name, "redirect", "")); // an admin sees the request (2)
        }
        return o("notifications", page(out, r.i("page"), r.i("limit")), "total", out.size());
    }

    private Object audit(Req r) {
        for (JSONObject a : applications) {
            if (!a.getString("id").equals(r.s("message_id"))) continue;
            Group g = manager(r.user, a.getString("gid"));
            if (a.getIntValue("status") != 0) throw new Fail(40007, "This request has been handled");
            a.put("status", r.on("approved") ? 1 : 2);
            if (r.on("approved")) join(api.users.get(a.getString("relation_user_code")), g, false);
            return null;
        }
        throw new Fail(40008, "No such request");
    }

    private Object sessionBatch(Req r) {
        List<JSONObject> users = new ArrayList<>(), out = new ArrayList<>();
        for (String code : r.list("user_codes")) {
            User u = api.users.get(code);
            if (u != null) users.add(o("user_code", code, "username", u.name, "avatar", u.avatar, "remark_name", r.user.remarks.getOrDefault(code, "")));
        }
        for (String gid : r.list("gids")) {
            Group g = groups.get(gid);
            if (g != null) out.add(o("gid", gid, "name", g.name, "avatars", avatars(g)));
        }
        return o("users", users, "groups", out);
    }

    private JSONObject giveaway(String id) {
        JSONObject g = giveaways.get(id);
        if (g == null) throw new Fail(40101, "No such giveaway");
        if (g.get("winners") == null && System.currentTimeMillis() >= g.getLongValue("end")) {
            List<String> pool = new ArrayList<>(g.getJSONObject("participants").keySet());
            Collections.shuffle(pool, new Random(id.hashCode()));
            g.put("winners", pool.subList(0, Math.min(pool.size(), g.getIntValue("amount"))));
        }
        return g;
    }

    @SuppressWarnings("unchecked")
    private List<String> winners(JSONObject g) {
        return g.get("winners") == null ? new ArrayList<>() : (List<String>) g.get("winners");
    }

    private JSONObject giveawayItem(JSONObject g) {
        User p = api.users.get(g.getString("publisher"));
        boolean running = g.get("winners") == null;
        return o("giveaway_id", g.get("giveaway_id"), "title", g.get("title"), "background_url", g.get("background_url"),
                "content", g.get("content"), "amount", g.get("amount"), "publisher", o("user_code", p.code, "username", p.name, "avatar", p.avatar),
                "status", running ? 1 : 2, "start_time", g.getLongValue("start") / 1000,
                "end_time", g.getLongValue("end") / 1000, "information", g.get("information"));
    }

    private Object giveawayCreate(Req r) {
        Group group = member(r.user, r.s("gid"));
        if (r.i("amount") < 1 || r.l("duration") < 1 || r.s("title").trim().isEmpty()) throw new Fail(400, "Fill in the title, prizes and duration");
        String id = String.valueOf(nextId++);
        long now = System.currentTimeMillis();
        JSONObject g = o("giveaway_id", id, "title", r.s("title"), "background_url", r.s("background_url"), "content", r.s("content"),
                "amount", r.i("amount"), "gid", group.gid, "publisher", r.user.code, "start", now, "end", now + r.l("duration") * 1000,
                "require_join", r.on("require_join"), "information", r.s("information"), "participants", new JSONObject(new LinkedHashMap<>()),
                "winners", null);
        giveaways.put(id, g);
        api.imPost(r.user.code, 2, group.gid, "jg:giveaway", o("id", id, "prize", g.get("title"), "gid", group.gid,
                "cover", g.get("background_url"), "description", g.get("content"), "quantity", g.get("amount"),
                "reminder", g.get("information"), "end_time", g.getLongValue("end") / 1000));
        return null;
    }

    private List<JSONObject> groupGiveaways(String gid) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : giveaways.values()) if (g.getString("gid").equals(gid)) out.add(0, giveawayItem(giveaway(g.getString("giveaway_id"))));
        return out;
    }

    private Object giveawayList(Req r) {
        List<JSONObject> all = groupGiveaways(r.s("gid"));
        return o("total", all.size(), "list", page(all, r.i("page"), r.i("limit")));
    }

    private Object giveawayActive(Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : groupGiveaways(r.s("gid"))) if (g.getIntValue("status") == 1) out.add(o("giveaway_id", g.get("giveaway_id"), "title", g.get("title")));
        return o("list", out);
    }

    private Object giveawayDetail(Req r) {
        JSONObject g = giveaway(r.s("giveaway_id")), me = g.getJSONObject("participants").getJSONObject(r.user.code);
        boolean winner = winners(g).contains(r.user.code);
        return giveawayItem(g).fluentPut("participant_count", g.getJSONObject("participants").size())
                .fluentPut("winner_count", winners(g).size()).fluentPut("is_participated", me != null).fluentPut("is_winner", winner)
                .fluentPut("is_winner_information", winner && !me.getString("receive_info").isEmpty()).fluentPut("gid", g.get("gid"))
                .fluentPut("share_url", api.url() + "share/giveaway/" + g.get("giveaway_id"));
    }

    private Object participate(Req r) {
        JSONObject g = giveaway(r.s("giveaway_id")), people = g.getJSONObject("participants");
        JSONObject answer = o("success", false, "participant_id", "", "giveaway_id", g.get("giveaway_id"), "require_join", g.get("require_join"), "message", "");
        Group group = groups.get(g.getString("gid"));
        if (g.get("winners") != null) return answer.fluentPut("message", "This giveaway has ended");
        if (people.containsKey(r.user.code)) return answer.fluentPut("message", "You have already joined");
        if (g.getBooleanValue("require_join") && (group == null || !group.members.containsKey(r.user.code))) {
            return answer.fluentPut("message", "Join the group to take part");
        }
        people.put(r.user.code, o("id", String.valueOf(nextId++), "receive_info", ""));
        return answer.fluentPut("success", true).fluentPut("participant_id", people.getJSONObject(r.user.code).get("id"));
    }

    private Object participants(Req r, boolean winnersOnly) {
        JSONObject g = giveaway(r.s("giveaway_id")), people = g.getJSONObject("participants");
        List<JSONObject> out = new ArrayList<>();
        for (String code : winnersOnly ? winners(g) : people.keySet()) {
            User u = api.users.get(code);
            out.add(o("user_code", code, "username", u.name, "avatar", u.avatar, "is_winner", winners(g).contains(code),
                    "user_address", u.evm, "receive_info", people.getJSONObject(code).get("receive_info")));
        }
        return o("giveaway_id", g.get("giveaway_id"), "participants", page(out, r.i("page"), r.i("limit")), "total", out.size(),
                "winner_count", winners(g).size());
    }

    private Object updateInfo(Req r) {
        JSONObject g = giveaway(r.s("giveaway_id"));
        if (!winners(g).contains(r.user.code)) throw new Fail(40102, "Only winners can leave their details");
        g.getJSONObject("participants").getJSONObject(r.user.code).put("receive_info", r.s("receive_info"));
        return null;
    }

    private Object packetCreate(Req r) {
        Group g = member(r.user, r.s("target_id"));
        int count = r.i("count");
        BigDecimal total = r.d("total_amount");
        long token = r.l("asset_id");
        int scale = Math.min(6, api.chains.token(token).getIntValue("decimals"));
        BigDecimal unit = BigDecimal.ONE.movePointLeft(scale);
        if (count < 1 || total.compareTo(unit.multiply(BigDecimal.valueOf(count))) < 0) throw new Fail(30004, "The amount is too small for that many packets");
        String id = "p" + (nextId++);
        api.chains.debit(r.user, token, total, "red_packet_send", "Red packet sent", id);
        List<BigDecimal> shares = new ArrayList<>();
        BigDecimal left = total;
        Random random = new Random();
        for (int i = count; i > 1; i--) {
            BigDecimal share = "RANDOM".equals(r.s("type"))
                    ? unit.add(left.subtract(unit.multiply(BigDecimal.valueOf(i))).multiply(BigDecimal.valueOf(2L * random.nextInt(1000)))
                    .divide(BigDecimal.valueOf(1000L * i), scale, RoundingMode.DOWN))
                    : total.divide(BigDecimal.valueOf(count), scale, RoundingMode.DOWN);
            shares.add(share);
            left = left.subtract(share);
        }
        shares.add(left);
        packets.put(id, o("packet_id", id, "gid", g.gid, "sender", r.user.code, "token", token, "title", r.s("title"), "type", r.s("type"),
                "count", count, "total", total, "shares", shares, "claims", new JSONObject(new LinkedHashMap<>()),
                "created", System.currentTimeMillis(), "refunded", false));
        api.imPost(r.user.code, 2, g.gid, "jg:redPacket", o("packet_id", id, "gid", g.gid, "title", r.s("title"), "user_code", r.user.code));
        return o("packet_id", id);
    }

    /** The packet; an expired one gives what is left back to its sender once. */
    private JSONObject packet(String id) {
        JSONObject p = packets.get(id);
        if (p == null) throw new Fail(30001, "No such red packet");
        if (expired(p) && !p.getBooleanValue("refunded") && !p.getJSONArray("shares").isEmpty()) {
            BigDecimal left = BigDecimal.ZERO;
            for (Object s : p.getJSONArray("shares")) left = left.add(new BigDecimal(s.toString()));
            api.chains.credit(api.users.get(p.getString("sender")), p.getLongValue("token"), left, "red_packet_refund", "Red packet refund", id);
            p.put("refunded", true);
        }
        return p;
    }

    private static boolean expired(JSONObject p) {
        return System.currentTimeMillis() - p.getLongValue("created") > PACKET_LIFE;
    }

    private Object grab(Req r) {
        JSONObject p = packet(r.s("packet_id"));
        member(r.user, p.getString("gid"));
        JSONObject claims = p.getJSONObject("claims");
        if (claims.containsKey(r.user.code)) throw new Fail(30002, "You have already opened this red packet");
        if (expired(p)) throw new Fail(30003, "This red packet has expired");
        if (p.getJSONArray("shares").isEmpty()) throw new Fail(30005, "All red packets have been taken");
        BigDecimal share = new BigDecimal(p.getJSONArray("shares").remove(0).toString());
        api.chains.credit(r.user, p.getLongValue("token"), share, "red_packet_receive", "Red packet received", p.getString("packet_id"));
        claims.put(r.user.code, o("amount", share, "time", System.currentTimeMillis() / 1000));
        return o("packet_id", p.get("packet_id"), "received_amount", share.toPlainString());
    }

    /** The user code of the biggest claim, once a random packet is all taken. */
    private String best(JSONObject p) {
        if (!"RANDOM".equals(p.getString("type")) || !p.getJSONArray("shares").isEmpty()) return "";
        String best = "";
        BigDecimal most = BigDecimal.ZERO;
        for (Map.Entry<String, Object> e : p.getJSONObject("claims").entrySet()) {
            BigDecimal a = ((JSONObject) e.getValue()).getBigDecimal("amount");
            if (a.compareTo(most) > 0) {
                most = a;
                best = e.getKey();
            }
        }
        return best;
    }

    private JSONObject packetHead(JSONObject p, User me) {
        User sender = api.users.get(p.getString("sender"));
        JSONObject token = api.chains.token(p.getLongValue("token")), mine = p.getJSONObject("claims").getJSONObject(me.code);
        return o("asset_symbol", token.get("symbol"), "avatar", sender.avatar, "expired", expired(p), "finished", p.getJSONArray("shares").isEmpty(),
                "icon", token.get("icon"), "name", sender.name, "received", mine != null,
                "received_amount", mine == null ? "0" : mine.getBigDecimal("amount").toPlainString(), "title", p.get("title"));
    }

    private Object packetDetail(Req r) {
        JSONObject p = packet(r.s("packet_id"));
        return packetHead(p, r.user).fluentPut("packet_id", p.get("packet_id")).fluentPut("beste", best(p).equals(r.user.code))
                .fluentPut("count", p.getJSONArray("shares").size());
    }

    private Object claims(Req r) {
        JSONObject p = packet(r.s("packet_id"));
        List<JSONObject> out = new ArrayList<>();
        BigDecimal taken = BigDecimal.ZERO;
        String symbol = api.chains.token(p.getLongValue("token")).getString("symbol");
        for (Map.Entry<String, Object> e : p.getJSONObject("claims").entrySet()) {
            JSONObject c = (JSONObject) e.getValue();
            User u = api.users.get(e.getKey());
            taken = taken.add(c.getBigDecimal("amount"));
            out.add(o("asset_symbol", symbol, "avatar", u.avatar, "beste", best(p).equals(u.code), "name", u.name,
                    "received_amount", c.getBigDecimal("amount").toPlainString(), "time", c.get("time"), "user_code", u.code));
        }
        return packetHead(p, r.user).fluentPut("list", page(out, r.i("page"), r.i("limit")))
                .fluentPut("total_amount", p.getBigDecimal("total").toPlainString()).fluentPut("total_quantity", p.get("count"))
                .fluentPut("total_received_amount", taken.toPlainString()).fluentPut("total_received_quantity", out.size())
                .fluentPut("user_code", p.get("sender"));
    }
}
