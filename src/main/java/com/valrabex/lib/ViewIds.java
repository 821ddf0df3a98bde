/*
 * Copies view ids from the app's R class for lib code to pass to view lookups. Each constant name
 * equals its R.id name, so renaming an id in a layout means renaming the constant here as well, or
 * this class no longer compiles.
 */
package com.valrabex.lib;

import com.valrabex.zhekoudaquan.R;

/**
 * View ids that the lib screens and dialogs look up.
 */
public final class ViewIds {

    public static final int lvContent = R.id.lvContent;
    public static final int listView = R.id.listView;
    public static final int xListView = R.id.xListView;
    public static final int tvTitle = R.id.tvTitle;
    public static final int tvMessage = R.id.tvMessage;
    public static final int ivIcon = R.id.ivIcon;
    public static final int btnConfirm = R.id.btnConfirm;
    public static final int btnCancel = R.id.btnCancel;
    public static final int et_content = R.id.et_content;
    public static final int tv_count = R.id.tv_count;
    public static final int layout_weibo_info = R.id.layout_weibo_info;
    public static final int tv_nick_name = R.id.tv_nick_name;
    public static final int iv_share_image = R.id.iv_share_image;
    public static final int web_view = R.id.web_view;
}
