package okhttp3;

@kotlin.Metadata
public interface h_2 extends Cloneable {

    @kotlin.Metadata
    interface a_2 {
        h_2 a(L_2 request);
    }

    void n(i_2 callback);

    S_2 k();

    void cancel();

    boolean b();

    L_2 c();
}
