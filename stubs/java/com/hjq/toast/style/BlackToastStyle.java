// Stand-in for com.hjq.toast.style.BlackToastStyle (Toaster library, not served): the platform's
// plain dark toast.
package com.hjq.toast.style;

public class BlackToastStyle extends CustomToastStyle {
    /** The plain toast at the platform's placement. */
    public BlackToastStyle() {
        this(0);
    }

    /** The plain toast, yOffset pixels from the gravity edge once a gravity is set. */
    public BlackToastStyle(int yOffset) {
        super(0, yOffset);
    }
}
