package com.afollestad.easyvideoplayer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.util.function.Consumer;

/**
 * Stand-in for the EasyVideoPlayer library (not served here): a view that hands its source to the
 * platform's VideoView and reports what VideoView reports through EasyVideoCallback. A tap on the
 * video calls onClickVideoFrame; the submit control calls onSubmit.
 */
public class EasyVideoPlayer extends FrameLayout {

    private final VideoView video;
    private EasyVideoCallback callback;
    private Uri source;

    public EasyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        video = new VideoView(context);
        addView(video, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        Button submit = new Button(context);
        submit.setText("Full screen");
        addView(submit, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));

        submit.setOnClickListener(v -> report(c -> c.onSubmit(this, source)));
        video.setOnClickListener(v -> report(c -> c.onClickVideoFrame(this)));
        video.setOnPreparedListener(mp -> {
            report(c -> c.onPrepared(this));
            video.start();
            report(c -> c.onStarted(this));
        });
        video.setOnCompletionListener(mp -> report(c -> c.onCompletion(this)));
        video.setOnErrorListener((mp, what, extra) -> {
            report(c -> c.onError(this, new Exception("Media error " + what + ", " + extra)));
            return true;
        });
    }

    public void setCallback(EasyVideoCallback callback) {
        this.callback = callback;
    }

    public void setSource(Uri source) {
        this.source = source;
        report(c -> c.onPreparing(this));
        video.setVideoURI(source);
    }

    public void pause() {
        video.pause();
        report(c -> c.onPaused(this));
    }

    public int getCurrentPosition() {
        return video.getCurrentPosition();
    }

    /** A player without a callback (Notificationview's) reports to no one. */
    private void report(Consumer<EasyVideoCallback> event) {
        if (callback != null) {
            event.accept(callback);
        }
    }
}
