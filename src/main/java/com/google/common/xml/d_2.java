/*
 * Empty package-private interface annotated with DefaultsMarker and CheckReturnValue.
 */
package com.google.common.xml;

import qualifiers.DefaultsMarker;

import com.google.errorprone.annotations.CheckReturnValue;

@DefaultsMarker
@CheckReturnValue
interface d_2 {}
