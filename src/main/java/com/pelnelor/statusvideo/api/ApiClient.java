/*
 * Builds the shared Retrofit client and reports error answers. getClient caches one client and
 * rebuilds it whenever the statusvideo.api property differs from the address it was built for, so
 * setting the property redirects all later requests.
 */
package com.pelnelor.statusvideo.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.pelnelor.statusvideo.R;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /** The system property statusvideo.api, when set, gives the API's address instead. */
    public static final String BASE_URL = "http://localhost:8080/";

    private static Retrofit client;
    private static String clientUrl;

    public static Retrofit getClient() {
        String url = System.getProperty("statusvideo.api", BASE_URL);
        // Comparing against clientUrl, not only checking for null, lets a changed property take
        // effect on the next call, as when a server starts on a new port.
        if (client == null || !url.equals(clientUrl)) {
            // Callbacks run on the main thread, as Retrofit runs them on a device.
            client = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
            clientUrl = url;
        }
        return client;
    }

    /**
     * Tells the user when the server answered with an error.
     */
    public static void checkResponse(Context context, Response<?> response) {
        if (!response.isSuccessful()) {
            // Only non-2xx codes reach this toast; e.g. a 404 shows the server_error text with 404
            // filled in.
            Toast.makeText(context, context.getString(R.string.server_error, response.code()),
                    Toast.LENGTH_LONG).show();
        }
    }
}
