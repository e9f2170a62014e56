package com.app.common.utils;

import android.animation.ValueAnimator;
import android.view.View;

import com.app.common.widget.LoadingView;

/**
 * Maps kind to an update handler. target must have the type cast in that branch, or the first
 * frame throws ClassCastException. Kind 0 blinks a view; any other kind drives LoadingView.
 */
public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {

    public final int kind;
    public final Object target;

    public AnimatorUpdateDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            // The blink of AnimationUtil.blinkAnimation. Kinds 1 to 3 (library-internal animator
            // bodies that no app code builds) are left out of the build.
            case 0:
                ((View) target).setAlpha((Float) animation.getAnimatedValue());
                break;
            default:
                LoadingView view = (LoadingView) target;
                int i = LoadingView.DEFAULT_INDEX;
                // The animated value is the spoke index 0 to 11 set up in LoadingView.start().
                // invalidate redraws the view with the new rotation.
                view.frame = (Integer) animation.getAnimatedValue();
                view.invalidate();
        }
    }
}
