/*
 * Toggles the like button in the player and checks that liked videos survive into new screens.
 * They are listed on the favourites screen, each row reopening its own video with act "fav"; with
 * none liked, the screen shows the no-favourites message.
 */
package com.jaltenor.ssw;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.jaltenor.ssw.Start.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FavouritesTest extends AppTest {

    /**
     * The button's state is read from the drawable resource its background was created from.
     */
    static int shown(ImageButton button) {
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    @Test
    public void likedVideosAreListedAndEachPlaysItself() throws Exception {
        Videoplayer first = openPlayer(0).get();
        ImageButton like = first.findViewById(R.id.likeunlike);
        assertEquals(R.drawable.unlike, shown(like));
        // Each click flips between unlike and like, so after three clicks video 1 ends up liked.
        like.performClick();
        assertEquals(R.drawable.like, shown(like));
        like.performClick();
        assertEquals(R.drawable.unlike, shown(like));
        like.performClick();
        Videoplayer second = openPlayer(1).get();
        second.findViewById(R.id.likeunlike).performClick();
        // A fresh player for video 1 still shows like, so the state is kept beyond the activity
        // that set it.
        assertEquals(R.drawable.like, shown(openPlayer(0).get().findViewById(R.id.likeunlike)));

        Category main = Robolectric.buildActivity(Category.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.favourites);
        Fav_videolist favourites = next(main, Fav_videolist.class).get();
        RecyclerView list = rows(favourites, R.id.category_list);
        // Both liked Love videos are listed as category and number.
        assertEquals("Love 1\nLove 2\n", texts(list));
        for (int row = 0; row < 2; row++) {
            list.getChildAt(row).performClick();
            Intent player = shadowOf(favourites).getNextStartedActivity();
            assertEquals(Videoplayer.class.getName(), player.getComponent().getClassName());
            // pos counts from 1: row 0 plays video 1 and row 1 plays video 2.
            assertEquals("" + (row + 1), player.getStringExtra("pos"));
            assertEquals("fav", player.getStringExtra("act"));
        }
    }

    @Test
    public void withNoFavouritesTheScreenSaysSo() {
        Fav_videolist favourites = Robolectric.buildActivity(Fav_videolist.class).setup().get();
        TextView none = favourites.findViewById(R.id.favno);
        assertEquals(View.VISIBLE, none.getVisibility());
        assertEquals(favourites.getString(R.string.no_favourites), none.getText().toString());
    }
}
