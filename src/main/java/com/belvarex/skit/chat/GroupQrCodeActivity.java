/*
 * Shows a group's QR-code card and lets the user save it as an image. initView2 reads the
 * GroupModel passed under "GROUP_INFO" and hands its QR content to showQrCode, which renders a
 * 200x200 black-and-white bitmap into binding.coverImage. It also loads the group avatar and name.
 * The save button snapshots binding.container through createLayoutBitmap and stores the picture
 * with AppUtils.saveBitmap.
 */
package com.belvarex.skit.chat;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.belvarex.common.base.BaseActivity;
import com.belvarex.common.util.AppUtils;
import com.belvarex.skit.R;
import com.belvarex.skit.dao.GroupModel;

import app.databinding.UserInfoBinding;

import java.util.HashMap;
import java.util.Map;

/** @noinspection ALL*/
public class GroupQrCodeActivity extends BaseActivity<UserInfoBinding> {

    /**
     * Draws the layout's current on-screen rendering into a new ARGB_8888 bitmap of the same size.
     * The layout must already be measured and laid out, because Bitmap.createBitmap throws on a
     * zero width or height.
     */
    public static Bitmap createLayoutBitmap(LinearLayout linearLayout) {
        Bitmap bitmap = Bitmap.createBitmap(linearLayout.getWidth(), linearLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        linearLayout.draw(canvas);
        return bitmap;
    }

    public final void showQrCode(String context) {

        QRCodeWriter writer = new QRCodeWriter();
        BitMatrix bitMatrix = null;
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // Uses H, the highest QR error-correction level, with UTF-8 so non-ASCII group data
        // encodes correctly; the margin of "0" drops the quiet zone so the modules fill the image.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, "0");

        try {
            // QRCodeWriter scales the modules up so the matrix is at least the requested 200x200.
            bitMatrix = writer.encode(context, BarcodeFormat.QR_CODE, 200, 200, hints);
        } catch (WriterException e) {
            e.printStackTrace();
        }


        // Row-major buffer with index y*200+x; for example x=3, y=1 gives 203. Set modules become
        // opaque black and unset ones opaque white.
        int[] pixels = new int[200 * 200];
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                if (bitMatrix.get(x, y)) {
                    pixels[y * 200 + x] = 0xff000000;
                } else {
                    pixels[y * 200 + x] = 0xffffffff;
                }
            }
        }
        // RGB_565 is enough because the image holds only opaque black and white.
        Bitmap bitmap = Bitmap.createBitmap(pixels, 200, 200, Bitmap.Config.RGB_565);
        binding.coverImage.setImageBitmap(bitmap);
    }

    @Override
    public void initView2() {
        binding.includedFooter.titleBar.setBackgroundResource(R.color.i);
        binding.includedFooter.titleText.setText("群二维码名片");

        // The extras must hold a Serializable GroupModel under "GROUP_INFO"; GroupSetViewHolder's
        // QR-code row supplies it.
        Bundle bundle = this.getIntent().getExtras();
        GroupModel data = (GroupModel) bundle.getSerializable("GROUP_INFO");
        showQrCode(data.getQrCode());

        Glide.with(this).load(data.getImage())
                .placeholder(R.mipmap.V)
                .error(R.mipmap.V)
                .into(binding.avatar);
        binding.contentText.setText(data.getName());

        binding.includedFooter.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the card as it is currently displayed, named after the current time in
                // milliseconds, so saves made in different milliseconds get different names.
                Bitmap bitmap = createLayoutBitmap(binding.container);
                long timestamp = System.currentTimeMillis();
                AppUtils.saveBitmap(GroupQrCodeActivity.this, bitmap, String.valueOf(timestamp));
            }
        });

    }

    @Override
    public UserInfoBinding createBinding(LayoutInflater inflater) {
        return UserInfoBinding.inflate(inflater);
    }
}
