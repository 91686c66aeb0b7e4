/*
 * Feeds a list of AuthorInfoModel authors to a classic AdapterView through BaseAdapter. setItems
 * replaces the list and refreshes. getView inflates or reuses a row, loads the avatar with Glide,
 * and shows the name and a follow button whose state comes from isFocus. Both the follow button
 * and the whole row report clicks to one OnItemClickListener with the row position, and
 * updateFollowState changes one author's isFocus once the caller has acted on such a click.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belvarex.common.util.AppUtils;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.AuthorInfoModel;

import java.util.List;

public class AuthorFollowAdapter extends BaseAdapter {

    public OnItemClickListener listener;

    /**
     * Stays null until setItems is called; getCount then reports 0, while getItem, getView and
     * updateFollowState index into it directly.
     */
    public List<AuthorInfoModel> items;

    public Context context;

    public AuthorFollowAdapter(Context context) {
        super();
        this.context = context;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A recycled view is reused as it is, but every widget below is rebound on each call, so
        // nothing from a previous position stays on screen.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.G1, viewGroup,false);
        }
        AuthorInfoModel model = items.get(position);
        LinearLayout itemLayout = view.findViewById(R.id.X1);
        TextView nameText = view.findViewById(R.id.h7);
        RoundedImageView coverImage = view.findViewById(R.id.t0);
        TextView followButton = view.findViewById(R.id.G4);
        Glide.with(context)
                .load(model.getAvatar())
                .placeholder(R.mipmap.V)
                .error(R.mipmap.V)
                .into(coverImage);
        nameText.setText(model.getAccountName());
        // isFocus == 1 means followed: the button is selected and reads 已关注. Any other value
        // leaves it unselected and shows the string resource R.string.b.
        followButton.setSelected(model.getIsFocus() == 1);
        followButton.setText(model.getIsFocus() == 1?"已关注":AppUtils.getString(context,R.string.b));
        // Listeners are created on every bind so they capture the current position. The listener
        // field is read at click time, so a listener set later still gets clicks, and clicks are
        // ignored while it is null.
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onItemClick(view,position);
                }
            }
        });
        // The row reports through the same callback as the follow button; the receiver tells them
        // apart by the view passed in.
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onItemClick(view,position);
                }
            }
        });
        return view;
    }

    public void setItems(List<AuthorInfoModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * index must be a valid position in the current list, and setItems must have been called
     * first; the whole list is redrawn afterwards.
     */
    public void updateFollowState(int index, Integer isFocus){
        items.get(index).setIsFocus(isFocus);
        notifyDataSetChanged();
    }
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }
}
