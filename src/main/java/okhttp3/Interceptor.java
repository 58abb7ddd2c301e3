/*
 * An interceptor contract whose single method, a, takes the nested a_2 and returns S_2. The nested
 * a_2 also exposes a call and a connection.
 */
package okhttp3;

@kotlin.Metadata
public interface Interceptor {
    S_2 a(a_2 chain);

    @kotlin.Metadata
    final class b_2 {
        public static final b_2 a = new b_2();
    }

    @kotlin.Metadata
    interface a_2 {
        L_2 c();

        Call call();

        S_2 a(L_2 request);

        Connection b();
    }
}
