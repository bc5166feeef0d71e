/*
 * Follows one player session. It checks the video URL built from the path, the message when
 * playback fails, and a tap on a related row. It also checks the full-screen toggle that hides the
 * controls and forces landscape, the layout change on rotation, and back, which returns to the
 * category's list.
 */
package com.jaltenor.ssw;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.VideoView;

import com.afollestad.easyvideoplayer.EasyVideoPlayer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import static com.jaltenor.ssw.Start.idleUntil;
import static com.jaltenor.ssw.Start.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlayerTest extends AppTest {

    @Test
    public void playsShowsRelatedTogglesFullScreenRotatesAndGoesBack() throws Exception {
        ActivityController<Videoplayer> controller = openPlayer(0);
        Videoplayer player = controller.get();
        EasyVideoPlayer view = player.findViewById(R.id.player);
        ShadowVideoView video = shadowOf((VideoView) view.getChildAt(0));
        // The URL is path/category/n.mp4: category Love and row 0 give .../video/Love/1.mp4.
        assertEquals("http://127.0.0.1:8089/video/Love/1.mp4", video.getVideoURIString());
        // Calling the VideoView's error listener by hand makes playback fail without a real
        // decoder.
        video.getOnErrorListener().onError(null, 1, 0);
        idleUntil(() -> texts(player.getWindow().getDecorView()).contains("Unable to Play this video"));

        RecyclerView related = rows(player, R.id.related_video);
        // A row that shows another video than the last row bound.
        int row = 0;
        String last = texts(related.getChildAt(related.getChildCount() - 1));
        // If every earlier row matches the last one, row ends on the last row itself.
        while (row < related.getChildCount() - 1 && texts(related.getChildAt(row)).equals(last)) {
            row++;
        }
        String tapped = texts(related.getChildAt(row));
        related.getChildAt(row).performClick();
        Intent next = shadowOf(player).getNextStartedActivity();
        // The tapped row's text names the video that the next player gets as pos, and total stays
        // the category's 4.
        assertEquals("Love " + next.getStringExtra("pos") + "\n", tapped);
        assertEquals("4", next.getStringExtra("total"));

        View operations = player.findViewById(R.id.video_opration);
        View others = player.findViewById(R.id.other_video);
        // The test taps child 1 of the player view as the full-screen control; the first tap hides
        // the operation and related sections, and the second shows the related videos again but
        // keeps landscape requested.
        view.getChildAt(1).performClick();
        assertEquals(View.GONE, operations.getVisibility());
        assertEquals(View.GONE, others.getVisibility());
        view.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, others.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());

        // Rotating to landscape hides the operation bar and back to portrait shows it, apart from
        // the toggle.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertEquals(View.GONE, operations.getVisibility());
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        assertEquals(View.VISIBLE, operations.getVisibility());

        // Back starts VIdeolist again with the image base as url and finishes the player.
        player.onBackPressed();
        Intent back = shadowOf(player).getNextStartedActivity();
        assertEquals(VIdeolist.class.getName(), back.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/image", back.getStringExtra("url"));
        assertTrue(player.isFinishing());
    }
}
