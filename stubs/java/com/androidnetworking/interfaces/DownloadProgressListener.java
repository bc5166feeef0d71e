package com.androidnetworking.interfaces;

/**
 * Stand-in for the AndroidNetworking library (not served here): a download's progress, called on
 * the main thread. totalBytes is -1 when the server gives no length.
 */
public interface DownloadProgressListener {

    void onProgress(long bytesDownloaded, long totalBytes);
}
