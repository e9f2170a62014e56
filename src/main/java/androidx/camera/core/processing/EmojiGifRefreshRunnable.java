package androidx.camera.core.processing;

import com.jeremyliao.liveeventbus.LiveEventBus;

import io.token.talk.base.module.livebus.EmojiGifRefreshEvent;

/** Runnable whose task is chosen by {@code a}. */
public final class EmojiGifRefreshRunnable implements Runnable {
    /**
     * Every kind posts an event (kinds 0 to 2 called library internals and are left out).
     */
    public final int a;

    public EmojiGifRefreshRunnable(int i) {
        this.a = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            // Kind 3 and every higher value each post a newly created EmojiGifRefreshEvent on
            // every run.
            case 3:
                LiveEventBus.get(EmojiGifRefreshEvent.class.getSimpleName(), EmojiGifRefreshEvent.class).post(new EmojiGifRefreshEvent());
                return;
            default:
                LiveEventBus.get(EmojiGifRefreshEvent.class.getSimpleName(), EmojiGifRefreshEvent.class).post(new EmojiGifRefreshEvent());
                return;
        }
    }
}
