// Stand-in for com.hjq.toast.Toaster (Toaster library, not served): shows toasts through
// android.widget.Toast.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.style.CustomToastStyle;

public final class Toaster {
    private static Application application;
    private static Toast current;

    private Toaster() {}

    /** Keeps the application whose context every toast uses. */
    public static void b(Application app) {
        application = app;
    }

    /** Shows the params' text in their style, replacing the toast on screen. */
    public static void c(ToastParams params) {
        onMain(() -> {
            cancelCurrent();
            // Toast has two lengths: up to 2 s is short, longer is long.
            int duration = params.b > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
            CustomToastStyle style = params.c;
            Toast toast;
            if (style == null || style.layoutId == 0) {
                toast = Toast.makeText(application, params.a, duration);
            } else {
                View view = LayoutInflater.from(application).inflate(style.layoutId, null);
                TextView message = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.message);
                if (message != null) message.setText(params.a);
                if (params.f != null) view.setOnClickListener(params.f);
                toast = new Toast(application);
                toast.setView(view);
                toast.setDuration(duration);
            }
            if (style != null && style.a != 0) toast.setGravity(style.a, 0, style.yOffset);
            current = toast;
            toast.show();
        });
    }

    /** Cancels the toast on screen. */
    public static void a() {
        onMain(Toaster::cancelCurrent);
    }

    private static void cancelCurrent() {
        if (current != null) current.cancel();
        current = null;
    }

    private static void onMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) action.run();
        else new Handler(Looper.getMainLooper()).post(action);
    }
}
