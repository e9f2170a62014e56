package androidx.camera.video;

/** Runnable for a recorder and a recording; the task is chosen by {@code a}. */
public final class e implements Runnable {
    public final int a;
    public final Recorder c;
    public final Recorder.RecordingRecord d;

    public e(Recorder recorder, Recorder.RecordingRecord recordingRecord, int i) {
        this.a = i;
        this.c = recorder;
        this.d = recordingRecord;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 calls Recorder.n and every other value calls Recorder.h with the same recorder
        // and recording.
        switch (this.a) {
            case 0:
                Recorder.n(this.c, this.d);
                return;
            default:
                Recorder.h(this.c, this.d);
                return;
        }
    }
}
