/*
 * Handles the server reply to a delete request raised from a comment menu. On a successful Result
 * it removes the entry at the menu's position from the activity's comment adapter and refreshes
 * the list. A failed result or a request failure shows a failure toast instead.
 */
package com.valrabex.zhekoudaquan.activity.community;

import com.rentalor.util.SystemUtils;
import com.valrabex.lib.http.HttpResult;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.bean.common.Result;

class DeletePostListener extends RequestCallback {

    final CommentMenuClickListener       parent;

    DeletePostListener( CommentMenuClickListener parent , Class<?> clazz ) {
        super( clazz );
        this.parent = parent;
    }

    public void onDeleteResult( Result data ) {
        if( data.isSucess() ) {
            SystemUtils.showToast( "删除成功" );
            // Removes by the position the menu recorded, so the adapter's list must not have
            // shifted since the menu opened.
            parent.parent.activity.commentAdapter.getData().remove( parent.position );
            parent.parent.activity.commentAdapter.notifyDataSetChanged();
        } else {
            SystemUtils.showToast( "删除失败" );
        }
    }

    @Override
    public void onFailure( int errorCode , String errorMsg ) {
        SystemUtils.showToast( "删除失败" );
    }

    @Override
    public void onResponse( HttpResult result ) {
        super.onResponse( result );
    }

    @Override
    public void onResponse( Object result ) {
        // The raw response must be an HttpResult, because it is cast before delegating.
        onResponse( ( HttpResult ) result );
    }

    @Override
    public void onSuccess( Object data ) {
        onDeleteResult( ( Result ) data );
    }

}
