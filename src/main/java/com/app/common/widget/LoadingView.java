/*
 * Draws a spinner of twelve spokes with rising opacity and turns it by one spoke per animation
 * step. An endless ValueAnimator counts frame from 0 to 11, and updateListener stores each value
 * and invalidates. onDraw then rotates the set by 30 degrees per frame. The animator starts when
 * the view is attached or becomes visible, and it is discarded when the view is detached or
 * hidden.
 */
package com.app.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.app.common.R;
import com.app.common.utils.DisplayUtils;
import com.app.common.utils.AnimatorUpdateDispatcher;

/**
 * 加载动画
 */
public class LoadingView extends View {

    public static final int DEFAULT_INDEX = 0;
    public final Paint paint;
    public int color;
    public int size;
    public int frame = 0;
    public ValueAnimator animator;

    /**
     * Kind 4 takes the dispatcher's non-zero branch, which writes the animated value into frame
     * and invalidates this view.
     */
    public final ValueAnimator.AnimatorUpdateListener updateListener = new AnimatorUpdateDispatcher(this, 4);

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.QMUILoadingStyle);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.QMUILoadingView, defStyleAttr, 0);
        // When the attributes are absent, size defaults to 32 dp and color to opaque white.
        size = a.getDimensionPixelSize(R.styleable.QMUILoadingView_qmui_loading_view_size, DisplayUtils.INSTANCE.dp2px(context, 32));
        color = a.getInt(R.styleable.QMUILoadingView_android_color, 0xFFFFFFFF);
        a.recycle();

        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Size is in pixels here, and no XML attributes are read.
     */
    public LoadingView(Context context, int size, int color) {
        super(context);
        this.size = size;
        this.color = color;
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int layerCount = canvas.saveLayer(0.0F, 0.0F, getWidth(), getHeight(), null, 31);
        // Example: size 32 gives spokes 2 px wide and 5 px long, and frame 3 turns the whole set
        // by 90 degrees.
        int degree = 360 / 12 * frame;
        int strokeWidth = size / 12;
        int lineLength = size / 6;
        paint.setStrokeWidth(strokeWidth);
        // Rotation and translation use size / 2 as the center, not the view's actual width and
        // height.
        canvas.rotate(degree, size >> 1, size >> 1);
        canvas.translate(size >> 1, size >> 1);

        for (int i = 0; i < 12; i++) {
            canvas.rotate(30.0F);
            // Opacity rises from 21 for the first spoke to 255 for the twelfth.
            paint.setAlpha((int) ((255 * (i + 1)) / 12.0F));
            // Each spoke starts half a stroke inside the edge and runs toward the center. The
            // canvas is then moved back to the center for the next rotation.
            canvas.translate(0.0F, (-size >> 1) + (strokeWidth >> 1));
            canvas.drawLine(0.0F, 0.0F, 0.0F, lineLength, paint);
            canvas.translate(0.0F, (size >> 1) - (strokeWidth >> 1));
        }
        canvas.restoreToCount(layerCount);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs, so the view is always size by size.
        setMeasuredDimension(size, size);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            start();
        } else {
            stop();
        }
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
        invalidate();
    }

    public void setSize(int size) {
        this.size = size;
        requestLayout();
    }

    /**
     * Creates the animator lazily, running 0 to 11 over 600 ms, linear and restarting forever. An
     * existing animator that is not running is simply started again.
     */
    public void start() {
        if (animator == null) {
            animator = ValueAnimator.ofInt(0, 11);
            animator.addUpdateListener(updateListener);
            animator.setDuration(600);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        } else if (!animator.isStarted()) {
            animator.start();
        }
    }

    /**
     * Removes the listeners and drops the animator, so the next start builds a fresh one; frame
     * keeps its last value.
     */
    public void stop() {
        if (animator != null) {
            animator.removeUpdateListener(updateListener);
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }
}
