/*
 * Holds a user's profile, balances, binding flags, switches and tokens as a serializable bean, and
 * also acts as a greenDAO entity that can act on its own row once attached. Attachment happens
 * through __setDaoSession, which stores the session and its UserModelDao. delete, refresh, update
 * and the lazy getBalanceList all use that state and throw DaoException while it is null.
 * getBalanceList loads this user's asset entries by userId through the session's
 * UserAssetsModelDao and caches them until resetBalanceList clears the cache. Most other members
 * are direct field getters and setters, several of them in two spellings.
 */
package com.belvarex.skit.dao;

import com.belvarex.db.greendao.UserModelDao;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

import com.belvarex.db.greendao.DaoSession;

/**
 * @describe 用户对象
 */
public class UserModel implements Serializable {
    private static final long serialVersionUID = -8202379507209029215L;
    /**
     * Read and written by both getBStatus/setBStatus and getbStatus/setbStatus, so either pair
     * sees the same value.
     */
    private int bStatus;
    private String subUrl;//  订阅地址
    private long userId;// 用户id
    private String aboutUs;
    private String avatar;
    /**
     * Balances here are Strings, so their numeric form is whatever text was stored; parse them
     * before comparing or adding.
     */
    private String beanBalance;
    /**
     * Capitalized unlike the other fields, yet its accessors are still getFirstLetter and
     * setFirstLetter; neither constructor sets it.
     */
    private String FirstLetter;  //首字母
    private String email;
    private String endTime;
    private String inviteCode;
    private int isBindEmail;
    private int isBindInvite;
    private int isBindPhone;
    private int isSetPayPwd;
    private int isSetPwd;
    private int level;
    private String nick;
    private long unreadNotify;
    private String phone;
    private String pointsBalance;
    private String redeemCode;
    private long remainingDays;
    private String rewardsBalance;
    private String ronToken;
    private String shareDownloadUrl;
    private String startDate;
    private int todayCheckIn;
    private String uid;
    private int vip;
    private int isLogin;
    private String token;//用户的token信息
    //提现
    private String aliPayAccount;
    private String aliPayId;

    private int bSideSwitch;
    private String chatbuttonurl;  //聊天室跳转按钮地址
    private int scanSwitch;


    /**
     * Fills only nick and uid; every other field keeps its default of null or 0, and the DAO
     * fields stay null, so the instance starts detached.
     */
    public UserModel(String nick, String uid) {
        this.nick = nick;
        this.uid = uid;
    }

    /**
     * Assigns 33 fields from positional arguments whose order does not follow the field
     * declaration order, and many neighbouring arguments share the type String or int, so swapped
     * arguments compile without error; for example, token, uid and userId are the 23rd, 24th and
     * 25th. subUrl, FirstLetter and unreadNotify are not among them and keep their defaults.
     */
    public UserModel(String aboutUs, String avatar, String beanBalance, String email, String endTime, String inviteCode,
                     int isBindEmail, int isBindInvite, int isBindPhone, int isSetPayPwd, int isSetPwd, int level,
                     String nick, String phone, String pointsBalance, String redeemCode, long remainingDays,
                     String rewardsBalance, String ronToken, String shareDownloadUrl, String startDate,
                     int todayCheckIn, String token, String uid, long userId, int vip, int isLogin, String aliPayAccount,
                     String aliPayId, int bSideSwitch, int bStatus, String chatbuttonurl, int scanSwitch) {
        this.aboutUs = aboutUs;
        this.avatar = avatar;
        this.beanBalance = beanBalance;
        this.email = email;
        this.endTime = endTime;
        this.inviteCode = inviteCode;
        this.isBindEmail = isBindEmail;
        this.isBindInvite = isBindInvite;
        this.isBindPhone = isBindPhone;
        this.isSetPayPwd = isSetPayPwd;
        this.isSetPwd = isSetPwd;
        this.level = level;
        this.nick = nick;
        this.phone = phone;
        this.pointsBalance = pointsBalance;
        this.redeemCode = redeemCode;
        this.remainingDays = remainingDays;
        this.rewardsBalance = rewardsBalance;
        this.ronToken = ronToken;
        this.shareDownloadUrl = shareDownloadUrl;
        this.startDate = startDate;
        this.todayCheckIn = todayCheckIn;
        this.token = token;
        this.uid = uid;
        this.userId = userId;
        this.vip = vip;
        this.isLogin = isLogin;
        this.aliPayAccount = aliPayAccount;
        this.aliPayId = aliPayId;
        this.bSideSwitch = bSideSwitch;
        this.bStatus = bStatus;
        this.chatbuttonurl = chatbuttonurl;
        this.scanSwitch = scanSwitch;
    }

    public UserModel() {
    }

    public String getAboutUs() {
        return this.aboutUs;
    }

    public String getAliPayAccount() {
        return this.aliPayAccount;
    }

    public String getAliPayId() {
        return this.aliPayId;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public int getBSideSwitch() {
        return this.bSideSwitch;
    }

    public int getBStatus() {
        return this.bStatus;
    }

    public String getBeanBalance() {
        return this.beanBalance;
    }

    public String getChatbuttonurl() {
        return this.chatbuttonurl;
    }

    public String getEmail() {
        return this.email;
    }

    public String getEndTime() {
        return this.endTime;
    }


    public String getFirstLetter() {
        return this.FirstLetter;
    }

    public String getInviteCode() {
        return this.inviteCode;
    }

    public int getIsBindEmail() {
        return this.isBindEmail;
    }

    public int getIsBindInvite() {
        return this.isBindInvite;
    }

    public int getIsBindPhone() {
        return this.isBindPhone;
    }

    public int getIsLogin() {
        return this.isLogin;
    }

    public int getIsSetPayPwd() {
        return this.isSetPayPwd;
    }

    public int getIsSetPwd() {
        return this.isSetPwd;
    }

    public int getLevel() {
        return this.level;
    }

    public String getNick() {
        return this.nick;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getPointsBalance() {
        return this.pointsBalance;
    }

    public String getRedeemCode() {
        return this.redeemCode;
    }

    public long getRemainingDays() {
        return this.remainingDays;
    }

    public String getRewardsBalance() {
        return this.rewardsBalance;
    }

    public String getRonToken() {
        return ronToken;
    }

    public int getScanSwitch() {
        return this.scanSwitch;
    }

    public String getShareDownloadUrl() {
        return this.shareDownloadUrl;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getSubUrl() {
        return this.subUrl;
    }

    public int getTodayCheckIn() {
        return todayCheckIn;
    }

    public String getToken() {
        return this.token;
    }

    public String getUid() {
        return this.uid;
    }

    public long getUnreadNotify() {
        return this.unreadNotify;
    }

    public long getUserId() {
        return this.userId;
    }

    public int getVip() {
        return vip;
    }

    /**
     * This lower-case-b getter, like getbStatus, getchatbuttonurl and getscanSwitch below, reads
     * the same field as its capitalized twin above, so either name returns the same value.
     */
    public int getbSideSwitch() {
        return bSideSwitch;
    }

    public int getbStatus() {
        return bStatus;
    }

    public String getchatbuttonurl() {
        return chatbuttonurl;
    }

    public int getscanSwitch() {
        return scanSwitch;
    }

    public void setAboutUs(String aboutUs) {
        this.aboutUs = aboutUs;
    }

    public void setAliPayAccount(String aliPayAccount) {
        this.aliPayAccount = aliPayAccount;
    }

    public void setAliPayId(String aliPayId) {
        this.aliPayId = aliPayId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBSideSwitch(int bSideSwitch) {
        this.bSideSwitch = bSideSwitch;
    }

    public void setBStatus(int bStatus) {
        this.bStatus = bStatus;
    }

    public void setBeanBalance(String beanBalance) {
        this.beanBalance = beanBalance;
    }

    public void setChatbuttonurl(String chatbuttonurl) {
        this.chatbuttonurl = chatbuttonurl;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFirstLetter(String firstLetter) {
        this.FirstLetter = firstLetter;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setIsBindEmail(int isBindEmail) {
        this.isBindEmail = isBindEmail;
    }

    public void setIsBindInvite(int isBindInvite) {
        this.isBindInvite = isBindInvite;
    }

    public void setIsBindPhone(int isBindPhone) {
        this.isBindPhone = isBindPhone;
    }

    public void setIsLogin(int isLogin) {
        this.isLogin = isLogin;
    }

    public void setIsSetPayPwd(int isSetPayPwd) {
        this.isSetPayPwd = isSetPayPwd;
    }

    public void setIsSetPwd(int isSetPwd) {
        this.isSetPwd = isSetPwd;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPointsBalance(String pointsBalance) {
        this.pointsBalance = pointsBalance;
    }

    public void setRedeemCode(String redeemCode) {
        this.redeemCode = redeemCode;
    }

    public void setRemainingDays(long remainingDays) {
        this.remainingDays = remainingDays;
    }

    public void setRewardsBalance(String rewardsBalance) {
        this.rewardsBalance = rewardsBalance;
    }

    public void setRonToken(String ronToken) {
        this.ronToken = ronToken;
    }

    public void setScanSwitch(int scanSwitch) {
        this.scanSwitch = scanSwitch;
    }

    public void setShareDownloadUrl(String shareDownloadUrl) {
        this.shareDownloadUrl = shareDownloadUrl;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setSubUrl(String subUrl) {
        this.subUrl = subUrl;
    }

    public void setTodayCheckIn(int todayCheckIn) {
        this.todayCheckIn = todayCheckIn;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUnreadNotify(long unreadNotify) {
        this.unreadNotify = unreadNotify;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    /**
     * Setters in this lower-case spelling write the same fields as setBSideSwitch, setBStatus,
     * setChatbuttonurl and setScanSwitch, so the last call of either form wins.
     */
    public void setbSideSwitch(int bSideSwitch) {
        this.bSideSwitch = bSideSwitch;
    }

    public void setbStatus(int bStatus) {
        this.bStatus = bStatus;
    }

    public void setchatbuttonurl(String chatbuttonurl) {
        this.chatbuttonurl = chatbuttonurl;
    }

    public void setscanSwitch(int scanSwitch) {
        this.scanSwitch = scanSwitch;
    }

    /**
     * Cache for the to-many relation to UserAssetsModel; null means not loaded yet, so the next
     * getBalanceList call queries the database. Unlike daoSession and myDao it is not marked
     * transient, so Java serialization writes it along with the other fields.
     */
    private List<UserAssetsModel> balanceList;

    /**
     * To-many relationship, resolved on first access (and after reset).
     */
    public List<UserAssetsModel> getBalanceList() {
        // Fast path: once the list is loaded, the cached list is returned without locking or
        // querying.
        if (balanceList == null) {
            final DaoSession daoSession = this.daoSession;
            // An entity built by a constructor or deserialized has no session, since daoSession is
            // transient, so the first load fails until __setDaoSession attaches it.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Runs outside the lock, so two threads that both see null may each query; the second
            // null check inside the lock keeps the first list assigned and discards the later
            // result, so later callers return the list stored first.
            List<UserAssetsModel> balanceListNew = daoSession.getUserAssetsModelDao().queryUserModelBalanceList(userId);
            // Uses the same monitor as resetBalanceList, so a reset and an assignment cannot
            // interleave.
            synchronized (this) {
                if (balanceList == null) {
                    balanceList = balanceListNew;
                }
            }
        }
        return balanceList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetBalanceList() {
        // Only drops the cache and leaves the database rows untouched. For example, after an asset
        // row is added for this userId, calling this makes the next getBalanceList reload the list
        // and include that row.
        balanceList = null;
    }

    /**
     * Deletes this entity through its DAO.
     * Entity must be attached to an entity context.
     */
    public void delete() {
        // Copied into a local so the null check and the call use the same reference even if
        // __setDaoSession runs at the same moment.
        final AbstractDao myDao = this.myDao;
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Reloads this entity through its DAO.
     * Entity must be attached to an entity context.
     */
    public void refresh() {
        final AbstractDao myDao = this.myDao;
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Overwrites this object's fields from the stored row, so unsaved in-memory changes are
        // lost.
        myDao.refresh(this);
    }

    /**
     * Updates this entity through its DAO.
     * Entity must be attached to an entity context.
     */
    public void update() {
        final AbstractDao myDao = this.myDao;
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current field values to the stored row; changes made through setters are not
        // persisted until this or another DAO write runs.
        myDao.update(this);
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: both fields become null, and delete, refresh, update
        // and an uncached getBalanceList then throw DaoException.
        myDao = daoSession != null ? daoSession.getUserModelDao() : null;
    }

    /**
     * Transient, so Java serialization does not write it and a deserialized copy comes back
     * detached.
     */
    private transient DaoSession daoSession;

    /**
     * Derived from daoSession in __setDaoSession and used by delete, refresh and update; it is
     * also transient.
     */
    private transient UserModelDao myDao;

}
