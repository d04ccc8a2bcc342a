package com.teltator.charge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sun.net.httpserver.HttpServer;
import com.teltator.charge.anomal.activity.main.MainActivity;
import com.teltator.charge.anomal.fragment.home.HomeFragment;
import com.teltator.charge.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubs.PlaceSearchServer;

/**
 * The start command (mvn -q test -Dtest=Start), the host's part and no more: starts the place-search
 * stand-in from stubs/ and points the app at it, launches SplashActivity under Robolectric, follows
 * it past its 2 s timer into MainActivity and prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port. The real port is read back from the server's
        // address.
        HttpServer server = PlaceSearchServer.start(0);
        try {
            // The property is set before MainActivity is built, so the home tab searches this
            // server.
            System.setProperty("place.search.host", "http://127.0.0.1:" + server.getAddress().getPort());
            Activity splash = Robolectric.setupActivity(SplashActivity.class);
            // Idling 2 s moves past the splash timer, so the next started intent is the one for
            // MainActivity.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            MainActivity main = Robolectric.buildActivity(MainActivity.class,
                    shadowOf(splash).getNextStartedActivity()).setup().get();
            System.out.println("== " + main.getLocalClassName() + ", the splash finished: " + splash.isFinishing());
            // The search reply comes back through another thread. This waits up to about 5 s for
            // the first rows.
            TestViews.waitUntil(() -> TestViews.list(main, HomeFragment.class).getChildCount() > 0);
            print(main.findViewById(android.R.id.content));
        } finally {
            // A delay of 0 closes the server at once, without waiting for open exchanges.
            server.stop(0);
        }
    }

    /** Prints the texts shown, each after its view's id; of the tab pages, the current one only. */
    private static void print(View view) {
        // Hidden views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // A view with no id prints its text alone.
            String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + ": ";
            System.out.println(id + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The pager's current page is the child whose left edge equals the pager's scroll
                // offset. The other pages are skipped.
                if (!(view instanceof ViewPager) || group.getChildAt(i).getLeft() == view.getScrollX()) {
                    print(group.getChildAt(i));
                }
            }
        }
    }
}
