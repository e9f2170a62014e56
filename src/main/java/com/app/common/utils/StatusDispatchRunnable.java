/*
 * Runs one of two deferred tasks chosen by kind, casting target, arg and extra to the types that
 * branch needs and passing code through. Kind 0 starts a blink on a view through AnimationUtil.
 * Every other kind tells each listener held in the connection manager's map of a connection status
 * change.
 */
package com.app.common.utils;

import android.view.View;

import com.raldazo.im.JIMConst;
import com.raldazo.im.interfaces.IConnectionManager;
import com.raldazo.im.internal.connect.ConnectionManager;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function0;

public final class StatusDispatchRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object arg;
    public final int code;
    public final Object extra;

    public StatusDispatchRunnable(int code, int kind, Object target, Object arg, Object extra) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.code = code;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // If any of the three objects has the wrong type for the chosen branch, run throws
        // ClassCastException.
        switch (kind) {
            case 0: {
                AnimationUtil target = (AnimationUtil) this.target;
                View arg = (View) this.arg;
                Function0 extra = (Function0) this.extra;
                target.blinkAnimation(arg, code, 200L, 0.2f, extra);
                break;
            }
            default:
                ConnectionManager target = (ConnectionManager) this.target;
                JIMConst.ConnectionStatus arg = (JIMConst.ConnectionStatus) this.arg;
                String extra = (String) this.extra;
                ConcurrentHashMap status = target.i;
                if (status != null) {
                    // Iterating a ConcurrentHashMap does not throw if listeners are added or
                    // removed meanwhile; a null map skips notification entirely.
                    for (Map.Entry entry : (Set<Map.Entry>) status.entrySet()) {
                        ((IConnectionManager.IConnectionStatusListener) entry.getValue())
                                .onStatusChange(arg, code, extra);
                    }
                }
        }
    }
}
