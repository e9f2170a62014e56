/*
 * Delivers the outcome of a token verification to a WalletSigningHandler. Index 0 takes the
 * failure path, and any other index passes the result string straight to the handler.
 */
package app.router;

import com.app.common.utils.ToastUtil;

import io.token.talk.base.module.TokenVerifyManager;

/**
 * Token校验任务
 */
public final class TokenVerifyTask implements Runnable {
    public final int index;
    public final WalletSigningHandler completion;
    /**
     * Holds the message shown on the failure path and the value handed to the handler on the
     * success path.
     */
    public final String result;

    public TokenVerifyTask(WalletSigningHandler completion, String result, int index) {
        this.index = index;
        this.completion = completion;
        this.result = result;
    }

    @Override
    public final void run() {
        int index = this.index;
        String result = this.result;
        WalletSigningHandler completion = this.completion;
        switch (index) {
            case 0:
                {
                    // Failure: report no result, show the message and reset the counter
                    TokenVerifyManager manager = TokenVerifyManager.INSTANCE;
                    completion.invoke(null);
                    ToastUtil.INSTANCE.showMessage(result);
                    // retryCount is a static field on TokenVerifyManager, so this reset to zero is
                    // seen by all code that reads it, and it happens only after the handler and
                    // the toast have run.
                    TokenVerifyManager.retryCount = 0;
                    return;
                }
            default:
                {
                    TokenVerifyManager manager = TokenVerifyManager.INSTANCE;
                    completion.invoke(result);
                    return;
                }
        }
    }
}
