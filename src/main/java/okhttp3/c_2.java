/*
 * Empty final class implementing b_2.a_2; it adds no members.
 */
package okhttp3;

@kotlin.Metadata
public final class c_2 implements b_2.a_2 {
}
