/*
 * A title-only model filled by Gson; the adapter shows a null entry as the More cell.
 */
package com.pelnelor.statusvideo.model;

/**
 * One cell of the top-items row of the home tab, in the order the server ranks them.
 */
public class TopItem {

    private String title;

    public String getTitle() {
        return title;
    }
}
