/*
 * Receives the response of the topic read-status sync, which the superclass types as Result from
 * the class it is given. onSuccess casts the response and hands it to handleResult, but
 * handleResult and onFailure both have empty bodies, so the outcome changes nothing.
 */
package com.valrabex.zhekoudaquan.activity.main;

import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.bean.common.Result;

class MainTabUserResultCallback extends RequestCallback
{
    final MainTabUserRefresher task;

    @Override
    public void onFailure(int i, String s)
    {
    }

    MainTabUserResultCallback(MainTabUserRefresher maintabuserrefresher, Class class1)
    {
        super(class1);
        task = maintabuserrefresher;
    }

    @Override
    public void onSuccess(Object obj)
    {
        handleResult((Result)obj);
    }

    public void handleResult(Result result)
    {
    }
}
