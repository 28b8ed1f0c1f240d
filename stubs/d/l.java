// Stand-in for the obfuscated Retrofit response: hands on to retrofit2.Response.
package d;

import retrofit2.Response;

public class l<T> {

    private final Response<T> response;

    l(Response<T> response) {
        this.response = response;
    }

    /** isSuccessful */
    public boolean a() {
        return response.isSuccessful();
    }

    /** body */
    public T b() {
        return response.body();
    }

    /** code */
    public int c() {
        return response.code();
    }
}
