/*
 * Checks that the QR capture screen decodes a QR code from a still image and returns its text,
 * along two routes. One is picking from the gallery through the picture selector library; the
 * other is a cropped file handed to onActivityResult. Each test draws a real QR bitmap with ZXing,
 * saves it as a PNG in the cache directory and feeds it in. It then reads the result code and the
 * qr_scan_result extra that the activity set before finishing. Native graphics mode makes Bitmap
 * pixels and PNG compression behave as on a device.
 */
package com.belvarex.skit.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureActivityTest {

    /**
     * Built fresh in setUp for each test, after the media and permission setup it depends on.
     */
    private CaptureActivity activity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's MediaPlayer needs media info for every source it prepares; this answers
        // any source with a 150 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));
        // Granted before the activity is built, so it starts with camera and image access already
        // given and shows no permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
    }

    @Test
    public void decodesTheQrCodeOfAPickedImage() throws Exception {
        File image = qrImage("https://app.example/invite?code=DEMO01");
        // Lets a second of main-looper time pass so work posted with a delay during start-up has
        // run before the label is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("相册", activity.binding.secondText.getText().toString());
        activity.binding.secondText.performClick();
        // The album label opens the selector's own activity; only its package prefix is checked.
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().startsWith("com.luck.picture.lib"));

        LocalMedia picked = LocalMedia.create();
        picked.setRealPath(image.getPath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(picked);
        // Calls the selector's result listener directly, as the selector would after a pick, so
        // decoding runs without driving the selector's UI.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);

        // 161 is the result code the activity sets after a successful decode, on both routes.
        assertEquals(161, shadowOf(activity).getResultCode());
        assertEquals("https://app.example/invite?code=DEMO01", shadowOf(activity).getResultIntent().getStringExtra("qr_scan_result"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void decodesTheQrCodeOfACroppedImage() throws Exception {
        File image = qrImage("g30001");
        // Stands in for the crop screen's reply: request code 102, RESULT_OK and a File under the
        // "file" extra, the same shape ClipImageAndSelectPicActivityTest shows the crop screen
        // returning.
        activity.onActivityResult(102, Activity.RESULT_OK, new Intent().putExtra("file", image));
        assertEquals(161, shadowOf(activity).getResultCode());
        assertEquals("g30001", shadowOf(activity).getResultIntent().getStringExtra("qr_scan_result"));
    }

    private File qrImage(String text) throws Exception {
        // A BitMatrix holds only on/off modules, so each one is painted black or white into a
        // 400x400 bitmap; matrix.get takes x first, then y.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 400; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File file = new File(activity.getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect and the modules reach the
            // decoder exactly as drawn.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
