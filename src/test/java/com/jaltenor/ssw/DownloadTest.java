/*
 * Covers saving a video from the player: the file written under "Video Status" on external
 * storage, named by category and position, the notification that reopens it in Notificationview,
 * and its row on the Downloads screen. It also covers the error path for a video the server lacks.
 * Sharing is tested both for a saved file and for an unsaved one while offline, which shows a
 * prompt to connect.
 */
package com.jaltenor.ssw;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.VideoView;

import com.afollestad.easyvideoplayer.EasyVideoPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;

import static com.jaltenor.ssw.Start.idleUntil;
import static com.jaltenor.ssw.Start.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DownloadTest extends AppTest {

    /**
     * Saved videos go to the "Video Status" folder of external storage; an empty name gives the
     * folder itself.
     */
    static File saved(String name) {
        return new File(Environment.getExternalStorageDirectory(), "Video Status/" + name);
    }

    @Test
    public void downloadsWithANotificationThatOpensTheFile() throws Exception {
        Videoplayer player = openPlayer(0).get();
        player.findViewById(R.id.download).performClick();
        // The download runs in the background, so the test waits until the completion text appears
        // in the window.
        idleUntil(() -> texts(player.getWindow().getDecorView()).contains("Download done.!!"));
        // The name joins category and position: category Love, row 0 (video 1) gives "Love1.mp4",
        // whose bytes must equal the server's Love/1.mp4.
        File file = saved("Love1.mp4");
        assertArrayEquals(Files.readAllBytes(new File("stubs/data/video/Love/1.mp4").toPath()), Files.readAllBytes(file.toPath()));
        // After a finished download the button stays disabled.
        assertFalse(player.findViewById(R.id.download).isEnabled());

        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification 1 carries the finish title and the file path as its text; its content
        // intent opens Notificationview, whose player is then pointed at that path.
        Notification done = shadowOf(notifications).getNotification(1);
        assertEquals("Download Finish", shadowOf(done).getContentTitle().toString());
        assertEquals(file.getPath(), shadowOf(done).getContentText().toString());
        Intent open = shadowOf(done.contentIntent).getSavedIntent();
        assertEquals(Notificationview.class.getName(), open.getComponent().getClassName());
        EasyVideoPlayer view = Robolectric.buildActivity(Notificationview.class, open).setup().get().findViewById(R.id.player);
        assertEquals(file.getPath(), shadowOf((VideoView) view.getChildAt(0)).getVideoURIString());

        Category main = Robolectric.buildActivity(Category.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.downloads);
        // Each downloaded row also shows Share and Delete labels, stripped here so only the file
        // names remain.
        assertEquals("Love1.mp4\n", texts(rows(next(main, Downloaded_Video.class).get(), R.id.category_list)).replaceAll("(Share|Delete)\n", ""));
    }

    @Test
    public void aVideoThatTheServerLacksEndsInErrorAndEnablesTheButton() throws Exception {
        // The main screen is built first so that Category.path is set, since the player builds its
        // URL from it.
        Robolectric.buildActivity(Category.class).setup();
        // A total of 4 and pos 3 point at Love/3.mp4, which the server does not have.
        Intent missing = new Intent(app(), Videoplayer.class).putExtra("total", "4").putExtra("pos", "3")
                .putExtra("catname", "Love").putExtra("act", "list");
        View download = Robolectric.buildActivity(Videoplayer.class, missing).setup().get().findViewById(R.id.download);
        // Disabling the button first lets the test see the error path enable it again, with no
        // file left behind.
        download.setEnabled(false);
        download.performClick();
        idleUntil(download::isEnabled);
        assertFalse(saved("Love3.mp4").exists());
    }

    @Test
    public void aSavedVideoIsSharedAndOfflineTheShareAsksToConnect() throws Exception {
        Videoplayer player = openPlayer(0).get();
        player.findViewById(R.id.download).performClick();
        idleUntil(() -> saved("Love1.mp4").length() > 0);
        // A fresh player for the same video finds the saved file, so every share button sends that
        // file.
        player = openPlayer(0).get();
        int[] buttons = {R.id.whats, R.id.insta, R.id.facebook, R.id.share};
        // The first three buttons each target a fixed app package; the generic share sets none, so
        // getPackage is null.
        String[] apps = {"com.whatsapp", "com.instagram.android", "com.facebook.katana", null};
        for (int i = 0; i < buttons.length; i++) {
            player.findViewById(buttons[i]).performClick();
            Intent chooser = shadowOf(player).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("video/*", send.getType());
            assertEquals(apps[i], send.getPackage());
            assertEquals(Uri.fromFile(saved("Love1.mp4")), send.getParcelableExtra(Intent.EXTRA_STREAM));
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(player.getPackageName()));
        }

        Videoplayer unsaved = openPlayer(1).get();
        // Video 2 was never saved, so sharing it needs the network; offline the player shows
        // "Please connect Internet" instead.
        goOffline();
        unsaved.findViewById(R.id.share).performClick();
        idleUntil(() -> texts(unsaved.getWindow().getDecorView()).contains("Please connect Internet"));
    }
}
