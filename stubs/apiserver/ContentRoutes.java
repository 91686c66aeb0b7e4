// Stand-in for the app's API server: dramas, episodes, search, feed, likes, favourites, authors, play history, unlocking and the recharge centre.
package apiserver;

import static apiserver.ApiServer.fail;
import static apiserver.ApiServer.m;
import static apiserver.ApiServer.page;

import apiserver.ApiServer.Req;
import apiserver.ApiServer.Route;
import apiserver.Store.Author;
import apiserver.Store.Drama;
import apiserver.Store.Episode;
import apiserver.Store.User;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.util.*;
import java.util.function.Predicate;

final class ContentRoutes {
    private final Store st;
    private final RewardRoutes rewards;
    private int rotate;

    ContentRoutes(Store st, RewardRoutes rewards) { this.st = st; this.rewards = rewards; }

    void register(Map<String, Route> r) {
        r.put("drama/dramaHome", q -> {
            List<Object> cats = new ArrayList<>(), banners = new ArrayList<>();
            st.categories.forEach((id, name) -> cats.add(m("categoryId", id, "categoryName", name)));
            for (Drama d : st.dramas.values())
                if (d.banner) banners.add(m("bannerId", d.id, "dramaId", d.id, "imageUrl", st.abs("/media/banner/d" + d.id + ".jpg"), "isAdd", 0));
            return m("dramaCategory", cats, "banner", banners, "keywordList", keywords(8), "vipImg", st.abs("/media/banner/vip.jpg"), "priceImg", st.abs("/media/banner/price.jpg"));
        });
        r.put("drama/categoryDramaPage", q -> {
            long cat = q.l("categoryId", 0);
            return page(cards(q.user, d -> cat == 0 || d.cats.contains(cat), null), q);
        });
        r.put("drama/search", q -> {
            String kw = q.need("keyword", "请输入搜索内容"), k = kw.toLowerCase(Locale.ROOT);
            st.searches.merge(kw, 1, Integer::sum);
            return page(cards(q.user, d -> (d.name + " " + d.summary + " " + st.authors.get(d.author).name + " "
                    + String.join(" ", d.labels.stream().map(x -> x[0]).toList())).toLowerCase(Locale.ROOT).contains(k), null), q);
        });
        r.put("drama/hotDrama", q -> page(cards(q.user, d -> true, Comparator.comparingLong((Drama d) -> d.plays).reversed()), q));
        r.put("drama/searchRecommendations", q -> m("keywordList", keywords(10)));
        r.put("drama/episodeDetailsAll", q -> {
            Drama d = st.drama(q.l("dramaId", 0));
            if (d.eps.isEmpty()) throw fail("该剧即将上线，敬请期待");
            return d.eps.stream().map(e -> st.episodeOut(q.user, e)).toList();
        });
        r.put("recommend/recommendDrama", q -> {
            List<Object> l = new ArrayList<>();
            st.dramas.values().stream().filter(d -> !d.soon)
                    .sorted(Comparator.comparing((Drama d) -> !d.recommend).thenComparing(d -> -d.plays))
                    .forEach(d -> {
                        long[] h = q.user == null ? null : q.user.history.get(d.id);
                        l.add(st.episodeOut(q.user, h == null ? d.eps.get(0) : st.episodes.get(h[0])));
                    });
            return page(l, q);
        });
        r.put("drama/likes", q -> toggle(q, true));
        r.put("drama/favorite", q -> toggle(q, false));
        r.put("focus/focusOn", q -> {
            User u = q.need();
            Author a = author(q);
            boolean on = u.follows.add(a.id) || !u.follows.remove(a.id);
            a.fans = Math.max(0, a.fans + (on ? 1 : -1));
            q.msg = on ? "关注成功" : "已取消关注";
            return m("state", on ? 1 : 0, "focus", a.fans);
        });
        r.put("focus/focusList", q -> {
            List<Long> ids = q.user == null ? new ArrayList<>() : new ArrayList<>(q.user.follows);
            Collections.reverse(ids);
            return page(ids.stream().map(id -> (Object) st.authorOut(q.user, st.authors.get(id), 3)).toList(), q);
        });
        r.put("focus/recommendFocus", q -> {
            List<Author> cand = st.authors.values().stream().filter(a -> q.user == null || !q.user.follows.contains(a.id)).toList();
            List<Object> l = new ArrayList<>();
            int n = Math.min(cand.size(), Math.max(1, q.i("size", 4))), start = cand.isEmpty() ? 0 : rotate++ % cand.size();
            for (int i = 0; i < n; i++) l.add(st.authorOut(q.user, cand.get((start + i) % cand.size()), 3));
            return m("records", l, "total", cand.size());
        });
        r.put("focus/orgDetail", q -> st.authorOut(q.user, author(q), 50));
        r.put("focus/episodeList", q -> {
            Author a = author(q);
            List<Object> l = new ArrayList<>();
            for (Drama d : st.dramas.values())
                if (d.author == a.id) for (Episode e : d.eps)
                    l.add(m("dramaId", d.id, "episodeId", e.id, "part", e.part, "paidEpisodes", e.price > 0 ? 1 : 0, "titlePage", d.cover, "name", d.name));
            return page(l, q);
        });
        r.put("drama/play", q -> {
            User u = q.need();
            Episode e = st.episode(q.l("episodeId", 0));
            Drama d = st.dramas.get(e.drama);
            long sec = Math.max(0, q.l("second", 0));
            long[] h = u.history.remove(d.id);
            boolean same = h != null && h[0] == e.id;
            if (!same) d.plays++;
            u.history.put(d.id, new long[]{e.id, sec, st.nowMillis()});
            rewards.onWatch(u, d, same ? Math.min(Math.max(sec - h[1], 0), 30) : Math.min(sec, 30));
            return m("episodeId", e.id, "second", sec);
        });
        r.put("drama/recentlyViewed", q -> {
            List<Long> ids = new ArrayList<>(q.need().history.keySet());
            Collections.reverse(ids);
            return page(ids.stream().map(id -> (Object) st.dramaCard(q.user, st.dramas.get(id))).toList(), q);
        });
        r.put("drama/favoriteRecord", q -> {
            User u = q.need();
            List<Long> ids = new ArrayList<>(q.i("type", 1) == 2 ? u.favs : u.likes);
            Collections.reverse(ids);
            List<Object> l = new ArrayList<>();
            for (long id : ids) {
                Episode e = st.episodes.get(id);
                Map<String, Object> c = st.dramaCard(u, st.dramas.get(e.drama));
                c.put("episodeId", e.id);
                c.put("part", e.part);
                l.add(c);
            }
            return page(l, q);
        });
        r.put("drama/unlockAllInfo", q -> {
            User u = q.need();
            Drama d = st.drama(q.l("dramaId", 0));
            long locked = d.eps.stream().filter(e -> !st.unlocked(u, e)).count();
            return m("dramaId", d.id, "totalPrice", String.valueOf(st.lockedPrice(u, d)), "lockedEpisodes", locked,
                    "totalEpisodes", d.eps.size(), "balance", Store.fmt(Store.BEANS, u.beans));
        });
        r.put("drama/unlockDramaAll", q -> {
            User u = q.need();
            Drama d = st.drama(q.l("dramaId", 0));
            List<Episode> locked = d.eps.stream().filter(e -> !st.unlocked(u, e)).toList();
            if (locked.isEmpty()) throw fail("本剧已全部解锁");
            st.debit(u, Store.BEANS, BigDecimal.valueOf(st.lockedPrice(u, d)), "解锁剧集", "《" + d.name + "》全集解锁");
            locked.forEach(e -> u.unlocked.add(e.id));
            q.msg = "解锁成功";
            return m("dramaId", d.id, "unlocked", locked.size(), "balance", Store.fmt(Store.BEANS, u.beans));
        });
        r.put("drama/buyEpisode", q -> {
            User u = q.need();
            Episode e = st.episode(q.l("episodeId", 0));
            if (!st.unlocked(u, e)) {
                st.debit(u, Store.BEANS, BigDecimal.valueOf(e.price), "解锁剧集", "《" + st.dramas.get(e.drama).name + "》第" + e.part + "集");
                u.unlocked.add(e.id);
                q.msg = "解锁成功";
            } else q.msg = "该集已解锁";
            return m("episodeId", e.id, "unlocked", 1, "balance", Store.fmt(Store.BEANS, u.beans));
        });
        r.put("drama/adUnlock", q -> {
            User u = q.need();
            Episode e = st.episode(q.l("episodeId", 0));
            if (!st.unlocked(u, e)) {
                if (st.daily(u, "adUnlock") >= st.rewards.get("adUnlockDailyLimit").getAsInt()) throw fail("今日广告解锁次数已用完");
                st.addDaily(u, "adUnlock", 1);
                u.unlocked.add(e.id);
                q.msg = "解锁成功";
            }
            return m("episodeId", e.id, "unlocked", 1, "adId", q.s("adId"), "remaining", st.rewards.get("adUnlockDailyLimit").getAsInt() - st.daily(u, "adUnlock"));
        });
        r.put("vip/rechargeOption", q -> st.seed.get("recharge"));
        r.put("vip/payType", q -> {
            String balance = q.user == null ? "0" : Store.fmt(Store.CASH, q.user.cash);
            List<JsonObject> kinds = new ArrayList<>();
            for (JsonObject p : Store.arr(st.seed, "payTypes")) {
                JsonObject k = p.deepCopy();
                k.addProperty("balance", balance);
                kinds.add(k);
            }
            return m("balance", balance, "kindList", kinds);
        });
        r.put("vip/preOrder", q -> {
            User u = q.need();
            long cid = q.l("configId", 0);
            JsonObject rc = st.seed.getAsJsonObject("recharge"), opt = null;
            boolean vip = false;
            for (String list : List.of("vipList", "beanList"))
                for (JsonObject o : Store.arr(rc, list)) if (Store.n(o, "configId") == cid) { opt = o; vip = list.equals("vipList"); }
            if (opt == null) throw fail("充值选项不存在");
            int kind = q.i("kind", 0);
            JsonObject pt = Store.arr(st.seed, "payTypes").stream().filter(p -> Store.n(p, "kind") == kind).findFirst().orElseThrow(() -> fail("请选择支付方式"));
            String no = "P" + st.nowMillis() + (++st.seq);
            st.orders.put(no, m("payOrderNo", no, "userId", u.id, "configId", cid, "kind", vip ? 2 : 1, "payKind", kind, "payName", Store.s(pt, "kindName"),
                    "name", Store.s(opt, "name"), "amount", Store.s(opt, "price"), "quantity", String.valueOf(Store.n(opt, vip ? "days" : "beans")),
                    "vipType", vip ? (int) cid : 0, "state", 1, "stateName", "待支付", "createTime", st.now()));
            return m("payOrderNo", no, "url", st.abs("/pay/" + no), "balancePay", 0, "state", 1);
        });
        r.put("vip/payOrderState", q -> {
            User u = q.need();
            Map<String, Object> o = st.orders.get(q.need("payOrderNo", "订单号不能为空"));
            if (o == null || !Objects.equals(o.get("userId"), u.id)) throw fail("订单不存在");
            q.msg = "订单未支付";
            return m("payOrderNo", o.get("payOrderNo"), "state", o.get("state"), "url", st.abs("/pay/" + o.get("payOrderNo")), "balancePay", 0);
        });
        r.put("vip/orderList", q -> {
            User u = q.need();
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> o : st.orders.values())
                if (Objects.equals(o.get("userId"), u.id) && (!q.has("kind") || Objects.equals(o.get("kind"), q.i("kind", 0)))) l.add(0, o);
            int sort = q.i("orderType", 0);
            if (sort >= 1 && sort <= 8) {
                // 1/2 amount, 3/4 membership type, 5/6 quantity, 7/8 time; odd rising, even falling
                String key = new String[]{"amount", "vipType", "quantity", "createTime"}[(sort - 1) / 2];
                Comparator<Object> by = Comparator.comparing(o -> String.valueOf(((Map<?, ?>) o).get(key)),
                        (x, y) -> x.matches("[\\d.]+") && y.matches("[\\d.]+") ? new BigDecimal(x).compareTo(new BigDecimal(y)) : x.compareTo(y));
                l.sort(sort % 2 == 1 ? by : by.reversed());
            }
            return page(l, q);
        });
        r.put("vip/comingSoon", q -> page(st.dramas.values().stream().filter(d -> d.soon).map(d -> (Object) st.dramaCard(q.user, d)).toList(), q));
        r.put("vip/exchangeProduct", q -> page(Store.arr(st.seed, "products"), q));
    }

    private List<Object> cards(User u, Predicate<Drama> f, Comparator<Drama> order) {
        var s = st.dramas.values().stream().filter(d -> !d.soon && f.test(d));
        if (order != null) s = s.sorted(order);
        return s.map(d -> (Object) st.dramaCard(u, d)).toList();
    }

    private List<String> keywords(int n) {
        return st.searches.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).limit(n).map(Map.Entry::getKey).toList();
    }

    private Author author(Req q) {
        Author a = st.authors.get(q.l("accountId", 0));
        if (a == null) throw fail("创作者不存在");
        return a;
    }

    private Object toggle(Req q, boolean like) {
        User u = q.need();
        Episode e = st.episode(q.l("episodeId", 0));
        Set<Long> set = like ? u.likes : u.favs;
        boolean on = set.add(e.id) || !set.remove(e.id);
        if (like) e.likes = Math.max(0, e.likes + (on ? 1 : -1)); else e.favs = Math.max(0, e.favs + (on ? 1 : -1));
        q.msg = on ? (like ? "点赞成功" : "收藏成功") : (like ? "已取消点赞" : "已取消收藏");
        return like ? m("state", on ? 1 : 0, "likes", e.likes) : m("state", on ? 1 : 0, "favorite", e.favs);
    }
}
