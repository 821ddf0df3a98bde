/*
 * Sends the signed-in user's access token to the topic read-status sync endpoint, and
 * MainTabUserResultCallback receives the response.
 */
package com.valrabex.zhekoudaquan.activity.main;

import com.rentalor.http.RequestSession;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.api.AppApi;
import com.valrabex.zhekoudaquan.bean.User;
import com.valrabex.zhekoudaquan.bean.common.Result;

class MainTabUserRefresher
    implements Runnable
{

    final MainTabFraAct activity;

    MainTabUserRefresher(MainTabFraAct baseact)
    {
        activity = baseact;
    }

    @Override
    public void run()
    {
        User user = BanTangApp.getUserSession().getUser();
        // Topic ids are joined and sent only while the session's isSyncTopic flag is false. The
        // flag is set right afterwards, so later runs send an empty string unless the flag is
        // reset.
        String s = "";
        if(!BanTangApp.getUserSession().isSyncTopic())
        {
            s = BanTangApp.getPushManager().joinTopicIds();
            BanTangApp.getUserSession().setSyncTopic(true);
        }
        RequestSession requestsession = new RequestSession(AppApi.syncTopicReadStatus(user.getAccess_token(), s));
        requestsession.setCallback(new MainTabUserResultCallback(this, Result.class));
        requestsession.execute();
    }
}
