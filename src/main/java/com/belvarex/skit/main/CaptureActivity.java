/*
 * Scans QR codes from the live camera preview or from a gallery image. It returns the decoded text
 * to the caller as result code 161, with the text in the extra "qr_scan_result". initView2 sets up
 * the camera manager, the inactivity timer, the click listeners and the camera permission request.
 * onResume opens the camera once the preview surface exists, either at once or through
 * surfaceCreated, and onPause stops the decode handler and closes the driver. Still images go
 * through decodeFromPath, which downsamples the file and runs a ZXing QRCodeReader over it. The
 * beep and vibrate flags are reset on each resume and used by handleDecodeResult.
 */
package com.belvarex.skit.main;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.chat.rong.ImageCompressEngine;
import app.chat.rong.ImageEngines;

import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.belvarex.common.base.BaseActivity;
import com.belvarex.common.camera.ViewfinderView;
import com.belvarex.common.util.AppUtils;
import com.belvarex.common.util.ToastUtil;
import com.belvarex.skit.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;
import java.util.Objects;
import java.util.Vector;
import java.util.concurrent.Executors;

import com.belvarex.common.camera.BitmapLuminanceSource;
import com.belvarex.common.camera.CameraManager;
import com.belvarex.common.camera.CaptureHandler;
import com.belvarex.common.camera.InactivityTimer;

import qrcode.QrCodeUtils;

import dialog.AlertDialogBuilder;

import app.databinding.ScanBinding;

public class CaptureActivity extends BaseActivity<ScanBinding> implements SurfaceHolder.Callback, View.OnClickListener {
    /**
     * Set true only in surfaceCreated and false in surfaceDestroyed and initView2. onResume uses
     * it to choose between opening the camera now and waiting for the surface callback.
     */
    public boolean hasSurface;
    public MediaPlayer beepPlayer;
    public boolean playBeep;
    public boolean vibrate;
    /**
     * Built by initCamera only when null and only after the driver opened, then dropped in onPause
     * so the next resume builds a fresh one. The background gallery decode in onActivityResult
     * posts its failure message through it.
     */
    public CaptureHandler decodeHandler;
    public InactivityTimer inactivityTimer;
    public ProgressDialog progressDialog;
    /**
     * The bounds-only pass in decodeFromPath leaves this null, and the second pass replaces it
     * with the downsampled image that is handed to ZXing.
     */
    public Bitmap scanBitmap;
    public Snackbar permissionSnackbar; // 用于显示权限引导

    // 应用实际需要的权限
    public String[] cameraPermissions = {
            Manifest.permission.CAMERA,
    };

    /**
     * Cleared on every resume together with decodeFormats, and passed to CaptureHandler when
     * initCamera creates one.
     */
    public String characterSet;
    public Vector decodeFormats;
    /**
     * Filled from the media store DATA column for request 100 and read by the pool thread that
     * decodes the image.
     */
    public String imagePath;

    // 权限请求注册
    public ActivityResultLauncher permissionLauncher;

    // 注册权限请求
    private void initPermissionLauncher() {
        // registerForActivityResult must be called before the activity reaches the STARTED state.
        // Each map of permission results it delivers is routed to onPermissionResult.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                permissions -> onPermissionResult(permissions)
        );
    }

    /**
     * Handles results of the framework requestPermissions call by request code. For 103, a granted
     * first permission opens the crop-and-pick screen, expecting request 102 back, and a denial
     * shows a toast. For 100, the camera request issued in initView2, the guidance snackbar is
     * dismissed in every branch. The length checks matter because grantResults is empty when the
     * request is interrupted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 103) {
            if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent();
                intent.setClass(this, ClipImageAndSelectPicActivity.class);
                startActivityForResult(intent, 102);
            } else {
                ToastUtil.show(activity, getString(R.string.z));
            }
        }
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限已授予，关闭引导提示
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    if (permissionSnackbar != null) {
                        permissionSnackbar.dismiss();
                    }
                } else {
                    if (permissionSnackbar != null) {
                        permissionSnackbar.dismiss();
                    }
                }
            } else {
                if (permissionSnackbar != null) {
                    permissionSnackbar.dismiss();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SurfaceView surfaceView = findViewById(R.id.n4);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // If the surface survived the pause, the camera opens immediately and any leftover tip is
        // cleared. Otherwise surfaceCreated opens it once the surface exists.
        if (hasSurface) {
            if (permissionSnackbar != null) {
                permissionSnackbar.dismiss();
            }
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        decodeFormats = null;
        characterSet = null;

        // The beep is allowed only in normal ringer mode. In silent or vibrate mode playBeep stays
        // false, so initBeepSound builds no player.
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (decodeHandler != null) {
            // The decode handler is stopped before the camera driver closes. Nulling it makes
            // initCamera create a new handler on the next resume.
            decodeHandler.quitSynchronously();
            decodeHandler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    public void onDestroy() {
        // inactivityTimer is created in initView2, so this teardown relies on that setup having
        // run.
        inactivityTimer.shutdown();
        if (beepPlayer != null) {
            beepPlayer.release();
            beepPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Rewinds the player after each beep so the next start() plays the sound from the beginning.
     */
    public final MediaPlayer.OnCompletionListener beepCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Only the first creation opens the camera. While hasSurface stays true, later resumes go
        // through onResume instead.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(surfaceHolder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        hasSurface = false;
    }

    public ViewfinderView getViewfinderView() {
        return binding.viewfinderView;
    }

    public Handler getDecodeHandler() {
        return decodeHandler;
    }

    public void clearViewfinder() {
        binding.viewfinderView.drawViewfinder();
    }

    // 收到权限请求结果
    private void onPermissionResult(Map<String, Boolean> permissions) {
        // result 可能为多个权限

        if (permissions.get(Manifest.permission.CAMERA) != null) {
            if (!Objects.requireNonNull(permissions.get(Manifest.permission.CAMERA)).equals(Boolean.TRUE)) {
                //请求打开系统设置
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * If the driver fails to open, the method returns quietly and no handler is created, so live
     * decoding stays off until a later call succeeds.
     */
    public final void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException | RuntimeException ioe) {
            return;
        }
        if (decodeHandler == null) {
            decodeHandler = new CaptureHandler(this, decodeFormats, characterSet);
        }
    }

    /**
     * 处理扫描结果
     */
    public void handleDecodeResult(Result result, Bitmap barcode) {
        // Resets the inactivity timer and gives audible and tactile feedback before reading the
        // text. An empty text only shows a toast and sets no result. The activity finishes in both
        // cases.
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        String resultString = result.getText();
        if (TextUtils.isEmpty(resultString)) {
            Toast.makeText(CaptureActivity.this, "Scan failed!", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("qr_scan_result", resultString);
            intent.putExtras(bundle);
            setResult(161, intent);
        }
        try {
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查权限状态
     */
    public final boolean hasCameraPermission() {
        // Returns false at the first entry of cameraPermissions that is not granted. With only
        // CAMERA listed, this is a single check.
        for (int i = 0; i < cameraPermissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, cameraPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    // 显示权限引导SnackBar
    public final void showPermissionTip(String part1, String part2) {
        View anchorView = findViewById(android.R.id.content);
        permissionSnackbar = Snackbar.make(anchorView, "", Snackbar.LENGTH_INDEFINITE);
        View view = permissionSnackbar.getView();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.gravity = Gravity.TOP;
        params.topMargin = getResources().getDimensionPixelSize(R.dimen.c);
        view.setLayoutParams(params);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(getResources().getDimension(R.dimen.b));
        background.setColor(Color.WHITE);
        view.setBackground(background);
        TextView messageView = view.findViewById(com.google.android.material.R.id.snackbar_text);
        messageView.setTextColor(Color.BLACK);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString line1 = new SpannableString(part1 + "\n");
        // The bold span covers only part1.length(), so the appended newline stays unstyled.
        line1.setSpan(new StyleSpan(Typeface.BOLD), 0, part1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(line1);
        SpannableString line2 = new SpannableString(part2);
        // The ARGB literal is black with alpha 0x8A, about 54 percent opacity, which renders part2
        // as grey text.
        line2.setSpan(new ForegroundColorSpan(Color.parseColor("#8A000000")), 0, part2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(line2);
        messageView.setText(builder);
        messageView.setMaxLines(5);
        messageView.setPadding(getResources().getDimensionPixelSize(R.dimen.d),
                getResources().getDimensionPixelSize(R.dimen.e),
                getResources().getDimensionPixelSize(R.dimen.d),
                getResources().getDimensionPixelSize(R.dimen.e));
        permissionSnackbar.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. Request 100 resolves a picked image and decodes it
        // in the background. Request 102 takes the File extra from the crop screen, decodes it
        // with QrCodeUtils and finishes with result 161.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100: { // 选择图片
                    Uri mImageUri = data.getData();
                    // The picked URI is turned into a file path through the media store DATA
                    // column. imagePath keeps its earlier value if the cursor has no rows.
                    Cursor cursor = getContentResolver().query(mImageUri, null, null, null, null);
                    if (cursor.moveToFirst()) {
                        imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                    }
                    cursor.close();
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage(getString(R.string.r));
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    // Decoding runs on a pool thread behind a non-cancellable progress dialog. On
                    // success only the result is set here. On failure a message with what R.id.t
                    // and the text "Scan failed!" is posted to decodeHandler.
                    Executors.newCachedThreadPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            Result result = decodeFromPath(imagePath);
                            if (result != null) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putString("qr_scan_result", result.getText());
                                intent.putExtras(bundle);
                                setResult(161, intent);
                            } else {
                                Message m = decodeHandler.obtainMessage();
                                m.what = R.id.t;
                                m.obj = "Scan failed!";
                                decodeHandler.sendMessage(m);
                            }
                        }
                    });

                }
                break;
                case 102: {
                    if (resultCode == RESULT_OK) {
                        Bundle extras = data.getExtras();
                        File file = (File) extras.getSerializable("file");
                        String path = file.getPath().trim();
                        String s = QrCodeUtils.decodeImage(path);
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("qr_scan_result", s);
                        intent.putExtras(bundle);
                        setResult(161, intent);
                        finish();
                    }
                }
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns null for an empty path, an unreadable file, or an image where ZXing finds no valid
     * QR code. NotFound, Checksum and Format exceptions are printed and swallowed.
     */
    public Result decodeFromPath(String photoPath) {
        if (TextUtils.isEmpty(photoPath)) {
            return null;
        }
        Result result = null;
        Hashtable<DecodeHintType, String> hints = new Hashtable();
        hints.put(DecodeHintType.CHARACTER_SET, "UTF8");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        scanBitmap = BitmapFactory.decodeFile(photoPath, options);
        options.inJustDecodeBounds = false;
        // The sample size is the image height divided by 200, truncated and at least 1. For
        // example, a 1000 px tall photo gives 5, which the decoder rounds down to a power of two,
        // 4. A 150 px image gives 0, which is raised to 1.
        int sampleSize = (int) (options.outHeight / (float) 200);
        if (sampleSize <= 0)
            sampleSize = 1;
        options.inSampleSize = sampleSize;
        scanBitmap = BitmapFactory.decodeFile(photoPath, options);
        if (scanBitmap == null) {
            return null;
        }
        // The bitmap is converted to luminance, binarized with HybridBinarizer and read with
        // QRCodeReader, using a UTF8 character set hint.
        BitmapLuminanceSource source = new BitmapLuminanceSource(scanBitmap);
        BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();
        try {
            result = reader.decode(bitmap1, hints);
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void initView2() {
        // CameraManager.init and the inactivity timer are set up here, before onResume can call
        // initCamera. If the camera permission is missing, it is requested with code 100 and a
        // guidance tip is shown, which onRequestPermissionsResult later dismisses.
        binding.secondText.setVisibility(View.VISIBLE);
        binding.secondText.setText(getString(R.string.N));
        setStatusBarMode(true);
        CameraManager.init(getApplication());
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);

        // 设置点击监听
        binding.secondText.setOnClickListener(this);
        binding.imageView.setOnClickListener(this);
        initPermissionLauncher();

        if (!hasCameraPermission()){
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100);
            // 显示权限引导提示
            showPermissionTip("申请相机权限，目的是用于：", "扫描二维码添加好友、拍照和获取照片以方便设置用户的个人头像或上传照片使用。");
        }

    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // R.id.v0 closes the scanner. For R.id.L8, the gallery opens at once when both camera and
        // image-read permissions are held. Otherwise a dialog explains the request, its confirm
        // button opens the gallery, and its cancel does nothing.
        if (vid == R.id.v0) {
            finish();
        } else if(vid == R.id.L8) {
            if (AppUtils.hasPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES})) {
                openGallery();
            } else {
                new AlertDialogBuilder(this).create().setTitle(getString(R.string.l)).setMessage("申请相机权限和图片视频权限，用于拍照和获取照片上传图片").setListener(new AlertDialogBuilder.ConfirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        openGallery();
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show();
            }
        }
    }

    public final void openGallery() {
        // Opens a single-image picker that returns directly after one selection. An empty real
        // path is ignored. A failed decode shows a toast and keeps the scanner open. A successful
        // one sets result 161 and finishes.
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage()).setImageEngine(ImageEngines.getInstance()).setSelectionMode(SelectModeConfig.SINGLE).setCompressEngine(new ImageCompressEngine()).isDirectReturnSingle(true).setLanguage(0).forResult(new OnResultCallbackListener<LocalMedia>() {
            public void onResult(ArrayList<LocalMedia> result) {
                String realPath = result.get(0).getRealPath();
                if (!TextUtils.isEmpty(realPath)) {
                    Result result1 = decodeFromPath(realPath);
                    if (result1 == null) {
                        ToastUtil.show(CaptureActivity.this, "Scan failed!");
                    } else {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("qr_scan_result", result1.getText());
                        intent.putExtras(bundle);
                        setResult(161, intent);
                        finish();
                    }
                }
            }

            public void onCancel() {
            }
        });
    }

    public final void initBeepSound() {
        // Builds the player only once, and only when beeping is allowed. The same stream type is
        // given to the activity's volume control and to the player, so the hardware volume keys
        // adjust the beep. Playback volume is 0.1.
        if (playBeep && beepPlayer == null) {
            setVolumeControlStream(3);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(3);
            beepPlayer.setOnCompletionListener(beepCompletionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.a);
            try {
                beepPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                // The player is given the descriptor before the asset descriptor is closed. If
                // loading or preparing throws IOException, the player is discarded and
                // playBeepAndVibrate plays no sound.
                file.close();
                beepPlayer.setVolume(0.1f, 0.1f);
                beepPlayer.prepare();
            } catch (IOException e) {
                beepPlayer = null;
            }
        }
    }

    public final void playBeepAndVibrate() {
        if (playBeep && beepPlayer != null) {
            beepPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // Vibrates for 200 milliseconds whenever vibrate is true, which onResume always sets.
            vibrator.vibrate(200);
        }
    }

    @Override
    public ScanBinding createBinding(LayoutInflater inflater) {
        return ScanBinding.inflate(inflater);
    }
}
