package com.pelnelor.statusvideo.api;

import com.pelnelor.statusvideo.model.FeedItem;
import com.pelnelor.statusvideo.model.SavedStatus;
import com.pelnelor.statusvideo.model.TopItem;

import java.util.List;

import d.b_2;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The status API. A language of "" or "0" asks for statuses of every language.
 */
public interface StatusApi {

    @GET("statuses/saved")
    b_2<List<SavedStatus>> getSavedStatuses();

    @GET("items/top")
    b_2<List<TopItem>> getTopItems();

    /** The home feed: up to 10 statuses of the language, in random order. */
    @GET("statuses/home")
    b_2<List<FeedItem>> getStatuses(@Query("language") String language);

    /** Pages of 10 from page 0, ordered by "created" or "downloads"; past the end an empty list. */
    @GET("statuses")
    b_2<List<FeedItem>> getStatusesByOrder(@Query("page") Integer page, @Query("order") String order,
                                           @Query("language") String language);
}
