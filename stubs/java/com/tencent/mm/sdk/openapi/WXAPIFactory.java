// Stand-in for com.tencent.mm.sdk.openapi.WXAPIFactory of the Weixin (WeChat) open SDK (not served), with the
// API it makes. sendReq answers as Weixin would, on the main thread: a sign-in request (SendAuth.Req) gets a
// SendAuth.Resp with a code this stand-in makes, a share (SendMessageToWX.Req) gets ERR_OK. The answer goes to
// the handler given to handleIntent on the same API object, or, when there is none, to the app's
// <package>.wxapi.WXEntryActivity in an intent, as Weixin delivers it. Requests are kept for tests.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {

    private static final List<BaseReq> SENT = new ArrayList<BaseReq>();
    private static int counter;

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StubApi(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    // ------------------------------------------------------------------ test hooks

    /** Test hook: every request sent so far (sign-ins and shares), oldest first. */
    public static synchronized List<BaseReq> getSentRequests() {
        return new ArrayList<BaseReq>(SENT);
    }

    static synchronized BaseResp answer(BaseReq req) {
        SENT.add(req);
        BaseResp resp;
        if (req instanceof SendAuth.Req) {
            SendAuth.Resp authResp = new SendAuth.Resp();
            counter++;
            authResp.code = "wxcode" + counter;
            resp = authResp;
        } else if (req instanceof SendMessageToWX.Req) {
            resp = new SendMessageToWX.Resp();
        } else {
            return null;
        }
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        return resp;
    }

    private static final class StubApi implements IWXAPI {

        private final Context context;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private IWXAPIEventHandler handler;

        StubApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler eventHandler) {
            handler = eventHandler;
            Bundle extras = intent == null ? null : intent.getExtras();
            if (extras == null || !extras.containsKey("wx_type")) {
                return false;
            }
            BaseResp resp;
            int type = extras.getInt("wx_type");
            if (type == ConstantsAPI.COMMAND_SENDAUTH) {
                resp = new SendAuth.Resp();
            } else if (type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                resp = new SendMessageToWX.Resp();
            } else {
                return false;
            }
            resp.fromBundle(extras);
            if (eventHandler != null) {
                eventHandler.onResp(resp);
            }
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            final BaseResp resp = answer(req);
            if (resp == null) {
                return false;
            }
            final IWXAPIEventHandler target = handler;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (target != null) {
                        target.onResp(resp);
                    } else {
                        Bundle bundle = new Bundle();
                        resp.toBundle(bundle);
                        Intent intent = new Intent();
                        intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            });
            return true;
        }
    }
}
