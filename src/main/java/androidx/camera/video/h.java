package androidx.camera.video;

/** Runnable for a recorder; the task is chosen by {@code a}. */
public final class h implements Runnable {
    public final int a;
    public final Recorder c;

    public h(Recorder recorder, int i) {
        this.a = i;
        this.c = recorder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 calls tryServicePendingRecording and every other value calls Recorder.f.
        switch (this.a) {
            case 0:
                this.c.tryServicePendingRecording();
                return;
            default:
                Recorder.f(this.c);
                return;
        }
    }
}
