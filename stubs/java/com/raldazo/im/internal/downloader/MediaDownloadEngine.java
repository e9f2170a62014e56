// Stand-in for the IM client SDK (com.raldazo.im, not served): media download over plain HTTP GET.
package com.raldazo.im.internal.downloader;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MediaDownloadEngine {
    private static final MediaDownloadEngine INSTANCE = new MediaDownloadEngine();
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    // The single instance.
    public static MediaDownloadEngine getInstance() {
        return INSTANCE;
    }

    // Downloads url to path off the caller's thread (key names the download in logs).
    public void downloadFile(String key, String url, String path, DownloadCallback callback) {
        executor.execute(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                if (connection.getResponseCode() != 200) {
                    throw new IOException("download " + key + " status " + connection.getResponseCode());
                }
                long total = Math.max(1, connection.getContentLengthLong());
                long read = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(path)) {
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        read += n;
                        callback.onProgress((int) Math.min(100, read * 100 / total));
                    }
                }
                callback.onComplete(path);
            } catch (IOException e) {
                callback.onError(22001);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }

    public interface DownloadCallback {
        // Progress in percent.
        void onProgress(int progress);

        // Saved to path.
        void onComplete(String path);

        // Failed with an SDK error code.
        void onError(int code);
    }
}
