/*
 * Each constant copies one string resource id from the app's R class, so lib code can pass these
 * ids to resource lookups without importing the app package's R.
 */
package com.valrabex.lib;

import com.valrabex.zhekoudaquan.R;

/**
 * Strings that the lib screens and dialogs show.
 */
public final class StringIds {

    public static final int networkUnavailable = R.string.network_unavailable;
    public static final int dialogTitle = R.string.dialog_title;
    public static final int confirm = R.string.confirm;
    public static final int cancel = R.string.cancel;
    /**
     * From here on, the constant names keep their resource's underscore form; the ones above turn
     * underscored resource names into camel case.
     */
    public static final int exit_edit_tip = R.string.exit_edit_tip;
    public static final int sending = R.string.sending;
    public static final int share_to_weibo = R.string.share_to_weibo;
    public static final int share_to_qq = R.string.share_to_qq;
    public static final int send = R.string.send;
    public static final int weibo_oauth = R.string.weibo_oauth;
    public static final int qq_oauth = R.string.qq_oauth;
}
