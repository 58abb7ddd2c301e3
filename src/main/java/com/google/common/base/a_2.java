/*
 * Empty interface declaring no members.
 */
package com.google.common.base;

import kotlin.Metadata;

@Metadata
public interface a_2 {
}
