// Stand-in for the app's API server: check-in, tasks, new-user gifts, watch rewards, balances, records, withdrawal, Alipay binding and redeem codes.
package apiserver;

import static apiserver.ApiServer.fail;
import static apiserver.ApiServer.m;
import static apiserver.ApiServer.page;

import apiserver.ApiServer.Req;
import apiserver.ApiServer.Route;
import apiserver.Store.Drama;
import apiserver.Store.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.*;

/**
 * Maps reward, wallet, Alipay and redeem-code paths to handlers that read amounts and limits from
 * the seed's rewards object and change the shared Store's User objects in place; per-day counters
 * are keyed by Store.today(), and watch rewards are granted only when onWatch is called with the
 * newly watched seconds.
 */
final class RewardRoutes {
    private final Store st;
    private final JsonObject rw;

    RewardRoutes(Store st) { this.st = st; this.rw = st.rewards; }

    void register(Map<String, Route> r) {
        r.put("task/taskDetails", q -> taskDetails(q.need()));
        r.put("task/checkIn", q -> checkIn(q));
        r.put("task/checkInNew", q -> checkIn(q));
        r.put("task/watchAds", q -> {
            User u = q.need();
            JsonObject ad = rw.getAsJsonObject("ad");
            if (st.daily(u, "ads") >= ad.get("dailyLimit").getAsInt()) throw fail("今日广告奖励次数已用完");
            st.addDaily(u, "ads", 1);
            st.credit(u, Store.BEANS, ad.get("beans").getAsBigDecimal(), "看广告奖励", "观看激励视频" + (q.has("adId") ? "(" + q.s("adId") + ")" : ""));
            q.msg = "奖励已发放";
            return m("reward", ad.get("beans").getAsInt(), "times", st.daily(u, "ads"), "balance", Store.fmt(Store.BEANS, u.beans));
        });
        r.put("task/share", q -> {
            User u = q.need();
            JsonObject sh = rw.getAsJsonObject("share");
            int n = st.addDaily(u, "share", 1);
            boolean reward = n <= sh.get("dailyLimit").getAsInt();
            if (reward) st.credit(u, Store.BEANS, sh.get("beans").getAsBigDecimal(), "任务奖励", "分享短剧");
            return m("times", n, "reward", reward ? sh.get("beans").getAsInt() : 0);
        });
        r.put("task/benefitInfo", q -> benefitInfo(q.user));
        r.put("task/newPeopleGift", q -> once(q, "gift", Store.BEANS, rw.get("newPeopleGift").getAsString(), "新人礼包"));
        r.put("user/newPeopleCash", q -> once(q, "cash", Store.CASH, rw.get("newPeopleCash").getAsString(), "新人现金红包"));
        r.put("task/newPeopleSeeDrama", q -> {
            if (!q.need().once.contains("watched")) throw fail("请先观看任意一集短剧");
            return once(q, "drama", Store.BEANS, rw.get("newPeopleDrama").getAsString(), "新人看剧奖励");
        });
        r.put("task/diningCheckIn", q -> {
            User u = q.need();
            JsonArray meals = rw.getAsJsonArray("meals");
            int done = st.daily(u, "meal");
            if (done >= meals.size()) throw fail("今日打卡已完成，明天再来吧");
            st.addDaily(u, "meal", 1);
            String meal = meals.get(done).getAsJsonArray().get(0).getAsString();
            st.credit(u, Store.BEANS, rw.get("mealBeans").getAsBigDecimal(), "吃饭打卡", meal + "打卡补贴");
            q.msg = meal + "打卡成功";
            return m("meal", meal, "reward", rw.get("mealBeans").getAsInt());
        });
        r.put("task/communityGroupChat", q -> rw.get("communityQr").getAsString());
        r.put("user/accountBalance", q -> st.asset(q.need(), account(q)));
        r.put("user/accountRecord", q -> {
            User u = q.need();
            int acct = account(q);
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> rec : u.records) if (Objects.equals(rec.get("accountType"), acct)) l.add(0, rec);
            return page(l, q);
        });
        r.put("wallet/withdrawFixedAmount", q -> {
            List<Object> l = new ArrayList<>();
            for (JsonObject o : Store.arr(st.seed, "withdraw"))
                l.add(m("accountType", "7", "amount", Store.s(o, "amount"), "tipTxt", Store.s(o, "tipTxt"), "automatic", false, "allow", q.user != null && allowed(q.user, o)));
            return l;
        });
        r.put("wallet/applyWithdrawal", q -> {
            User u = q.need();
            if (q.has("accountType") && q.i("accountType", 0) != Store.CASH) throw fail("该账户不支持提现");
            BigDecimal amt;
            try {
                amt = new BigDecimal(q.need("amount", "请选择提现金额"));
            } catch (NumberFormatException e) {
                throw fail("提现金额不正确");
            }
            JsonObject opt = Store.arr(st.seed, "withdraw").stream().filter(o -> new BigDecimal(Store.s(o, "amount")).compareTo(amt) == 0).findFirst()
                    .orElseThrow(() -> fail("请选择固定的提现金额"));
            if (u.aliPayAccount.isEmpty()) throw fail("请先绑定支付宝账号");
            if (Store.b(opt, "once") && u.once.contains("withdraw:" + Store.s(opt, "amount"))) throw fail("该档位仅限提现一次");
            st.debit(u, Store.CASH, amt, "提现", "提现到支付宝 " + u.aliPayAccount);
            u.once.add("withdraw:" + Store.s(opt, "amount"));
            Map<String, Object> w = m("id", ++st.seq, "amount", Store.fmt(Store.CASH, amt), "account", u.aliPayAccount, "status", "审核中", "createTime", st.now());
            u.withdrawals.add(w);
            q.msg = "提现申请已提交";
            return m("withdrawId", w.get("id"), "amount", w.get("amount"), "balance", Store.fmt(Store.CASH, u.cash), "status", "审核中");
        });
        r.put("user/authorize/alipay", q -> {
            User u = q.need();
            // Builds the auth string with fixed placeholder app_id and pid values and no sign
            // parameter, whereas an auth string for the Alipay SDK carries an RSA2 signature, so
            // this only imitates its shape.
            return "apiname=com.alipay.account.auth&app_id=STANDIN&biz_type=openservice&method=alipay.open.auth.sdk.code.get&pid=STANDIN&product_id=APP_FAST_LOGIN&scope=kuaijie&sign_type=RSA2&target_id=" + u.uid + st.nowMillis();
        });
        r.put("user/bindAlipay", q -> {
            User u = q.need();
            String code = q.need("authCode", "授权码不能为空");
            // Derives the Alipay user ID locally from the auth code's hash and the user id instead
            // of exchanging the code with Alipay, so any non-empty code is accepted and the same
            // code for the same user always gives the same ID.
            u.aliPayId = "2088" + String.format("%012d", Math.floorMod(code.hashCode() * 31L + u.id, 1_000_000_000_000L));
            q.msg = "支付宝授权成功";
            return m("aliPayId", u.aliPayId);
        });
        r.put("user/bindAlipayAccount", q -> {
            User u = q.need();
            String name = q.need("alipayRealName", "请输入真实姓名"), acct = q.need("alipayAccount", "请输入支付宝账号");
            if (!acct.matches("\\d{5,15}") && !acct.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail("支付宝账号格式不正确");
            u.aliPayName = name;
            u.aliPayAccount = acct;
            q.msg = "绑定成功";
            return m("aliPayAccount", acct);
        });
        r.put("user/redeemCode", q -> {
            User u = q.need();
            List<Object> l = new ArrayList<>();
            for (JsonObject c : st.redeem.values())
                if (Store.n(c, "owner") == u.id) l.add(0, m("redeemCode", Store.s(c, "code"), "type", Store.n(c, "type"), "typeName", Store.s(c, "typeName"),
                        "days", Store.n(c, "days"), "status", c.has("usedBy") ? 1 : expired(c) ? 2 : 0, "createTime", Store.s(c, "createTime"),
                        "expirationTime", Store.s(c, "expires")));
            return page(l, q);
        });
        r.put("user/using", q -> {
            User u = q.need();
            JsonObject c = st.redeem.get(q.need("redeemCode", "请输入兑换码").toUpperCase(Locale.ROOT));
            if (c == null) throw fail("兑换码不存在");
            if (c.has("usedBy")) throw fail("兑换码已被使用");
            if (expired(c)) throw fail("兑换码已过期");
            if (Store.n(c, "owner") != 0 && Store.n(c, "owner") != u.id) throw fail("该兑换码不属于当前账号");
            int days = (int) Store.n(c, "days");
            LocalDate t = st.today();
            if (!st.vip(u)) {
                u.vipStart = t;
                u.vipEnd = t.plusDays(days - 1L);
            } else u.vipEnd = u.vipEnd.plusDays(days);
            c.addProperty("usedBy", u.id);
            c.addProperty("owner", u.id);
            q.msg = "兑换成功，会员有效期至" + u.vipEnd;
            return m("vip", 1, "endTime", u.vipEnd.toString(), "remainingDays", ChronoUnit.DAYS.between(t, u.vipEnd) + 1);
        });
    }

    void onWatch(User u, Drama d, long delta) {
        u.once.add("watched");
        int secs = st.addDaily(u, "watch", (int) delta);
        int rec = d.recommend ? st.addDaily(u, "rec", (int) delta) : st.daily(u, "rec");
        JsonArray stages = rw.getAsJsonArray("watchStages");
        for (int i = 0; i < stages.size(); i++) {
            JsonArray s = stages.get(i).getAsJsonArray();
            if (secs >= s.get(0).getAsInt() * 60 && st.daily(u, "stage" + i) == 0) {
                st.addDaily(u, "stage" + i, 1);
                st.credit(u, Store.BEANS, s.get(1).getAsBigDecimal(), "看剧奖励", "今日观看满" + s.get(0).getAsInt() + "分钟");
            }
        }
        JsonObject task = rw.getAsJsonObject("watchTask"), rw7 = rw.getAsJsonObject("recommendWatch");
        if (secs >= task.get("minutes").getAsInt() * 60 && st.daily(u, "watchTask") == 0) {
            st.addDaily(u, "watchTask", 1);
            st.credit(u, Store.BEANS, task.get("beans").getAsBigDecimal(), "任务奖励", "观看短剧任务");
        }
        if (rec >= rw7.get("minutes").getAsInt() * 60 && st.daily(u, "recTask") == 0) {
            st.addDaily(u, "recTask", 1);
            st.credit(u, Store.BEANS, rw7.get("beans").getAsBigDecimal(), "任务奖励", "观看推荐短剧任务");
        }
    }

    private Object checkIn(Req q) {
        User u = q.need();
        LocalDate t = st.today();
        if (t.equals(u.lastCheckIn)) throw fail("今日已签到，明天再来吧");
        int day = t.minusDays(1).equals(u.lastCheckIn) ? u.streak % 7 + 1 : 1;
        int reward = rw.getAsJsonArray("checkIn").get(day - 1).getAsInt();
        st.credit(u, Store.BEANS, BigDecimal.valueOf(reward), "签到奖励", "连续签到第" + day + "天");
        u.streak = day;
        u.lastCheckIn = t;
        q.msg = "签到成功，获得" + reward + "金币";
        return m("continuousCheckIn", day, "reward", reward, "todayCheckIn", 1, "balance", Store.fmt(Store.BEANS, u.beans));
    }

    private int streak(User u) {
        LocalDate t = st.today();
        return t.equals(u.lastCheckIn) || t.minusDays(1).equals(u.lastCheckIn) ? u.streak : 0;
    }

    private int todayReward(User u) {
        int s = streak(u);
        boolean done = st.today().equals(u.lastCheckIn);
        return rw.getAsJsonArray("checkIn").get(done ? s - 1 : s % 7).getAsInt();
    }

    private Object taskDetails(User u) {
        boolean done = st.today().equals(u.lastCheckIn);
        int s = streak(u), shown = done || s < 7 ? s : 0;
        List<Object> days = new ArrayList<>(), tasks = new ArrayList<>();
        JsonArray ci = rw.getAsJsonArray("checkIn");
        for (int i = 1; i <= ci.size(); i++) days.add(m("day", String.valueOf(i), "checkInFlag", i <= shown ? 1 : 0, "reward", ci.get(i - 1).getAsInt()));
        JsonObject wt = rw.getAsJsonObject("watchTask"), ad = rw.getAsJsonObject("ad"), sh = rw.getAsJsonObject("share");
        int watched = st.daily(u, "watch") / 60, ads = st.daily(u, "ads"), shares = st.daily(u, "share");
        tasks.add(task(1, "观看短剧", "今日累计观看" + wt.get("minutes").getAsInt() + "分钟，奖励" + wt.get("beans").getAsInt() + "金币",
                Math.min(watched, wt.get("minutes").getAsInt()), wt.get("minutes").getAsInt(), st.daily(u, "watchTask") > 0));
        tasks.add(task(2, "看广告领金币", "每次奖励" + ad.get("beans").getAsInt() + "金币", ads, ad.get("dailyLimit").getAsInt(), ads >= ad.get("dailyLimit").getAsInt()));
        tasks.add(task(3, "分享短剧", "分享给好友，奖励" + sh.get("beans").getAsInt() + "金币", Math.min(shares, sh.get("dailyLimit").getAsInt()),
                sh.get("dailyLimit").getAsInt(), shares >= sh.get("dailyLimit").getAsInt()));
        int earned = 0;
        for (Map<String, Object> rec : u.records)
            if (Objects.equals(rec.get("accountType"), Store.BEANS) && Objects.equals(rec.get("type"), 1) && ((String) rec.get("createTime")).startsWith(st.today().toString()))
                earned += new BigDecimal((String) rec.get("amount")).intValue();
        return m("checkInRecord", days, "taskList", tasks, "todayCheckIn", done ? 1 : 0, "continuousCheckIn", shown, "balance", Store.fmt(Store.BEANS, u.beans),
                "checkInTip", "已连续签到" + shown + "天", "tip", done ? "今日已签到" : "今日签到可得" + todayReward(u) + "金币", "totalTodayReward", String.valueOf(earned));
    }

    private Map<String, Object> task(int type, String name, String desc, int progress, int target, boolean finished) {
        return m("type", type, "taskName", name, "description", desc, "icon", st.abs("/media/task/t" + type + ".png"), "status", finished ? 1 : 0,
                "progression", progress, "conditionsAchieved", String.valueOf(target));
    }

    private Object benefitInfo(User u) {
        JsonArray ci = rw.getAsJsonArray("checkIn"), meals = rw.getAsJsonArray("meals"), stages = rw.getAsJsonArray("watchStages");
        boolean checked = u != null && st.today().equals(u.lastCheckIn);
        int streak = u == null ? 0 : streak(u), watchSecs = u == null ? 0 : st.daily(u, "watch"), recSecs = u == null ? 0 : st.daily(u, "rec");
        int mealsDone = u == null ? 0 : st.daily(u, "meal");
        StringJoiner civ = new StringJoiner(","), mealNames = new StringJoiner(","), mealTimes = new StringJoiner(","), mealRewards = new StringJoiner(",");
        StringJoiner stageMin = new StringJoiner(","), stageBeans = new StringJoiner(",");
        for (JsonElement e : ci) civ.add(e.getAsString());
        for (JsonElement e : meals) {
            mealNames.add(e.getAsJsonArray().get(0).getAsString());
            mealTimes.add(e.getAsJsonArray().get(1).getAsString());
            mealRewards.add(rw.get("mealBeans").getAsString());
        }
        int nextMin = 0, nextBeans = 0;
        for (JsonElement e : stages) {
            int min = e.getAsJsonArray().get(0).getAsInt(), beans = e.getAsJsonArray().get(1).getAsInt();
            stageMin.add(String.valueOf(min));
            stageBeans.add(String.valueOf(beans));
            if (nextMin == 0 && watchSecs < min * 60) { nextMin = min; nextBeans = beans; }
        }
        JsonObject rec = rw.getAsJsonObject("recommendWatch");
        boolean gift = u != null && u.once.contains("gift"), cash = u != null && u.once.contains("cash"), drama = u != null && u.once.contains("drama");
        boolean watched = u != null && u.once.contains("watched"), phone = u != null && !u.phone.isEmpty();
        List<Object> list = new ArrayList<>();
        list.add(item(10, "连续签到领金币", civ + "&" + streak, "", "连续签到7天最高领" + ci.get(ci.size() - 1).getAsInt() + "金币", "", 0));
        list.add(item(12, "每日签到", civ.toString(), "", "连续签到7天共可得", checked ? "已签到" : "签到", checked ? 3 : 2));
        list.add(item(5, "看剧领金币", stageBeans.toString(), stageMin.toString(), "每日观看短剧，时长达标自动发放金币", "前往", 1));
        list.add(item(15, "吃饭打卡补贴", mealRewards.toString(), mealTimes.toString(), mealNames.toString(),
                mealsDone >= meals.size() ? "已领取" : "领取", mealsDone >= meals.size() ? 3 : 2));
        list.add(item(6, "看推荐剧", rec.get("minutes").getAsString(), "", "观看下方推荐短剧，累计" + rec.get("minutes").getAsInt() + "分钟", "前往", 1));
        list.add(item(7, "追剧任务", rec.get("beans").getAsString(), rec.get("dramas").getAsInt() + "&" + rec.get("minutes").getAsInt(), "", "前往", 1));
        list.add(item(13, "新人看剧奖励", rw.get("newPeopleDrama").getAsString(), "1", "观看任意一集短剧即可领取", drama ? "已领取" : watched ? "领取" : "前往", drama ? 3 : watched ? 2 : 1));
        list.add(item(16, "新人现金红包", rw.get("newPeopleCash").getAsString(), "", "新用户专享，可提现", cash ? "已领取" : "领取", cash ? 3 : 2));
        list.add(item(17, "新人礼包", rw.get("newPeopleGift").getAsString(), "", "注册即送金币", gift ? "已领取" : "领取", gift ? 3 : 2));
        list.add(item(3, "绑定手机号", rw.get("bindPhone").getAsString(), "", "绑定手机号，账号更安全", phone ? "已领取" : "前往", phone ? 3 : 2));
        list.add(item(18, "加入追剧社群", "0", "", "和剧友一起聊剧情", "前往", 2));
        list.add(item(1, "观看短剧", rw.getAsJsonObject("watchTask").get("beans").getAsString(), rw.getAsJsonObject("watchTask").get("minutes").getAsString(),
                "今日累计观看" + rw.getAsJsonObject("watchTask").get("minutes").getAsInt() + "分钟", u != null && st.daily(u, "watchTask") > 0 ? "已领取" : "前往",
                u != null && st.daily(u, "watchTask") > 0 ? 3 : 1));
        List<Object> dramas = st.dramas.values().stream().filter(d -> d.recommend).limit(rec.get("dramas").getAsInt()).map(d -> (Object) st.dramaCard(u, d)).toList();
        return m("hbjBenefitList", list, "hbjDramaList", dramas, "checkIn", checked ? "1" : "0", "continuousCheckIn", streak,
                "toDayCheckInState", checked, "toDayCheckInAmount", String.valueOf(u == null ? ci.get(0).getAsInt() : todayReward(u)),
                "newPeopleGiftState", gift, "newPeopleGiftAmount", rw.get("newPeopleGift").getAsString(), "peopleGiftDay", "1",
                "toDayDeeTime", String.valueOf(watchSecs), "againDeeAinute", String.valueOf(nextMin == 0 ? 0 : nextMin - watchSecs / 60),
                "againDeeAinuteMoney", String.valueOf(nextBeans), "dayDeeRecommendProgress", String.valueOf(recSecs / 60), "dayDeeRecommendTime", String.valueOf(recSecs));
    }

    private static Map<String, Object> item(int type, String name, String reward, String task, String remark, String button, int state) {
        return m("id", String.valueOf(type), "type", type, "name", name, "rewardValue", reward, "taskValue", task, "remark", remark,
                "buttonName", button, "btnState", state, "isOpen", 1, "signState", state == 3);
    }

    private Object once(Req q, String key, int acct, String amount, String name) {
        User u = q.need();
        if (!u.once.add(key)) throw fail("您已领取过" + name);
        st.credit(u, acct, new BigDecimal(amount), name, name);
        q.msg = "领取成功";
        return m("reward", amount, "accountType", acct, "balance", Store.fmt(acct, Store.BEANS == acct ? u.beans : u.cash));
    }

    private boolean allowed(User u, JsonObject o) {
        return u.cash.compareTo(new BigDecimal(Store.s(o, "amount"))) >= 0 && !(Store.b(o, "once") && u.once.contains("withdraw:" + Store.s(o, "amount")));
    }

    private boolean expired(JsonObject c) { return LocalDate.parse(Store.s(c, "expires")).isBefore(st.today()); }

    private static int account(Req q) {
        int a = q.i("accountType", 0);
        if (a != Store.BEANS && a != Store.CASH) throw fail("不支持的账户类型");
        return a;
    }
}
