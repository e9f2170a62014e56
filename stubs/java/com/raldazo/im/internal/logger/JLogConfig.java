// Stand-in for the IM client SDK (com.raldazo.im, not served): logger settings, fields by their minified names.
package com.raldazo.im.internal.logger;

import android.content.Context;

public class JLogConfig {
    // Context for the log files.
    public Context a;
    // Lowest level written.
    public JLogLevel b;
    // Log directory (null: default).
    public String c;
    // Upload URL of logs (null: none).
    public String d;
    // Log file size limit (0: default).
    public long e;
    // Log retention time (0: default).
    public long f;
}
