/*
 * Function0 bundling two reactions of a LinkPreviewView, picked by type: 0 hides the preview and
 * then calls its close listener, and any other value forwards to its preview-click listener. Both
 * return Unit.
 */
package app.chat;

import io.token.talk.base.module.im.input.widget.LinkPreviewView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LinkPreviewCallback implements Function0 {
    // Selects which of the bundled callbacks runs
    public final int type;
    public final LinkPreviewView view;

    public LinkPreviewCallback(LinkPreviewView linkPreviewView, int i) {
        this.type = i;
        this.view = linkPreviewView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                int i = LinkPreviewView.DEFAULT_STATE;
                LinkPreviewView linkPreviewView = this.view;
                // Hiding comes first, so the close listener runs after the preview is already
                // hidden.
                linkPreviewView.hide();
                Function0 function0 = linkPreviewView.onClose;
                // A listener that was never set is skipped, so the click is silently ignored.
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            default:
                Function0 function02 = this.view.onPreviewClick;
                if (function02 != null) {
                    function02.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
