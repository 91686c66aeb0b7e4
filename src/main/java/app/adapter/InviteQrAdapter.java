/*
 * Shows invite entries as rounded covers. Each entry loads its image into the cover and places a
 * QR code, generated from the entry's invite URL, in the badge view. The QR bitmap is built again
 * on every bind.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.belvarex.common.base.BindingViewHolder;
import com.belvarex.skit.bean.MineInviteQrModel;

import app.databinding.RoundedCoverItemBinding;
import qrcode.QrCodeUtils;
import recycler.BaseItemAdapter;

public class InviteQrAdapter extends BaseItemAdapter<MineInviteQrModel, BindingViewHolder> {

    @Override
    public BindingViewHolder onCreateHolder(Context context, ViewGroup parent, int viewType) {
        RoundedCoverItemBinding binding = RoundedCoverItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new BindingViewHolder(binding);
    }

    @Override
    public void onBindItem(BindingViewHolder holder, int position, MineInviteQrModel item) {
        bindInviteQr(holder, position, item);
    }

    public void bindInviteQr(BindingViewHolder holder, int position, MineInviteQrModel item) {
        Glide.with(getContext()).load(item.getimageUrl()).into(((RoundedCoverItemBinding) holder.binding).cover);

        // The code is built at 100 by 100 on the main thread each time the row binds.
        Bitmap bitmap = QrCodeUtils.createQrCode(item.getInviteUrl(), 100, 100, 1);
        ((RoundedCoverItemBinding) holder.binding).badge.setImageBitmap(bitmap);
    }
}
