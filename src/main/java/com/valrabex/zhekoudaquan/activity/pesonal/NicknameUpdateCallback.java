/*
 * Handles the reply to a nickname update. It parses a JSON body whose "result" boolean decides
 * success. On success it updates and saves the stored user, broadcasts a user-info change and
 * reloads EditInfoAct.
 */
package com.valrabex.zhekoudaquan.activity.pesonal;

import android.content.Intent;
import android.view.View;

import com.rentalor.ui.KeyboardHelper;
import com.rentalor.util.SystemUtils;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.bean.User;

import org.json.JSONObject;

class NicknameUpdateCallback extends RequestCallback
{
    final View view;
    final SaveNicknameClickListener saveClickListener;
    /**
     * The nickname that was sent, so the saved user gets exactly the value the server accepted.
     */
    final String nickname;

    NicknameUpdateCallback(SaveNicknameClickListener savenicknameclicklistener, Class class1, View view1, String s)
    {
        super(class1);
        saveClickListener = savenicknameclicklistener;
        view = view1;
        nickname = s;
    }

    @Override
    public void onFailure(int i, String s)
    {
        SystemUtils.showToast("\u4FEE\u6539\u5931\u8D25");
    }

    public void handleNicknameResponse(String s)
    {
        try
        {
            // getBoolean throws when "result" is missing or not a boolean, and the catch below
            // swallows it, so malformed replies show nothing.
            if((new JSONObject(s)).getBoolean("result"))
            {
                (new KeyboardHelper(saveClickListener.editInfoAct)).hideSoftInput(view);
                User user = BanTangApp.getUserSession().getUser();
                user.setNickname(nickname);
                // Saves the session copy before the broadcast, so receivers that read the session
                // see the new nickname.
                BanTangApp.getUserSession().saveUser(user);
                Intent intent = new Intent();
                intent.setAction("com.valrabex.bantang.user.change.info");
                saveClickListener.editInfoAct.sendBroadcast(intent);
                // Reloads the screen's data after the local state is already updated.
                saveClickListener.editInfoAct.initHttp();
            } else
            {
                SystemUtils.showToast("\u4FEE\u6539\u5931\u8D25");
            }
        }
        catch(Exception exception) { }
    }

    @Override
    public void onSuccess(Object obj)
    {
        handleNicknameResponse((String)obj);
    }
}
