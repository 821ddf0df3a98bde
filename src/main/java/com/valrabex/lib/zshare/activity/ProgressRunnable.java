/*
 * Runnable posted by OauthChromeClient once the login page reaches full progress; it keeps a
 * reference to that client.
 */
package com.valrabex.lib.zshare.activity;

/*登陆界面进度布局*/

class ProgressRunnable implements Runnable {

    final OauthChromeClient chromeClient;

    ProgressRunnable(OauthChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void run() {
    }
}
