/*
 * Picks a gallery image, downsamples and recompresses it to a JPEG at outputPath, and shows that
 * file in a crop view. It returns the cropped result as a File extra named "file" with RESULT_OK.
 * initView2 calls pickImage, which fixes outputPath and launches the picker with request 101.
 * onActivityResult then resolves the path and calls decodeSampledBitmap, which writes the file the
 * crop view loads. The title's right text triggers saveCroppedImage, which writes the crop to the
 * cache directory and finishes.
 */
package com.belvarex.skit.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.belvarex.common.base.BaseActivity;
import com.belvarex.skit.R;

import com.belvarex.common.util.UriPathUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.databinding.ClipLayoutBinding;

public class ClipImageAndSelectPicActivity extends BaseActivity<ClipLayoutBinding> implements View.OnClickListener {
    /**
     * A timestamped path under the app's external data directory, set by pickImage before the
     * picker launches. The result handling and compressAndSave both depend on it.
     */
    public String outputPath;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent, such as a cancelled picker, closes the screen. An empty resolved path
        // returns before the super call, leaving nothing loaded.
        if (data == null) {
            finish();
        } else {
            binding.titleBar.rightText.setVisibility(View.VISIBLE);
            binding.titleBar.rightText.setText(getString(R.string.f));
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case 101: { // 选择图片
                        if (resultCode == RESULT_OK) {
                            Uri uri = data.getData() ;
                            String path = null;
                            try {
                                path = UriPathUtils.getPath(this, uri);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (TextUtils.isEmpty(path)) {
                                return;
                            }
                            File file1 = new File(path);
                            // The parent directories of outputPath are created before
                            // decodeSampledBitmap writes into them. The crop view then loads that
                            // written file, not the original picked file.
                            File parentFile = new File(outputPath);
                            if (!parentFile.getParentFile().exists()) {
                                parentFile.getParentFile().mkdirs();
                            }
                            decodeSampledBitmap(file1.getPath());
                            binding.clipViewLayout.setImageSrc(Uri.fromFile(parentFile));
                        }
                    }
                    break;
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.title_back) {
            finish();
        } else if (vid == R.id.title_right_text) {
            saveCroppedImage();
        }
    }

    /**
     * 保存裁剪后的图片
     */
    public final void saveCroppedImage() {
        Bitmap cropped = binding.clipViewLayout.clip();
        // A null crop does nothing. Otherwise the crop is written as JPEG at quality 90 to a
        // timestamped file in the cache directory, and the File is returned to the caller.
        if (cropped == null) return;
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");

        Uri uri = Uri.fromFile(file);
        if (uri != null) {
            OutputStream os = null;
            try {
                os = getContentResolver().openOutputStream(uri);
                if (os != null) {
                    cropped.compress(Bitmap.CompressFormat.JPEG, 90, os);
                }
            } catch (IOException e) {
                new StringBuilder().append("Cannot open file: ").append(uri);
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("file", file);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void initView2() {
        binding.titleBar.backButton.setOnClickListener(this);
        binding.titleBar.rightText.setOnClickListener(this);
        pickImage();
    }

    public final String getStorageDirectory() {
        // The path ends with a separator, so createOutputPath can append the file name directly.
        return Environment.getExternalStorageDirectory().getPath() + File.separator + "Android/data/" + getPackageName() + File.separator;
    }


    public String createOutputPath() {
        return getStorageDirectory() + System.currentTimeMillis() + ".jpg";
    }


    /**
     * Reads the bounds first, then picks a sample size. Landscape images wider than 720 px use
     * width / 720, portrait images taller than 1280 px use height / 1280, and square images keep
     * 1. For example, 1440x1080 gives 2, and 3000x4000 gives 3, which the decoder rounds down to
     * 2.
     */
    public Bitmap decodeSampledBitmap(String pathName) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        Bitmap bmp = BitmapFactory
                .decodeFile(pathName, opts);
        opts.inJustDecodeBounds = false;
        int width = opts.outWidth;
        int height = opts.outHeight;
        float maxSize = 1280f;
        int be = 1;
        if (width > height && width > 720f) {
            be = (int) (width / 720f);
        } else if (width < height && height > maxSize) {
            be = (int) (height / maxSize);
        }
        if (be <= 0) {
            be = 1;
        }
        opts.inSampleSize = be;
        bmp = BitmapFactory
                .decodeFile(pathName, opts);

        return compressAndSave(bmp);
    }

    /**
     * 压缩图片到 1024KB 以内，并保存到指定路径
     *
     * @param bitmap 原始图片
     * @return 压缩后的图片
     */
    public Bitmap compressAndSave(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        File file = new File(outputPath);
        if (file.exists()) {
            file.delete();
        }
        final int MAX_SIZE = 1024; // 目标大小（KB）
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int quality = 90;
        while (baos.toByteArray().length / 1024 > MAX_SIZE && quality > 0) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 20;
        }
        Bitmap compressedBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
        try (FileOutputStream fos = new FileOutputStream(outputPath)) {
            baos.writeTo(fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                baos.flush();
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return compressedBitmap;
    }

    public final void pickImage() {
        // outputPath must be set before the picker returns, because onActivityResult and
        // compressAndSave both read it.
        outputPath = createOutputPath();
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 101);
    }

    @Override
    public ClipLayoutBinding createBinding(LayoutInflater inflater) {
        return ClipLayoutBinding.inflate(inflater);
    }
}
