/*
 * A stateless singleton, created eagerly when the class loads.
 */
package app.util.holder;

import kotlin.Metadata;

@Metadata
public final class SharedInstance {
    public static final SharedInstance instance = new SharedInstance();
}
