// Stand-in for the IM client SDK (com.raldazo.im, not served): a repeating timer on a Handler, fields by their minified names.
package com.raldazo.im.internal.util;

import android.os.Handler;

public class JSimpleTimer {
    // Handler the ticks run on.
    public final Handler a;
    // The repeating runnable (re-posts itself, then calls a()).
    public Runnable b;
    // Period in ms.
    public final long c;
    private final Runnable tick;

    // A timer that runs tick every period ms on handler once started.
    public JSimpleTimer(Handler handler, long period, Runnable tick) {
        this.a = handler;
        this.c = period;
        this.tick = tick;
        this.b = () -> {
            a.postDelayed(b, c);
            a();
        };
    }

    // One tick.
    public void a() {
        tick.run();
    }
}
