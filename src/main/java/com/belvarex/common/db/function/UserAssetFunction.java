/*
 * Binds BaseFunction's generic database helpers to UserAssetsModel rows with Long keys, via the
 * supplied greenDAO dao.
 */
package com.belvarex.common.db.function;

import com.belvarex.common.db.BaseFunction;
import com.belvarex.skit.dao.UserAssetsModel;

import org.greenrobot.greendao.AbstractDao;

public class UserAssetFunction extends BaseFunction<UserAssetsModel, Long> {
    public UserAssetFunction(AbstractDao<UserAssetsModel, Long> dao) {
        super(dao);
    }
}
