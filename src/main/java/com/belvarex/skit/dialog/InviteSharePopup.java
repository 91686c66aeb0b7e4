/*
 * Centered full-screen popup that shows a swiping carousel of invite images and saves the centered
 * one as a picture. The constructor turns each image URL into a MineInviteQrModel that carries the
 * shared invite URL. onCreate gives those models to the adapter and tracks the view of the
 * centered item. The share button saves that tracked view through ViewImageSaver and shows the
 * result in a toast.
 */
package com.belvarex.skit.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.InviteQrAdapter;

import app.databinding.DialogInviteShareBinding;

import com.lxj.xpopup.core.CenterPopupView;
import com.belvarex.common.base.ViewImageSaver;
import com.belvarex.common.util.AppUtils;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.MineInviteQrModel;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.util.ArrayList;
import java.util.List;

import com.yarolegovich.discretescrollview.transform.Pivot;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

public class InviteSharePopup extends CenterPopupView {
    /**
     * The constructor iterates this raw list as List<String>, so any element that is not a String
     * throws ClassCastException.
     */
    public final List imageUrls;
    public final String inviteUrl;
    /**
     * Filled once in the constructor with one model per URL, in the same order, so each adapter
     * position matches the same position in imageUrls.
     */
    public final List<MineInviteQrModel> models = new ArrayList<>();
    public InviteShareListener listener;
    public MineInviteQrModel selectedModel;  // 当前选中的模型
    public View currentView;  // 当前显示的View
    public final int itemWidth = 120;
    public final int itemHeight = 80;

    public InviteSharePopup(Context context, List images, String url) {
        super(context);
        imageUrls = images;
        inviteUrl = url;
        // An empty list leaves models empty, so the carousel has no items.
        if (!imageUrls.isEmpty()) {
            for (String item : (List<String>) imageUrls) {
                MineInviteQrModel qrModel = new MineInviteQrModel();
                qrModel.setimageUrl(item);
                qrModel.setInviteUrl(inviteUrl);
                models.add(qrModel);
            }
        }
    }


    @Override
    public void onCreate() {
        DialogInviteShareBinding binding = DialogInviteShareBinding.bind(getPopupImplView());
        InviteQrAdapter adapter = new InviteQrAdapter();

        // 设置适配器
        binding.carousel.setAdapter(adapter);

        // 设置数据
        adapter.submitList(models);
        binding.carousel.setItemTransformer(new ScaleTransformer.Builder()
                .setMaxScale(1.0f)                  // 保持原始尺寸
                .setMinScale(0.90f)                 // 最小缩放到90%
                .setPivotX(Pivot.X.CENTER)   // 从中心向两边缩放
                .setPivotY(Pivot.Y.CENTER)   // 在中心对齐
                .build());                         // 构建变形器

        // currentView changes only when the library passes a non-null holder, so it keeps the view
        // of the last centered item that was reported. The share button saves this view rather
        // than one looked up by position.
        binding.carousel.addOnItemChangedListener(new DiscreteScrollView.OnItemChangedListener() {
            @Override
            public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int position) {
                // 获取当前显示项
                if (viewHolder != null) {
                    currentView = viewHolder.itemView;
                }
            }
        });
        binding.shareButton.setOnClickListener(v -> {
            // The whole share path, including the save, runs only when a listener is set, even
            // though InviteShareListener declares no methods.
            if (listener != null) {
                // getCurrentItem() is the centered position; because models follow constructor
                // order, position 2 is the model built from the third image URL.
                MineInviteQrModel model = (MineInviteQrModel) adapter.getItem(binding.carousel.getCurrentItem());
                selectedModel = model;
                int currentIndex = binding.carousel.getCurrentItem();
                // The save runs asynchronously, and the toast shows whatever message the saver
                // returns, for success or for failure.
                ViewImageSaver.saveViewAsync(currentView, getContext(), new ViewImageSaver.SaveCallback() {
                    @Override
                    public void onResult(boolean success, String message) {
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                });
                // dismiss() runs right after the save is started, without waiting for its callback.
                dismiss();
            }
        });
    }



    @Override
    public int getImplLayoutId() {
        return R.layout.Z1;
    }

    public InviteSharePopup setListener(InviteShareListener listener) {
        this.listener = listener;
        return this;
    }
    @Override
    public int getMaxWidth() {
        // Both maximum sizes equal the full screen size, so the popup itself places no tighter
        // limit on the carousel.
        return AppUtils.getScreenWidth(getContext());
    }
    @Override
    public int getMaxHeight() {
        return AppUtils.getScreenHeight(getContext());
    }

    /**
     * With no methods, setting any instance only turns on the share button's save path.
     */
    public interface InviteShareListener {
    }
}
