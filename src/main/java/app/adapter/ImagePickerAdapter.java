/*
 * Grid of selected images for a picker, with a trailing add tile while fewer than maxCount images
 * are chosen. The add tile's position equals media.size(), so getItemViewType returns 1 for it and
 * 2 for image rows, and getItemCount adds that extra row only below the limit. Deleting removes
 * from media in place and notifies RecyclerView of the removal, the add tile's return and the
 * shifted rows; taps on tiles go to the ImagePickerListener. getData returns this live list, not a
 * copy.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belvarex.skit.R;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.ImageViewHolder> {
    /**
     * The constructor copies the initial selection into this list, so later edits to the caller's
     * list do not reach it.
     */
    public final ArrayList<LocalMedia> media = new ArrayList<>(); // 已选图片
    public int maxCount = 9; // 最大图片数
    public final LayoutInflater inflater;
    public ImagePickerListener listener;


    public ImagePickerAdapter(Context context, List<LocalMedia> selectList) {
        this.inflater = LayoutInflater.from(context);
        this.media.addAll(selectList);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.E0, parent, false);
        return new ImageViewHolder(view);
    }


    // 根据位置判断显示添加按钮或图片
    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        if (getItemViewType(position) == 1 /* ITEM_TYPE_ADD */) {
            // 显示添加按钮
            holder.addButton.setVisibility(View.VISIBLE); // 使 AddButton 可见
            holder.imageView.setVisibility(View.GONE); // 隐藏图片预览
            holder.deleteButton.setVisibility(View.INVISIBLE); // 隐藏删除按钮

            holder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onAddClick(); // 通知添加点击
                    }
                }
            });

        } else {
            // 显示已选图片
            holder.addButton.setVisibility(View.GONE); // 隐藏 AddButton
            holder.deleteButton.setVisibility(View.VISIBLE); // 显示删除按钮
            holder.deleteButton.setOnClickListener(view -> {
                // The position is read at click time, not taken from bind, because earlier
                // deletions shift rows; -1 means the holder is no longer bound to an item.
                int adapterPosition = holder.getAbsoluteAdapterPosition();
                if (adapterPosition == -1) return;
                if (media.size() <= adapterPosition) return;

                media.remove(adapterPosition);
                notifyItemRemoved(adapterPosition);
                // A full picker had no add tile; the removal brings it back at the end.
                if (media.size() == maxCount - 1) notifyItemInserted(media.size());
                // Rebinds from the removed slot onward so later rows refresh their data and click
                // handlers after the shift.
                notifyItemRangeChanged(adapterPosition, media.size());
            });

            LocalMedia localMedia = media.get(position);
            localMedia.getChooseModel();
            String path = localMedia.getAvailablePath();
            Glide.with(holder.itemView.getContext())
                    .load(PictureMimeType.isContent(path) && !localMedia.isCut() && !localMedia.isCompressed() ? Uri.parse(path) : path)
                    .centerCrop()
                    .placeholder(R.mipmap.g)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imageView);
            // The row click is attached only if a listener exists at bind time; a listener set
            // later reaches a row once it is rebound.
            if (listener != null) {
                holder.itemView.setOnClickListener(view -> {
                    int adapterPosition = holder.getAbsoluteAdapterPosition();
                    listener.onItemClick(view, adapterPosition);
                });
            }
        }
    }

    public int getMaxCount() {
        return maxCount;
    }

    public ArrayList<LocalMedia> getData() {
        return media;
    }


    @Override
    public int getItemCount() {
        // Example with maxCount 9: 3 images give 4 rows with the add tile at position 3; 9 images
        // give 9 rows and no add tile.
        return media.size() < maxCount ? media.size() + 1 : media.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isAddPosition(position) ? 1 : 2;
    }

    public final boolean isAddPosition(int position) {
        return position == media.size();
    }

    public void setListener(ImagePickerListener listener) {
        this.listener = listener;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public interface ImagePickerListener {
        void onItemClick(View view, int postion);
        void onAddClick(); // 添加按钮点击事件
    }

    // ViewHolder 实现
    public static class ImageViewHolder extends RecyclerView.ViewHolder {

        public RoundedImageView imageView; // 用于显示图片
        public ImageView deleteButton;  // 删除按钮
        public LinearLayout addButton; // 添加按钮


        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.C0);
            deleteButton = itemView.findViewById(R.id.F0);
            addButton = itemView.findViewById(R.id.T1);
        }
    }
}
