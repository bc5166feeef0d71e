/*
 * Puts two copies of one video into the "Video Status" folder and checks the Downloads screen: the
 * rows, share, playback through Notificationview, delete with a rebuilt list, and the message
 * shown when nothing is saved.
 */
package com.jaltenor.ssw;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.Set;

import static com.jaltenor.ssw.DownloadTest.saved;
import static com.jaltenor.ssw.Start.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class DownloadsScreenTest extends AppTest {

    @Test
    public void listsSharesPlaysAndDeletesSavedVideos() throws Exception {
        // saved("") is the folder itself, which must exist before the copies are made.
        saved("").mkdirs();
        for (String name : new String[] {"Love1.mp4", "Funny2.mp4"}) {
            Files.copy(new File("stubs/data/video/Love/1.mp4").toPath(), saved(name).toPath());
        }
        Category main = Robolectric.buildActivity(Category.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.downloads);
        Downloaded_Video downloads = next(main, Downloaded_Video.class).get();
        RecyclerView list = rows(downloads, R.id.category_list);
        String first = ((TextView) list.getChildAt(0).findViewById(R.id.text_category)).getText().toString();
        String second = ((TextView) list.getChildAt(1).findViewById(R.id.text_category)).getText().toString();
        // The test compares the names as a set, since it does not assume the order of the folder
        // listing.
        assertEquals(Set.of("Love1.mp4", "Funny2.mp4"), Set.of(first, second));

        list.getChildAt(0).findViewById(R.id.share).performClick();
        Intent send = shadowOf(downloads).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(saved(first)), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // A tap on a row's image opens Notificationview with that file's path.
        list.getChildAt(1).findViewById(R.id.video_image).performClick();
        assertEquals(saved(second).getPath(), next(downloads, Notificationview.class).get().getIntent().getStringExtra("path"));

        // Delete removes the file and starts Downloaded_Video again, so the rebuilt screen is
        // taken from the next started activity and lists only the other file.
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        assertFalse(saved(first).exists());
        Downloaded_Video rebuilt = next(downloads, Downloaded_Video.class).get();
        assertEquals(second + "\nShare\nDelete\n", texts(rows(rebuilt, R.id.category_list)));
    }

    @Test
    public void withNoSavedVideosTheScreenSaysSo() {
        // With no saved files the screen shows favno with R.string.download instead of a list.
        Downloaded_Video downloads = Robolectric.buildActivity(Downloaded_Video.class).setup().get();
        TextView none = downloads.findViewById(R.id.favno);
        assertEquals(View.VISIBLE, none.getVisibility());
        assertEquals(downloads.getString(R.string.download), none.getText().toString());
    }
}
