/*
 * Drives MainActivity and the screens it opens under Robolectric by clicking views and reading
 * what they show. The @Before method builds a fresh MainActivity for each test with the
 * place-search host pointed at a closed local port, and the tests work from that instance. next()
 * takes the intent the previous screen started, checks its target and builds that activity from
 * it, so navigation can be followed screen by screen. Timed behaviour such as the splash delay,
 * the end of a sound and choosing a sound is advanced with ShadowLooper.idleMainLooper instead of
 * real waiting.
 */
package com.teltator.charge;

import static com.teltator.charge.TestViews.image;
import static com.teltator.charge.TestViews.list;
import static com.teltator.charge.TestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.teltator.charge.anomal.activity.about.AboutActivity;
import com.teltator.charge.anomal.activity.main.MainActivity;
import com.teltator.charge.anomal.fragment.tips.TipsFragment;
import com.teltator.charge.anomal.activity.web.WebActivity;
import com.teltator.charge.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Kept so tipSoundPlaysUntilItEnds can take the same activity through pause, stop and destroy.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void launch() {
        // Nothing listens there: the home tab's search fails at once and lists nothing.
        System.setProperty("place.search.host", "http://127.0.0.1:1");
        // setup() runs create, start and resume and makes the activity visible, so its views exist
        // and can be clicked before any test starts.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    /**
     * getNextStartedActivity pops the intent off the source's queue, so a second call yields the
     * next start or null. If nothing was started, the null intent fails the test. The new activity
     * is built from that same intent so its extras reach it.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Reads the header text of any screen that has a title_tv view.
     */
    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.title_tv)).getText().toString();
    }

    /** The web page opened from that screen shows the title, loads the url and closes on back. */
    private static void assertOpensWebPage(Activity from, String name, String url) {
        WebActivity web = next(from, WebActivity.class);
        assertEquals(name, title(web));
        // Only the most recent load counts, so a redirect or second load would change this url.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        web.findViewById(R.id.back_rl).performClick();
        // isFinishing() turns true once finish() has been called, so this shows the back button
        // closed the page.
        assertTrue(web.isFinishing());
    }

    @Test
    public void launcherOpensMainAfterTwoSecondsAndFinishes() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // 1900 ms is just short of the 2 s timer, so nothing may have been started yet.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The extra 100 ms brings the clock to 2000 ms, which fires the timer.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void agreementIsRememberedAndItsLinksOpenTheWebPage() {
        View power_rl = main.findViewById(R.id.power_rl);
        // On a first launch the agreement panel covers the screen.
        assertEquals(View.VISIBLE, power_rl.getVisibility());

        main.findViewById(R.id.yinsi).performClick();
        assertOpensWebPage(main, "隐私政策", "https://www.site.example/privacy_cncd.html");

        main.findViewById(R.id.tongyi).performClick();
        assertEquals(View.GONE, power_rl.getVisibility());
        // A second, freshly built MainActivity also hides the panel, which shows the consent
        // outlives the first instance.
        assertEquals(View.GONE, Robolectric.setupActivity(MainActivity.class).findViewById(R.id.power_rl).getVisibility());
    }

    /**
     * getColor resolves the color resource to an ARGB int so it can be compared with the label's
     * current text colour.
     */
    private void assertTab(int position, int icon, int color) {
        View tab = ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(position).getCustomView();
        assertEquals(icon, image((ImageView) tab.findViewById(R.id.tab_icon)));
        assertEquals(main.getResources().getColor(color), ((TextView) tab.findViewById(R.id.tab_name)).getCurrentTextColor());
    }

    @Test
    public void tappedTabShowsItsPageWithChosenIconAndRedTitle() {
        // Before any tap, tab 0 is the selected one.
        assertTab(0, R.mipmap.ahome_chose, R.color.color_red);
        assertTab(2, R.mipmap.atip_unchose, R.color.color_333);

        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).view.performClick();
        // Tapping tab 2's view also moves the ViewPager to page 2.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        assertTab(2, R.mipmap.atip_chose, R.color.color_red);
        // The tab that lost the selection goes back to the unchosen icon and grey text.
        assertTab(0, R.mipmap.ahome_unchose, R.color.color_333);
    }

    @Test
    public void tipSoundPlaysUntilItEnds() {
        // A one-element array lets the lambda count calls, since captured locals must be
        // effectively final.
        int[] played = {0};
        // Robolectric asks this provider once for each data source set, so the count equals the
        // sounds started. Each sound is reported as 1000 ms long with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played[0]++;
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        RecyclerView tips = list(main, TipsFragment.class);
        assertEquals(12, tips.getAdapter().getItemCount());
        assertEquals("停止充电", text(tips, 0, R.id.name));
        // The 1000 ms duration shows as 00:00:01.
        assertEquals("00:00:01", text(tips, 0, R.id.time));

        tips.getChildAt(0).findViewById(R.id.play).performClick();
        assertEquals(1, played[0]);
        assertEquals(R.mipmap.playing, image(tips, 0, R.id.play));
        // One second reaches the 1000 ms duration, so completion fires and the icon reverts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(R.mipmap.play, image(tips, 0, R.id.play));

        // Leaving the app while a sound plays: it still ends cleanly.
        tips.getChildAt(0).findViewById(R.id.play).performClick();
        // The activity is torn down while the second sound plays. The check below expects
        // completion to reset the icon without a crash.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(R.mipmap.play, image(tips, 0, R.id.play));
    }

    private void use(RecyclerView tips, int row) {
        tips.getChildAt(row).findViewById(R.id.use).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // getChildCount covers only the rows laid out, not all 12 items.
        for (int i = 0; i < tips.getChildCount(); i++) {
            assertEquals(i == row ? "使用中" : "使用", text(tips, i, R.id.use));
        }
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyTheLastChosenSoundIsInUse() {
        RecyclerView tips = list(main, TipsFragment.class);
        use(tips, 0);
        // The second choice must move the in-use marker from row 0 to row 3.
        use(tips, 3);
    }

    @Test
    public void aboutPageShowsTheVersionAndOpensTheAgreement() {
        main.findViewById(R.id.about_ll).performClick();
        AboutActivity about = next(main, AboutActivity.class);
        assertEquals("关于我们", title(about));
        assertEquals("版本号: 1.0", ((TextView) about.findViewById(R.id.v_code)).getText().toString());

        about.findViewById(R.id.xieyi_ll).performClick();
        // After the agreement page closes, the about screen's own back button must close it too.
        assertOpensWebPage(about, "用户协议", "https://www.site.example/uprivacy_cncd.html");
        about.findViewById(R.id.back_rl).performClick();
        assertTrue(about.isFinishing());
    }
}
