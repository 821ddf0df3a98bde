/*
 * Declares an empty public class with no members of its own.
 */
package com.daimajia.swipe.c;

public class a {
}
