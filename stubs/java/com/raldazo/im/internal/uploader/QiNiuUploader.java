// Stand-in for the IM client SDK (com.raldazo.im, not served): media upload, as a plain HTTP POST to the IM server's upload address.
package com.raldazo.im.internal.uploader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.IntConsumer;

import org.json.JSONException;
import org.json.JSONObject;

public class QiNiuUploader {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    // Upload address the server gave at login.
    public volatile String uploadUrl;

    // Runs uploads one at a time off the caller's thread.
    public void execute(Runnable task) {
        executor.execute(task);
    }

    // Uploads a local file (blocking), reporting percent; returns the file's public URL.
    public String upload(String localPath, IntConsumer progress) throws IOException {
        File file = new File(localPath);
        HttpURLConnection connection = (HttpURLConnection) new URL(uploadUrl + "?name="
                + URLEncoder.encode(file.getName(), "UTF-8")).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(file.length());
            byte[] buffer = new byte[8192];
            long sent = 0;
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    sent += n;
                    progress.accept((int) (sent * 100 / Math.max(1, file.length())));
                }
            }
            if (connection.getResponseCode() != 200) {
                throw new IOException("upload status " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("url");
            } catch (JSONException e) {
                throw new IOException(e);
            }
        } finally {
            connection.disconnect();
        }
    }
}
