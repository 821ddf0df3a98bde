/*
 * Declares a package-private class with no fields, methods or behaviour.
 */
package com.valrabex.lib.activity1;

class EmptyHolder {
}
