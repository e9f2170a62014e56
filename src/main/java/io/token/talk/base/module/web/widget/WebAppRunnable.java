/*
 * Runs a script string against WebAppInterface as a Runnable, so the work can be handed to
 * anything that accepts a Runnable. Kind 0 passes the script to evaluateAccountScript and every
 * other kind passes it to evaluatePermissionScript; the script is fixed at construction.
 */
package io.token.talk.base.module.web.widget;

public final class WebAppRunnable implements Runnable {
    public final int kind;
    public final WebAppInterface webAppInterface;
    public final String script;

    public WebAppRunnable(WebAppInterface webAppInterface, String script, int kind) {
        this.kind = kind;
        this.webAppInterface = webAppInterface;
        this.script = script;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                WebAppInterface.evaluateAccountScript(this.webAppInterface, this.script);
                return;
            default:
                WebAppInterface.evaluatePermissionScript(this.webAppInterface, this.script);
                return;
        }
    }
}
