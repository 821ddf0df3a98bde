/*
 * Declares an empty package-private class with no members.
 */
package com.valrabex.zhekoudaquan.adapter.topic;

class Placeholder {
}
