/*
 * Shows a drama's episodes as numbered RecyclerView cells, highlighting the part that is playing
 * and marking locked parts. submitParts stores the selected part number before submitting the
 * list, so rows bound for the new list already see the new selection.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.common.base.BindingViewHolder;
import com.belvarex.skit.bean.EpisodeDetailModel;

import java.util.List;

import base.BaseListAdapter;
import app.databinding.ProfileBinding;

public class EpisodeAdapter extends BaseListAdapter {

    /**
     * Holds an episode part number, not a list position; each row compares it with its item's
     * getPart.
     */
    public int selectedPart;

    @Override
    public BindingViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        ProfileBinding binding = ProfileBinding.inflate(LayoutInflater.from(context), parent, false);
        return new BindingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        bindEpisode((BindingViewHolder) holder, position, (EpisodeDetailModel) item);
    }

    public void submitParts(int selectedPart, List<EpisodeDetailModel> episodeList) {
        this.selectedPart = selectedPart;
        submitList(episodeList);
    }

    /**
     * The selected part gets the first text color and the right-side image. Any item whose
     * unlocked flag is not 1 shows the left-side image. For example, part 3 with unlocked 0 while
     * part 5 is selected gets the second color and the left image.
     */
    public void bindEpisode(BindingViewHolder holder, int position, EpisodeDetailModel item) {
        ((ProfileBinding) holder.binding).nameText.setText(item.getPart() + "");
        ((ProfileBinding) holder.binding).nameText.setTextColor(Color.parseColor(selectedPart == item.getPart() ? "#F93167" : "#BABFCC"));
        ((ProfileBinding) holder.binding).imageRight.setVisibility(selectedPart == item.getPart() ? View.VISIBLE : View.GONE);
        ((ProfileBinding) holder.binding).imageLeft.setVisibility(item.getUnlocked() == 1 ? View.GONE : View.VISIBLE);
    }
}
