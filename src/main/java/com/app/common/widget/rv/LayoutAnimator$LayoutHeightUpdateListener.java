/*
 * Copies each animated integer into the view's layout height and reapplies the params, so the view
 * re-lays out at every frame.
 */
package com.app.common.widget.rv;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class LayoutAnimator$LayoutHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final View view;

    public LayoutAnimator$LayoutHeightUpdateListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        final ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
        // The cast needs an int-valued animator, such as one from ValueAnimator.ofInt.
        layoutParams.height = (Integer) animation.getAnimatedValue();
        this.view.setLayoutParams(layoutParams);
    }
}
