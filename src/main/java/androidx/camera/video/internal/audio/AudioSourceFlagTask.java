package androidx.camera.video.internal.audio;

/** Runs one of two AudioSource actions that take a boolean flag, chosen by mode. */
public final class AudioSourceFlagTask implements Runnable {
	public final int mode;
	public final AudioSource source;
	public final boolean enabled;

    public AudioSourceFlagTask(AudioSource source, boolean enabled, int mode) {
        this.mode = mode;
        this.source = source;
        this.enabled = enabled;
    }

	@Override
	public final void run() {
		// Only mode 0 calls e. Every other value, negatives included, falls through to k with the
		// same flag.
		switch (this.mode) {
			case 0:
				AudioSource.e(this.source, this.enabled);
				return;
			default:
				AudioSource.k(this.source, this.enabled);
				return;
		}
	}
}
