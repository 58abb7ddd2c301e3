package okhttp3;

@kotlin.Metadata
public final class G_2 {
    public static final G_2 a = new G_2();

    public static final String b;

    static {
        // Set once in the static initialiser and fixed afterwards.
        b = "5.0.0-alpha.14";
    }
}
