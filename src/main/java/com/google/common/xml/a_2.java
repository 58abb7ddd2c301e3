/*
 * Runtime-retained annotation for type declarations only, with no elements, carrying the
 * qualifier, type-default and annotations-package b_2 meta-annotations.
 */
package com.google.common.xml;

import qualifiers.QualifierMarker;

import qualifiermeta.TypeDefaultMarker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@QualifierMarker
@TypeDefaultMarker
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@com.google.common.annotations.b_2
@interface a_2 {}
