/*
 * Checks the main screen against the server: the category rows, the extras a tapped row passes to
 * the video list, the two menu entries, and the internet error when the server is down.
 */
package com.jaltenor.ssw;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.jaltenor.ssw.Start.idleUntil;
import static com.jaltenor.ssw.Start.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CategoryTest extends AppTest {

    @Test
    public void listsTheCategoriesAndOpensOneAndTheMenuScreens() throws Exception {
        Category main = Robolectric.buildActivity(Category.class).setup().get();
        RecyclerView list = rows(main, R.id.category_list);
        // texts joins each row's text with a newline, so the two categories give "Love\nFunny\n"
        // in the server's order.
        assertEquals("Love\nFunny\n", texts(list));

        list.getChildAt(1).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(VIdeolist.class.getName(), opened.getComponent().getClassName());
        // Row 1 is the second category; its total of 3 comes from the server's JSON and is passed
        // on as a string, and path and url are the server base with "/video" and "/image".
        assertEquals("Funny", opened.getStringExtra("catname"));
        assertEquals("3", opened.getStringExtra("total"));
        assertEquals("http://127.0.0.1:8089/video", opened.getStringExtra("path"));
        assertEquals("http://127.0.0.1:8089/image", opened.getStringExtra("url"));

        shadowOf(main).clickMenuItem(R.id.favourites);
        assertEquals(Fav_videolist.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.downloads);
        assertEquals(Downloaded_Video.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedLoadShowsTheInternetError() throws Exception {
        // With the server stopped, the GET gives no JSON array, so onPostExecute takes the
        // JSONException branch; the test waits because the load finishes off the main thread.
        server.stop();
        Category main = Robolectric.buildActivity(Category.class).setup().get();
        TextView message = main.findViewById(R.id.favno);
        idleUntil(() -> message.getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.internet_error), message.getText().toString());
    }
}
