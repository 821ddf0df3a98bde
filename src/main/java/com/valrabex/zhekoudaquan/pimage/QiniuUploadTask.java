/*
 * Uploads one image file in two steps. requestUploadToken asks the server for an upload token
 * through RequestSession, with this task as the handler. parse turns the reply into a
 * PImageQiniuInfo, and onResult passes it to startUpload, which hands the file to a com.b.a.c.n
 * instance. Results come back through the two a methods and are reported to the owner's
 * UploadCallback. cancel sets the cancelled flag, which UploadCancelChecker returns and which
 * silences the completion handler.
 */
package com.valrabex.zhekoudaquan.pimage;

import com.rentalor.http.RequestSession;
import com.rentalor.http.handler.StringHandler;
import com.rentalor.util.LogUtil;
import com.rentalor.util.StringUtils;
import com.valrabex.zhekoudaquan.api.PostWriteApi;
import com.valrabex.zhekoudaquan.bean.pimage.PImageQiniuInfo;

import java.util.HashMap;

import org.json.JSONObject;

class QiniuUploadTask implements StringHandler, com.b.a.c.l, com.b.a.c.m{

    private UploadCallback callback;
    private RequestSession request;
    private String oauthToken;

    private String filePath;
    /**
     * Package-visible so that UploadCancelChecker can read it. Once set, nothing here clears it.
     */
    boolean cancelled;
    
    private com.b.a.c.n uploader;
    private com.b.a.c.k cancelChecker = new UploadCancelChecker(this);

    public QiniuUploadTask(String oauthToken, String filePath) {
        this.oauthToken = StringUtils.nullToEmpty(oauthToken);
        this.filePath = StringUtils.nullToEmpty(filePath);
    }

    @Override
    public void onStart() {
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public void onProgress(int errorCode) {
        if (callback != null) {
            callback.onFailure();
        }
    }

    @Override
    public boolean validate(Object data) {
        return canUpload((PImageQiniuInfo) data);
    }

    @Override
    public void onFinish() {
        
    }

    @Override
    public void onResult(Object data) {
        startUpload((PImageQiniuInfo) data);
    }

    @Override
    public Object parse(Object rawString) {
        return parseResponse((String) rawString);
    }

    /**
     * Returns null unless status is 1 and data holds token, key and pic_sources. Malformed JSON or
     * a missing field is caught here, so the result is null and startUpload turns it into a
     * failure.
     */
    public PImageQiniuInfo parseResponse(String response) {
        PImageQiniuInfo createResult = null;
        try {
            JSONObject json = new JSONObject(response);
            if(LogUtil.isEnabled()){
                LogUtil.debug("lala", "server return " + json.toString());
            }
            if (json.getInt("status") == 1) {
                JSONObject jdata = json.getJSONObject("data");
                createResult = new PImageQiniuInfo();
                createResult.setToken(jdata.getString("token"));
                createResult.setKey(jdata.getString("key"));
                createResult.setPic_sources(jdata.getString("pic_sources"));
            }
        } catch (Exception e) {
            if (LogUtil.isEnabled()) {
                e.printStackTrace();
            }
        }
        return createResult;
    }

    public void startUpload(PImageQiniuInfo pImageQiniuInfo) {
        if (pImageQiniuInfo == null) {
            onProgress(-1);
        } else {
            uploadToQiniu(pImageQiniuInfo);
        }
    }

    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a(String key, double percent) {
        if(!cancelled && LogUtil.isEnabled()){
            LogUtil.debug(getClass().getSimpleName(),  key + ": " + percent);
        }
    }
    
    @Override
    public void a(String key, com.b.a.b.m result, JSONObject response) {
        if (LogUtil.isEnabled()) {
            LogUtil.debug(getClass().getSimpleName(), "execute qiniu upload task complete key = " + key);
        }

        if(!cancelled){
            // Success needs a non-null result whose b() returns true. Anything else, including a
            // null result, goes to onFailure, and nothing at all is reported once the task is
            // cancelled.
            if (result != null && result.b()) {
                if (callback != null) {
                    callback.onSuccess(key);
                }
            } else if (callback != null) {
                callback.onFailure();
            }
        }
    }

    public void cancel(){
        // The token request is cancelled and dropped only while it is running; a finished request
        // stays referenced.
        if (request != null) {
            if (request.isRunning()) {
                request.cancel();
                request = null;
            }
        }
        cancelled = true;
        if (callback != null) {
            callback.onCancel();
        }
    }

    public boolean canUpload(PImageQiniuInfo pImageQiniuInfo) {
        return false;
    }

    public void uploadToQiniu(PImageQiniuInfo pImageQiniuInfo) {
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            // The x: parameters carry the user's oauth token and the pic_sources value from the
            // token reply.
            params.put("x:oauth_token", oauthToken);
            params.put("x:client_id", "YOUR_CLIENT_ID");
            params.put("x:client_secret", "YOUR_CLIENT_SECRET");
            params.put("x:pic_sources", pImageQiniuInfo.getPic_sources());
            
            uploader = new com.b.a.c.n();
            uploader.a(filePath, pImageQiniuInfo.getKey(), pImageQiniuInfo.getToken(), this, new com.b.a.c.p(params, null, false, this, cancelChecker));
        } catch (Exception e) {
            if (callback != null) {
                callback.onFailure();
            }
        }
    }

    public void requestUploadToken() {
        // A new RequestSession replaces any earlier one, so cancel reaches only the latest
        // request.
        request = new RequestSession();
        request.setRequest(PostWriteApi.postPicToken(oauthToken));
        request.setCallback(this);
        request.execute();
    }
}
