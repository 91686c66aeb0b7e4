package com.belvarex.common.db;

import android.content.Context;

import com.belvarex.common.db.function.FriendFunction;
import com.belvarex.common.db.function.GroupFunction;
import com.belvarex.common.db.function.ShortPlayFunction;
import com.belvarex.common.db.function.UserFunction;
import com.belvarex.db.greendao.DaoMaster;
import com.belvarex.db.greendao.DaoSession;

/**
 * Opens the local database once and hands out one service per table. init must run first,
 * normally from the Application's onCreate.
 */
public class DBUtil {

    private static final String DB_NAME = "skit.db";

    private static DaoSession daoSession;
    private static UserFunction userService;
    private static FriendFunction friendService;
    private static GroupFunction groupService;
    private static ShortPlayFunction shortPlayService;

    /**
     * Opens (creating if needed) the database and builds the services. Each call opens it again
     * and replaces the services, so a new Application instance (as in tests) gets a live
     * connection.
     */
    public static synchronized void init(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDb());
        daoSession = daoMaster.newSession();
        userService = new UserFunction(daoSession.getUserModelDao());
        friendService = new FriendFunction(daoSession.getFriendModelDao());
        groupService = new GroupFunction(daoSession.getGroupModelDao());
        shortPlayService = new ShortPlayFunction(daoSession.getEpisodeDetailModelDao());
    }

    public static UserFunction getUserService() {
        checkInit();
        return userService;
    }

    public static FriendFunction getFriendService() {
        checkInit();
        return friendService;
    }

    public static GroupFunction getGroupService() {
        checkInit();
        return groupService;
    }

    public static ShortPlayFunction getShortPlayService() {
        checkInit();
        return shortPlayService;
    }

    private static void checkInit() {
        if (daoSession == null) {
            throw new IllegalStateException("DBUtil.init(Context) has not been called");
        }
    }
}
