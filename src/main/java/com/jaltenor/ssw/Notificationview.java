package com.jaltenor.ssw;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.afollestad.easyvideoplayer.EasyVideoPlayer;

/**
 * Plays a saved video, the file named by the extra "path" (from the download notification and the
 * Downloads screen).
 */
public class Notificationview extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notificationview);
        EasyVideoPlayer player = (EasyVideoPlayer) findViewById(R.id.player);
        player.setSource(Uri.parse(getIntent().getStringExtra("path")));
    }
}
