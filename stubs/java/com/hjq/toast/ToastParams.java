// Stand-in for com.hjq.toast.ToastParams (Toaster library, not served): what one toast shows.
package com.hjq.toast;

import android.view.View;

import com.hjq.toast.style.CustomToastStyle;

public final class ToastParams {
    /** The text shown. */
    public CharSequence a;
    /** How long it shows, in milliseconds (more than 2000 gives a long toast). */
    public int b;
    /** The look; null is the platform's plain toast. */
    public CustomToastStyle c;
    /** Called when the toast's view is clicked (styles with a layout only). */
    public View.OnClickListener f;
}
