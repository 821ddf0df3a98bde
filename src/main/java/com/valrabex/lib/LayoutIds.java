/*
 * Holds layout resource ids from the app's generated R class as constants, so lib code can inflate
 * these layouts through this class instead of importing the app package's R itself.
 */
package com.valrabex.lib;

import com.valrabex.zhekoudaquan.R;

/**
 * Layouts that the lib screens and dialogs inflate.
 */
public final class LayoutIds {

    public static final int loadingView = R.layout.lib_loading_view;
    public static final int confirmDialog = R.layout.lib_confirm_dialog;
    public static final int loadingDialog = R.layout.lib_loading_dialog;
    public static final int updateDialog = R.layout.lib_update_dialog;
    public static final int progressLoading = R.layout.lib_progress_loading;
    public static final int activity_edit = R.layout.activity_edit;
    public static final int activity_oauth = R.layout.activity_oauth;
}
