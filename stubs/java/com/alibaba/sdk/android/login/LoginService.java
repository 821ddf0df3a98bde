// Stand-in for the Taobao login service com.alibaba.sdk.android.login.LoginService of the Alibaba Baichuan/TAE SDK (not served).
// showLogin completes at once with a Taobao user that this stand-in makes (its nick made from its id), on the main thread.
package com.alibaba.sdk.android.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.login.callback.LoginCallback;
import com.alibaba.sdk.android.login.callback.LogoutCallback;
import com.alibaba.sdk.android.session.model.Session;
import com.alibaba.sdk.android.session.model.User;

public class LoginService {

    private static int counter;

    private Session session = new Session(null);

    public Session getSession() {
        return session;
    }

    public void showLogin(Activity activity, final LoginCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                User user = new User();
                counter++;
                user.id = String.valueOf(3000000000L + counter);
                user.nick = "淘宝用户" + user.id.substring(user.id.length() - 4);
                session = new Session(user);
                if (callback != null) {
                    callback.onSuccess(session);
                }
            }
        });
    }

    public void logout(Activity activity, LogoutCallback callback) {
        session = new Session(null);
    }
}
