/*
 * Empty final class declaring no fields, constructors or methods.
 */
package androidx.window.core;

public final class n_2 {
}
