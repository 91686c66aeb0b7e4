// Stand-in for the noober BackgroundLibrary (not served here): only the members this app calls.
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/** Builds shape backgrounds in code. */
public class DrawableCreator {
    private DrawableCreator() {
    }

    public static class Builder {
        private float[] cornerRadii; // top-left, top-right, bottom-right, bottom-left
        private Integer solidColor;
        private Integer pressedSolidColor;
        private Integer normalSolidColor;
        private float strokeWidth;
        private Integer strokeColor;
        private int gradientAngle;
        private int[] gradientColors;

        /** The same radius, in px, on all four corners. */
        public Builder setCornersRadius(float radius) {
            return setCornersRadius(radius, radius, radius, radius);
        }

        /** Per-corner radii in px, in the order bottom-left, bottom-right, top-left, top-right. */
        public Builder setCornersRadius(float bottomLeft, float bottomRight, float topLeft, float topRight) {
            cornerRadii = new float[] {topLeft, topRight, bottomRight, bottomLeft};
            return this;
        }

        public Builder setSolidColor(int color) {
            solidColor = color;
            return this;
        }

        /** Fill colour while pressed, and otherwise; build() then gives a StateListDrawable. */
        public Builder setPressedSolidColor(int pressedColor, int normalColor) {
            pressedSolidColor = pressedColor;
            normalSolidColor = normalColor;
            return this;
        }

        public Builder setStrokeWidth(float width) {
            strokeWidth = width;
            return this;
        }

        public Builder setStrokeColor(int color) {
            strokeColor = color;
            return this;
        }

        /** Direction of the gradient in degrees, a multiple of 45; 0 runs left to right. */
        public Builder setGradientAngle(int angle) {
            gradientAngle = angle;
            return this;
        }

        public Builder setGradientColor(int startColor, int endColor) {
            gradientColors = new int[] {startColor, endColor};
            return this;
        }

        public Drawable build() {
            if (pressedSolidColor != null) {
                StateListDrawable states = new StateListDrawable();
                states.addState(new int[] {android.R.attr.state_pressed}, shape(pressedSolidColor));
                states.addState(new int[] {}, shape(normalSolidColor));
                return states;
            }
            return shape(solidColor);
        }

        private GradientDrawable shape(Integer fill) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            if (gradientColors != null) {
                drawable.setOrientation(orientation(gradientAngle));
                drawable.setColors(gradientColors);
            } else if (fill != null) {
                drawable.setColor(fill);
            }
            if (cornerRadii != null) {
                float[] r = cornerRadii;
                drawable.setCornerRadii(new float[] {r[0], r[0], r[1], r[1], r[2], r[2], r[3], r[3]});
            }
            if (strokeColor != null || strokeWidth > 0) {
                drawable.setStroke(Math.round(strokeWidth), strokeColor == null ? 0 : strokeColor);
            }
            return drawable;
        }

        private static GradientDrawable.Orientation orientation(int angle) {
            switch (((angle % 360) + 360) % 360) {
                case 45: return GradientDrawable.Orientation.BL_TR;
                case 90: return GradientDrawable.Orientation.BOTTOM_TOP;
                case 135: return GradientDrawable.Orientation.BR_TL;
                case 180: return GradientDrawable.Orientation.RIGHT_LEFT;
                case 225: return GradientDrawable.Orientation.TR_BL;
                case 270: return GradientDrawable.Orientation.TOP_BOTTOM;
                case 315: return GradientDrawable.Orientation.TL_BR;
                default: return GradientDrawable.Orientation.LEFT_RIGHT;
            }
        }
    }
}
