/*
 * Holds an AudioSource and a mode so one Runnable can later run one of two static AudioSource
 * actions on that source.
 */
package androidx.camera.video.internal.audio;

/** Runs one of two AudioSource actions, chosen by mode. */
public final class AudioSourceTask implements Runnable {
	public final int mode;
	public final AudioSource source;

    public AudioSourceTask(AudioSource source, int mode) {
        this.mode = mode;
        this.source = source;
    }

	@Override
	public final void run() {
		switch (this.mode) {
			case 0:
				AudioSource.g(this.source);
				return;
			// Every mode other than 0, including negatives, runs this action.
			default:
				AudioSource.l(this.source);
				return;
		}
	}
}
