/*
 * Holds only a title, which Gson fills from the server's JSON; other fields are ignored.
 */
package com.pelnelor.statusvideo.model;

/**
 * A status the server keeps as saved. All of them share the one type-8 row of the home tab.
 */
public class SavedStatus {

    private String title;

    public String getTitle() {
        return title;
    }
}
