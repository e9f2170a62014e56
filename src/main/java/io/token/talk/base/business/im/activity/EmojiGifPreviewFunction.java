/*
 * Turns one of two EmojiGIFPreviewActivity static methods into a Kotlin Function0 tied to a single
 * activity, so it can be passed where a no-argument callback is expected. 0 selects loadGifLambda0
 * and any other value selects initViewLambda0. invoke returns the chosen method's result
 * unchanged.
 */
package io.token.talk.base.business.im.activity;

import kotlin.jvm.functions.Function0;

public final class EmojiGifPreviewFunction implements Function0 {
    // Selects which lambda body this instance runs.
    public final int switching_field;
    public final EmojiGIFPreviewActivity activity;

    public EmojiGifPreviewFunction(EmojiGIFPreviewActivity emojiGIFPreviewActivity, int i) {
        this.switching_field = i;
        this.activity = emojiGIFPreviewActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object obj;
        switch (this.switching_field) {
            case 0:
                obj = EmojiGIFPreviewActivity.loadGifLambda0(this.activity);
                return obj;
            default:
                obj = EmojiGIFPreviewActivity.initViewLambda0(this.activity);
                return obj;
        }
    }
}
