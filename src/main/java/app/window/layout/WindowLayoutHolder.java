/*
 * An empty class with no fields or methods, carrying only Kotlin metadata.
 */
package app.window.layout;

import kotlin.Metadata;

@Metadata
public final class WindowLayoutHolder {
}
