/*
 * Binds BaseFunction's generic database helpers to EpisodeDetailModel rows with Long keys, via the
 * supplied greenDAO dao.
 */
package com.belvarex.common.db.function;

import com.belvarex.common.db.BaseFunction;
import com.belvarex.skit.bean.EpisodeDetailModel;

import org.greenrobot.greendao.AbstractDao;

/**
 * 剧集详情
 */
public class ShortPlayFunction extends BaseFunction<EpisodeDetailModel, Long> {
    public ShortPlayFunction(AbstractDao<EpisodeDetailModel, Long> dao) {
        super(dao);
    }
}
