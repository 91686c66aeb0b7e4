/*
 * Draws a round play/pause button whose icon morphs with one progress value. onSizeChanged must
 * run before onDraw, because it sizes the ring and icon, builds the triangle and loads it into the
 * PathMeasure that onDraw slices. onDraw picks one of five stages from progress, running from two
 * pause bars below 0 to the whole triangle at 1, which is the starting value. Paints, paths and
 * the measure are built only in the AttributeSet constructor, the one layout inflation calls.
 */
package com.belvarex.skit.widget.video.enviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.belvarex.skit.R;

public class ENPlayView extends View {

    public static int STATE_IDLE = 1;

    public static int DEFAULT_FOREGROUND_COLOR = -1;
    public static int DEFAULT_BACKGROUND_COLOR = 0xfffafafa;
    public static int DEFAULT_STROKE_WIDTH_DP = 4;
    public static int DEFAULT_BACKGROUND_STROKE_WIDTH_DP = 4;
    public static int DEFAULT_DURATION = 1200;

    public Paint iconPaint;
    public Paint circlePaint;
    public Path trianglePath;
    public Path segmentPath;
    public PathMeasure pathMeasure;
    public RectF arcBounds;
    public RectF circleBounds;

    /**
     * 90% of the width, while circleHeight is 90% of the height, so the ring is an oval on a
     * non-square view.
     */
    public int circleDiameter;
    public int circleHeight;
    public int iconUnit;
    public int centerX;
    public int centerY;
    public float pathLength;
    public int duration;

    public int state = STATE_IDLE;
    public float progress = 1.0f;

    public ENPlayView(Context context) {
        super(context);
    }

    public final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getContext().getResources().getDisplayMetrics());
    }

    // Draws the stage of the pause/play morph selected by the current progress.
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(centerX, centerY, circleDiameter / 2, circlePaint);

        // Below 0 it draws two pause bars, the right one raised by 10 iconUnit per unit of
        // progress, inside a full ring starting at -105 degrees.
        if (progress < 0) {
            canvas.drawLine(centerX + iconUnit, centerY - iconUnit * 1.6f + 10 * iconUnit * progress,
                    centerX + iconUnit, centerY + iconUnit * 1.6f + 10 * iconUnit * progress,
                    iconPaint);
            canvas.drawLine(centerX - iconUnit, centerY - iconUnit * 1.6f,
                    centerX - iconUnit, centerY + iconUnit * 1.6f, iconPaint);
            canvas.drawArc(circleBounds, -105, 360, false, iconPaint);
        } else if (progress <= 0.3) {
            // From 0 to 0.3 the right bar shrinks from the top until its top meets its bottom at
            // 0.3 (−1.6 + 3.2 = +1.6 units), and the ring shortens as its start turns.
            canvas.drawLine(centerX + iconUnit, centerY - iconUnit * 1.6f + iconUnit * 3.2f / 0.3f * progress,
                    centerX + iconUnit, centerY + iconUnit * 1.6f, iconPaint);
            canvas.drawLine(centerX - iconUnit, centerY - iconUnit * 1.6f,
                    centerX - iconUnit, centerY + iconUnit * 1.6f, iconPaint);
            if (progress != 0) {
                // The 0 and 180 degree points of arcBounds are the bottoms of the right and left
                // bars, so this arc grows under the icon from one to the other and reaches 180
                // degrees at 0.3.
                canvas.drawArc(arcBounds, 0, 600 * progress, false, iconPaint);
            }
            canvas.drawArc(circleBounds, -105 + 360 * progress, 360 * (1 - progress), false, iconPaint);
        } else if (progress <= 0.6) {
            // From 0.3 to 0.6 this arc is eaten from its start, ending as start 180 and sweep 0 at
            // 0.6.
            canvas.drawArc(arcBounds, 600 * (progress - 0.3f), 180 - 600 * (progress - 0.3f), false, iconPaint);
            segmentPath.reset();
            // The outline starts at the bottom-left corner and runs up the left edge, about 0.4 of
            // its length, so the segment first lies on the left bar's line and then grows from
            // 0.38 to 0.8 of the length.
            pathMeasure.getSegment(0.02f * pathLength, pathLength * 0.42f / 0.3f * (progress - 0.3f) + 0.38f * pathLength, segmentPath, true);
            canvas.drawPath(segmentPath, iconPaint);
            canvas.drawArc(circleBounds, -105 + 360 * progress, 360 * (1 - progress), false, iconPaint);
        } else if (progress <= 0.8) {
            segmentPath.reset();
            pathMeasure.getSegment(pathLength * 0.02f + pathLength * 0.2f / 0.2f * (progress - 0.6f),
                    pathLength * 0.2f / 0.2f * (progress - 0.6f) + pathLength * 0.8f, segmentPath, true);
            canvas.drawPath(segmentPath, iconPaint);
            canvas.drawArc(circleBounds, -105 + 360 * progress, 360 * (1 - progress), false, iconPaint);
        } else {
            segmentPath.reset();
            pathMeasure.getSegment(10 * iconUnit * (progress - 1), pathLength, segmentPath, true);
            canvas.drawPath(segmentPath, iconPaint);
        }
    }

    public int getCurrentState() {
        return state;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        circleDiameter = w * 9 / 10;
        circleHeight = h * 9 / 10;
        // Example: a view 200 px wide at density 2 gives circleDiameter 180, dpToPx(4) = 8 and
        // iconUnit 180 / 8 = 22 by integer division.
        iconUnit = circleDiameter / dpToPx(4);
        centerX = w / 2;
        centerY = h / 2;
        arcBounds = new RectF(centerX - iconUnit, centerY + 0.6f * iconUnit,
                centerX + iconUnit, centerY + 2.6f * iconUnit);
        circleBounds = new RectF(centerX - circleDiameter / 2, centerY - circleHeight / 2, centerX + circleDiameter / 2,
                centerY + circleHeight / 2);
        // A right-pointing triangle with a left edge 3.6 units tall on x = centerX − iconUnit and
        // its apex at centerX + iconUnit; its perimeter is about 8.98 iconUnit.
        trianglePath.moveTo(centerX - iconUnit, centerY + 1.8f * iconUnit);
        trianglePath.lineTo(centerX - iconUnit, centerY - 1.8f * iconUnit);
        trianglePath.lineTo(centerX + iconUnit, centerY);
        trianglePath.close();
        pathMeasure.setPath(trianglePath, false);
        pathLength = pathMeasure.getLength();
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.M0);
        int foregroundColor = ta.getColor(R.styleable.M0_enp_fg_color, DEFAULT_FOREGROUND_COLOR);
        int backgroundColor = ta.getColor(R.styleable.M0_enp_bg_color, DEFAULT_BACKGROUND_COLOR);
        int strokeWidth = ta.getInteger(R.styleable.M0_enp_line_width, dpToPx(DEFAULT_STROKE_WIDTH_DP));
        int backgroundStrokeWidth = ta.getInteger(R.styleable.M0_enp_bg_line_width, dpToPx(DEFAULT_BACKGROUND_STROKE_WIDTH_DP));
        ta.recycle();

        setLayerType(LAYER_TYPE_SOFTWARE, null);
        iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        iconPaint.setStyle(Paint.Style.STROKE);
        iconPaint.setStrokeCap(Paint.Cap.ROUND);
        iconPaint.setColor(foregroundColor);
        iconPaint.setStrokeWidth(strokeWidth);
        iconPaint.setPathEffect(new CornerPathEffect(1));

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
        circlePaint.setColor(backgroundColor);
        circlePaint.setStrokeWidth(backgroundStrokeWidth);

        trianglePath = new Path();
        segmentPath = new Path();
        pathMeasure = new PathMeasure();
        duration = DEFAULT_DURATION;
    }
}
