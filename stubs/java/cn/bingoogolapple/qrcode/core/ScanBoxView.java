// Stand-in for cn.bingoogolapple.qrcode.core.ScanBoxView (BGAQRCode library, not served): the
// scan frame's tip text, shown as plain text.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.widget.TextView;

public class ScanBoxView extends TextView {
    public ScanBoxView(Context context) {
        super(context);
    }

    /** The tip shown with the scan frame. */
    public String getTipText() {
        return getText().toString();
    }

    /** Sets the tip shown with the scan frame. */
    public void setTipText(String tipText) {
        setText(tipText);
    }
}
