// Stand-in for the IM client SDK (com.raldazo.im, not served): the SDK's logger, onto android.util.Log.
package com.raldazo.im.internal.util;

import android.util.Log;

public class JLogger {
    // Logs the lines at info level.
    public static void info(String tag, String... lines) {
        Log.i(tag, String.join(" ", lines));
    }

    // Logs at error level.
    public static void error(String tag, String line) {
        Log.e(tag, line);
    }

    // Logs at warning level.
    public static void b(String tag, String line) {
        Log.w(tag, line);
    }
}
