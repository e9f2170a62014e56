package app.callback;

import android.webkit.ValueCallback;

import io.token.talk.base.module.web.widget.Web3View;
import io.token.talk.base.module.web.widget.WebAppInterface;
import io.token.talk.base.module.web.widget.WebViewExtensionKt;
import io.token.talk.main.MainActivity;

/**
 * The id picks which static handler gets the result. Ids 1 and up cast the value to String, so a
 * value of another type throws ClassCastException.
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
                MainActivity.Companion companion = MainActivity.Companion;
                return;
            case 1:
                Web3View.logMessageResult((String) obj);
                return;
            case 2:
                WebAppInterface.ignoreJsResult((String) obj);
                return;
            case 3:
                WebAppInterface.logScriptResult((String) obj);
                return;
            case 4:
                WebAppInterface.logEvaluationResult((String) obj);
                return;
            case 5:
                WebAppInterface.logPayloadResult((String) obj);
                return;
            case 6:
                WebViewExtensionKt.ignoreResults((String) obj);
                return;
            case 7:
                WebViewExtensionKt.ignoreResult((String) obj);
                return;
            // Any id above 7 falls through to ignoreError.
            default:
                WebViewExtensionKt.ignoreError((String) obj);
                return;
        }
    }
}
