// Stand-in for the app's API server: contacts, friend requests, customer service, groups, join requests, mute lists and ultra groups.
package apiserver;

import static apiserver.ApiServer.fail;
import static apiserver.ApiServer.m;
import static apiserver.ApiServer.page;

import apiserver.ApiServer.Req;
import apiserver.ApiServer.Route;
import apiserver.Store.Group;
import apiserver.Store.User;
import java.util.*;

final class ChatRoutes {
    private final Store st;

    ChatRoutes(Store st) { this.st = st; }

    void register(Map<String, Route> r) {
        r.put("go/contacts/index", q -> {
            User u = q.need();
            List<Object> all = new ArrayList<>(), star = new ArrayList<>();
            for (User f : friends(u)) (u.stars.contains(f.id) ? star : all).add(st.friendOut(u, f));
            List<Object> list = new ArrayList<>(star);
            list.addAll(all);
            return m("list", list, "star_list", star, "wait", String.valueOf(pending(u)), "groupJoinCount", String.valueOf(groupRequests(u).size()), "groupId", "");
        });
        r.put("go/contacts/waitContactStat", q -> {
            User u = q.need();
            return m("isShow", pending(u) + groupRequests(u).size() > 0 ? "1" : "0");
        });
        r.put("go/contacts/search", q -> {
            User u = q.need();
            String key = q.need("phone", "请输入手机号");
            List<Object> l = new ArrayList<>();
            for (User o : st.users.values()) if (o != u && (key.equals(o.phone) || key.equals(o.uid) || key.equalsIgnoreCase(o.email))) l.add(st.friendOut(u, o));
            if (l.isEmpty()) q.msg = "未找到该用户";
            return m("list", l);
        });
        r.put("go/contacts/info", q -> st.friendOut(q.user, other(q, false)));
        r.put("go/contacts/apply", q -> {
            User u = q.need(), o = other(q, true);
            if (u.friends.contains(o.id)) throw fail("你们已经是好友了");
            if ("1".equals(st.friendRequests.getOrDefault(u.id, Map.of()).get(o.id))) return accept(u, o, q);
            Map<Long, String> in = st.friendRequests.computeIfAbsent(o.id, k -> new LinkedHashMap<>());
            in.remove(u.id);
            in.put(u.id, "1");
            q.msg = "好友申请已发送";
            return m("uid", o.uid, "state", "1");
        });
        r.put("go/contacts/accept", q -> {
            User u = q.need(), o = other(q, true);
            if (!"1".equals(st.friendRequests.getOrDefault(u.id, Map.of()).get(o.id))) {
                if (u.friends.contains(o.id)) return m("uid", o.uid, "state", "2");
                throw fail("好友申请不存在或已处理");
            }
            return accept(u, o, q);
        });
        r.put("go/contacts/applyList", q -> {
            User u = q.need();
            List<Object> l = new ArrayList<>();
            List<Long> ids = new ArrayList<>(st.friendRequests.getOrDefault(u.id, Map.of()).keySet());
            Collections.reverse(ids);
            for (long id : ids) if (st.users.containsKey(id)) l.add(st.friendOut(u, st.users.get(id)));
            Map<String, Object> p = page(l, q);
            p.put("list", p.get("records"));
            return p;
        });
        r.put("go/contacts/delete", q -> {
            User u = q.need(), o = other(q, true);
            if (!u.friends.remove(o.id)) throw fail("对方不是你的好友");
            o.friends.remove(u.id);
            u.stars.remove(o.id);
            o.stars.remove(u.id);
            st.friendRequests.getOrDefault(u.id, new HashMap<>()).remove(o.id);
            st.friendRequests.getOrDefault(o.id, new HashMap<>()).remove(u.id);
            q.msg = "已删除好友";
            return m("uid", o.uid);
        });
        r.put("go/contacts/setStar", q -> {
            User u = q.need(), o = other(q, true);
            if (!u.friends.contains(o.id)) throw fail("只能给好友设置星标");
            if (q.i("switch", 1) == 2) u.stars.add(o.id); else u.stars.remove(o.id);
            return m("uid", o.uid, "isStar", u.stars.contains(o.id) ? "2" : "1");
        });
        r.put("go/contacts/getCustomerServiceList", q ->
                m("list", st.users.values().stream().filter(x -> x.service).map(x -> (Object) st.friendOut(q.user, x)).toList()));

        r.put("go/group/list", q -> {
            User u = q.need();
            return m("list", st.groups.values().stream().filter(g -> !g.ultra && !g.dismissed && g.members.contains(u.id)).map(g -> (Object) st.groupOut(g, u)).toList());
        });
        r.put("go/group/create", q -> {
            User u = q.need();
            String name = q.need("name", "请输入群名称");
            Set<Long> ids = uids(q.s("members"));
            ids.add(u.id);
            ids.removeIf(id -> !st.users.containsKey(id));
            if (ids.size() < 3) throw fail("请至少选择2位好友");
            Group g = new Group();
            g.id = "g" + (++st.seq);
            g.name = name.length() > 20 ? name.substring(0, 20) : name;
            g.owner = u.id;
            g.ticket = st.token().substring(0, 16);
            g.members.add(u.id);
            g.members.addAll(ids);
            st.groups.put(g.id, g);
            chatJoin(g.id, g.members);
            q.msg = "群聊创建成功";
            return st.groupOut(g, u);
        });
        r.put("go/group/info", q -> st.groupOut(group(q, false), q.user));
        r.put("go/group/getNotice", q -> st.groupOut(group(q, false), q.user));
        r.put("go/group/query", q -> m("list", group(q, false).members.stream().map(id -> (Object) st.friendOut(q.user, st.users.get(id))).toList(), "groupId", q.s("groupId")));
        r.put("go/group/update", q -> {
            Group g = member(q, false);
            String name = q.need("name", "请输入群名称");
            if (name.length() > 20) throw fail("群名称不能超过20个字符");
            g.name = name;
            return st.groupOut(g, q.user);
        });
        r.put("go/group/setNotice", q -> notice(q, false));
        r.put("go/ugroup/setNotice", q -> notice(q, true));
        r.put("go/group/setInvite", q -> {
            Group g = owner(q, false);
            g.approval = q.i("switch", 1) == 2;
            return st.groupOut(g, q.user);
        });
        r.put("go/group/dismiss", q -> {
            Group g = owner(q, false);
            g.dismissed = true;
            q.msg = "群聊已解散";
            return st.groupOut(g, q.user);
        });
        r.put("go/group/join", q -> {
            User u = q.need();
            if (q.has("ticket")) {
                Group g = byTicket(q, false);
                if (g.members.contains(u.id)) return st.groupOut(g, u);
                if (g.approval) {
                    g.requests.put(u.id, 0L);
                    throw fail("已申请加入，请等待群主审核");
                }
                g.members.add(u.id);
                chatJoin(g.id, List.of(u.id));
                q.msg = "已加入群聊";
                return st.groupOut(g, u);
            }
            Group g = member(q, false);
            Set<Long> ids = uids(q.need("members", "请选择要邀请的好友"));
            ids.removeIf(id -> !st.users.containsKey(id) || g.members.contains(id));
            if (ids.isEmpty()) throw fail("所选好友已在群内");
            if (g.approval && g.owner != u.id) {
                ids.forEach(id -> g.requests.put(id, u.id));
                q.msg = "邀请已发送，等待群主确认";
            } else { g.members.addAll(ids); chatJoin(g.id, ids); }
            return st.groupOut(g, u);
        });
        r.put("go/group/joinList", q -> {
            List<Object> l = groupRequests(q.need());
            return m("list", l, "total", String.valueOf(l.size()));
        });
        r.put("go/group/joinSubmit", q -> {
            Group g = owner(q, false);
            User o = other(q, true);
            if (g.requests.remove(o.id) == null) throw fail("入群申请不存在或已处理");
            g.members.add(o.id);
            chatJoin(g.id, List.of(o.id));
            q.msg = "已同意入群";
            return st.groupOut(g, q.user);
        });
        r.put("go/group/quit", q -> {
            User u = q.need();
            if (q.has("uid")) {
                Group g = owner(q, false);
                Set<Long> ids = uids(q.s("uid"));
                ids.remove(u.id);
                if (!g.members.removeAll(ids)) throw fail("所选成员不在群内");
                ids.forEach(id -> { g.muted.remove(id); g.white.remove(id); });
                io.rong.imlib.model.LocalServer.quitGroup(g.id, ids.stream().map(String::valueOf).toArray(String[]::new));
                q.msg = "已移出群聊";
                return st.groupOut(g, u);
            }
            Group g = member(q, false);
            if (g.owner == u.id) throw fail("群主不能退出群聊，请先解散");
            g.members.remove(u.id);
            io.rong.imlib.model.LocalServer.quitGroup(g.id, String.valueOf(u.id));
            q.msg = "已退出群聊";
            return st.groupOut(g, u);
        });
        r.put("go/group/mute", q -> {
            Group g = owner(q, false);
            boolean on = q.i("state", 1) == 1;
            if (!q.has("uids")) g.muteAll = on;
            else for (long id : uids(q.s("uids"))) {
                if (!g.members.contains(id)) throw fail("该成员不在群内");
                if (on) g.muted.put(id, st.nowMillis() + Math.max(1, q.l("duration", 60)) * 60_000L); else g.muted.remove(id);
            }
            q.msg = on ? "已禁言" : "已解除禁言";
            return st.groupOut(g, q.user);
        });
        r.put("go/group/muteList", q -> {
            Group g = group(q, false);
            g.muted.values().removeIf(t -> t < st.nowMillis());
            return m("list", g.muted.keySet().stream().map(id -> (Object) st.friendOut(q.user, st.users.get(id))).toList(), "groupId", g.id);
        });
        r.put("go/group/muteWhitelist", q -> {
            Group g = group(q, false);
            return m("list", g.white.stream().map(id -> (Object) st.friendOut(q.user, st.users.get(id))).toList(), "groupId", g.id);
        });
        r.put("go/group/muteWhitelistUpdate", q -> {
            Group g = owner(q, false);
            Set<Long> ids = uids(q.need("uids", "请选择成员"));
            ids.retainAll(g.members);
            if (q.i("state", 1) == 1) g.white.addAll(ids); else g.white.removeAll(ids);
            return st.groupOut(g, q.user);
        });

        r.put("go/ugroup/list", q -> {
            User u = q.need();
            List<Object> l = st.groups.values().stream().filter(g -> g.ultra && !g.dismissed && g.members.contains(u.id)).map(g -> (Object) st.groupOut(g, u)).toList();
            return m("list", l, "records", l, "total", l.size());
        });
        r.put("go/ugroup/info", q -> st.groupOut(group(q, true), q.user));
        r.put("go/ugroup/join", q -> {
            User u = q.need();
            Group g = byTicket(q, true);
            g.members.add(u.id);
            q.msg = "已加入";
            return st.groupOut(g, u);
        });
        r.put("go/ugroup/quit", q -> {
            User u = q.need();
            Group g = member(q, true);
            if (g.owner == u.id) throw fail("频道创建者不能退出");
            g.members.remove(u.id);
            return st.groupOut(g, u);
        });
        r.put("go/ugroup/update", q -> {
            Group g = owner(q, true);
            String name = q.need("name", "请输入名称");
            if (name.length() > 20) throw fail("名称不能超过20个字符");
            g.name = name;
            return st.groupOut(g, q.user);
        });
    }

    private Object accept(User u, User o, Req q) {
        st.befriend(u.id, o.id);
        st.friendRequests.computeIfAbsent(u.id, k -> new LinkedHashMap<>()).put(o.id, "2");
        Map<Long, String> back = st.friendRequests.get(o.id);
        if (back != null && back.containsKey(u.id)) back.put(u.id, "2");
        q.msg = "已添加好友";
        return m("uid", o.uid, "state", "2");
    }

    private List<User> friends(User u) {
        List<User> l = new ArrayList<>();
        for (long id : u.friends) if (st.users.containsKey(id)) l.add(st.users.get(id));
        l.sort(Comparator.comparing((User x) -> x.letter.equals("#") ? "~" : x.letter).thenComparing(x -> x.nick));
        return l;
    }

    /** Group members are the chat SDK stand-in's group members too (so they receive its messages). */
    private static void chatJoin(String groupId, Collection<Long> ids) {
        io.rong.imlib.model.LocalServer.joinGroup(groupId, ids.stream().map(String::valueOf).toArray(String[]::new));
    }

    private long pending(User u) { return st.friendRequests.getOrDefault(u.id, Map.of()).values().stream().filter("1"::equals).count(); }

    private List<Object> groupRequests(User u) {
        List<Object> l = new ArrayList<>();
        for (Group g : st.groups.values())
            if (g.owner == u.id && !g.dismissed) g.requests.forEach((id, by) -> {
                User a = st.users.get(id), inv = st.users.get(by);
                if (a != null) l.add(m("groupId", g.id, "name", g.name, "uid", a.uid, "nick", a.nick, "avatar", a.avatar, "initiativeNickName", inv == null ? "" : inv.nick));
            });
        return l;
    }

    private User other(Req q, boolean notSelf) {
        User o = st.byUid(q.need("uid", "用户不存在"));
        if (o == null) throw fail("用户不存在");
        if (notSelf && o == q.user) throw fail("不能对自己进行此操作");
        return o;
    }

    private Group group(Req q, boolean ultra) {
        Group g = st.groups.get(q.need("groupId", "群聊不存在"));
        if (g == null || g.ultra != ultra) throw fail(ultra ? "频道不存在" : "群聊不存在");
        return g;
    }

    private Group member(Req q, boolean ultra) {
        Group g = group(q, ultra);
        if (g.dismissed) throw fail("群聊已解散");
        if (!g.members.contains(q.need().id)) throw fail("你不在该群聊中");
        return g;
    }

    private Group owner(Req q, boolean ultra) {
        Group g = member(q, ultra);
        if (g.owner != q.user.id) throw fail("只有群主可以操作");
        return g;
    }

    private Group byTicket(Req q, boolean ultra) {
        String t = q.need("ticket", "二维码无效");
        Group g = st.groups.values().stream().filter(x -> x.ticket.equals(t) && x.ultra == ultra).findFirst().orElseThrow(() -> fail("二维码已失效"));
        if (g.dismissed) throw fail("群聊已解散");
        return g;
    }

    private Object notice(Req q, boolean ultra) {
        Group g = owner(q, ultra);
        g.notice = q.s("content");
        q.msg = g.notice.isEmpty() ? "公告已清空" : "公告已发布";
        return st.groupOut(g, q.user);
    }

    private Set<Long> uids(String csv) {
        Set<Long> s = new LinkedHashSet<>();
        for (String p : csv.split(",")) {
            User u = st.byUid(p);
            if (u != null) s.add(u.id);
        }
        return s;
    }
}
