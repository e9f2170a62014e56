/*
 * Runnable holding two actions on one LinkPreviewView, picked by type: 0 hides the preview and
 * puts it back at rest, and any other value slides it up into place.
 */
package app.chat;

import android.view.View;
import io.token.talk.base.module.im.input.widget.LinkPreviewView;

public final class LinkPreviewAnimator implements Runnable {
    // Selects which of the bundled actions runs
    public final int type;
    public final LinkPreviewView view;

    public LinkPreviewAnimator(LinkPreviewView linkPreviewView, int i) {
        this.type = i;
        this.view = linkPreviewView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                int i = LinkPreviewView.DEFAULT_STATE;
                LinkPreviewView linkPreviewView = this.view;
                // Resetting offset and alpha here means the next show starts from
                // the resting position.
                linkPreviewView.setVisibility(View.GONE);
                linkPreviewView.setTranslationY(0.0f);
                linkPreviewView.setAlpha(1.0f);
                return;
            default:
                LinkPreviewView linkPreviewView2 = this.view;
                int i2 = LinkPreviewView.DEFAULT_STATE;
                // The height is read when the runnable runs, not when it is built, so it reflects
                // the view's layout at that moment.
                float height = linkPreviewView2.getHeight();
                // A height of 0 means there is nothing to slide, so the view is snapped to rest
                // and made fully opaque with no animation.
                if (height > 0.0f) {
                    linkPreviewView2.setTranslationY(height);
                    // For example, a height of 120 px starts the view 120 px lower, then animates
                    // translationY from 120 to 0 and alpha from its current value to 1 over 300
                    // ms.
                    linkPreviewView2.animate().translationY(0.0f).alpha(1.0f).setDuration(300L).start();
                    return;
                } else {
                    linkPreviewView2.setTranslationY(0.0f);
                    linkPreviewView2.setAlpha(1.0f);
                    return;
                }
        }
    }
}
