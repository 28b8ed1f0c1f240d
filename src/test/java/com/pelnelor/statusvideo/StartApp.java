/*
 * Prints the home screen as a user would see it. It first prints the chosen tab, found by its
 * lula1 text colour, then one line per adapter row with the row's kind and text. Rows are created
 * and bound directly through the adapter, so rows off screen are printed too.
 */
package com.pelnelor.statusvideo;

import android.widget.TextView;

import com.pelnelor.statusvideo.adapter.StatusAdapter;
import com.pelnelor.statusvideo.ui.home.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: runs the app against the stand-in server and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Home home = new Home();
        HomeFragment fragment = home.fragment;
        for (TextView tab : new TextView[]{fragment.homeTab, fragment.randomTab, fragment.popularTab}) {
            if (tab.getCurrentTextColor() == fragment.getResources().getColor(R.color.lula1)) {
                System.out.println("Chosen tab: " + tab.getText());
            }
        }
        // Indexed by view type: 0 header, 1 top items, 6 ad, 8 saved, and the status type 2; a
        // type above 8 would be out of range.
        String[] kinds = {"header", "top items", "status", "status", "status", "status", "ad", "status", "saved"};
        for (int i = 0; i < fragment.adapter.getItemCount(); i++) {
            int type = fragment.adapter.getItemViewType(i);
            StatusAdapter.Holder row = fragment.adapter.createViewHolder(fragment.recyclerView, type);
            fragment.adapter.bindViewHolder(row, i);
            StringBuilder text = new StringBuilder();
            // A null title marks a cell-row layout, whose cells are joined with " | ".
            if (row.title != null) {
                text.append(row.title.getText());
            } else {
                for (int c = 0; c < row.cells.getChildCount(); c++) {
                    text.append(c == 0 ? "" : " | ").append(((TextView) row.cells.getChildAt(c)).getText());
                }
            }
            System.out.println(String.format("%-10s %s", kinds[type], text));
        }
        home.server.stop();
    }
}
