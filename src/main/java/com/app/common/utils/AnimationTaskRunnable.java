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
     * Kind 0 ends a fade-in and every other value a fade-out; both run action.
     */
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                action.invoke();
                break;
            default:
                action.invoke();
        }
    }
}
