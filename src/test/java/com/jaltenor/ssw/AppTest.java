package com.jaltenor.ssw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.StandInServer;

import static com.jaltenor.ssw.Start.idleUntil;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against the stand-in server, and walks the app's screens as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = Start.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Builds the activity that the given one started last. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent started = shadowOf(from).getNextStartedActivity();
        if (!type.getName().equals(started.getComponent().getClassName())) {
            throw new AssertionError("started " + started);
        }
        return Robolectric.buildActivity(type, started).setup();
    }

    /** The rows of a list, once it has some. */
    static RecyclerView rows(Activity screen, int id) throws InterruptedException {
        RecyclerView list = screen.findViewById(id);
        idleUntil(() -> list.getChildCount() > 0);
        return list;
    }

    /** The video list of a category, opened by a tap on the main screen. */
    static VIdeolist openCategory(int row) throws InterruptedException {
        Category main = Robolectric.buildActivity(Category.class).setup().get();
        rows(main, R.id.category_list).getChildAt(row).performClick();
        return next(main, VIdeolist.class).get();
    }

    /** The player of a video, opened by a tap on the row of the first category's list. */
    static ActivityController<Videoplayer> openPlayer(int row) throws InterruptedException {
        VIdeolist videos = openCategory(0);
        rows(videos, R.id.category_list).getChildAt(row).performClick();
        idleUntil(() -> shadowOf(videos).peekNextStartedActivity() != null);
        return next(videos, Videoplayer.class);
    }

    static void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
    }
}
