/*
 * Request callback that passes successful data, cast to EditId, to onEditIdReply; failures are
 * dropped without notice.
 */
package com.valrabex.zhekoudaquan.fragment.community;

import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.bean.EditId;

class EditIdReplyCallback extends RequestCallback
{
    final BasePostListFra fragment;

    EditIdReplyCallback(BasePostListFra fragment, Class clazz)
    {
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int code, String errorMsg)
    {

    }

    public void onEditIdReply(EditId editId)
    {

    }

    @Override
    public void onSuccess(Object data)
    {
        // The cast holds only if the class given to the constructor produces EditId data.
        onEditIdReply((EditId) data);
    }
}
