/*
 * Renders the home list from one list of FeedItem rows, where each row's view type picks both its
 * layout and how it is bound. Header, ad slot and status rows fill a single title view. The
 * top-items and saved rows instead fill a LinearLayout with one inflated cell per title, taking
 * their contents from the separate topItems and savedItems lists, not from the row itself. All
 * lists are held by reference, so changes their owner makes appear on the next bind.
 */
package com.pelnelor.statusvideo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnelor.statusvideo.R;
import com.pelnelor.statusvideo.model.FeedItem;
import com.pelnelor.statusvideo.model.SavedStatus;
import com.pelnelor.statusvideo.model.TopItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows items by view type: 0 a header, 1 the top items with a "more" cell for a trailing null,
 * 6 a native-ad placeholder, 8 the saved statuses, any other a status with its title.
 */
public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.Holder> {

    private final List<FeedItem> items;
    private final List<TopItem> topItems;
    private final Context context;
    private final com.e.a.a.c_2 popup;
    private final List<SavedStatus> savedItems;

    public StatusAdapter(List<FeedItem> items, List<TopItem> topItems, Context context,
                         com.e.a.a.c_2 popup, List<SavedStatus> savedItems) {
        this.items = items;
        this.topItems = topItems;
        this.context = context;
        this.popup = popup;
        this.savedItems = savedItems;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 1 and 8 take the cell-row layout; every other type, unknown ones included, takes
        // the single-text layout, whose title view the default branch relies on.
        int layout = viewType == 1 || viewType == 8 ? R.layout.item_cells : R.layout.item_status;
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                holder.title.setText(R.string.header_statuses);
                break;
            case 1:
                List<String> titles = new ArrayList<>();
                for (TopItem item : topItems) {
                    // A null entry becomes the localized "more" text, so the list may end in null;
                    // e.g. 10 top items plus a trailing null give 11 cells, the last reading More.
                    titles.add(item == null ? context.getString(R.string.more) : item.getTitle());
                }
                holder.setCells(titles);
                break;
            case 6:
                holder.title.setText(R.string.ad_placeholder);
                break;
            case 8:
                List<String> saved = new ArrayList<>();
                for (SavedStatus status : savedItems) {
                    saved.add(status.getTitle());
                }
                holder.setCells(saved);
                break;
            default:
                // Any type not matched above, such as 2 for server statuses, shows the row's own
                // title.
                holder.title.setText(items.get(position).getTitle());
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {

        /**
         * Either view may be null when the inflated layout has no view with that id; each view
         * type touches only the one its layout provides.
         */
        public final TextView title;
        public final LinearLayout cells;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.text_view_item_title);
            cells = view.findViewById(R.id.linear_layout_item_cells);
        }

        void setCells(List<String> titles) {
            // Clears cells left from an earlier bind; a recycled holder would otherwise keep its
            // old cells and grow with every bind.
            cells.removeAllViews();
            for (String text : titles) {
                // The cast requires the root of item_status to be a TextView; any other root
                // throws ClassCastException here.
                TextView cell = (TextView) LayoutInflater.from(cells.getContext())
                        .inflate(R.layout.item_status, cells, false);
                cell.setText(text);
                cells.addView(cell);
            }
        }
    }
}
