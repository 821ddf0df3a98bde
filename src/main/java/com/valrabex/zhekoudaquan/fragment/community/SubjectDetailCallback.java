/*
 * Handles the subject detail response for the subject fragment. The raw response is forwarded to
 * the HttpResult overload, which runs the base handling first and then, when data is present,
 * stores the subject on the fragment and rebuilds its header views. Successful data cast to
 * SubjectDetail goes to onDetailLoaded.
 */
package com.valrabex.zhekoudaquan.fragment.community;

import com.valrabex.lib.http.HttpResult;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.bean.community.SubjectDetail;

class SubjectDetailCallback extends RequestCallback
{
    final SubjectInfoFra fragment;

    SubjectDetailCallback(SubjectInfoFra fragment, Class clazz)
    {
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int code, String errorMsg)
    {

    }

    public void onDetailLoaded(SubjectDetail subjectDetail)
    {

    }

    @Override
    public void onResponse(HttpResult httpResult)
    {
        super.onResponse(httpResult);
        // Without data the fragment keeps its previous subject and header, so a response with no
        // data leaves the screen as it was.
        if (httpResult.getData() != null)
        {
            fragment.subject = ((SubjectDetail) httpResult.getData()).getSubject();
            fragment.setupHeaderViews();
        }
    }

    @Override
    public void onResponse(Object data)
    {
        // The untyped response is assumed to be an HttpResult and routed to the overload above.
        onResponse((HttpResult) data);
    }

    @Override
    public void onSuccess(Object data)
    {
        onDetailLoaded((SubjectDetail) data);
    }
}
