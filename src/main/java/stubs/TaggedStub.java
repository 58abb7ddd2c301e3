/*
 * Empty final class marked with ClassTag; it declares no members.
 */
package stubs;

import markers.ClassTag;

import kotlin.Metadata;

@Metadata
@ClassTag
public final class TaggedStub {
}
