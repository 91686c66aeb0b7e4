/*
 * Binds one followed-author row: avatar, name, latest-update text and a grid of the author's
 * dramas. Clicks on the author area are passed to bindOtherListener, and clicks on a grid cell
 * open a player screen for that drama.
 */
package com.belvarex.skit.index;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.bumptech.glide.Glide;
import com.belvarex.common.base.BaseViewHolder;
import com.belvarex.common.base.MultiTypeAdapter;
import com.belvarex.common.util.AppUtils;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.AuthorDramaModel;
import com.belvarex.skit.bean.AuthorInfoModel;
import com.belvarex.skit.short_play.LocalEpisodePlayActivity;

import java.util.List;

import app.adapter.AuthorDramaAdapter3;

import databinding.ItemFocusVideoBinding;

public class FocusVideoViewHolder extends BaseViewHolder<AuthorInfoModel, ItemFocusVideoBinding> {

    public FocusVideoViewHolder(Context context, ViewGroup parent) {
        super(context, parent, ItemFocusVideoBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void bindTo(int position, AuthorInfoModel item, MultiTypeAdapter mAdapter) {
        List<AuthorDramaModel> dramaList = item.getDramaList();
        // A new adapter is built on every bind because the holder is reused for different authors,
        // and the grid must show the current item's dramas.
        AuthorDramaAdapter3 adapter3 = new AuthorDramaAdapter3(mContext, dramaList);
        mBinding.dramaGrid.setAdapter(adapter3);

        // The same mipmap V serves as the placeholder while the avatar loads and as the fallback
        // when loading fails.
        Glide.with(mContext).load(item.getAvatar()).placeholder(R.mipmap.V).error(R.mipmap.V).into(mBinding.avatar);
        mBinding.accountName.setText(item.getAccountName());
        mBinding.latestUpdate.setText(item.getLatestUpdate());

        mBinding.authorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindOtherListener(v);
            }
        });

        mBinding.dramaGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The drama is read from the grid's own adapter at click time, which is the
                // adapter set during the latest bind.
                Object object = parent.getAdapter().getItem(position);
                if (object instanceof AuthorDramaModel) {
                    AuthorDramaModel model = (AuthorDramaModel) object;
                    Bundle bundle = new Bundle();
                    // When the app's version name equals 1.0.2, the drama opens in
                    // LocalEpisodePlayActivity and the episode id is also passed; any other
                    // version opens EpisodePlayActivity with only the drama id and cover.
                    if (AppUtils.getVersionName(mContext).equals("1.0.2")) {
                        bundle.putLong("dramaId", model.getDramaId());
                        bundle.putLong("episodeId", model.getEpisodeId());
                        bundle.putString("frontCover", model.getFrontCover());
                        startActivity(LocalEpisodePlayActivity.class, bundle);
                    } else {
                        bundle.putLong("dramaId", model.getDramaId());
                        bundle.putString("frontCover", model.getFrontCover());
                        startActivity(EpisodePlayActivity.class, bundle);
                    }
                }
            }
        });
    }
}
