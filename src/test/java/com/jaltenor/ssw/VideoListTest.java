/*
 * Exercises the VIdeolist screen under Robolectric by tapping rows. A removed video gives a
 * message, any other video gives an Intent to Videoplayer, and offline gives a retry dialog. Every
 * wait runs the main looper through Start.idleUntil, which fails after ten seconds.
 */
package com.jaltenor.ssw;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static com.jaltenor.ssw.Start.idleUntil;
import static com.jaltenor.ssw.Start.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoListTest extends AppTest {

    @Test
    public void aTapOpensThePlayerOrSaysTheVideoIsGone() throws Exception {
        VIdeolist videos = openCategory(0);
        RecyclerView list = rows(videos, R.id.category_list);
        // texts() gives each visible, non-empty TextView one line, so this pins four rows in
        // order.
        assertEquals("Love 1\nLove 2\nLove 3\nLove 4\n", texts(list));

        list.getChildAt(2).performClick();
        // The message appears only after posted main-looper work runs, so the test idles until the
        // window's text contains it.
        idleUntil(() -> texts(videos.getWindow().getDecorView())
                .contains("Sorry that video removed From server Try another video"));
        // A removed video leaves the list open.
        assertFalse(videos.isFinishing());

        list.getChildAt(1).performClick();
        idleUntil(() -> shadowOf(videos).peekNextStartedActivity() != null);
        Intent player = shadowOf(videos).getNextStartedActivity();
        assertEquals(Videoplayer.class.getName(), player.getComponent().getClassName());
        // Row index 1 gives pos "2", so positions are counted from one.
        assertEquals("2", player.getStringExtra("pos"));
        assertEquals("Love", player.getStringExtra("catname"));
        assertEquals("list", player.getStringExtra("act"));
        // Starting the player also finishes the list.
        assertTrue(videos.isFinishing());
        assertEquals(11, Category.related_videolist.size());
    }

    @Test
    public void inACategoryOfOneVideoATapStillOpensIt() throws Exception {
        Category main = Robolectric.buildActivity(Category.class).setup().get();
        rows(main, R.id.category_list).getChildAt(0).performClick();
        // The Intent that Category started is reused with total set to "1", so VIdeolist opens as
        // a category of one video.
        Intent one = shadowOf(main).getNextStartedActivity().putExtra("total", "1");
        VIdeolist videos = Robolectric.buildActivity(VIdeolist.class, one).setup().get();
        // Tapped on another thread, so a tap that never returns fails the test instead of hanging it.
        Thread tap = new Thread(rows(videos, R.id.category_list).getChildAt(0)::performClick);
        // As a daemon, a tap thread that never returns cannot keep the test JVM alive.
        tap.setDaemon(true);
        tap.start();
        tap.join(10000);
        assertFalse(tap.isAlive());
        // The start may still wait on the main looper after the tap returns.
        idleUntil(() -> shadowOf(videos).peekNextStartedActivity() != null);
        assertEquals("1", shadowOf(videos).getNextStartedActivity().getStringExtra("pos"));
    }

    @Test
    public void offlineATapShowsTheRetryDialog() throws Exception {
        VIdeolist videos = openCategory(0);
        RecyclerView list = rows(videos, R.id.category_list);
        goOffline();
        list.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(videos.getString(R.string.internet_error)));
        // Not cancelable, so Back does not dismiss it.
        assertFalse(shadowOf(dialog).isCancelable());
    }
}
