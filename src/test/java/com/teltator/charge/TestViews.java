package com.teltator.charge;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Reads the screens as a user sees them. */
class TestViews {

    /** The list of the main screen's tab page shown by that fragment class. */
    static RecyclerView list(FragmentActivity main, Class<? extends Fragment> page) {
        // Only fragments added to the activity's own fragment manager are searched, and the first
        // instance of the class wins.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                // This needs the fragment's view to exist and its list to have the id recycle.
                return fragment.getView().findViewById(R.id.recycle);
            }
        }
        throw new AssertionError(page + " not shown");
    }

    static String text(RecyclerView list, int row, int id) {
        // The row is a child index among the rows laid out, not an adapter position.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** The resource an ImageView's picture came from. */
    static int image(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static int image(RecyclerView list, int row, int id) {
        return image((ImageView) list.getChildAt(row).findViewById(id));
    }

    /** Idles the main looper, where other threads' work arrives, until the condition holds. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // The loop runs at most 500 rounds of 10 ms sleep plus 10 ms of looper time, about 5 s.
        // After that, the final assert fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        assertTrue(condition.getAsBoolean());
    }
}
