/*
 * Renders a View into a bitmap and stores it as a JPEG in the shared image collection through
 * MediaStore, reporting the outcome through SaveCallback. saveViewAsync posts the work to the
 * view's queue, and saveViewAsImage lays the view out if needed and calls captureView. It then
 * hands the bitmap to saveBitmapToGallery and recycles it. saveBitmapToGallery returns the content
 * URI as a string, or null on failure, which becomes the callback's success flag. On Android 10
 * and later the entry is written as pending and published afterwards; earlier versions need the
 * storage write permission and a media-scanner broadcast.
 */
package com.belvarex.common.base;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.io.OutputStream;

public abstract class ViewImageSaver {
    // 相册保存回调接口
    public interface SaveCallback {
        /**
         * success is true exactly when a URI came back, and message is the text to show.
         */
        void onResult(boolean success, String message);
    }

    /**
     * 将 View 渲染为 Bitmap
     *
     * @param view 需要截图的 View
     * @return 生成的 Bitmap，或 null（失败时）
     */
    public static Bitmap captureView(View view) {
        // 确保在主线程执行
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Drawing touches the view hierarchy, which Android allows only on its own thread;
            // saveViewAsync meets this by posting to the view.
            throw new RuntimeException("必须在主线程调用此方法");
        }
        // 使用软件渲染
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // 测量并布局 View（如果未布局）
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            // UNSPECIFIED specs let the view take its wanted size with no parent limit, then it is
            // laid out at the origin; content that wants 0 by 0 still ends at zero size.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(widthSpec, heightSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // Still zero after layout means nothing to draw, and Bitmap.createBitmap rejects a zero
        // dimension.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        // ARGB_8888 uses 4 bytes per pixel, so a 1080 by 2400 view needs about 10 MB; running out
        // of memory gives null.
        try {
            // 创建一个新的 Bitmap 和 Canvas
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);

            // 创建一个 Canvas，绘制内容到 Bitmap 中
            Canvas canvas = new Canvas(bitmap);

            // 将 View 绘制到 Canvas 上
            view.draw(canvas);

            return bitmap;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 保存 View 为图片到相册
     */
    public static void saveViewAsImage(View view, SaveCallback callback, Context context) {
        // Any exception, including captureView's main-thread check, is reported as a failed save
        // with its message instead of propagating.
        try {
            // 测量并布局 View（如果未布局）
            if (view.getWidth() <= 0 || view.getHeight() <= 0) {
                int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                view.measure(widthSpec, heightSpec);
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            }

            // 生成 Bitmap
            Bitmap bitmap = captureView(view);
            if (bitmap == null) {
                callback.onResult(false, "无法生成图片");
                return;
            }

            String result = saveBitmapToGallery(bitmap, context, "");

            // 释放 Bitmap 资源
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }

            // 回调结果
            callback.onResult(result != null, result != null ? "保存成功" : "保存失败");

        } catch (Exception e) {
            callback.onResult(false, "保存出错: " + e.getMessage());
        }
    }

    /**
     * 将 Bitmap 保存到系统相册
     *
     * @param bitmap      要保存的 Bitmap
     * @param context     上下文
     * @param displayName 保存的文件名（null 则自动生成）
     */
    public static String saveBitmapToGallery(Bitmap bitmap, Context context, String displayName) {
        // 检查 Bitmap 是否有效
        if (bitmap == null || bitmap.isRecycled()) {
            // Every failure path returns null, so callers only need a null check.
            return null;
        }
        // 检查权限（针对 Android 10 以下）
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        // 自动生成文件名
        if (displayName == null) {
            // The name is the current time in milliseconds between an IMG_ prefix and a .jpg
            // suffix.
            displayName = "IMG_" + System.currentTimeMillis() + ".jpg";
        }
        // 配置 ContentValues
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Android 10 及以上需要指定保存路径
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // RELATIVE_PATH puts the file under Pictures, and IS_PENDING=1 keeps it hidden from
            // other apps until the write completes.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            values.put(MediaStore.Images.Media.IS_PENDING, 1);
        }
        // 插入到 MediaStore
        Uri uri = null;
        ContentResolver resolver = context.getContentResolver();
        try {
            // insert creates the entry and returns its URI, or null when the provider refuses.
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return null;
            }
            // 写入文件
            try (OutputStream outputStream = resolver.openOutputStream(uri)) {
                if (outputStream == null) {
                    return null;
                }
                // 将 Bitmap 压缩并写入输出流
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)) {
                    return null;
                }
                // 完成写入，更新标志位（Android 10 及以上）
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // values is cleared so the update sets only IS_PENDING=0, which publishes the
                    // finished image.
                    values.clear();
                    values.put(MediaStore.Images.Media.IS_PENDING, 0);
                    resolver.update(uri, values, null, null);
                }
                // 通知系统相册更新（Android 10 以下）
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    // Older versions use the scanner broadcast so gallery apps pick up the new
                    // entry.
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                }
                return uri.toString();
            }
        } catch (Exception e) {
            // 清理失败记录
            if (uri != null) {
                // An exception after insert deletes the partial entry so no broken record stays
                // behind; a failing delete is ignored so null is still returned.
                try {
                    resolver.delete(uri, null, null);
                } catch (Exception ignored) {
                }
            }
            return null;
        }
    }

    /**
     * 异步保存整个 View 为图片到相册
     *
     * @param view     目标 View
     * @param callback 结果回调
     */
    public static void saveViewAsync(View view, Context context, SaveCallback callback) {
        // 在主线程中执行
        view.post(() -> saveViewAsImage(view, callback, context));
    }
}
