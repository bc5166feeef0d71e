/*
 * DownloadBuilder keeps only the URL and target, and build() makes the ANRequest whose
 * startDownload runs the transfer.
 */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the AndroidNetworking library (not served here): a download that GETs the URL on a
 * worker thread into dirPath/fileName and reports progress, then the end, on the main thread. A
 * status other than 200 or a failed transfer ends in onError and leaves no file.
 */
public class ANRequest {

    private final String url;
    private final File file;
    private final Handler main = new Handler(Looper.getMainLooper());
    private DownloadProgressListener progressListener;

    ANRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.file = new File(dirPath, fileName);
    }

    public ANRequest setDownloadProgressListener(DownloadProgressListener listener) {
        this.progressListener = listener;
        return this;
    }

    public void startDownload(DownloadListener listener) {
        new Thread(() -> {
            try {
                download();
                main.post(listener::onDownloadComplete);
            } catch (Exception e) {
                file.delete();
                main.post(() -> listener.onError(new ANError(String.valueOf(e.getMessage()))));
            }
        }, "download " + file.getName()).start();
    }

    private void download() throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + con.getResponseCode() + " for " + url);
            }
            long total = con.getContentLengthLong();
            long done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = con.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (progressListener != null) {
                        long bytes = done;
                        main.post(() -> progressListener.onProgress(bytes, total));
                    }
                }
            }
        } finally {
            con.disconnect();
        }
    }

    /**
     * Builds a download request.
     */
    public static class DownloadBuilder {

        private final String url, dirPath, fileName;

        public DownloadBuilder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        /**
         * setTag drops its tag in this stub, unlike AndroidNetworking, which keeps it so that
         * requests can be cancelled by tag.
         */
        public DownloadBuilder setTag(Object tag) {
            return this;
        }

        /**
         * setPriority drops the priority here, while AndroidNetworking uses it to order queued
         * requests.
         */
        public DownloadBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(url, dirPath, fileName);
        }
    }
}
