package androidx.camera.video.internal.audio;

/** Notifies an AudioSourceCallback with a boolean flag through one of two paths, chosen by mode. */
public final class AudioSourceCallbackTask implements Runnable {
	public final int mode;
	public final AudioSource.AudioSourceCallback callback;
	public final boolean enabled;

    public AudioSourceCallbackTask(AudioSource.AudioSourceCallback callback, boolean enabled, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.enabled = enabled;
    }

	@Override
	public final void run() {
		// Mode 0 goes through h and any other value through j. Both receive the callback as
		// stored, null included.
		switch (this.mode) {
			case 0:
				AudioSource.h(this.callback, this.enabled);
				return;
			default:
				AudioSource.j(this.callback, this.enabled);
				return;
		}
	}
}
