package app.moment2;

import io.token.talk.base.business.network.entity.moment.MomentInfo;
import io.token.talk.base.business.network.entity.moment.MomentIntent;
import io.token.talk.base.module.arouter.RouterMoment;
import io.token.talk.moment.widget.MomentTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Settings;

/**
 * Shared callback for two unrelated targets: kinds 0 and 1 act on a MomentTextView, kind 2
 * delegates to an HTTP/2 reader. target and data are plain Objects cast by kind.
 */
public final class MomentOpenAction implements Function0 {

    // selects which action invoke() runs; 2 is the HTTP/2 settings action
    public final int kind;
    public final Object target;
    public final boolean flag;
    public final Object data;

    /**
     * Pass kind 0 or 1 here; any other value sends these objects down the HTTP/2 path and its
     * casts.
     */
    public MomentOpenAction(boolean flag, MomentTextView target, MomentInfo data, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.target = target;
        this.data = data;
    }

    /**
     * This constructor always sets kind 2, the only path where the ReaderRunnable and Settings
     * casts hold.
     */
    public MomentOpenAction(Http2Connection.ReaderRunnable target, boolean flag, Settings data) {
        this.kind = 2;
        this.target = target;
        this.flag = flag;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        int kind = this.kind;
        Object data = this.data;
        boolean flag = this.flag;
        Object target = this.target;
        switch (kind) {
            case 0: {
                MomentTextView momentTextView = (MomentTextView) target;
                MomentInfo info = (MomentInfo) data;
                // With flag set nothing opens; otherwise the details page opens only while
                // momentTextView.opened is false.
                if (flag) {
                    int MAX = MomentTextView.DEFAULT_MAX;
                } else if (!momentTextView.opened) {
                    RouterMoment routerMoment = RouterMoment.instance;
                    MomentIntent momentIntent = new MomentIntent(info);
                    RouterMoment.openMomentDetails(momentIntent);
                }
                unit = Unit.INSTANCE;
                break;
            }
            case 1: {
                MomentTextView momentTextView = (MomentTextView) target;
                MomentInfo info = (MomentInfo) data;
                if (flag) {
                    int MAX = MomentTextView.DEFAULT_MAX;
                } else if (!momentTextView.opened) {
                    RouterMoment routerMoment = RouterMoment.instance;
                    MomentIntent momentIntent = new MomentIntent(info);
                    RouterMoment.openMomentDetails(momentIntent);
                }
                unit = Unit.INSTANCE;
                break;
            }
            default: {
                // Returns the reader call's result instead of Unit.
                return Http2Connection.ReaderRunnable.d((Http2Connection.ReaderRunnable) target, flag, (Settings) data);
            }
        }
        return unit;
    }
}
