/*
 * Asks for confirmation before a post is deleted; each click builds a new dialog whose cancel and
 * confirm buttons are wired to CancelDeleteListener and ConfirmDeleteListener.
 */
package com.valrabex.zhekoudaquan.activity.community;

import android.view.View;

import com.valrabex.lib.dialog.ConfirmDialog;
import com.valrabex.zhekoudaquan.R;

class DeleteClickListener implements View.OnClickListener {

    final PostInfoAct            activity;

    DeleteClickListener( PostInfoAct activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {
        ConfirmDialog dialog = new ConfirmDialog( activity );
        dialog.setImageRes( R.drawable.ic_dialog_del_post );
        dialog.setTitleText( "删除发布的帖子" );
        dialog.setMessageText( "  真的要删除吗？" );
        dialog.setCancelText( "点错了" );
        dialog.setConfirmText( "是的！" );
        // Both action listeners receive this instance and reach the activity only through its
        // activity field.
        dialog.setCancelListener( new CancelDeleteListener( this ) );
        dialog.setConfirmListener( new ConfirmDeleteListener( this ) );
        dialog.show();
    }

}
