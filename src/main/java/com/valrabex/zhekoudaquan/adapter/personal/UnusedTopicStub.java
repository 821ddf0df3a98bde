/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.valrabex.zhekoudaquan.adapter.personal;

class UnusedTopicStub {
}
