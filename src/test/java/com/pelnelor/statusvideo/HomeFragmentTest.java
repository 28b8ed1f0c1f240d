/*
 * Robolectric tests of the home screen against a local status server; each test starts from a
 * fresh Home, and its server is stopped afterwards. They check the row order of the home tab, that
 * the tabs are locked during loads, and page order and appending for the newest and
 * most-downloaded tabs. They also check that paging ends on an empty page, that an ad row follows
 * every eighth status unless subscribed, and that pull-to-refresh reloads. Finally they cover the
 * error and retry flow, the language filter and the error toast.
 */
package com.pelnelor.statusvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pelnelor.statusvideo.adapter.StatusAdapter;
import com.pelnelor.statusvideo.ui.home.HomeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private Home home;

    /**
     * Stops only the server of the last Home; a test that replaces home must stop the earlier
     * server itself.
     */
    @After
    public void stopServer() {
        home.server.stop();
    }

    @Test
    public void homeTabShowsSavedRowThenTopItemsRowThenFeed() throws Exception {
        home = new Home();
        HomeFragment fragment = home.fragment;
        // The saved row comes first at position 0 and the top-items row at 1; the server data
        // holds 4 saved statuses.
        assertEquals(Arrays.asList(0), home.rowsOfType(8));
        assertEquals(4, fragment.savedItems.size());
        assertEquals(Arrays.asList(1), home.rowsOfType(1));
        // at most 10 top items, then a null shown as the "more" cell
        StatusAdapter.Holder topRow = (StatusAdapter.Holder) fragment.recyclerView.findViewHolderForAdapterPosition(1);
        assertEquals(11, topRow.cells.getChildCount());
        // The null is stored in popularItems itself; the adapter only turns it into the More text.
        assertNull(fragment.popularItems.get(10));
        assertEquals("More", ((TextView) topRow.cells.getChildAt(10)).getText().toString());
        assertEquals(10, home.statuses().size());
        assertTrue(fragment.homeTab.isClickable());
        assertNull(ShadowToast.getLatestToast());

        // a tap on Home reruns the chain, and the tabs wait until its last step has answered
        fragment.homeTab.performClick();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Loops until the feed statuses arrive, for at most 2000 rounds. randomTab must stay
        // unclickable at every step, so tabs that unlock after an earlier step of the chain fail
        // the test.
        for (int i = 0; i < 2000 && home.statuses().isEmpty(); i++) {
            assertFalse(fragment.randomTab.isClickable());
            // An idle looper means the next answer is still coming from the server thread, so the
            // test sleeps instead of spinning.
            if (looper.isIdle()) {
                Thread.sleep(5);
            } else {
                // one message at a time, so each answer of the chain is checked on its own
                looper.runOneTask();
            }
        }
        assertEquals(10, home.statuses().size());
    }

    @Test
    public void newestTabListsPageZeroByCreatedWhileTabsWait() throws Exception {
        home = new Home();
        HomeFragment fragment = home.fragment;
        fragment.randomTab.performClick();
        // Right after the tap, before any answer is handled, all three tabs are locked.
        assertFalse(fragment.homeTab.isClickable() || fragment.randomTab.isClickable()
                || fragment.popularTab.isClickable());
        home.await();
        assertTrue(fragment.homeTab.isClickable() && fragment.randomTab.isClickable()
                && fragment.popularTab.isClickable());
        // After a tab change the first row is the type-0 header, not the saved row that leads the
        // home tab.
        assertEquals(0, fragment.items.get(0).getViewType());
        assertEquals(10, home.statuses().size());
        // The first and tenth titles fix both the order and the size of page 0.
        assertEquals("Pluie douce", home.statuses().get(0));
        assertEquals("Coffee break", home.statuses().get(9));
    }

    @Test
    public void mostDownloadedTabListsPageZeroByDownloadsInTheChosenColour() throws Exception {
        home = new Home();
        HomeFragment fragment = home.fragment;
        home.tap(fragment.popularTab);
        assertEquals(0, fragment.items.get(0).getViewType());
        assertEquals("Night drive", home.statuses().get(0));
        assertEquals("Puppy play", home.statuses().get(9));
        // The chosen tab takes lula1 and both other tabs take lula3.
        int other = fragment.getResources().getColor(R.color.lula3);
        assertEquals(fragment.getResources().getColor(R.color.lula1), fragment.popularTab.getCurrentTextColor());
        assertEquals(other, fragment.randomTab.getCurrentTextColor());
        assertEquals(other, fragment.homeTab.getCurrentTextColor());
    }

    @Test
    public void scrollingTab3AppendsItsNextPageByDownloads() throws Exception {
        home = new Home();
        home.tap(home.fragment.popularTab);
        home.scrollToEnd();
        // Page 1 is appended after page 0, giving 20 rows, with its first title at index 10.
        assertEquals(20, home.statuses().size());
        assertEquals("Mountain road", home.statuses().get(10));
        assertEquals("Never give up", home.statuses().get(19));
    }

    @Test
    public void anEmptyPageStopsPagingUntilAFullReload() throws Exception {
        home = new Home();
        home.tap(home.fragment.randomTab);
        home.scrollToEnd();
        home.scrollToEnd();
        home.scrollToEnd();
        // The three scrolls ask for pages 1 to 3. With 29 statuses in the data, page 2 brings 9
        // and page 3 none, after which canLoadMore is false.
        assertEquals(29, home.statuses().size());
        assertFalse(home.fragment.canLoadMore);
        // Tapping the same tab again reloads from page 0 and reopens paging, so one scroll gives
        // 20 rows again.
        home.tap(home.fragment.randomTab);
        assertTrue(home.fragment.canLoadMore);
        home.scrollToEnd();
        assertEquals(20, home.statuses().size());
    }

    @Test
    public void adRowFollowsEvery8thStatusAcrossPagesButNotForSubscribers() throws Exception {
        home = new Home();
        home.tap(home.fragment.randomTab);
        home.scrollToEnd();
        // header, statuses 1-8, ad, statuses 9-16, ad, statuses 17-20
        assertEquals(Arrays.asList(9, 18), home.rowsOfType(6));
        // The first server is stopped here, because the @After method only sees the second Home.
        home.server.stop();

        // With SUBSCRIBED set to TRUE the same 20 statuses show with no ad rows between them.
        home = new Home("SUBSCRIBED", "TRUE");
        home.tap(home.fragment.randomTab);
        home.scrollToEnd();
        assertEquals(20, home.statuses().size());
        assertTrue(home.rowsOfType(6).isEmpty());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pullingDownReloadsTheTabFromPageZero() throws Exception {
        // Real draw passes and native graphics give the swipe layout real sizes for the drag
        // below.
        ShadowView.setUseRealDrawTraversals(true);
        home = new Home();
        HomeFragment fragment = home.fragment;
        home.tap(fragment.randomTab);
        home.scrollToEnd();
        // The list goes back to the top first, because a pull only starts a refresh when the list
        // cannot scroll further up.
        fragment.recyclerView.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(20, home.statuses().size());

        View swipe = fragment.swipeRefresh;
        long time = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 50, 0));
        // Drags from y 50 to 800 in steps of 60 px, 16 ms apart, about 750 px in all.
        for (int y = 80; y <= 800; y += 60) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(time, time += 16, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(time, time + 16, MotionEvent.ACTION_UP, 100, 800, 0));
        // Advances the looper clock by 2 s, so timed messages from the release run before the wait
        // for the load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        home.await();
        // A count back at 10 shows that the reload started from page 0 and did not append.
        assertEquals(10, home.statuses().size());
    }

    @Test
    public void retryReloadsTheTabOnceTheServerIsBack() throws Exception {
        home = new Home();
        HomeFragment fragment = home.fragment;
        // With the server stopped, the next load cannot connect, so the error layout shows and the
        // spinner stops.
        home.server.stop();
        home.tap(fragment.homeTab);
        assertEquals(View.VISIBLE, fragment.errorLayout.getVisibility());
        assertFalse(fragment.swipeRefresh.isRefreshing());
        home.tap(fragment.randomTab);
        assertEquals(View.VISIBLE, fragment.errorLayout.getVisibility());
        // The list stays hidden while the error layout shows, also after a tab change.
        assertEquals(View.GONE, fragment.recyclerView.getVisibility());

        // The new server has a new port; getClient picks up the changed property when the retry
        // sends its request.
        home.serve();
        home.tap(fragment.getView().findViewById(R.id.button_try_again));
        assertEquals(View.GONE, fragment.errorLayout.getVisibility());
        assertEquals(10, home.statuses().size());
    }

    @Test
    public void requestsCarryTheSavedLanguage() throws Exception {
        // Only statuses in language fr match, and the newest tab lists these four in creation
        // order.
        home = new Home("LANGUAGE_DEFAULT", "fr");
        home.tap(home.fragment.randomTab);
        assertEquals(Arrays.asList("Pluie douce", "Mon ami", "Bonjour soleil", "Joyeux anniversaire"),
                home.statuses());
    }

    @Test
    public void anErrorAnswerIsToldToTheUser() throws Exception {
        home = new Home();
        home.tap(home.fragment.randomTab);
        // The added path segment matches no route, so every later request gets a 404 from the same
        // server.
        System.setProperty("statusvideo.api", home.server.url() + "missing/");
        home.scrollToEnd();
        // A failed page still hides the load-more footer.
        assertEquals(View.GONE, home.fragment.loadMoreLayout.getVisibility());
        home.tap(home.fragment.randomTab);
        // The full reload shows the server_error toast with the code and brings up the error
        // layout.
        assertEquals("The server answered with error 404", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, home.fragment.errorLayout.getVisibility());
    }
}
