package com.app.common.utils;

import kotlin.jvm.functions.Function0;

public final class AnimationTaskRunnable implements Runnable {

    public final int kind;
    public final Function0 action;

    public AnimationTaskRunnable(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    /**
     * Kind 0 runs the fade-in end handler. Every other value runs the fade-out one, and both
     * receive action.
     */
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AnimationUtil.runFadeInEnd(action);
                break;
            default:
                AnimationUtil.runFadeOutEnd(action);
        }
    }
}
