package com.belvarex.common.db.function;

import com.belvarex.common.db.BaseFunction;
import com.belvarex.skit.dao.UserModel;

import org.greenrobot.greendao.a_2;

/**
 * Adds nothing to BaseFunction; it only fixes the entity type to UserModel and the key type to
 * Long.
 */
public class UserFunction extends BaseFunction<UserModel, Long> {
    public UserFunction(a_2 dao) {
        super(dao);
    }
}
