/*
 * A test helper that drives the home screen. It writes preferences, starts a status server on a
 * free loopback port, points the API client at it, launches MainActivity and exposes its
 * HomeFragment. Every action then ends with await, which idles the main looper until ended() sees
 * the tabs clickable, no refresh spinner and the load-more footer gone, so assertions read a
 * settled list. serve can be called again to send later requests to a new server.
 */
package com.pelnelor.statusvideo;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.pelnelor.statusvideo.model.FeedItem;
import com.pelnelor.statusvideo.ui.home.HomeFragment;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import statusapi.StatusServer;

/**
 * The host's part: the stand-in server on a free loopback port, ApiClient pointed at it, and
 * MainActivity started and shown.
 */
class Home {

    StatusServer server;
    final HomeFragment fragment;

    /** Sets the given preferences (key, value, ...), then returns once the first load has ended. */
    Home(String... preferences) throws Exception {
        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
        // Arguments are read as key/value pairs; an odd count throws on the missing value.
        for (int i = 0; i < preferences.length; i += 2) {
            editor.putString(preferences[i], preferences[i + 1]);
        }
        // commit writes synchronously, so the values are in place before the activity and its
        // fragment are set up.
        editor.commit();
        serve();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        fragment = (HomeFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.frame_layout_main);
        await();
    }

    void serve() throws Exception {
        // Port 0 takes a free port, and the new property makes getClient rebuild its client for
        // that address on the next request.
        server = new StatusServer(0);
        System.setProperty("statusvideo.api", server.url());
    }

    /** Runs the main looper until the running load has ended, for at most 10 s. */
    void await() throws InterruptedException {
        // 500 rounds of 20 ms bound the wait to about 10 s; on timeout it returns without error
        // and leaves the assertions to fail.
        for (int i = 0; i < 500 && !ended(); i++) {
            Thread.sleep(20);
            // The sleep gives the server thread time to answer; idling then runs the Retrofit
            // callbacks posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    void tap(View view) throws InterruptedException {
        view.performClick();
        await();
    }

    /** Scrolls the list down by as much as it holds, as a user's fling to the last row. */
    void scrollToEnd() throws InterruptedException {
        // 100000 px is more than the list holds, so scrolling stops at the last row, where the
        // fragment's paging can start.
        fragment.recyclerView.scrollBy(0, 100000);
        await();
    }

    /** The titles of the status rows, in order. */
    List<String> statuses() {
        List<String> titles = new ArrayList<>();
        // Only type-2 rows count, so header, ad, saved and top-item rows are skipped.
        for (int row : rowsOfType(FeedItem.VIEW_TYPE_STATUS)) {
            titles.add(fragment.items.get(row).getTitle());
        }
        return titles;
    }

    /** The positions of the rows of the given view type. */
    List<Integer> rowsOfType(int viewType) {
        List<Integer> rows = new ArrayList<>();
        for (int i = 0; i < fragment.items.size(); i++) {
            if (fragment.items.get(i).getViewType() == viewType) {
                rows.add(i);
            }
        }
        return rows;
    }

    boolean ended() {
        return fragment.homeTab.isClickable() && !fragment.swipeRefresh.isRefreshing()
                && fragment.loadMoreLayout.getVisibility() == View.GONE;
    }
}
