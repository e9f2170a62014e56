/*
 * Runnable that tells the connection-status listener stored as a map entry's value that the
 * database has opened (action 0) or closed (any other action).
 */
package app.im.connection;

import com.raldazo.im.interfaces.IConnectionManager;

import java.util.Map;

public final class DbStateNotifier implements Runnable {
    public final int action;
    public final Map.Entry entry;

    public DbStateNotifier(Map.Entry entry2, int i) {
        this.action = i;
        this.entry = entry2;
    }

    @Override
    public final void run() {
        switch (this.action) {
            // The entry's value must be an IConnectionStatusListener; any other type throws
            // ClassCastException when the cast runs.
            case 0:
                ((IConnectionManager.IConnectionStatusListener) this.entry.getValue()).onDbOpen();
                return;
            default:
                ((IConnectionManager.IConnectionStatusListener) this.entry.getValue()).onDbClose();
                return;
        }
    }
}
