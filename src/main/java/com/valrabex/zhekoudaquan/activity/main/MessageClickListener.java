/*
 * For a logged-in user, opens the message list, clears the host's message count and reports the
 * tap; otherwise starts the login screen.
 */
package com.valrabex.zhekoudaquan.activity.main;

import android.view.View;

import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.activity.Login;
import com.valrabex.zhekoudaquan.activity.pesonal.MessageListAct;

class MessageClickListener implements View.OnClickListener{

    final PesonalFra fragment;

    MessageClickListener(PesonalFra fra) {
        this.fragment = fra;
    }

    @Override
    public void onClick(View v) {
        // 跳转至消息列表
        if (BanTangApp.getUserSession().getUser().isLogin()) {
            MessageListAct.launch(fragment.getActivity());
            ((MainTabFraAct) fragment.getActivity()).clearMessageCount();
            // The event is reported only on the logged-in path.
            fragment.onUmengEvent("click_Check");
        } else {
            Login.start(fragment.getActivity(), false);
        }
    }
}
