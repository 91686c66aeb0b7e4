/*
 * Shows an ultra group's QR card. The UltraGroupModel under "GROUP_INFO" supplies the QR content,
 * avatar and name, and showQrCode encodes the content into a 200 by 200 black and white bitmap.
 * The save button renders the whole container, including the QR and avatar, into a bitmap and
 * passes it to AppUtils.saveBitmap under a name made from the current time in milliseconds.
 */
package com.belvarex.skit.chat;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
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
import com.belvarex.skit.bean.UltraGroupModel;

import java.util.HashMap;
import java.util.Map;

import app.databinding.UserInfoBinding;

public class UltraGroupQrCodeActivity extends BaseActivity<UserInfoBinding> {
    /**
     * Draws the view at its current laid-out size, so it only works after layout; a zero width or
     * height makes createBitmap throw. ARGB_8888 keeps any transparent areas.
     */
    public static Bitmap renderLayoutToBitmap(LinearLayout layout) {
        Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
        // 创建 Canvas 对象
        Canvas canvas = new Canvas(bitmap);
        // 将布局的内容渲染到 Canvas 对象中
        layout.draw(canvas);
        return bitmap;
    }

    public final void showQrCode(String content) {
        QRCodeWriter writer = new QRCodeWriter();
        BitMatrix matrix = null;
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // Level H is the highest ZXing error correction level. UTF-8 lets non-ASCII content
        // encode, and a margin of 0 removes the quiet-zone border around the code.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, "0");
        try {
            matrix = writer.encode(content, BarcodeFormat.QR_CODE, 200, 200, hints);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        //new一个像素集合，用来存放生成的二维码像素点
        int[] pixels = new int[200 * 200];
        //循环来绘制二维码，采用二重循环来依次绘制
        for (int i = 0; i < 200; i++) {
            for (int j = 0; j < 200; j++) {
                if (matrix.get(j, i)) {
                    pixels[i * 200 + j] = Color.BLACK;
                } else {
                    pixels[i * 200 + j] = Color.WHITE;
                }
            }
        }
        //新建一个bitmap,用来存放二维码图片
        Bitmap bitmap = Bitmap.createBitmap(pixels, 200, 200, Bitmap.Config.RGB_565);
        //显示二维码
        binding.coverImage.setImageBitmap(bitmap);
    }

    @Override
    public void initView2() {
        binding.includedFooter.titleBar.setBackgroundResource(R.color.qr_title_bar_bg);
        binding.includedFooter.titleText.setText("订阅号二维码名片");
        Bundle bundle = getIntent().getExtras();
        // The extras and the model are read without a null check, so this screen must be launched
        // with "GROUP_INFO" set.
        UltraGroupModel groupModel = (UltraGroupModel) bundle.getSerializable("GROUP_INFO");
        showQrCode(groupModel.getQrCode());

        Glide.with(this).load(groupModel.getImage()).placeholder(R.mipmap.ic_group_avatar).error(R.mipmap.ic_group_avatar).into(binding.avatar);
        binding.contentText.setText(groupModel.getName());

        binding.includedFooter.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The container is captured as it is currently drawn, so the saved image shows
                // exactly what is on screen.
                Bitmap newBitmap = renderLayoutToBitmap(binding.container);
                long timeMillis = System.currentTimeMillis();
                // Naming the file by the current millisecond gives each save its own name, unless
                // two saves fall in the same millisecond.
                AppUtils.saveBitmap(UltraGroupQrCodeActivity.this, newBitmap, String.valueOf(timeMillis));
            }
        });
    }

    @Override
    public UserInfoBinding createBinding(LayoutInflater inflater) {
        return UserInfoBinding.inflate(inflater);
    }
}
