package com.valrabex.zhekoudaquan.dialog;

import android.app.Dialog;
import android.content.Context;

import com.valrabex.lib.dialog.BaseDialog;
import com.valrabex.lib.dialog.OnDialogActionListener;
import com.valrabex.lib.util.DialogUtil;

/**
 * 常用弹层的创建入口。
 */
public class DialogFactory {

    /**
     * 分享弹层；listener 在点“取消”时调用。
     */
    public static ShareDialog createPickerDialog(Context context, int shareType, OnDialogActionListener listener) {
        ShareDialog dialog = new ShareDialog(context);
        dialog.setShareType(shareType);
        dialog.setCancelListener(listener);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * 选项弹层，创建后即显示。
     */
    public static ListDialog showOptionDialog(Context context, String[] options) {
        ListDialog dialog = new ListDialog(context, options);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    /**
     * 加载中弹层，由调用方显示。
     */
    public static Dialog createProgressDialog(Context context, String message, boolean cancelable) {
        Dialog dialog = DialogUtil.createDialog(context, cancelable);
        ((BaseDialog) dialog).setMessageText(message);
        return dialog;
    }

    /**
     * 只有一张提示图片的弹层，由调用方显示和关闭。
     */
    public static Dialog createLoadingDialog(Context context, int imageRes) {
        return new ImageMsgDialog(context, imageRes);
    }
}
