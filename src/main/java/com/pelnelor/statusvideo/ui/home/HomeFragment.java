/*
 * Shows a tabbed, paged list of status items fetched with Retrofit, with three tabs chosen by
 * selectedTab (1 home, 2 created, 3 downloads), each of which clears the shared lists and reloads
 * from the start. The home tab runs a chain of requests, each started from the previous one's
 * callbacks: saved statuses, then top items, then the general feed. The created and downloads tabs
 * request one page sorted by that key, and a scroll listener calls the matching load-more method
 * to append the next page. All loaders append to the same items list and share adCounter, page and
 * canLoadMore, inserting an ad row at a fixed interval, and tabs are made unclickable while a
 * request is running.
 */
package com.pelnelor.statusvideo.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelnelor.statusvideo.R;
import com.pelnelor.statusvideo.adapter.StatusAdapter;
import com.pelnelor.statusvideo.prefs.PreferenceHelper;
import com.pelnelor.statusvideo.api.ApiClient;
import com.pelnelor.statusvideo.api.StatusApi;
import com.pelnelor.statusvideo.model.FeedItem;
import com.pelnelor.statusvideo.model.SavedStatus;
import com.pelnelor.statusvideo.model.TopItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout loadingLayout;
    public LinearLayout errorLayout;
    public LinearLayoutManager layoutManager;
    public StatusAdapter adapter;
    /**
     * Filled by loadCategories with at most 10 entries, plus one trailing null when the server
     * returned more than 10, so its size is 0 to 11.
     */
    public List<TopItem> popularItems = new ArrayList<>();
    /**
     * Counts feed items added since the last ad row. It carries over between pages and is reset to
     * 0 only when a tab reloads.
     */
    public Integer adCounter = 0;
    private String language = "0";
    /**
     * Default number of feed items between ad rows, replaced by the resource value in setupViews
     * when native ads are enabled.
     */
    public Integer adInterval = 8;
    public boolean hasMore = false;
    public RelativeLayout loadMoreLayout;
    /**
     * Cleared when a load-more starts and set back to true only when a non-empty page arrives.
     * After an empty or failed page, scrolling starts no further loads until a tab reload resets
     * it.
     */
    public boolean canLoadMore = true;

    public Boolean adsEnabled = false;

    private Button retryButton;

    /**
     * Number of non-empty pages received for the current tab, sent as the page index of the next
     * sorted request. A tab load sends 0 and moves it to 1 on success, so the first load-more asks
     * for page 1.
     */
    public Integer page = 0;
    public List<SavedStatus> savedItems = new ArrayList<>();

    public TextView popularTab;
    public TextView randomTab;
    public TextView homeTab;

    public List<FeedItem> items = new ArrayList<>();

    /**
     * 1 for the home chain, 2 for the "created" order, 3 for the "downloads" order; every dispatch
     * switch in this class maps these values the same way.
     */
    public int selectedTab = 1;
    /**
     * These three values are refreshed on each downward scroll and used only for the end-of-list
     * check.
     */
    public int visibleItemCount;
    public int totalItemCount;
    public int firstVisibleItem;

    private PreferenceHelper preferences;
    private View rootView;

    /**
     * Built in setupViews and passed to the adapter.
     */
    private com.e.a.a.c_2 popup;

    /**
     * Wires the three tabs, pull-to-refresh and the retry button. It needs setupViews to have run
     * first, because it uses the views found there.
     */
    private void setupListeners() {
        homeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tabs stay unclickable until the load's callback re-enables them, so a second tab
                // tap cannot start an overlapping load.
                setTabsClickable(false);
                selectedTab = 1;
                loadSavedStatuses();
                // The tapped tab gets colour lula1 and the other two get lula3. The randomTab and
                // popularTab handlers below follow the same pattern.
                homeTab.setTextColor(getResources().getColor(R.color.lula1));
                randomTab.setTextColor(getResources().getColor(R.color.lula3));
                popularTab.setTextColor(getResources().getColor(R.color.lula3));
            }
        });
        randomTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabsClickable(false);
                selectedTab = 2;
                loadCreated();
                homeTab.setTextColor(getResources().getColor(R.color.lula3));
                randomTab.setTextColor(getResources().getColor(R.color.lula1));
                popularTab.setTextColor(getResources().getColor(R.color.lula3));
            }
        });
        popularTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabsClickable(false);
                selectedTab = 3;
                loadDownloads();
                homeTab.setTextColor(getResources().getColor(R.color.lula3));
                randomTab.setTextColor(getResources().getColor(R.color.lula3));
                popularTab.setTextColor(getResources().getColor(R.color.lula1));
            }
        });

        // A pull reloads the current tab from page 0 through the same methods the tab taps use,
        // rather than fetching only the newest items.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setTabsClickable(false);

                switch (selectedTab) {
                    case 1:
                        loadSavedStatuses();
                        break;
                    case 2:
                        loadCreated();
                        break;
                    case 3:
                        loadDownloads();
                        break;
                }
            }
        });

        // Retry repeats the full load of whichever tab was last selected.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabsClickable(false);
                switch (selectedTab) {
                    case 1:
                        loadSavedStatuses();
                        break;
                    case 2:
                        loadCreated();
                        break;
                    case 3:
                        loadDownloads();
                        break;
                }
            }
        });


    }

    /**
     * Reads the ad settings, finds the views, builds the adapter and attaches the end-of-list
     * scroll listener.
     */
    private void setupViews() {
        // Native ads are on only when the resource string is exactly "true". The interval resource
        // must then parse as an integer, or parseInt throws and the view cannot be built.
        if (getResources().getString(R.string.FACEBOOK_ADS_ENABLED_NATIVE).equals("true")) {
            adsEnabled = true;

            adInterval = Integer.parseInt(getResources().getString(R.string.FACEBOOK_ADS_ITEM_BETWWEN_ADS));

        }

        // subscribers never see native ads
        if (new PreferenceHelper(getActivity().getApplicationContext()).getString("SUBSCRIBED").equals("TRUE")) {
            adsEnabled = false;
        }

        popularTab = rootView.findViewById(R.id.text_view_tab_popular);
        randomTab = rootView.findViewById(R.id.text_view_tab_random);
        homeTab = rootView.findViewById(R.id.text_view_tab_home);

        loadMoreLayout = rootView.findViewById(R.id.relative_layout_load_more);

        retryButton = rootView.findViewById(R.id.button_try_again);

        swipeRefresh = rootView.findViewById(R.id.swipe_refreshl_status_fragment);
        errorLayout = rootView.findViewById(R.id.linear_layout_page_error);
        loadingLayout = rootView.findViewById(R.id.linear_layout_load_status_fragment);
        recyclerView = rootView.findViewById(R.id.recycler_view_status_fragment);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        // Built from the activity, the recycler view and the dialog_view layout, then handed to
        // the adapter below.
        popup = new com.e.a.a.c_2.a_2(getActivity())
                .a(recyclerView)
                .a(R.layout.dialog_view)
                .a();

        // The adapter is given all three lists. The loaders below change these lists and then call
        // notifyDataSetChanged so the adapter redraws.
        adapter = new StatusAdapter(items, popularItems, getActivity(), popup, savedItems);

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);


        // loads the next page once the list is scrolled to its end
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger a load; upward or horizontal movement leaves
                // the counters untouched.
                if (dy > 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    if (canLoadMore) {
                        // The check is true when the last row is on screen. For example, with 5
                        // rows visible starting at position 15 out of 20, 5 + 15 = 20 >= 20, so
                        // the next page is requested.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            setTabsClickable(false);
                            // Cleared before the request starts, so further scroll events during
                            // the request do not start duplicate loads.
                            canLoadMore = false;

                            switch (selectedTab) {
                                case 1:
                                    loadMoreHomeFeed();
                                    break;
                                case 2:
                                    loadMoreCreated();
                                    break;
                                case 3:
                                    loadMoreDownloads();
                                    break;
                            }


                        }
                    }

                }
            }
        });

    }

    /**
     * Inflates the layout, reads the language, builds the views and listeners in that order, and
     * starts the load for selectedTab.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);

        preferences = new PreferenceHelper(getActivity().getApplicationContext());
        // Stored for the feed and sorted requests, which send it with every call. It is read once
        // per view creation, so a change takes effect only when the view is rebuilt.
        language = preferences.getString("LANGUAGE_DEFAULT");

        setupViews();
        setupListeners();

        setTabsClickable(false);

        // selectedTab is a field of the fragment, not of the view. If the view is rebuilt on the
        // same instance, the last chosen tab is loaded again instead of home.
        switch (selectedTab) {
            case 1:
                loadSavedStatuses();
                break;
            case 2:
                loadCreated();
                break;
            case 3:
                loadDownloads();
                break;
        }

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the fragment's options menu callbacks below are not called.
        setHasOptionsMenu(true);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Turns all three tab views on or off at once. Every loader calls it with false at the start
     * and true in each callback.
     */
    public void setTabsClickable(boolean clickable) {
        popularTab.setClickable(clickable);
        randomTab.setClickable(clickable);
        homeTab.setClickable(clickable);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false leaves every menu item unhandled here, so the selection passes on to
        // other handlers.
        return false;
    }

    /**
     * Last step of the home chain. It appends the general feed after whatever rows the
     * saved-status and top-item steps left, without clearing the list first.
     */
    public void loadHomeFeed() {
        setTabsClickable(false);


        swipeRefresh.setRefreshing(true);

        ApiClient.getClient().create(StatusApi.class).getStatuses(language).enqueue(new Callback<List<FeedItem>>() {
            @Override
            public void onResponse(Call<List<FeedItem>> call, Response<List<FeedItem>> response) {

                ApiClient.checkResponse(getActivity(), response);

                swipeRefresh.setRefreshing(false);

                // The header row of view type 1 is added before the success check, so it is
                // present even when the response is not successful.
                items.add(new FeedItem().setViewType(1));

                if (response.isSuccessful()) {

                    // An empty body adds no feed rows and leaves page unchanged.
                    if (response.body().size() != 0) {

                        for (int i = 0; i < response.body().size(); i++) {
                            items.add(response.body().get(i));

                            // insert a native ad slot after every adInterval items
                            if (adsEnabled) {
                                // With adInterval 8, an ad row follows the 8th, 16th, and so on,
                                // item. Because the counter carries across pages, a first page of
                                // 10 items leaves it at 2, and the next page gets its ad after its
                                // 6th item.
                                adCounter = adCounter + 1;

                                if (adCounter == adInterval) {
                                    adCounter = 0;
                                    items.add(new FeedItem().setViewType(6));
                                }
                            }

                        }

                        adapter.notifyDataSetChanged();
                        page = page + 1;
                        hasMore = true;
                    }

                    recyclerView.setVisibility(View.VISIBLE);
                    loadingLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.GONE);

                }

                setTabsClickable(true);
            }

            @Override
            public void onFailure(Call<List<FeedItem>> call, Throwable t) {
                recyclerView.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                swipeRefresh.setRefreshing(false);
                setTabsClickable(true);


            }
        });
    }

    /**
     * Appends another home feed response to the end of items. It is called only from the scroll
     * listener, after canLoadMore has been cleared.
     */
    public void loadMoreHomeFeed() {
        setTabsClickable(false);

        // The footer spinner is shown instead of the full loading layout, so the rows already
        // loaded stay visible.
        loadMoreLayout.setVisibility(View.VISIBLE);

        ApiClient.getClient().create(StatusApi.class).getStatuses(language).enqueue(new Callback<List<FeedItem>>() {
            @Override
            public void onResponse(Call<List<FeedItem>> call, Response<List<FeedItem>> response) {
                if (response.isSuccessful()) {

                    if (response.body().size() != 0) {

                        for (int i = 0; i < response.body().size(); i++) {
                            items.add(response.body().get(i));

                            if (adsEnabled) {
                                adCounter = adCounter + 1;

                                if (adCounter == adInterval) {
                                    adCounter = 0;
                                    items.add(new FeedItem().setViewType(6));
                                }
                            }
                        }

                        adapter.notifyDataSetChanged();
                        page = page + 1;
                        // Re-armed only here, after a non-empty page, so an empty response marks
                        // the end of scrolling for this tab.
                        canLoadMore = true;
                    }
                }

                loadMoreLayout.setVisibility(View.GONE);
                setTabsClickable(true);
            }

            @Override
            public void onFailure(Call<List<FeedItem>> call, Throwable t) {
                setTabsClickable(true);
                loadMoreLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads the first page sorted by "downloads". It first clears all three lists and resets the
     * counters, so nothing from the previous tab remains.
     */
    public void loadDownloads() {

        setTabsClickable(false);


        popularItems.clear();
        items.clear();
        savedItems.clear();
        adapter.notifyDataSetChanged();

        // Resetting adCounter restarts the ad spacing, so the first ad comes after adInterval new
        // items.
        adCounter = 0;
        page = 0;
        canLoadMore = true;

        swipeRefresh.setRefreshing(true);
        recyclerView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);

        swipeRefresh.setRefreshing(true);

        // page is 0 here because of the reset above.
        ApiClient.getClient().create(StatusApi.class).getStatusesByOrder(page, "downloads", language).enqueue(new Callback<List<FeedItem>>() {
            @Override
            public void onResponse(Call<List<FeedItem>> call, Response<List<FeedItem>> response) {

                ApiClient.checkResponse(getActivity(), response);

                if (response.isSuccessful()) {
                    // The list is cleared again, so the new data is laid out from an empty list,
                    // with only the header and this response in it.
                    items.clear();

                    if (response.body().size() != 0) {
                        // The header row of view type 0 is added only when results exist, so an
                        // empty result shows an empty list instead of the error layout.
                        items.add(new FeedItem().setViewType(0));

                        for (int i = 0; i < response.body().size(); i++) {
                            items.add(response.body().get(i));
                            if (adsEnabled) {
                                adCounter = adCounter + 1;

                                if (adCounter == adInterval) {
                                    adCounter = 0;
                                    items.add(new FeedItem().setViewType(6));
                                }
                            }
                        }

                        adapter.notifyDataSetChanged();
                        page = page + 1;
                        hasMore = true;
                    }

                    recyclerView.setVisibility(View.VISIBLE);
                    loadingLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                }
                swipeRefresh.setRefreshing(false);
                setTabsClickable(true);
            }

            @Override
            public void onFailure(Call<List<FeedItem>> call, Throwable t) {
                recyclerView.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                swipeRefresh.setRefreshing(false);
                setTabsClickable(true);
            }
        });
    }

    /**
     * Same steps as loadDownloads, but the server is asked to sort by "created". This is what the
     * tab shown as randomTab loads.
     */
    public void loadCreated() {

        setTabsClickable(false);

        popularItems.clear();
        items.clear();
        savedItems.clear();
        adapter.notifyDataSetChanged();

        adCounter = 0;
        page = 0;
        canLoadMore = true;

        swipeRefresh.setRefreshing(true);
        recyclerView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);

        swipeRefresh.setRefreshing(true);

        ApiClient.getClient().create(StatusApi.class).getStatusesByOrder(page, "created", language).enqueue(new Callback<List<FeedItem>>() {
            @Override
            public void onResponse(Call<List<FeedItem>> call, Response<List<FeedItem>> response) {

                ApiClient.checkResponse(getActivity(), response);

                if (response.isSuccessful()) {
                    items.clear();

                    if (response.body().size() != 0) {
                        items.add(new FeedItem().setViewType(0));

                        for (int i = 0; i < response.body().size(); i++) {
                            items.add(response.body().get(i));
                            if (adsEnabled) {
                                adCounter = adCounter + 1;

                                if (adCounter == adInterval) {
                                    adCounter = 0;
                                    items.add(new FeedItem().setViewType(6));
                                }
                            }
                        }

                        adapter.notifyDataSetChanged();
                        page = page + 1;
                        hasMore = true;
                    }

                    recyclerView.setVisibility(View.VISIBLE);
                    loadingLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                }
                swipeRefresh.setRefreshing(false);
                setTabsClickable(true);
            }

            @Override
            public void onFailure(Call<List<FeedItem>> call, Throwable t) {
                recyclerView.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                swipeRefresh.setRefreshing(false);
                setTabsClickable(true);
            }
        });

    }

    /**
     * First step of the home chain. It clears everything, loads the saved statuses into
     * savedItems, then calls loadCategories from either callback.
     */
    public void loadSavedStatuses() {

        setTabsClickable(false);

        popularItems.clear();
        items.clear();
        savedItems.clear();
        adapter.notifyDataSetChanged();

        adCounter = 0;
        page = 0;
        canLoadMore = true;

        swipeRefresh.setRefreshing(true);
        recyclerView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);


        ApiClient.getClient().create(StatusApi.class).getSavedStatuses().enqueue(new Callback<List<SavedStatus>>() {
            @Override
            public void onResponse(Call<List<SavedStatus>> call, Response<List<SavedStatus>> response) {

                ApiClient.checkResponse(getActivity(), response);

                if (response.isSuccessful()) {

                    if (response.body().size() != 0) {

                        for (int i = 0; i < response.body().size(); i++) {
                            // Saved statuses go into their own list and not into items; the
                            // adapter receives that list separately.
                            savedItems.add(response.body().get(i));
                        }

                        // One row of view type 8 is added for the whole saved list, and only when
                        // it is non-empty.
                        items.add(new FeedItem().setViewType(8));
                    }

                    recyclerView.setVisibility(View.VISIBLE);
                    loadingLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
                setTabsClickable(true);
                // Moves on to the top items step. Tabs are re-enabled just above but are disabled
                // again at once by loadCategories.
                loadCategories();
            }

            @Override
            public void onFailure(Call<List<SavedStatus>> call, Throwable t) {
                // A failed request shows no error; the chain still moves on, so the home tab still
                // tries the top items and the feed.
                setTabsClickable(true);
                loadCategories();

            }
        });
    }

    /**
     * Requests the page at the current page index, sorted by "downloads", and appends it with the
     * same ad spacing as the first page.
     */
    public void loadMoreDownloads() {

        setTabsClickable(false);

        loadMoreLayout.setVisibility(View.VISIBLE);

        ApiClient.getClient().create(StatusApi.class).getStatusesByOrder(page, "downloads", language).enqueue(new Callback<List<FeedItem>>() {
            @Override
            public void onResponse(Call<List<FeedItem>> call, Response<List<FeedItem>> response) {
                if (response.isSuccessful()) {

                    if (response.body().size() != 0) {

                        for (int i = 0; i < response.body().size(); i++) {
                            items.add(response.body().get(i));

                            if (adsEnabled) {
                                adCounter = adCounter + 1;

                                if (adCounter == adInterval) {
                                    adCounter = 0;
                                    items.add(new FeedItem().setViewType(6));
                                }
                            }
                        }

                        adapter.notifyDataSetChanged();
                        page = page + 1;
                        canLoadMore = true;
                    }
                }

                loadMoreLayout.setVisibility(View.GONE);
                setTabsClickable(true);
            }

            @Override
            public void onFailure(Call<List<FeedItem>> call, Throwable t) {
                loadMoreLayout.setVisibility(View.GONE);
                setTabsClickable(true);
            }
        });

    }

    /**
     * Same as loadMoreDownloads, but for the "created" order.
     */
    public void loadMoreCreated() {
        setTabsClickable(false);

        loadMoreLayout.setVisibility(View.VISIBLE);

        ApiClient.getClient().create(StatusApi.class).getStatusesByOrder(page, "created", language).enqueue(new Callback<List<FeedItem>>() {
            @Override
            public void onResponse(Call<List<FeedItem>> call, Response<List<FeedItem>> response) {
                if (response.isSuccessful()) {

                    if (response.body().size() != 0) {

                        for (int i = 0; i < response.body().size(); i++) {
                            items.add(response.body().get(i));

                            if (adsEnabled) {
                                adCounter = adCounter + 1;

                                if (adCounter == adInterval) {
                                    adCounter = 0;
                                    items.add(new FeedItem().setViewType(6));
                                }
                            }
                        }

                        adapter.notifyDataSetChanged();
                        page = page + 1;
                        canLoadMore = true;
                    }
                }

                loadMoreLayout.setVisibility(View.GONE);
                setTabsClickable(true);
            }

            @Override
            public void onFailure(Call<List<FeedItem>> call, Throwable t) {
                loadMoreLayout.setVisibility(View.GONE);
                setTabsClickable(true);
            }
        });
    }

    /**
     * Middle step of the home chain. It fills popularItems and then calls loadHomeFeed from either
     * callback.
     */
    public void loadCategories() {

        setTabsClickable(false);

        swipeRefresh.setRefreshing(true);

        ApiClient.getClient().create(StatusApi.class).getTopItems().enqueue(new Callback<List<TopItem>>() {
            @Override
            public void onResponse(Call<List<TopItem>> call, Response<List<TopItem>> response) {

                swipeRefresh.setRefreshing(false);

                if (response.isSuccessful()) {


                    if (response.body().size() != 0) {
                        // The list is replaced only when the response is non-empty. Otherwise it
                        // keeps its contents, which are empty after a tab reload.
                        popularItems.clear();

                        // keep at most 10 entries; a trailing null marks that more exist
                        for (int i = 0; i < response.body().size(); i++) {

                            // With 15 results, entries 0 to 9 are copied and a null is added when
                            // i reaches 10, giving 11 entries. With exactly 10 results the loop
                            // ends without adding a null.
                            if (i >= 10) {
                                popularItems.add(null);
                                break;
                            }

                            popularItems.add(response.body().get(i));
                        }

                        adapter.notifyDataSetChanged();
                    }

                    recyclerView.setVisibility(View.VISIBLE);
                    loadingLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.GONE);
                }

                setTabsClickable(true);
                // Called whether or not the response was successful, so the home feed is requested
                // after every top-items attempt.
                loadHomeFeed();
            }

            @Override
            public void onFailure(Call<List<TopItem>> call, Throwable t) {
                setTabsClickable(true);
                loadHomeFeed();
            }
        });
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }

}
