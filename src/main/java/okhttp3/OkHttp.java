/*
 * Holds one shared instance plus a String constant assigned in the static initializer.
 */
package okhttp3;

@kotlin.Metadata
public final class OkHttp {
    public static final OkHttp a = new OkHttp();

    public static final String b;

    static {
        b = "5.0.0-alpha.14";
    }
}
