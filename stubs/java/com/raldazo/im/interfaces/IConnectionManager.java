// Stand-in for the IM client SDK (com.raldazo.im, not served): connection API.
package com.raldazo.im.interfaces;

import com.raldazo.im.JIMConst;

public interface IConnectionManager {
    // Connects with the IM token handed out at login.
    void connect(String token);

    // Closes the connection.
    void disconnect(boolean receivePush);

    // Current status.
    JIMConst.ConnectionStatus getConnectionStatus();

    // Tells the server the user's language.
    void setLanguage(String language, ISimpleCallback callback);

    // Adds a status listener under a key.
    void addConnectionStatusListener(String key, IConnectionStatusListener listener);

    // Removes the status listener of a key.
    void removeConnectionStatusListener(String key);

    interface IConnectionStatusListener {
        // Status changed; code is an SDK error code (0: none).
        void onStatusChange(JIMConst.ConnectionStatus status, int code, String extra);

        // The user's local database opened.
        void onDbOpen();

        // The user's local database closed.
        void onDbClose();
    }

    interface ISimpleCallback {
        // Done.
        void onSuccess();

        // Failed with an SDK error code.
        void onError(int errorCode);
    }
}
