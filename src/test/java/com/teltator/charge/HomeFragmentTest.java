/*
 * Robolectric tests of MainActivity's home and collection lists against a local MockWebServer that
 * answers the place search. Each test sets the place.search.host system property to the server's
 * address, queues a canned reply, launches the activity and waits for the request. The assertions
 * then check the region query parameter, the rows shown, the star drawables and the collection
 * JSON in preferences. The TestViews helpers find a fragment's list and poll until a condition
 * holds.
 */
package com.teltator.charge;

import static com.teltator.charge.TestViews.image;
import static com.teltator.charge.TestViews.list;
import static com.teltator.charge.TestViews.text;
import static com.teltator.charge.TestViews.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.teltator.charge.anomal.activity.main.MainActivity;
import com.teltator.charge.anomal.fragment.home.HomeFragment;
import com.teltator.charge.anomal.fragment.collection.CollectionFragment;
import com.teltator.charge.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Two stations, with uids a and b, and no collection field, so both start unstarred.
     */
    private static final String REPLY = "{\"status\":0,\"message\":\"ok\",\"results\":["
            + "{\"name\":\"站甲\",\"address\":\"路一号\",\"uid\":\"a\"},{\"name\":\"站乙\",\"address\":\"路二号\",\"uid\":\"b\"}]}";

    private final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws IOException {
        server.start();
        // Set in each test, because each test's server gets a new port.
        System.setProperty("place.search.host", "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
    }

    /** A new MainActivity whose first search gets the reply; returns once that search was made. */
    private MainActivity launch(String reply) throws InterruptedException {
        // Counting first lets launch wait for this launch's request rather than an earlier one.
        int requests = server.getRequestCount();
        server.enqueue(new MockResponse().setBody(reply));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The reply may not have been handled yet, so tests wait again for the rows.
        waitUntil(() -> server.getRequestCount() > requests);
        return main;
    }

    /** The region of the next search the server got. */
    private String region() throws InterruptedException {
        // Blocks for up to five seconds; if no request came, takeRequest returns null and this
        // line throws.
        return server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl().queryParameter("region");
    }

    @Test
    public void firstSearchListsTheFirstAreasStations() throws InterruptedException {
        RecyclerView home = list(launch(REPLY), HomeFragment.class);
        // The first search uses the first province, city and area of the region data.
        assertEquals("江苏省南京市玄武区", region());
        waitUntil(() -> home.getChildCount() == 2);
        assertEquals("站甲", text(home, 0, R.id.name));
        assertEquals("路二号", text(home, 1, R.id.address));
        // Neither station has been saved, so row 0 starts with star_off.
        assertEquals(R.mipmap.star_off, image(home, 0, R.id.collection));
    }

    /** Picks the row of the popup that the region control opens; returns the region searched next. */
    private String pick(MainActivity main, int control, int row) throws InterruptedException {
        server.enqueue(new MockResponse().setBody(REPLY));
        main.findViewById(control).performClick();
        // The popup's list is found through the latest PopupWindow that Robolectric recorded.
        RecyclerView names = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.recycle_view);
        waitUntil(() -> names.getChildCount() > row);
        names.getChildAt(row).performClick();
        return region();
    }

    @Test
    public void pickInAPopupSearchesTheNewRegion() throws InterruptedException {
        MainActivity main = launch(REPLY);
        // Removes the launch request from the queue, so region() in pick reads each pick's own
        // search.
        server.takeRequest();
        // Picking city 1 keeps the province and resets the area to that city's first one. The
        // later picks change the area, then the province, which resets the city and area. The last
        // pick is a city with no areas, so only the province and city are searched.
        assertEquals("江苏省苏州市姑苏区", pick(main, R.id.city_li, 1));
        assertEquals("江苏省苏州市吴中区", pick(main, R.id.area_li, 1));
        assertEquals("广东省广州市天河区", pick(main, R.id.province_li, 1));
        assertEquals("广东省东莞市", pick(main, R.id.city_li, 2));
    }

    @Test
    public void replyThatIsNotJsonListsNothing() throws InterruptedException {
        RecyclerView home = list(launch("<html>busy</html>"), HomeFragment.class);
        // No rows are expected, so there is nothing to poll for; the test sleeps and then drains
        // the main looper so any posted callback has run.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // A reply that is not valid JSON leaves the list empty without a crash.
        assertEquals(0, home.getAdapter().getItemCount());
    }

    @Test
    public void starredStationIsSavedAndUnstarredFromTheCollection() throws InterruptedException {
        MainActivity main = launch(REPLY);
        RecyclerView home = list(main, HomeFragment.class), collection = list(main, CollectionFragment.class);
        waitUntil(() -> home.getChildCount() == 2);

        // Starring row 1, station b, saves it and makes it the collection's only row.
        home.getChildAt(1).findViewById(R.id.collection).performClick();
        waitUntil(() -> collection.getChildCount() == 1);
        assertEquals("站乙", text(collection, 0, R.id.name));
        assertEquals(R.mipmap.star_on, image(home, 1, R.id.collection));
        // Gson writes the collection flag, now true, after the three fields from the reply.
        assertEquals("[{\"name\":\"站乙\",\"address\":\"路二号\",\"uid\":\"b\",\"collection\":true}]",
                SharedPreferencesUtil.getData("collection", ""));

        // Un-starring from the collection removes the station there, clears the home star by uid
        // and stores an empty array.
        collection.getChildAt(0).findViewById(R.id.collection).performClick();
        waitUntil(() -> collection.getChildCount() == 0);
        assertEquals(R.mipmap.star_off, image(home, 1, R.id.collection));
        assertEquals("[]", SharedPreferencesUtil.getData("collection", ""));
    }

    @Test
    public void savedStationsComeBackStarredInANewLaunch() throws InterruptedException {
        RecyclerView first = list(launch(REPLY), HomeFragment.class);
        waitUntil(() -> first.getChildCount() == 2);
        first.getChildAt(0).findViewById(R.id.collection).performClick();

        // The second launch reads the saved JSON from the same preferences, which Robolectric
        // keeps for the length of one test.
        MainActivity main = launch(REPLY);
        RecyclerView home = list(main, HomeFragment.class), collection = list(main, CollectionFragment.class);
        waitUntil(() -> home.getChildCount() == 2 && collection.getChildCount() == 1);
        assertEquals("站甲", text(collection, 0, R.id.name));
        assertEquals(R.mipmap.star_on, image(home, 0, R.id.collection));
        // Station a matches the saved uid and b does not.
        assertEquals(R.mipmap.star_off, image(home, 1, R.id.collection));

        // Un-starring from the home list also removes the station from the collection.
        home.getChildAt(0).findViewById(R.id.collection).performClick();
        waitUntil(() -> collection.getChildCount() == 0);
    }
}
