/*
 * Holds a BufferedAudioStream and a mode, then on run passes the stream to one of four static
 * BufferedAudioStream actions picked by that mode.
 */
package androidx.camera.video.internal.audio;

/** Runs one of four BufferedAudioStream actions, chosen by mode. */
public final class BufferedAudioStreamTask implements Runnable {
	public final int mode;
	public final BufferedAudioStream stream;

    public BufferedAudioStreamTask(BufferedAudioStream stream, int mode) {
        this.mode = mode;
        this.stream = stream;
    }

	@Override
	public final void run() {
		switch (this.mode) {
			case 0:
				BufferedAudioStream.a(this.stream);
				return;
			case 1:
				BufferedAudioStream.b(this.stream);
				return;
			case 2:
				BufferedAudioStream.f(this.stream);
				return;
			// Mode 3 and any value outside 0 to 2 land here.
			default:
				BufferedAudioStream.c(this.stream);
				return;
		}
	}
}
