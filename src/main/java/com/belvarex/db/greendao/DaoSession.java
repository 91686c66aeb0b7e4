package com.belvarex.db.greendao;

import com.belvarex.skit.bean.EpisodeDetailModel;
import com.belvarex.skit.dao.FriendModel;
import com.belvarex.skit.dao.GroupModel;
import com.belvarex.skit.dao.UserAssetsModel;
import com.belvarex.skit.dao.UserModel;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per entity over one database. Each DAO gets its own copy of the DaoConfig that
 * DaoMaster registered, so every session has its own identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userModelDaoConfig;
    private final DaoConfig userAssetsModelDaoConfig;
    private final DaoConfig friendModelDaoConfig;
    private final DaoConfig groupModelDaoConfig;
    private final DaoConfig episodeDetailModelDaoConfig;

    private final UserModelDao userModelDao;
    private final UserAssetsModelDao userAssetsModelDao;
    private final FriendModelDao friendModelDao;
    private final GroupModelDao groupModelDao;
    private final EpisodeDetailModelDao episodeDetailModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        userModelDaoConfig = daoConfigMap.get(UserModelDao.class).clone();
        userModelDaoConfig.initIdentityScope(type);

        userAssetsModelDaoConfig = daoConfigMap.get(UserAssetsModelDao.class).clone();
        userAssetsModelDaoConfig.initIdentityScope(type);

        friendModelDaoConfig = daoConfigMap.get(FriendModelDao.class).clone();
        friendModelDaoConfig.initIdentityScope(type);

        groupModelDaoConfig = daoConfigMap.get(GroupModelDao.class).clone();
        groupModelDaoConfig.initIdentityScope(type);

        episodeDetailModelDaoConfig = daoConfigMap.get(EpisodeDetailModelDao.class).clone();
        episodeDetailModelDaoConfig.initIdentityScope(type);

        userModelDao = new UserModelDao(userModelDaoConfig, this);
        userAssetsModelDao = new UserAssetsModelDao(userAssetsModelDaoConfig, this);
        friendModelDao = new FriendModelDao(friendModelDaoConfig, this);
        groupModelDao = new GroupModelDao(groupModelDaoConfig, this);
        episodeDetailModelDao = new EpisodeDetailModelDao(episodeDetailModelDaoConfig, this);

        registerDao(UserModel.class, userModelDao);
        registerDao(UserAssetsModel.class, userAssetsModelDao);
        registerDao(FriendModel.class, friendModelDao);
        registerDao(GroupModel.class, groupModelDao);
        registerDao(EpisodeDetailModel.class, episodeDetailModelDao);
    }

    public UserModelDao getUserModelDao() {
        return userModelDao;
    }

    public UserAssetsModelDao getUserAssetsModelDao() {
        return userAssetsModelDao;
    }

    public FriendModelDao getFriendModelDao() {
        return friendModelDao;
    }

    public GroupModelDao getGroupModelDao() {
        return groupModelDao;
    }

    public EpisodeDetailModelDao getEpisodeDetailModelDao() {
        return episodeDetailModelDao;
    }

}
