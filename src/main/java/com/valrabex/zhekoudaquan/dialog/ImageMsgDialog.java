/*
 * Dialog whose whole content is one ImageView showing the drawable resource passed in; it has no
 * button, so something else must dismiss it.
 */
package com.valrabex.zhekoudaquan.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.valrabex.lib.dialog.BaseDialog;

/**
 * 只显示一张提示图片的弹层（如“喜欢成功”），由调用方定时关闭。
 */
public class ImageMsgDialog extends BaseDialog {

    /**
     * Drawable resource id, applied only when initContent builds the view.
     */
    private final int imageRes;

    public ImageMsgDialog(Context context, int imageRes) {
        super(context);
        this.imageRes = imageRes;
    }

    @Override
    protected void initContent(Bundle bundle) {
        super.initContent(bundle);
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(imageRes);
        setContentView(imageView);
    }
}
