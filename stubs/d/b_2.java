// Stand-in for the obfuscated Retrofit call: hands on to retrofit2.Call.
package d;

import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class b_2<T> {

    private final Call<T> call;
    private final Executor callbackExecutor;

    b_2(Call<T> call, Executor callbackExecutor) {
        this.call = call;
        this.callbackExecutor = callbackExecutor;
    }

    /** enqueue; the callback runs on the callback executor */
    public void a(final d_2<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                callbackExecutor.execute(() -> callback.a(b_2.this, new l<>(response)));
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                callbackExecutor.execute(() -> callback.a(b_2.this, t));
            }
        });
    }
}
