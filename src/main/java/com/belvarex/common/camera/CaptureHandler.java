/*
 * Drives live scanning between the main thread and a decode thread. The constructor sets the
 * reader's formats and charset, starts the decode thread and the preview, and asks for a frame.
 * CameraManager delivers that frame to frameHandler, where decodeFrame runs and posts DECODED or
 * NOT_FOUND back to this main-thread handler. NOT_FOUND asks for the next frame, while DECODED
 * hands the result to the activity and asks for none, so one frame is in flight at a time.
 * quitSynchronously stops the preview and the thread.
 */
package com.belvarex.common.camera;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.belvarex.skit.R;
import com.belvarex.skit.main.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * Runs the live scan: preview frames are decoded one at a time on a decode thread; a decoded code
 * goes to the activity, a frame without one asks for the next. Message R.id.t shows its text as a
 * toast.
 */
public final class CaptureHandler extends Handler {
    private static final int FRAME = 1;
    private static final int DECODED = 2;
    private static final int NOT_FOUND = 3;

    private final CaptureActivity activity;
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler frameHandler;
    private final MultiFormatReader reader = new MultiFormatReader();

    public CaptureHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // No formats given, null or empty, means QR codes only.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats == null || decodeFormats.isEmpty()
                ? new Vector<>(Collections.singletonList(BarcodeFormat.QR_CODE)) : decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        decodeThread.start();
        // The callback decodes every message frameHandler gets, whatever its what.
        frameHandler = new Handler(decodeThread.getLooper(), this::decodeFrame);
        CameraManager.get().startPreview();
        requestFrame();
    }

    private boolean decodeFrame(Message message) {
        byte[] data = (byte[]) message.obj;
        int width = message.arg1;
        int height = message.arg2;
        Result result = null;
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            // Reads the frame's luminance plane over its full size; a frame whose data is too
            // short for that size throws IllegalArgumentException and counts as no code.
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException e) {
            // no code in this frame
        } finally {
            // Reset after each frame so one decode's state doesn't carry into the next.
            reader.reset();
        }
        if (result != null) {
            obtainMessage(DECODED, result).sendToTarget();
        } else {
            sendEmptyMessage(NOT_FOUND);
        }
        return true;
    }

    private void requestFrame() {
        activity.clearViewfinder();
        CameraManager.get().requestPreviewFrame(frameHandler, FRAME);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.t) {
            Toast.makeText(activity, String.valueOf(message.obj), Toast.LENGTH_SHORT).show();
        } else if (message.what == DECODED) {
            activity.handleDecodeResult((Result) message.obj, null);
        } else if (message.what == NOT_FOUND) {
            requestFrame();
        }
    }

    public void quitSynchronously() {
        CameraManager.get().stopPreview();
        decodeThread.quit();
        try {
            // Waits at most 500 ms; an interrupt is passed on by restoring the flag.
            decodeThread.join(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Drops DECODED or NOT_FOUND messages still queued, so none reach the activity after
        // quitting.
        removeCallbacksAndMessages(null);
    }
}
