/*
 * Subtype of ShareCallback that declares no extra methods.
 */
package com.valrabex.lib.zshare.b;

public interface ShareResultCallback extends ShareCallback {

}
