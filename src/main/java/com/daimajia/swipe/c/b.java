/*
 * Declares an enum with exactly two constants, Single and Multiple, in that order.
 */
package com.daimajia.swipe.c;

public enum b {

    Single,
    Multiple
}
