/*
 * Wraps one video file's full path for the list and adapter.
 */
package com.jaltenor.ssw;

public class VideoStatus {
    public  String url;
    public VideoStatus(String videolist) {
        this.url=videolist;
    }

}
