/*
 * Runtime-retained annotation with no elements for fields, methods and parameters, meta-annotated
 * as a qualifier and member marker, plus annotations-package b_2.
 */
package com.google.common.xml;

import qualifiers.QualifierMarker;

import qualifiermeta.MemberMarker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@QualifierMarker
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
@MemberMarker
@com.google.common.annotations.b_2
@interface b_2 {}
