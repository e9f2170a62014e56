package app.callback;

import android.webkit.ValueCallback;

import com.app.common.logger.LogUtils;

/**
 * The answer of a script evaluated in a page (id 0: a cookie removal). Ids 1, 3, 4 and 5 cast the
 * value to String, so a value of another type throws ClassCastException.
 */
public final class WebValueCallback implements ValueCallback {
    public final int id;

    public WebValueCallback(int i) {
        this.id = i;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        switch (this.id) {
            case 0:
                // Id 0 casts the value to Boolean and then does nothing with it.
                Boolean value = (Boolean) obj;
                return;
            case 1:
            case 3:
            case 4:
            case 5:
                // The page's answer to a detection or account script is logged.
                LogUtils.d((String) obj);
                return;
            // Ids 2, 6, 7 and above ignore the page's answer.
            default:
                return;
        }
    }
}
