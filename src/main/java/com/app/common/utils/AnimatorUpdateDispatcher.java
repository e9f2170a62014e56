package com.app.common.utils;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.app.common.widget.LoadingView;
import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.motion.MaterialMainContainerBackHelper;
import com.google.android.material.navigation.DrawerLayoutUtils;
import com.google.android.material.progressindicator.DeterminateDrawable;

/**
 * Maps kind to an update handler. target must have the type cast in that branch, or the first
 * frame throws ClassCastException. Kind 4 and above drive LoadingView.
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
            case 0:
                AnimationUtil.updateBlinkAlpha(animation, (View) target);
                break;
            case 1:
                MaterialMainContainerBackHelper.b((ClippableRoundedCornerLayout) target, animation);
                break;
            case 2:
                DrawerLayoutUtils.a((DrawerLayout) target, animation);
                break;
            case 3:
                DeterminateDrawable.b((DeterminateDrawable) target, animation);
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
