// Stand-in for the IM client SDK (com.raldazo.im, not served): shared enums and the generic result callback.
package com.raldazo.im;

public class JIMConst {

    public enum ConnectionStatus {
        IDLE(0), CONNECTED(1), DISCONNECTED(2), CONNECTING(3), FAILURE(4);

        private final int status;

        ConnectionStatus(int status) {
            this.status = status;
        }

        // Numeric code of the status.
        public int getStatus() {
            return status;
        }
    }

    public enum PullDirection {
        NEWER, OLDER
    }

    public interface IResultCallback<T> {
        // The result.
        void onSuccess(T result);

        // An SDK error code.
        void onError(int errorCode);

        // Progress in percent, for uploads.
        default void onProgress(int progress) {
        }
    }
}
