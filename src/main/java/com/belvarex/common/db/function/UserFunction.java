/*
 * Binds BaseFunction's generic database helpers to UserModel rows with Long keys, using the given
 * greenDAO dao.
 */
package com.belvarex.common.db.function;

import com.belvarex.common.db.BaseFunction;
import com.belvarex.skit.dao.UserModel;

import org.greenrobot.greendao.AbstractDao;

public class UserFunction extends BaseFunction<UserModel, Long> {
    public UserFunction(AbstractDao<UserModel, Long> dao) {
        super(dao);
    }
}
