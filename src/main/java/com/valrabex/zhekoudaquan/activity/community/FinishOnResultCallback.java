/*
 * When the server returns a Result whose isResult is true, this callback closes the activity and
 * broadcasts the deletion of its current post. A null or false result does nothing, and a failure
 * shows the server's error message as a toast.
 */
package com.valrabex.zhekoudaquan.activity.community;

import com.rentalor.util.SystemUtils;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.bean.common.Result;

class FinishOnResultCallback extends RequestCallback{

    final PostInfoAct activity;

    FinishOnResultCallback( PostInfoAct activity , Class<?> clazz ) {
        super( clazz );
        this.activity = activity;
    }

    public void onResult( Result result ) {
        if( result != null && result.isResult() ) {
            activity.finish();
            activity.broadcastDelete( activity.postInfo );
        }
    }

    @Override
    public void onFailure( int errorCode , String errorMsg ) {
        SystemUtils.showToast( errorMsg );
    }

    @Override
    public void onSuccess( Object data ) {
        onResult( ( Result ) data );
    }
}
