/*
 * Keeps all image placement in one Matrix that maps bitmap pixels to view coordinates, used alike
 * by onDraw, clip and the gesture handlers. onSizeChanged derives the square window from the view
 * size and setImageSrc loads the bitmap; each calls fitImage, so the image is placed whichever
 * comes first and placement resets when either changes. Drags and pinches add translations and
 * scales to the matrix, and keepClipCovered pulls it back after each one. The matrix holds only
 * uniform scale and translation, because EXIF rotation is applied to the bitmap during decoding.
 */
package com.belvarex.skit.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows an image under a square crop window. The image can be dragged and pinch-zoomed but always
 * covers the window; clip() returns the part inside the window.
 */
public class ClipViewLayout extends View {

    /**
     * Images are decoded at no more than this many pixels on the long side.
     */
    private static final int MAX_DECODE_SIZE = 2048;
    /**
     * Zoom limit as a multiple of minScale, the scale at which the image just covers the window.
     */
    private static final float MAX_ZOOM = 4f;

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private final RectF clipRect = new RectF();
    private final Path maskPath = new Path();
    private ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    /**
     * Set by fitImage; pinches never go below it, so the image never becomes smaller than the
     * window.
     */
    private float minScale = 1f;
    /**
     * Last touch point, the reference for the next drag step.
     */
    private float lastX;
    private float lastY;

    public ClipViewLayout(Context context) {
        super(context);
        init(context);
    }

    public ClipViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Translucent shade drawn over everything outside the window.
        maskPaint.setColor(Color.parseColor("#99000000"));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        // A border one dp wide.
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = currentScale();
                float factor = detector.getScaleFactor();
                // Clamped between minScale and four times it: with minScale 0.5, current 1.8 and
                // factor 1.2, 2.16 becomes 2.0, and the matrix is scaled by 2.0 / 1.8 around the
                // pinch focus.
                float target = Math.max(minScale, Math.min(current * factor, minScale * MAX_ZOOM));
                matrix.postScale(target / current, target / current, detector.getFocusX(), detector.getFocusY());
                // Scaling about the focus can pull an image edge inside the window, so the
                // position is corrected straight away.
                keepClipCovered();
                invalidate();
                return true;
            }
        });
    }

    /**
     * Loads the image at uri (scaled down if large, turned upright by its EXIF orientation) and
     * fits it to cover the crop window.
     */
    public void setImageSrc(Uri uri) {
        bitmap = decode(uri);
        fitImage();
        invalidate();
    }

    /**
     * The image inside the crop window, at the window's size on screen; null when no image is
     * loaded or the view is not laid out yet.
     */
    public Bitmap clip() {
        if (bitmap == null || clipRect.isEmpty()) {
            return null;
        }
        // Output is at screen size, not bitmap resolution: a 960 px window gives a 960 by 960
        // bitmap whatever the source size.
        int size = Math.round(clipRect.width());
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Shifting by the window origin and drawing with the display matrix reproduces what is
        // visible inside the window.
        canvas.translate(-clipRect.left, -clipRect.top);
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A 20 dp margin on the short side: at density 3, a 1080 by 1920 view gives margin 60,
        // side 960 and a window from (60, 480) to (1020, 1440).
        float margin = 20 * getResources().getDisplayMetrics().density;
        float side = Math.max(0, Math.min(w, h) - 2 * margin);
        clipRect.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
        maskPath.reset();
        // With even-odd filling the inner rectangle becomes a hole, so the shade covers only the
        // area outside the window.
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, w, h, Path.Direction.CW);
        maskPath.addRect(clipRect, Path.Direction.CW);
        // A size change recomputes the fit, discarding any pan or zoom the user made.
        fitImage();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        }
        // Drawn as image, then shade, then border, so shade and border sit on top.
        canvas.drawPath(maskPath, maskPaint);
        canvas.drawRect(clipRect, borderPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            // Without an image touches are left to other views; with one, returning true keeps the
            // rest of the gesture coming here.
            return false;
        }
        // Every event goes to the detector first, so pinches are tracked alongside the drag
        // handling.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_DOWN:
                // The finger that stays down becomes the drag reference, so the image does not jump.
                int index = event.getActionIndex() == 0 ? 1 : 0;
                if (index < event.getPointerCount()) {
                    lastX = event.getX(index);
                    lastY = event.getY(index);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Drags only with a single finger and no pinch running, so the two gestures never
                // move the image at once.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepClipCovered();
                    invalidate();
                }
                // Updated even when no drag happened, so the next drag step starts from the
                // current finger position.
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Scales the image to just cover the crop window and centres it there.
     */
    private void fitImage() {
        matrix.reset();
        if (bitmap == null || clipRect.isEmpty()) {
            return;
        }
        // The larger ratio makes the image cover the window in both directions: a 2000 by 1000
        // image in a 960 px window gives max(0.48, 0.96) = 0.96, a 1920 by 960 image centred on
        // the window.
        minScale = Math.max(clipRect.width() / bitmap.getWidth(), clipRect.height() / bitmap.getHeight());
        matrix.postScale(minScale, minScale);
        matrix.postTranslate(clipRect.centerX() - bitmap.getWidth() * minScale / 2,
                clipRect.centerY() - bitmap.getHeight() * minScale / 2);
    }

    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // Since the matrix has only uniform scale and translation, the x scale is the scale.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Moves the image back so that no part of the crop window is left uncovered.
     */
    private void keepClipCovered() {
        // Image bounds in view coordinates under the current matrix.
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(bounds);
        float dx = 0;
        float dy = 0;
        // Scale never drops below minScale, so the image is at least as large as the window and at
        // most one side per axis can fall short; the shift brings that edge back to the window
        // edge.
        if (bounds.left > clipRect.left) {
            dx = clipRect.left - bounds.left;
        } else if (bounds.right < clipRect.right) {
            dx = clipRect.right - bounds.right;
        }
        if (bounds.top > clipRect.top) {
            dy = clipRect.top - bounds.top;
        } else if (bounds.bottom < clipRect.bottom) {
            dy = clipRect.bottom - bounds.bottom;
        }
        matrix.postTranslate(dx, dy);
    }

    /**
     * Opens the uri three times: for dimensions, for decoding and for EXIF. Returns null on a null
     * uri, a failed decode or an IO or permission error.
     */
    private Bitmap decode(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            // Doubles the sample until the long side fits: 6000 by 4000 gives 6000, then 3000,
            // then 1500, so sample 4.
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_DECODE_SIZE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap decoded;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                decoded = BitmapFactory.decodeStream(in, null, options);
            }
            if (decoded == null) {
                return null;
            }
            int degrees;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                // A null stream counts as no rotation.
                degrees = in == null ? 0 : new ExifInterface(in).getRotationDegrees();
            }
            if (degrees == 0) {
                return decoded;
            }
            Matrix rotation = new Matrix();
            rotation.postRotate(degrees);
            // Rotated copy with filtering; width and height swap for 90 and 270 degrees.
            return Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), rotation, true);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
