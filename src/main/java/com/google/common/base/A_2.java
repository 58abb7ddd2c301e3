/*
 * Empty final class carrying only annotations, with no members.
 */
package com.google.common.base;

@m_2
@com.google.common.annotations.c_2
@com.google.common.annotations.d_2
final class A_2 {
}
