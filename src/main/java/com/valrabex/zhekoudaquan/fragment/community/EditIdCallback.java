/*
 * Typed request callback whose successful data is cast to EditId and passed to onEditId; a failure
 * does nothing.
 */
package com.valrabex.zhekoudaquan.fragment.community;

import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.bean.EditId;

class EditIdCallback extends RequestCallback
{
    final BasePostListFra fragment;

    EditIdCallback(BasePostListFra fragment, Class clazz)
    {
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int code, String errorMsg)
    {

    }

    public void onEditId(EditId editId)
    {

    }

    @Override
    public void onSuccess(Object data)
    {
        // The cast relies on this callback having been built with the EditId class, so the data
        // matches.
        onEditId((EditId) data);
    }
}
