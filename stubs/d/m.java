// Stand-in for the obfuscated Retrofit client: Retrofit with Gson, whose service methods return
// b_2 and whose callbacks run on the Android main looper, as on a device.
package d;

import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class m {

    private final Retrofit retrofit;

    public m(String baseUrl) {
        final Handler mainThread = new Handler(Looper.getMainLooper());
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new CallAdapter.Factory() {
                    @Override
                    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
                        if (getRawType(returnType) != b_2.class) {
                            return null;
                        }
                        final Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
                        return new CallAdapter<Object, b_2<Object>>() {
                            @Override
                            public Type responseType() {
                                return bodyType;
                            }

                            @Override
                            public b_2<Object> adapt(Call<Object> call) {
                                return new b_2<>(call, mainThread::post);
                            }
                        };
                    }
                })
                .build();
    }

    /** create */
    public <T> T a(Class<T> service) {
        return retrofit.create(service);
    }
}
