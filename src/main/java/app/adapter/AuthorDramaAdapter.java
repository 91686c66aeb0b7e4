/*
 * Binds an author's drama list into a RecyclerView through the BaseListAdapter hooks.
 * onCreateViewHolder inflates one ProfileHeaderBinding2 row, and onBindViewHolder casts each item
 * to AuthorDramaModel and hands it to bindAuthorDrama, which fills in the title and an
 * episode-progress caption.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.common.base.BindingViewHolder;
import com.belvarex.skit.bean.AuthorDramaModel;

import java.util.Locale;

import base.BaseListAdapter;
import app.databinding.ProfileHeaderBinding2;

public class AuthorDramaAdapter extends BaseListAdapter {

    @Override
    public BindingViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        ProfileHeaderBinding2 binding = ProfileHeaderBinding2.inflate(LayoutInflater.from(context), parent, false);
        return new BindingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        bindAuthorDrama((BindingViewHolder) holder, position, (AuthorDramaModel) item);
    }

    /**
     * Only the row at position 0 shows the binding's view; every other row sets it to GONE, so it
     * takes no space.
     */
    public void bindAuthorDrama(BindingViewHolder holder, int position, AuthorDramaModel item) {
        ((ProfileHeaderBinding2) holder.binding).view.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        ((ProfileHeaderBinding2) holder.binding).secondBoldText.setText(item.getName());
        // When the latest episode has caught up with the total, the caption shows the total, e.g.
        // latest 12 of 12 gives 共12集; otherwise it shows the latest, e.g. latest 8 of 20 gives 更新至
        // 8 集.
        if (item.getLatest() >= item.getTotalEpisodes()) {
            ((ProfileHeaderBinding2) holder.binding).firstBoldText.setText(String.format(Locale.getDefault(), "共%s集", String.valueOf(item.getTotalEpisodes())));
        } else {
            ((ProfileHeaderBinding2) holder.binding).firstBoldText.setText(String.format(Locale.getDefault(), "更新至 %s 集", String.valueOf(item.getLatest())));
        }
    }
}
