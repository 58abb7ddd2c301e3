/*
 * An empty class with no fields or methods, carrying only Kotlin metadata.
 */
package app.http.exchange;

import kotlin.Metadata;

@Metadata
public final class EmptyHttpHolder {
}
