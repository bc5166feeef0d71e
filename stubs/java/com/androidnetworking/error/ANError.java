package com.androidnetworking.error;

/**
 * Stand-in for the AndroidNetworking library (not served here): why a request failed.
 */
public class ANError extends Exception {

    public ANError(String message) {
        super(message);
    }
}
