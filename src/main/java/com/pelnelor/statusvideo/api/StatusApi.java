/*
 * Declares the four GET endpoints that Retrofit turns into calls: saved statuses, ranked top
 * items, the shuffled home feed, and ordered pages of statuses.
 */
package com.pelnelor.statusvideo.api;

import com.pelnelor.statusvideo.model.FeedItem;
import com.pelnelor.statusvideo.model.SavedStatus;
import com.pelnelor.statusvideo.model.TopItem;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The status API. A language of "" or "0" asks for statuses of every language.
 */
public interface StatusApi {

    /**
     * The saved and top-item requests carry no language query, so their answers do not depend on
     * the chosen language.
     */
    @GET("statuses/saved")
    Call<List<SavedStatus>> getSavedStatuses();

    @GET("items/top")
    Call<List<TopItem>> getTopItems();

    /** The home feed: up to 10 statuses of the language, in random order. */
    @GET("statuses/home")
    Call<List<FeedItem>> getStatuses(@Query("language") String language);

    /** Pages of 10 from page 0, ordered by "created" or "downloads"; past the end an empty list. */
    @GET("statuses")
    Call<List<FeedItem>> getStatusesByOrder(@Query("page") Integer page, @Query("order") String order,
                                            @Query("language") String language);
}
