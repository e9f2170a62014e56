package androidx.camera.video;

import androidx.core.util.Consumer;

/** Consumer applying an int value to a spec builder; the target is chosen by {@code a}. */
public final class d implements Consumer<Object> {
    public final int a;
    public final int c;

    /**
     * The value comes before the kind. Both are ints, so swapping them compiles and picks a
     * different target.
     */
    public d(int value, int kind) {
        this.a = kind;
        this.c = value;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        switch (this.a) {
            case 0:
                Recorder.b(this.c, (VideoSpec.Builder) obj);
                return;
            case 1:
                Recorder.Builder.c(this.c, (VideoSpec.Builder) obj);
                return;
            // Only kind 2 expects an AudioSpec.Builder. All other kinds cast obj to a
            // VideoSpec.Builder.
            case 2:
                Recorder.Builder.b(this.c, (AudioSpec.Builder) obj);
                return;
            default:
                Recorder.Builder.d(this.c, (VideoSpec.Builder) obj);
                return;
        }
    }
}
