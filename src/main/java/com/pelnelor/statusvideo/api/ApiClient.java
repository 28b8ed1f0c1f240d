package com.pelnelor.statusvideo.api;

import android.content.Context;
import android.widget.Toast;

import com.pelnelor.statusvideo.R;

import d.l;
import d.m;

public class ApiClient {

    /** The system property statusvideo.api, when set, gives the API's address instead. */
    public static final String BASE_URL = "http://localhost:8080/";

    private static m client;
    private static String clientUrl;

    public static m getClient() {
        String url = System.getProperty("statusvideo.api", BASE_URL);
        if (client == null || !url.equals(clientUrl)) {
            client = new m(url);
            clientUrl = url;
        }
        return client;
    }

    /**
     * Tells the user when the server answered with an error.
     */
    public static void checkResponse(Context context, l<?> response) {
        if (!response.a()) {
            Toast.makeText(context, context.getString(R.string.server_error, response.c()),
                    Toast.LENGTH_LONG).show();
        }
    }
}
