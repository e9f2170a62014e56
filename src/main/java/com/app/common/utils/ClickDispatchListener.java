/*
 * Routes a view click to action according to kind. Kinds 0 and 1 hand the view and action to
 * ToastUtil, and kind 2 runs action at once. Any other kind runs action only when FastClickUtils
 * does not flag the click on this view id as fast.
 */
package com.app.common.utils;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.app.common.etx.OnClickKt;

import kotlin.jvm.functions.Function0;

public final class ClickDispatchListener implements View.OnClickListener {

    public final int kind;
    public final Function0 action;

    public ClickDispatchListener(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ToastUtil.onPrimaryClick(view, action);
                break;
            case 1:
                ToastUtil.onSecondaryClick(view, action);
                break;
            case 2: {
                DecelerateInterpolator interpolator = OnClickKt.decelerateInterpolator;
                action.invoke();
                break;
            }
            default: {
                DecelerateInterpolator interpolator = OnClickKt.decelerateInterpolator;
                if (!FastClickUtils.INSTANCE.isFastClick(view.getId())) {
                    action.invoke();
                }
            }
        }
    }
}
