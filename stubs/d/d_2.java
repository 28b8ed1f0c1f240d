// Stand-in for the obfuscated Retrofit callback.
package d;

public interface d_2<T> {

    void a(b_2<T> call, l<T> response);

    void a(b_2<T> call, Throwable t);
}
