package androidx.camera.core.processing;

import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;

import io.token.talk.base.module.livebus.EmojiGifRefreshEvent;

import wallet.core.java.GenericPhantomReference;

/** Runnable whose task is chosen by {@code a}. */
public final class i implements Runnable {
    /**
     * Kinds 0 to 2 call static methods. Any other value posts an event.
     */
    public final int a;

    public i(int i) {
        this.a = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                DefaultSurfaceProcessor.j();
                return;
            case 1:
                DualSurfaceProcessor.b();
                return;
            case 2:
                GenericPhantomReference.a();
                return;
            // Kind 3 and every higher value each post a newly created EmojiGifRefreshEvent on
            // every run.
            case 3:
                androidx.media3.common.util.b_2.f(EmojiGifRefreshEvent.class, EmojiGifRefreshEvent.class).post(new EmojiGifRefreshEvent());
                return;
            default:
                androidx.media3.common.util.b_2.f(EmojiGifRefreshEvent.class, EmojiGifRefreshEvent.class).post(new EmojiGifRefreshEvent());
                return;
        }
    }
}
