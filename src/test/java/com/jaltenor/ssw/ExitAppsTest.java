/*
 * Presses back on the main screen. With the ad service up, a dialog lists the promoted apps; a tap
 * opens the store and keeps the screen, while Exit finishes it. With the service down, back just
 * closes.
 */
package com.jaltenor.ssw;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static com.jaltenor.ssw.Start.idleUntil;
import static com.jaltenor.ssw.Start.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class ExitAppsTest extends AppTest {

    @Test
    public void backShowsThePromotedAppsThatOpenTheStoreAndExitCloses() throws Exception {
        Category main = Robolectric.buildActivity(Category.class).setup().get();
        main.onBackPressed();
        // GetExitApps posts in the background, so the test waits for the dialog and then for its
        // list to bind both rows.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView apps = dialog.getListView();
        idleUntil(() -> apps.getChildCount() == 2);
        // The dialog reads as the title, the two app names, then the Exit button.
        assertEquals("Video Status\nPuzzle Garden\nQuick Notes\nExit\n", texts(dialog.getWindow().getDecorView()));

        apps.performItemClick(apps.getChildAt(1), 1, 0);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.promoted.notes", store.getDataString());
        // Opening the store leaves the main screen running; only Exit, or a load with no apps,
        // finishes it.
        assertFalse(main.isFinishing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(main::isFinishing);
    }

    @Test
    public void withTheAdServiceDownBackCloses() throws Exception {
        Category main = Robolectric.buildActivity(Category.class).setup().get();
        // Stopped after setup, so the categories load but the ad POST fails; no list comes back
        // and onPostExecute calls finish.
        server.stop();
        main.onBackPressed();
        idleUntil(main::isFinishing);
    }
}
