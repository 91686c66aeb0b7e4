/*
 * Drives the pick-then-crop screen end to end. On start the screen asks for an image with
 * ACTION_PICK, and the test answers with a solid red 1600x900 PNG. Once the pick arrives, the
 * picked image must have been written to the activity's outputPath. The confirm text in the title
 * bar then returns a cropped file, which must be square, still red at its centre, and handed back
 * with RESULT_OK before the screen finishes.
 */
package com.belvarex.skit.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClipImageAndSelectPicActivityTest {

    @Test
    public void picksAnImageCropsItAndReturnsTheFile() throws Exception {
        ClipImageAndSelectPicActivity activity = Robolectric.buildActivity(ClipImageAndSelectPicActivity.class).setup().get();
        // setup() has already sent the pick request, so it is the next intent started for a
        // result.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        File picked = new File(activity.getCacheDir(), "picked.png");
        Bitmap red = Bitmap.createBitmap(1600, 900, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult hands the reply to onActivityResult with the request code of the original
        // intent, so the test never needs that code.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(new File(activity.outputPath).length() > 0);

        activity.binding.titleBar.rightText.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        File cropped = (File) shadowOf(activity).getResultIntent().getSerializableExtra("file");
        Bitmap result = BitmapFactory.decodeFile(cropped.getPath());
        assertNotNull(result);
        // The source is 1600x900, so equal sides show that the crop came back rather than the
        // source's shape.
        assertEquals(result.getWidth(), result.getHeight());
        int centre = result.getPixel(result.getWidth() / 2, result.getHeight() / 2);
        // Loose thresholds on the centre pixel allow for resampling during the crop.
        assertTrue(Color.red(centre) > 200 && Color.green(centre) < 60);
        assertTrue(activity.isFinishing());
    }
}
