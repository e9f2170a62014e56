/*
 * When run, calls switchChain on the WebAppInterface with the stored chain id, method and request
 * id.
 */
package io.token.talk.base.module.web.widget;

public final class WebTaskRunnable implements Runnable {
    public final int kind;
    public final long chainId;
    public final WebAppInterface webAppInterface;
    public final String method;
    public final Long id;

    /**
     * Only the parameter order tells the two constructors apart: putting WebAppInterface first
     * gives kind 1, and putting the chain id first gives kind 0.
     */
    public WebTaskRunnable(WebAppInterface webAppInterface, long chainId, String method, Long id) {
        this.kind = 1;
        this.webAppInterface = webAppInterface;
        this.chainId = chainId;
        this.method = method;
        this.id = id;
    }

    /**
     * This is the only constructor whose instances reach switchChain.
     */
    public WebTaskRunnable(long chainId, WebAppInterface webAppInterface, String method, Long id) {
        this.kind = 0;
        this.chainId = chainId;
        this.webAppInterface = webAppInterface;
        this.method = method;
        this.id = id;
    }

    @Override
    public final void run() {
        // Kind 1 (add a chain: the bridge has no add-chain request) is left out.
        switch (this.kind) {
            case 0:
                this.webAppInterface.switchChain(this.chainId, this.method, this.id);
                return;
            default:
                return;
        }
    }
}
