// Stand-in for the app's API server: accounts, codes, login, profile, config, version, invites, news, local ads, feedback and uploads.
package apiserver;

import static apiserver.ApiServer.fail;
import static apiserver.ApiServer.m;
import static apiserver.ApiServer.page;

import apiserver.ApiServer.Req;
import apiserver.ApiServer.Route;
import apiserver.Store.User;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.util.*;

final class AccountRoutes {
    private final Store st;

    AccountRoutes(Store st) { this.st = st; }

    void register(Map<String, Route> r) {
        r.put("sms/support/country", q -> {
            List<Object> l = new ArrayList<>();
            for (JsonObject c : Store.arr(st.seed, "countries"))
                l.add(m("code", Store.s(c, "code"), "name", Store.s(c, "name"), "zhName", Store.s(c, "zhName"), "areaCode", Store.s(c, "areaCode"),
                        "countryImageUrl", st.abs("/media/flag/" + Store.s(c, "code").toLowerCase(Locale.ROOT) + ".png")));
            return l;
        });
        r.put("user/initConfig", q -> st.seed.get("config"));
        r.put("sms/sendSms", q -> sendCode(q, false));
        r.put("email/sendEmail", q -> sendCode(q, true));
        r.put("user/login", this::login);
        r.put("user/thirdAuthLogin", q -> {
            int ch = q.i("channel", 0);
            if (ch < 1 || ch > 4) throw fail("不支持的登录渠道");
            String id = q.has("openid") ? q.s("openid") : q.has("code") ? q.s("code") : q.need("accessToken", "授权失败，请重试");
            String key = ch + ":" + id;
            User u = st.users.values().stream().filter(x -> key.equals(x.third)).findFirst().orElse(null);
            if (u == null) {
                u = st.createUser(new String[]{"", "微信用户", "QQ用户", "微博用户", "抖音用户"}[ch] + (1000 + st.rnd.nextInt(9000)));
                u.third = key;
            }
            return st.userOut(u, st.login(u));
        });
        r.put("user/checkCode", q -> {
            verify(target(q), q.s("code"), false);
            q.msg = "验证成功";
            return m("verified", true);
        });
        r.put("user/resetPassword", q -> {
            String t = target(q), pwd = q.need("password", "请输入新密码");
            if (pwd.length() < 6 || pwd.length() > 20) throw fail("密码长度需为6-20位");
            verify(t, q.s("code"), false);
            User u = st.byAccount(t);
            if (u == null) throw fail("账号不存在");
            st.codes.remove(t);
            u.pwd = Store.hash(pwd);
            q.msg = "密码已重置";
            return m("userId", u.id);
        });
        r.put("user/bindPhone", q -> bind(q, false));
        r.put("user/bindEmail", q -> bind(q, true));
        r.put("user/setPayPwd", q -> {
            User u = q.need();
            String t = target(q), p = q.need("payPwd", "请输入支付密码");
            if (!t.equals(u.phone) && !t.equalsIgnoreCase(u.email)) throw fail("请使用当前账号绑定的手机号或邮箱");
            if (!p.matches("\\d{6}")) throw fail("支付密码必须是六位数字");
            verify(t, q.s("code"), true);
            u.payPwd = Store.hash(p);
            q.msg = "支付密码已设置";
            return m("isSetPayPwd", 1);
        });
        r.put("user/setNick", q -> {
            User u = q.need();
            if (!q.has("nick") && !q.has("avatar")) throw fail("请输入昵称");
            if (q.has("nick")) {
                if (q.s("nick").length() > 20) throw fail("昵称不能超过20个字符");
                u.nick = q.s("nick");
                char c = Character.toUpperCase(u.nick.charAt(0));
                u.letter = c >= 'A' && c <= 'Z' ? String.valueOf(c) : u.letter;
            }
            if (q.has("avatar")) u.avatar = q.s("avatar");
            return st.userOut(u, q.token);
        });
        r.put("user/userInfo", q -> st.userOut(q.need(), q.token));
        r.put("user/quitUser", q -> {
            if (q.token != null) st.tokens.remove(q.token);
            q.msg = "已退出登录";
            return m("logout", true);
        });
        r.put("user/destroy", q -> {
            User u = q.need();
            st.tokens.values().removeIf(id -> id == u.id);
            for (User o : st.users.values()) o.friends.remove(u.id);
            st.friendRequests.remove(u.id);
            st.friendRequests.values().forEach(x -> x.remove(u.id));
            for (Store.Group g : st.groups.values()) {
                if (g.owner == u.id) g.dismissed = true;
                g.members.remove(u.id);
                g.requests.remove(u.id);
            }
            st.users.remove(u.id);
            q.msg = "账号已注销";
            return m("userId", u.id);
        });
        r.put("app/version/queryAppVersion", q -> {
            JsonObject v = st.seed.getAsJsonObject("version");
            boolean newer = compare(Store.s(v, "number"), q.s("number")) > 0;
            return m("app", Store.n(v, "app"), "vid", Store.n(v, "vid"), "code", newer ? 0 : 1, "status", newer, "type", false,
                    "forcecode", Store.n(v, "forcecode"), "number", Store.s(v, "number"), "desc", Store.s(v, "desc"), "url", st.abs(Store.s(v, "url")),
                    "size", Store.n(v, "size"), "ctime", Store.n(v, "ctime"));
        });
        r.put("feedback/submitFeedback", q -> {
            User u = q.need();
            String content = q.need("content", "请输入反馈内容");
            List<String> images = q.has("imageUrl") ? Arrays.asList(q.s("imageUrl").split(",")) : List.of();
            Map<String, Object> f = m("id", st.feedback.size() + 1, "userId", u.id, "title", q.s("title"), "content", content, "images", images, "createTime", st.now());
            st.feedback.add(f);
            q.msg = "提交成功，感谢您的反馈";
            return m("id", f.get("id"));
        });
        r.put("oss/fileUpload", q -> {
            Store.Upload f = q.files.values().stream().findFirst().orElseThrow(() -> fail("请选择要上传的文件"));
            if (f.data.length == 0) throw fail("文件为空");
            String name = f.name.replaceAll("[^A-Za-z0-9._-]", "_"), ext = name.replaceAll(".*\\.", "").toLowerCase(Locale.ROOT);
            if (!f.type.startsWith("image/") && !f.type.startsWith("video/"))
                f.type = switch (ext) {
                    case "jpg", "jpeg" -> "image/jpeg";
                    case "png", "gif", "webp" -> "image/" + ext;
                    case "mp4" -> "video/mp4";
                    default -> "application/octet-stream";
                };
            String path = "/files/" + st.token().substring(0, 12) + "/" + (name.isEmpty() ? "file" : name);
            st.files.put(path, f);
            return m("url", st.abs(path), "name", f.name, "size", f.data.length);
        });
        r.put("invite/inviteInfo", q -> {
            User u = q.need();
            User p = u.parent == null ? null : st.users.get(u.parent);
            List<User> direct = invitees(u);
            long indirect = direct.stream().mapToLong(d -> invitees(d).size()).sum();
            String url = st.abs("/pages/invite?code=" + u.inviteCode);
            return m("uid", u.uid, "nick", u.nick, "avatar", u.avatar, "inviteCode", u.inviteCode, "inviteUrl", url, "viteUrl", url,
                    "parentInviteCode", p == null ? "" : p.inviteCode, "isBind", p == null ? 0 : 1, "direct", String.valueOf(direct.size()),
                    "indirect", String.valueOf(indirect), "posterList", st.seed.getAsJsonObject("config").get("posterList"), "remark", st.rewards.get("inviteRemarks"));
        });
        r.put("invite/bind", q -> {
            User u = q.need();
            String code = q.need("inviteCode", "请输入邀请码").toUpperCase(Locale.ROOT);
            if (u.parent != null) throw fail("您已绑定过邀请人");
            User p = st.users.values().stream().filter(x -> code.equals(x.inviteCode)).findFirst().orElseThrow(() -> fail("邀请码不存在"));
            if (p == u) throw fail("不能绑定自己的邀请码");
            for (User a = p; a != null && a.parent != null; a = st.users.get(a.parent)) if (a.parent == u.id) throw fail("不能绑定自己邀请的好友");
            u.parent = p.id;
            st.credit(p, Store.BEANS, new BigDecimal(st.rewards.get("invite").getAsString()), "邀请奖励", "邀请好友：" + u.nick);
            q.msg = "绑定成功";
            return m("parentInviteCode", p.inviteCode);
        });
        r.put("invite/myInvite", q -> {
            List<Object> l = new ArrayList<>();
            for (User d : invitees(q.need()))
                l.add(m("uid", d.uid, "nick", d.nick, "avatar", d.avatar, "registrationTimestamp", d.created,
                        "registrationTime", java.time.Instant.ofEpochMilli(d.created).atZone(Store.ZONE).format(Store.TIME)));
            return page(l, q);
        });
        r.put("news/queryList", q -> {
            List<Object> l = new ArrayList<>();
            List<JsonObject> all = Store.arr(st.seed, "news");
            Collections.reverse(all);
            for (JsonObject n : all) {
                if (q.has("type") && Store.n(n, "type") != q.l("type", 0)) continue;
                long id = Store.n(n, "id");
                l.add(m("newsId", id, "title", Store.s(n, "title"), "content", Store.s(n, "content"), "createTime", Store.s(n, "createTime"),
                        "detailsUrl", st.abs("/pages/news/" + id), "readFlag", q.user != null && q.user.readNews.contains(id) ? 1 : 0, "type", Store.n(n, "type")));
            }
            return page(l, q);
        });
        r.put("news/readNews", q -> {
            User u = q.need();
            long id = q.l("newsId", 0);
            if (Store.arr(st.seed, "news").stream().noneMatch(n -> Store.n(n, "id") == id)) throw fail("消息不存在");
            u.readNews.add(id);
            return m("newsId", id, "readFlag", 1);
        });
        r.put("localAd/getLocalAd", q -> {
            long pos = q.l("position", 0);
            return Store.arr(st.seed, "ads").stream().filter(a -> Store.n(a, "position") == pos && Store.n(a, "status") == 1)
                    .max(Comparator.comparingLong(a -> Store.n(a, "weight"))).map(a -> {
                        JsonObject ad = a.deepCopy();
                        ad.addProperty("image", st.abs(Store.s(a, "image")));
                        return (Object) ad;
                    })
                    .orElse(m("id", 0, "position", pos, "status", 0, "name", "", "image", "", "jumpUrl", "", "weight", 0, "frequency", 0, "companyId", "", "dimensions", ""));
        });
        r.put("localAd/homepagePopup", q -> Store.arr(st.seed, "ads").stream().filter(a -> Store.n(a, "position") == 6 && Store.n(a, "status") == 1).toList());
        r.put("localAd/localAdClick", q -> {
            long id = q.l("localAdId", 0);
            if (Store.arr(st.seed, "ads").stream().noneMatch(a -> Store.n(a, "id") == id)) throw fail("广告不存在");
            return m("localAdId", id, "clicks", st.adClicks.merge(id, 1L, Long::sum));
        });
    }

    private Object login(Req q) {
        int type = q.i("type", 1);
        User u;
        if (type == 1 || type == 2) {
            String t = q.need(type == 1 ? "phone" : "email", type == 1 ? "请输入手机号" : "请输入邮箱");
            verify(t, q.s("code"), true);
            u = st.byAccount(t);
            if (u == null) {
                u = st.createUser(type == 1 ? "用户" + t.substring(Math.max(0, t.length() - 4)) : t.substring(0, t.indexOf('@')));
                if (type == 1) u.phone = t; else u.email = t;
            }
        } else if (type == 3) {
            String acct = q.need("email", "请输入账号"), pwd = q.need("password", "请输入密码");
            u = st.byAccount(acct);
            if (u == null) throw fail("账号不存在");
            if (u.pwd == null) throw fail("该账号未设置密码，请使用验证码登录");
            if (!u.pwd.equals(Store.hash(pwd))) throw fail("账号或密码错误");
        } else throw fail("不支持的登录方式");
        q.msg = "登录成功";
        return st.userOut(u, st.login(u));
    }

    private Object sendCode(Req q, boolean email) {
        String t = q.s(email ? "email" : "phone");
        if (email ? !t.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") : !t.matches("\\d{5,15}")) throw fail(email ? "请输入正确的邮箱" : "请输入正确的手机号");
        int type = q.i("type", 1);
        User owner = st.byAccount(t), me = q.user;
        String what = email ? "邮箱" : "手机号";
        if ((type == 2 || type == 4) && owner != null && owner != me) throw fail("该" + what + "已被其他账号绑定");
        if (type == 3 && owner == null) throw fail("该" + what + "未注册");
        if (type == 5 && (me == null || owner != me)) throw fail("请使用当前账号绑定的" + what);
        Store.Code c = new Store.Code();
        c.code = String.format("%06d", st.rnd.nextInt(1_000_000));
        c.type = type;
        c.expires = st.nowMillis() + 600_000;
        st.codes.put(t, c);
        System.out.println("[" + (email ? "email" : "sms") + "] code for " + t + " (type " + type + "): " + c.code);
        q.msg = "验证码已发送";
        return m("expire", 600);
    }

    private Object bind(Req q, boolean email) {
        User u = q.need();
        String t = q.need(email ? "email" : "phone", email ? "请输入邮箱" : "请输入手机号");
        verify(t, q.s("code"), false);
        User owner = st.byAccount(t);
        if (owner != null && owner != u) throw fail(email ? "该邮箱已被其他账号绑定" : "该手机号已被其他账号绑定");
        st.codes.remove(t);
        if (email) u.email = t;
        else {
            u.phone = t;
            if (u.once.add("bindPhone")) st.credit(u, Store.BEANS, new BigDecimal(st.rewards.get("bindPhone").getAsString()), "任务奖励", "首次绑定手机号");
        }
        q.msg = "绑定成功";
        return st.userOut(u, q.token);
    }

    private static String target(Req q) {
        if (q.has("phone") && (q.i("type", 1) == 1 || !q.has("email"))) return q.s("phone");
        return q.need("email", "请输入手机号或邮箱");
    }

    private void verify(String target, String code, boolean consume) {
        if (code.isEmpty()) throw fail("请输入验证码");
        Store.Code c = st.codes.get(target);
        if (c == null || c.expires < st.nowMillis()) throw fail("验证码已失效，请重新获取");
        if (!c.code.equals(code)) throw fail("验证码错误");
        if (consume) st.codes.remove(target);
    }

    private List<User> invitees(User u) {
        return st.users.values().stream().filter(x -> x.parent != null && x.parent == u.id).toList();
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0, r = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != r) return Long.compare(p, r);
        }
        return 0;
    }
}
