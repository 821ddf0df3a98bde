/*
 * Callback contract that reports the start of a share and a failure, given as an int result type.
 */
package com.valrabex.lib.zshare.b;

public interface ShareCallback {

    void onShareStart();

    void onShareFailed(int shareResultType);
}
