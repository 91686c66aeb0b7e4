/*
 * Binds BaseFunction's generic database helpers to GroupModel rows with Long keys, through the
 * greenDAO dao handed in.
 */
package com.belvarex.common.db.function;

import com.belvarex.common.db.BaseFunction;
import com.belvarex.skit.dao.GroupModel;

import org.greenrobot.greendao.AbstractDao;

public class GroupFunction extends BaseFunction<GroupModel, Long> {
    public GroupFunction(AbstractDao<GroupModel, Long> dao) {
        super(dao);
    }
}
