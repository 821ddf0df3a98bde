/*
 * Starts a nickname update when the save control is clicked. An empty input shows a toast and
 * sends no request. Otherwise it sends the user's access token and the new name, with
 * NicknameUpdateCallback handling the reply.
 */
package com.valrabex.zhekoudaquan.activity.pesonal;

import android.view.View;

import com.rentalor.util.StringUtils;
import com.rentalor.util.SystemUtils;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.api.ApiRequests;

class SaveNicknameClickListener
    implements android.view.View.OnClickListener
{
    final EditInfoAct editInfoAct;

    SaveNicknameClickListener(EditInfoAct editinfoact)
    {
        editInfoAct = editinfoact;
    }

    @Override
    public void onClick(View view)
    {
        editInfoAct.showToast("click_SaveEdit");
        String s = BanTangApp.getUserSession().getUser().getAccess_token();
        String s1 = editInfoAct.nameInput.getText().toString();
        // Only empty text is rejected; length was already limited while typing.
        if(StringUtils.isEmpty((CharSequence)s1))
        {
            SystemUtils.showToast("\u8BF7\u8F93\u5165\u6635\u79F0");
            return;
        } else
        {
            // Request id 1; the clicked view and the sent nickname go to the callback so it can
            // hide the keyboard and save that same name.
            editInfoAct.request(1, ApiRequests.buildNicknameUpdate(s, s1), new NicknameUpdateCallback(this, String.class, view, s1));
            return;
        }
    }
}
