/*
 * Declares a cloneable call that can be cancelled and given a callback.
 */
package okhttp3;

@kotlin.Metadata
public interface Call extends Cloneable {

    @kotlin.Metadata
    interface a_2 {
        Call a(L_2 request);
    }

    void n(Callback callback);

    S_2 k();

    void cancel();

    boolean b();

    L_2 c();
}
