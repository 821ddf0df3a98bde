/*
 * Subtype of ShareResultCallback that declares no methods of its own.
 */
package com.valrabex.lib.zshare.b;

public interface ShareCompletionCallback extends ShareResultCallback {
}
