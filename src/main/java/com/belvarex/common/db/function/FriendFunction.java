/*
 * Binds BaseFunction's generic database helpers to FriendModel rows with Long keys, using the
 * supplied greenDAO dao.
 */
package com.belvarex.common.db.function;

import com.belvarex.common.db.BaseFunction;
import com.belvarex.skit.dao.FriendModel;

import org.greenrobot.greendao.AbstractDao;

public class FriendFunction extends BaseFunction<FriendModel, Long> {
    public FriendFunction(AbstractDao<FriendModel, Long> dao) {
        super(dao);
    }
}
