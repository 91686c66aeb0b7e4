// Stand-in for the app's API server: in-memory state loaded from seed.json, plus the shapes of the beans the app reads.
package apiserver;

import static apiserver.ApiServer.fail;
import static apiserver.ApiServer.m;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;

/**
 * Holds all server state in memory, built once by the constructor from the seed.json class-path
 * resource, and route handlers share it by reading and mutating its maps and User objects
 * directly; dayOffset shifts today(), now() and nowMillis() together, so daily counters, check-in
 * dates and VIP end dates all move with it.
 */
final class Store {
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final int BEANS = 8, CASH = 7;
    final SecureRandom rnd = new SecureRandom();
    final String base;
    final JsonObject seed, rewards;
    int dayOffset;
    long seq = 50000;

    static final class User {
        long id; String uid, nick, avatar, phone = "", email = "", pwd, payPwd, inviteCode, letter = "#", third;
        Long parent; long created; boolean service;
        BigDecimal beans = BigDecimal.ZERO, cash = BigDecimal.ZERO;
        String aliPayId = "", aliPayAccount = "", aliPayName = "";
        LocalDate vipStart, vipEnd, lastCheckIn; int streak;
        final Set<Long> unlocked = new HashSet<>(), likes = new LinkedHashSet<>(), favs = new LinkedHashSet<>(),
                follows = new LinkedHashSet<>(), readNews = new HashSet<>(), friends = new LinkedHashSet<>(), stars = new HashSet<>();
        final LinkedHashMap<Long, long[]> history = new LinkedHashMap<>();
        final Map<String, Integer> daily = new HashMap<>();
        final Set<String> once = new HashSet<>();
        final List<Map<String, Object>> records = new ArrayList<>(), withdrawals = new ArrayList<>();
    }

    static final class Author { long id; String name, avatar, slogan; long fans, likes; }

    static final class Drama {
        long id, author; String name, cover, summary; List<Long> cats = new ArrayList<>(); List<String[]> labels = new ArrayList<>();
        int free, price, finish; long plays; boolean recommend, banner, soon; final List<Episode> eps = new ArrayList<>();
    }

    static final class Episode { long id, drama, likes, favs, shares; int part, price; }

    static final class Group {
        String id, name, notice = "", ticket, channel; long owner; boolean ultra, approval, muteAll, dismissed;
        final Set<Long> members = new LinkedHashSet<>(), white = new LinkedHashSet<>();
        final Map<Long, Long> muted = new LinkedHashMap<>();
        final Map<Long, Long> requests = new LinkedHashMap<>();
    }

    static final class Code { String code; int type; long expires; }

    static final class Upload { String name, type; byte[] data; }

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<Long, Author> authors = new LinkedHashMap<>();
    final Map<Long, String> categories = new LinkedHashMap<>();
    final Map<Long, Drama> dramas = new LinkedHashMap<>();
    final Map<Long, Episode> episodes = new HashMap<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    final Map<Long, Map<Long, String>> friendRequests = new LinkedHashMap<>();
    final Map<String, Integer> searches = new HashMap<>();
    final Map<Long, Long> adClicks = new HashMap<>();
    final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    final Map<String, JsonObject> redeem = new LinkedHashMap<>();
    final Map<String, Upload> files = new HashMap<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();

    Store(String base) {
        this.base = base;
        try (Reader r = new InputStreamReader(Objects.requireNonNull(ApiServer.class.getResourceAsStream("seed.json"), "seed.json not on class path"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        absolutize(seed);
        rewards = seed.getAsJsonObject("rewards");
        for (JsonObject o : arr(seed, "categories")) categories.put(o.get("id").getAsLong(), s(o, "name"));
        for (JsonObject o : arr(seed, "authors")) {
            Author a = new Author();
            a.id = n(o, "id"); a.name = s(o, "name"); a.slogan = s(o, "slogan"); a.fans = n(o, "fans"); a.likes = n(o, "likes");
            a.avatar = abs("/media/avatar/author" + a.id + ".png");
            authors.put(a.id, a);
        }
        for (JsonObject o : arr(seed, "dramas")) {
            Drama d = new Drama();
            d.id = n(o, "id"); d.author = n(o, "author"); d.name = s(o, "name"); d.summary = s(o, "summary");
            d.free = (int) n(o, "free"); d.price = (int) n(o, "price"); d.finish = (int) n(o, "finish"); d.plays = n(o, "plays");
            d.recommend = b(o, "recommend"); d.banner = b(o, "banner"); d.soon = b(o, "comingSoon");
            d.cover = abs("/media/cover/d" + d.id + ".jpg");
            for (JsonElement c : o.getAsJsonArray("categories")) d.cats.add(c.getAsLong());
            for (JsonElement l : o.getAsJsonArray("labels")) d.labels.add(new String[]{l.getAsJsonArray().get(0).getAsString(), l.getAsJsonArray().get(1).getAsString()});
            int count = (int) n(o, "episodes");
            for (int p = 1; p <= count; p++) {
                Episode e = new Episode();
                e.id = d.id * 1000 + p; e.drama = d.id; e.part = p; e.price = p <= d.free ? 0 : d.price;
                e.likes = (d.plays / 40 / p) + 7 * p; e.favs = e.likes / 3; e.shares = e.likes / 10;
                d.eps.add(e); episodes.put(e.id, e);
            }
            dramas.put(d.id, d);
        }
        for (Map.Entry<String, JsonElement> k : seed.getAsJsonObject("keywords").entrySet()) searches.put(k.getKey(), k.getValue().getAsInt());
        for (JsonObject o : arr(seed, "users")) {
            User u = newUser(n(o, "id"), s(o, "nick"));
            u.phone = s(o, "phone"); u.email = s(o, "email"); u.inviteCode = s(o, "inviteCode"); u.letter = s(o, "letter");
            if (!s(o, "password").isEmpty()) u.pwd = hash(s(o, "password"));
            u.beans = new BigDecimal(s(o, "beans")); u.cash = new BigDecimal(s(o, "cash")); u.service = b(o, "service");
            if (o.has("parent")) u.parent = n(o, "parent");
        }
        long day = 0;
        for (User u : users.values()) u.created -= 86_400_000L * (30 - day++);
        for (JsonElement p : seed.getAsJsonArray("friends")) befriend(pair(p)[0], pair(p)[1]);
        for (JsonElement p : seed.getAsJsonArray("stars")) users.get(pair(p)[0]).stars.add(pair(p)[1]);
        for (JsonElement p : seed.getAsJsonArray("friendRequests")) friendRequests.computeIfAbsent(pair(p)[1], k -> new LinkedHashMap<>()).put(pair(p)[0], "1");
        for (JsonObject o : arr(seed, "groups")) group(o, false).approval = b(o, "approval");
        for (JsonObject o : arr(seed, "ultraGroups")) group(o, true).channel = s(o, "channelId");
        for (JsonObject o : arr(seed, "joinRequests")) groups.get(s(o, "group")).requests.put(n(o, "uid"), 0L);
        for (JsonObject o : arr(seed, "redeemCodes")) redeem.put(s(o, "code"), o);
    }

    private Group group(JsonObject o, boolean ultra) {
        Group g = new Group();
        g.id = s(o, "id"); g.name = s(o, "name"); g.owner = n(o, "owner"); g.notice = s(o, "notice"); g.ultra = ultra; g.ticket = token().substring(0, 16);
        for (JsonElement e : o.getAsJsonArray("members")) g.members.add(e.getAsLong());
        io.rong.imlib.model.LocalServer.joinGroup(g.id, g.members.stream().map(String::valueOf).toArray(String[]::new));
        groups.put(g.id, g);
        return g;
    }

    private static long[] pair(JsonElement p) { return new long[]{p.getAsJsonArray().get(0).getAsLong(), p.getAsJsonArray().get(1).getAsLong()}; }

    void befriend(long a, long b) { users.get(a).friends.add(b); users.get(b).friends.add(a); }

    User newUser(long id, String nick) {
        User u = new User();
        u.id = id; u.uid = String.valueOf(id); u.nick = nick; u.created = System.currentTimeMillis();
        u.avatar = abs("/media/avatar/u" + id + ".png");
        u.inviteCode = inviteCode();
        char c = nick.isEmpty() ? '#' : Character.toUpperCase(nick.charAt(0));
        u.letter = c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
        users.put(id, u);
        return u;
    }

    User createUser(String nick) {
        long id = users.keySet().stream().mapToLong(Long::longValue).max().orElse(10000) + 1;
        return newUser(Math.max(id, 10101), nick);
    }

    String inviteCode() {
        String abc = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) sb.append(abc.charAt(rnd.nextInt(abc.length())));
            if (users.values().stream().noneMatch(u -> sb.toString().equals(u.inviteCode))) return sb.toString();
        }
    }

    String token() {
        byte[] b = new byte[16];
        rnd.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    String login(User u) {
        String t = token();
        tokens.put(t, u.id);
        return t;
    }

    User byToken(String t) {
        Long id = t == null || t.isEmpty() ? null : tokens.get(t);
        return id == null ? null : users.get(id);
    }

    User byAccount(String acct) {
        if (acct == null || acct.isEmpty()) return null;
        for (User u : users.values()) if (acct.equals(u.phone) || acct.equalsIgnoreCase(u.email)) return u;
        return null;
    }

    User byUid(String uid) {
        try {
            return users.get(Long.parseLong(uid.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    static String hash(String pwd) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(("stand-in:" + pwd).getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    LocalDate today() { return LocalDate.now(ZONE).plusDays(dayOffset); }

    String now() { return LocalDateTime.now(ZONE).plusDays(dayOffset).format(TIME); }

    long nowMillis() { return System.currentTimeMillis() + dayOffset * 86_400_000L; }

    int daily(User u, String key) { return u.daily.getOrDefault(today() + "|" + key, 0); }

    int addDaily(User u, String key, int delta) { return u.daily.merge(today() + "|" + key, delta, Integer::sum); }

    boolean vip(User u) { return u.vipEnd != null && !u.vipEnd.isBefore(today()); }

    BigDecimal balance(User u, int acct) {
        if (acct == BEANS) return u.beans;
        if (acct == CASH) return u.cash;
        throw fail("不支持的账户类型");
    }

    static String fmt(int acct, BigDecimal v) {
        return acct == BEANS ? v.setScale(0, RoundingMode.DOWN).toPlainString() : v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    void credit(User u, int acct, BigDecimal amt, String style, String remark) { change(u, acct, amt, 1, style, remark); }

    void debit(User u, int acct, BigDecimal amt, String style, String remark) {
        if (balance(u, acct).compareTo(amt) < 0) throw fail(acct == BEANS ? "金币不足，请先充值" : "余额不足");
        change(u, acct, amt, 2, style, remark);
    }

    private void change(User u, int acct, BigDecimal amt, int type, String style, String remark) {
        BigDecimal v = type == 1 ? amt : amt.negate();
        if (acct == BEANS) u.beans = u.beans.add(v); else if (acct == CASH) u.cash = u.cash.add(v); else throw fail("不支持的账户类型");
        long id = ++seq;
        u.records.add(m("id", id, "accountType", acct, "amount", fmt(acct, amt), "type", type, "style", type, "styleName", style,
                "remark", remark, "serialNumber", "SN" + nowMillis() + id, "createTime", now()));
    }

    boolean unlocked(User u, Episode e) { return e.price == 0 || u != null && (vip(u) || u.unlocked.contains(e.id)); }

    Drama drama(long id) {
        Drama d = dramas.get(id);
        if (d == null) throw fail("短剧不存在");
        return d;
    }

    Episode episode(long id) {
        Episode e = episodes.get(id);
        if (e == null) throw fail("剧集不存在");
        return e;
    }

    String abs(String p) { return p != null && p.startsWith("/") ? base + p : p; }

    private void absolutize(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                JsonElement v = en.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().startsWith("/")) en.setValue(new JsonPrimitive(abs(v.getAsString())));
                else absolutize(v);
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                JsonElement v = a.get(i);
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().startsWith("/")) a.set(i, new JsonPrimitive(abs(v.getAsString())));
                else absolutize(v);
            }
        }
    }

    static List<JsonObject> arr(JsonObject o, String k) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray(k)) l.add(e.getAsJsonObject());
        return l;
    }

    static String s(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? "" : e.getAsString(); }

    static long n(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? 0 : e.getAsLong(); }

    static boolean b(JsonObject o, String k) { JsonElement e = o.get(k); return e != null && !e.isJsonNull() && e.getAsBoolean(); }

    // ---- shapes of the beans the app parses ----

    Map<String, Object> userOut(User u, String token) {
        JsonObject cfg = seed.getAsJsonObject("config");
        long days = vip(u) ? ChronoUnit.DAYS.between(today(), u.vipEnd) + 1 : 0;
        long unread = seed.getAsJsonArray("news").size() - u.readNews.size();
        List<Object> balances = List.of(asset(u, BEANS), asset(u, CASH));
        return m("userId", u.id, "uid", u.uid, "nick", u.nick, "avatar", u.avatar, "phone", u.phone, "email", u.email,
                "isBindPhone", u.phone.isEmpty() ? 0 : 1, "isBindEmail", u.email.isEmpty() ? 0 : 1, "isSetPwd", u.pwd == null ? 0 : 1,
                "isSetPayPwd", u.payPwd == null ? 0 : 1, "isBindInvite", u.parent == null ? 0 : 1, "inviteCode", u.inviteCode, "level", 1,
                "beanBalance", fmt(BEANS, u.beans), "rewardsBalance", fmt(CASH, u.cash), "pointsBalance", "0",
                "vip", days > 0 ? 1 : 0, "remainingDays", days, "startDate", u.vipStart == null ? "" : u.vipStart.toString(),
                "endTime", u.vipEnd == null ? "" : u.vipEnd.toString(), "redeemCode", "", "todayCheckIn", today().equals(u.lastCheckIn) ? 1 : 0,
                "unreadNotify", Math.max(0, unread), "ronToken", u.uid, "token", token == null ? "" : token,
                "shareDownloadUrl", s(cfg, "androidDownload"), "aboutUs", s(cfg, "aboutUs"), "aliPayAccount", u.aliPayAccount, "aliPayId", u.aliPayId,
                "bSideSwitch", 0, "bStatus", 0, "subUrl", "", "chatbuttonurl", "", "scanSwitch", 0, "isLogin", 1, "FirstLetter", u.letter,
                "balanceList", balances);
    }

    Map<String, Object> asset(User u, int acct) {
        return m("userId", u.id, "accountType", acct, "name", acct == BEANS ? "金币" : "余额", "quantity", fmt(acct, balance(u, acct)), "tipUrl", abs("/pages/tip"));
    }

    List<Object> labels(Drama d) {
        List<Object> l = new ArrayList<>();
        for (String[] x : d.labels) l.add(m("labelName", x[0], "color", x[1]));
        return l;
    }

    Map<String, Object> dramaCard(User u, Drama d) {
        Author a = authors.get(d.author);
        long[] h = u == null ? null : u.history.get(d.id);
        Episode e = h != null ? episodes.get(h[0]) : d.eps.isEmpty() ? null : d.eps.get(0);
        StringJoiner ls = new StringJoiner("/");
        d.labels.forEach(x -> ls.add(x[0]));
        return m("dramaId", d.id, "episodeId", e == null ? 0 : e.id, "name", d.name, "frontCover", d.cover, "summary", d.summary,
                "accountId", a.id, "accountName", a.name, "avatar", a.avatar, "labelList", labels(d), "labelStr", ls.toString(),
                "latest", d.eps.size(), "totalEpisodes", d.eps.size(), "part", e == null ? 0 : e.part, "playQuantity", d.plays,
                "second", h == null ? 0 : h[1], "playTime", h == null ? "" : LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(h[2]), ZONE).format(TIME));
    }

    Map<String, Object> episodeOut(User u, Episode e) {
        Drama d = dramas.get(e.drama);
        Author a = authors.get(d.author);
        long[] h = u == null ? null : u.history.get(d.id);
        int i = d.eps.indexOf(e);
        return m("episodeId", e.id, "dramaId", d.id, "name", d.name, "part", e.part, "titlePage", "第" + e.part + "集", "summary", d.summary,
                "accountId", a.id, "accountName", a.name, "avatar", a.avatar, "frontCover", d.cover, "frontSnap", abs("/media/snap/e" + e.id + ".jpg"),
                "playCover", d.cover, "url", abs("/media/video/e" + e.id + ".mp4"), "advertiseApi", "", "filings", "备案号：演示" + d.id,
                "price", String.valueOf(e.price), "totalPrice", String.valueOf(lockedPrice(u, d)), "balance", u == null ? "0" : fmt(BEANS, u.beans),
                "unlocked", unlocked(u, e) ? 1 : 0, "paidEpisodes", e.price > 0 ? 1 : 0, "state", 1, "finish", d.finish,
                "isLike", u != null && u.likes.contains(e.id) ? 1 : 0, "isFavorite", u != null && u.favs.contains(e.id) ? 1 : 0,
                "isFocusOn", u != null && u.follows.contains(a.id) ? 1 : 0, "isCurrent", h != null && h[0] == e.id ? 1 : 0, "isChasingDrama", 0,
                "likes", e.likes, "favorite", e.favs, "shares", e.shares, "latest", d.eps.size(), "totalEpisodes", d.eps.size(),
                "nextEpisodeId", i + 1 < d.eps.size() ? d.eps.get(i + 1).id : 0, "provEpisodeId", i > 0 ? d.eps.get(i - 1).id : 0);
    }

    int lockedPrice(User u, Drama d) {
        int sum = 0;
        for (Episode e : d.eps) if (!unlocked(u, e)) sum += e.price;
        return sum;
    }

    Map<String, Object> authorOut(User u, Author a, int dramaLimit) {
        List<Object> list = new ArrayList<>();
        int latest = 0;
        for (Drama d : dramas.values()) {
            if (d.author != a.id || d.soon) continue;
            latest = Math.max(latest, d.eps.size());
            if (list.size() < dramaLimit) list.add(dramaCard(u, d));
        }
        return m("accountId", a.id, "accountName", a.name, "avatar", a.avatar, "slogan", a.slogan, "focus", a.fans, "likes", a.likes,
                "isFocus", u != null && u.follows.contains(a.id) ? 1 : 0, "latestUpdate", "更新至第" + latest + "集", "dramaList", list);
    }

    Map<String, Object> friendOut(User me, User o) {
        Map<Long, String> mine = me == null ? Map.of() : friendRequests.getOrDefault(me.id, Map.of());
        String rel = me != null && me.friends.contains(o.id) ? "1" : "1".equals(mine.get(o.id)) ? "2" : "0";
        return m("uid", o.uid, "nick", o.nick, "name", o.nick, "avatar", o.avatar, "level", 1, "firstLetter", o.letter,
                "isStar", me != null && me.stars.contains(o.id) ? "2" : "1", "friend", rel, "state", mine.getOrDefault(o.id, rel.equals("1") ? "2" : ""),
                "applicant", mine.containsKey(o.id) ? o.uid : "", "isSelect", 0);
    }

    Map<String, Object> groupOut(Group g, User me) {
        String qr = base + "/join?Ticket=" + g.ticket + "&Type=" + (g.ultra ? 3 : 1);
        if (g.ultra) return m("groupId", g.id, "channelId", g.channel, "name", g.name, "image", abs("/media/group/" + g.id + ".png"), "notice", g.notice,
                "number", String.valueOf(g.members.size()), "qrCode", qr, "role", me != null && me.id == g.owner ? "1" : "0", "status", g.dismissed ? "2" : "1");
        return m("groupId", g.id, "name", g.name, "image", abs("/media/group/" + g.id + ".png"), "notice", g.notice, "number", String.valueOf(g.members.size()),
                "uid", String.valueOf(g.owner), "userId", String.valueOf(g.owner), "qrCode", qr, "status", g.dismissed ? "2" : "1",
                "mute", g.muteAll ? "1" : "2", "switch", g.approval ? "2" : "1");
    }
}
