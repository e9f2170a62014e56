/*
 * Clips the image to a rounded shape before it is drawn. onDraw rebuilds the shared clipPath from
 * the current size, roundType and cornerRadius on every draw, so the setters apply from the next
 * draw.
 */
package com.makeramen.roundedimageview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundImageView extends AppCompatImageView {


    /**
     * Shape mode: 0 draws without clipping, 1 uses radii of half the width and height, and any
     * other value uses cornerRadius. The code-only constructor keeps 2, while the XML constructor
     * falls back to 0.
     */
    public int roundType = 2;
    /**
     * Radius in pixels, defaulting to 10dp converted by display density, for example 30 pixels at
     * density 3.
     */
    public int cornerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());

    public final Path clipPath;

    public RoundImageView(Context context) {
        super(context);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setAntiAlias(true);
        clipPath = new Path();
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView,defStyle, 0);
        // When round_type is absent the mode becomes 0, so the view is not clipped.
        roundType = a.hasValue(R.styleable.RoundImageView_round_type) ? a.getInt(R.styleable.RoundImageView_round_type, 0) : 0;
        cornerRadius = a.hasValue(R.styleable.RoundImageView_round_radius) ? a.getDimensionPixelSize(R.styleable.RoundImageView_round_radius, cornerRadius) : cornerRadius;
        a.recycle();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setAntiAlias(true);

        clipPath = new Path();

    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        if (roundType != 0) {
            clipPath.reset();
            if (roundType == 1) {
                RectF rect = new RectF(0, 0, getWidth(), getHeight());
                // Half-size radii turn a 200x100 view into an ellipse with radii 100 and 50.
                clipPath.addRoundRect((rect),getWidth()/2,getHeight()/2, Path.Direction.CW);
            } else {
                RectF rect = new RectF(0, 0, getWidth(), getHeight());
                clipPath.addRoundRect((rect),cornerRadius,cornerRadius, Path.Direction.CW);
            }
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }


    public void setCurrModeNone() {
        roundType = 0;
    }

    public void setRadius(int radius) {
        // Takes dp, while the round_radius attribute is read as a pixel size.
        cornerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius, getResources().getDisplayMetrics());
    }
}
