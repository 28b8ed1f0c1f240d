/*
 * A row model that Gson fills from server JSON and that the fragment also builds for its own rows.
 * Only title comes from the server's fields, and viewType keeps its initializer unless it is set.
 */
package com.pelnelor.statusvideo.model;

/**
 * One row of the home list: a status from the server, or a row the fragment adds by view type
 * (0 header, 1 top items, 6 native-ad slot, 8 saved statuses).
 */
public class FeedItem {

    /** Statuses from the server keep this type, so none is taken for the type-0 header. */
    public static final int VIEW_TYPE_STATUS = 2;

    private String title;
    private int viewType = VIEW_TYPE_STATUS;

    public String getTitle() {
        return title;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * Returns this, so a new row can be typed in one expression, e.g. new
     * FeedItem().setViewType(6).
     */
    public FeedItem setViewType(int viewType) {
        this.viewType = viewType;
        return this;
    }
}
