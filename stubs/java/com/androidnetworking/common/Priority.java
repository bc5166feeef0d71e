package com.androidnetworking.common;

/**
 * Stand-in for the AndroidNetworking library (not served here): a request's priority. The
 * stand-in runs every download on its own thread, so the priority changes nothing.
 */
public enum Priority {
    MEDIUM
}
