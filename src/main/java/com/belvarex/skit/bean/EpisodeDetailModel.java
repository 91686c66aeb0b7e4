/*
 * Describes one episode together with data about its drama, account, prices, counters and
 * neighbouring episode ids, in a class that implements Serializable so instances can be written
 * with Java serialization. Three short constructors fill only a few fields and leave the rest at 0
 * or null, while the long constructor sets every field at once. Flags such as isLike or unlocked
 * are plain ints whose documented values the setters never enforce, and prices and balance are
 * strings that are neither parsed nor checked here.
 */
package com.belvarex.skit.bean;

import java.io.Serializable;

/**
 * 剧集
 */
public class EpisodeDetailModel implements Serializable {
    /**
     * The fixed serialVersionUID lets serialized instances be read back after compatible edits;
     * changing it makes previously serialized data fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -780292277707099734L;
    private long accountId;
    private String accountName;
    private String advertiseApi;
    private String avatar;
    private String balance;     // 余额
    private long dramaId;
    private long episodeId;
    private long favorite;      // 我喜欢
    private String frontCover;  // 封面地址
    /**
     * id is a public boxed Long, so unlike the other long fields it can be null and can be read or
     * written directly without the accessors.
     */
    public Long id;
    /**
     * 广告视频url
     */
    private String frontSnap;
    /**
     * isChasingDrama 是否追剧
     * 0-否
     * 1-是
     */
    private int isChasingDrama;

    private int isCurrent;      // 是否当前剧（1-是 0-否）
    /**
     * 是否收藏
     */
    private int isFavorite;
    private int isFocusOn;      // 是否关注

    private int isLike;         // 是否点赞（1-是 0-否）
    private int latest;
    private long likes;         // 点赞量
    private String name;
    /**
     * nextEpisodeId and provEpisodeId are plain longs that default to 0 when not set; nothing here
     * checks that they refer to episodes of the same drama.
     */
    private long nextEpisodeId;
    private int paidEpisodes;
    private int part;
    private String playCover;   // vip试播url
    /**
     * price and totalPrice are separate strings; nothing computes one from the other or from
     * paidEpisodes.
     */
    private String price;       // 单价
    private long provEpisodeId; // 上一集ID
    private long shares;        // 分享量
    /**
     * state 状态: 0-隐藏 1-显示
     */
    private int state;
    /**
     * summary 概要
     */
    private String summary;
    private String titlePage;   // 季别
    private int unlocked;       // 是否解锁（1-是 0-否）
    /**
     * 播放资源
     */
    private String url;
    private long totalEpisodes; // 总集数
    private String filings;     // 备案号
    private int finish;         // 1是全部播放完成 否则是0
    private String totalPrice;  // 总金币
    /**
     * Leaves every field at its default: 0 for numbers, null for strings and for the boxed id.
     */
    public EpisodeDetailModel() {
    }

    /**
     * Sets only dramaId and frontCover, so episodeId remains 0 for instances built this way.
     */
    public EpisodeDetailModel(long mDramaId, String mFrontCover) {
        dramaId = mDramaId;
        frontCover = mFrontCover;
    }

    /**
     * Like the two-argument form but also records episodeId; all other fields keep their defaults.
     */
    public EpisodeDetailModel(long mDramaId, long mEpisodeId, String mFrontCover) {
        dramaId = mDramaId;
        episodeId = mEpisodeId;
        frontCover = mFrontCover;
    }

    /**
     * The parameter order does not follow the field declaration order, for example accountId,
     * accountName and avatar come after totalEpisodes, and many neighbouring parameters share the
     * type long or int, so swapped arguments still compile. Each value is stored as passed, with
     * no null or range check.
     */
    public EpisodeDetailModel(Long id, String advertiseApi, String balance, long dramaId, long episodeId, String frontCover, String frontSnap, int isChasingDrama, int isCurrent, int isFavorite, int isLike, int latest, long likes, String name, long nextEpisodeId, int paidEpisodes, int part, String playCover, String price, long provEpisodeId, long shares, int state, String summary, String titlePage, int unlocked, String url, long totalEpisodes, long accountId, String accountName, String avatar, long favorite, int isFocusOn, int finish, String totalPrice, String filings) {
        this.id = id;
        this.advertiseApi = advertiseApi;
        this.balance = balance;
        this.dramaId = dramaId;
        this.episodeId = episodeId;
        this.frontCover = frontCover;
        this.frontSnap = frontSnap;
        this.isChasingDrama = isChasingDrama;
        this.isCurrent = isCurrent;
        this.isFavorite = isFavorite;
        this.isLike = isLike;
        this.latest = latest;
        this.likes = likes;
        this.name = name;
        this.nextEpisodeId = nextEpisodeId;
        this.paidEpisodes = paidEpisodes;
        this.part = part;
        this.playCover = playCover;
        this.price = price;
        this.provEpisodeId = provEpisodeId;
        this.shares = shares;
        this.state = state;
        this.summary = summary;
        this.titlePage = titlePage;
        this.unlocked = unlocked;
        this.url = url;
        this.totalEpisodes = totalEpisodes;
        this.accountId = accountId;
        this.accountName = accountName;
        this.avatar = avatar;
        this.favorite = favorite;
        this.isFocusOn = isFocusOn;
        this.finish = finish;
        this.totalPrice = totalPrice;
        this.filings = filings;
    }


    public long getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAdvertiseApi() {
        return advertiseApi;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBalance() {
        return balance;
    }

    public long getDramaId() {
        return dramaId;
    }

    public long getEpisodeId() {
        return episodeId;
    }

    public long getFavorite() {
        return favorite;
    }

    /**
     * Reads the same filings field as getfilings; both names return identical values.
     */
    public String getFilings() {
        return filings;
    }

    public int getFinish() {
        return finish;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public String getFrontSnap() {
        return frontSnap;
    }

    /**
     * Returns the boxed field, which can be null; unboxing it into a long at the call site would
     * then throw NullPointerException.
     */
    public Long getId() {
        return id;
    }

    public int getIsChasingDrama() {
        return isChasingDrama;
    }

    public int getIsCurrent() {
        return isCurrent;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public int getIsFocusOn() {
        return isFocusOn;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getLatest() {
        return latest;
    }

    public long getLikes() {
        return likes;
    }

    public String getName() {
        return name;
    }

    public long getNextEpisodeId() {
        return nextEpisodeId;
    }

    public int getPaidEpisodes() {
        return paidEpisodes;
    }

    public int getPart() {
        return part;
    }

    public String getPlayCover() {
        return playCover;
    }

    public String getPrice() {
        return price;
    }

    public long getProvEpisodeId() {
        return provEpisodeId;
    }

    public long getShares() {
        return shares;
    }

    public int getState() {
        return state;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitlePage() {
        return titlePage;
    }

    public long getTotalEpisodes() {
        return totalEpisodes;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public int getUnlocked() {
        return unlocked;
    }

    public String getUrl() {
        return url;
    }

    /**
     * A second accessor for the filings field, with a lowercase suffix; it returns the same value
     * as getFilings.
     */
    public String getfilings() {
        return filings;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAdvertiseApi(String advertiseApi) {
        this.advertiseApi = advertiseApi;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * The balance is stored as text exactly as given; no arithmetic is done on it in this class.
     */
    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setDramaId(long dramaId) {
        this.dramaId = dramaId;
    }

    public void setEpisodeId(long episodeId) {
        this.episodeId = episodeId;
    }

    public void setFavorite(long favorite) {
        this.favorite = favorite;
    }

    /**
     * Writes the same field as setfilings, so the last call of either one wins.
     */
    public void setFilings(String filings) {
        this.filings = filings;
    }

    public void setFinish(int finish) {
        this.finish = finish;
    }

    public void setFrontCover(String frontCover) {
        this.frontCover = frontCover;
    }

    public void setFrontSnap(String frontSnap) {
        this.frontSnap = frontSnap;
    }

    public void setId(Long id) {
        // Accepts null, which then comes back from getId and from the public field alike.
        this.id = id;
    }

    /**
     * 设置是否追剧
     *
     * @param mIsChasingDrama 是否追剧
     */
    public void setIsChasingDrama(int mIsChasingDrama) {
        // The value is stored as given; the documented 0 and 1 are not enforced, so any int is
        // accepted.
        isChasingDrama = mIsChasingDrama;
    }

    public void setIsCurrent(int isCurrent) {
        this.isCurrent = isCurrent;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setIsFocusOn(int isFocusOn) {
        this.isFocusOn = isFocusOn;
    }

    public void setIsLike(int isLike) {
        // Nothing here limits the value to the documented 0 and 1, so getIsLike returns whatever
        // int was last set.
        this.isLike = isLike;
    }

    public void setLatest(int latest) {
        this.latest = latest;
    }

    /**
     * likes and shares are long counters that can be set to any value, including negatives; no
     * method here increments them or ties them to isLike.
     */
    public void setLikes(long likes) {
        this.likes = likes;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextEpisodeId(long nextEpisodeId) {
        this.nextEpisodeId = nextEpisodeId;
    }

    public void setPaidEpisodes(int paidEpisodes) {
        this.paidEpisodes = paidEpisodes;
    }

    public void setPart(int part) {
        this.part = part;
    }

    public void setPlayCover(String playCover) {
        this.playCover = playCover;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProvEpisodeId(long provEpisodeId) {
        this.provEpisodeId = provEpisodeId;
    }

    public void setShares(long shares) {
        this.shares = shares;
    }

    public void setState(int state) {
        // state is stored unchecked, so values outside the documented 0 and 1 pass through.
        this.state = state;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitlePage(String titlePage) {
        this.titlePage = titlePage;
    }

    /**
     * totalEpisodes is independent of part and latest; nothing here checks part against it.
     */
    public void setTotalEpisodes(long totalEpisodes) {
        this.totalEpisodes = totalEpisodes;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUnlocked(int unlocked) {
        // unlocked is stored as given with no link to price or balance; changing it does not alter
        // any other field.
        this.unlocked = unlocked;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setfilings(String filings) {
        this.filings = filings;
    }
}
