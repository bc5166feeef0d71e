package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

/**
 * Stand-in for the AndroidNetworking library (not served here): the end of a download, called on
 * the main thread.
 */
public interface DownloadListener {

    void onDownloadComplete();

    void onError(ANError error);
}
