package com.valrabex.lib.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.TypeUtils;

/**
 * Callback of one server request. The body is the envelope {"status":int,"data":...,"msg":text}
 * and parse turns it into an HttpResult whose data is: a T for an object, a List of T for an array,
 * the raw JSON text of an object when T is String. onResponse then calls onSuccess(data) for
 * status 1 and onFailure(status, msg) for any other status; a request that fails before a body is
 * read (network, no cache) reaches onFailure with the RequestSession error code and "".
 * Order of the calls, on the main thread: onStart, onSaveCache + onResponse or onFailure, onFinish.
 */
public class RequestCallback<T> {

    protected Class<T> responseClass;

    public RequestCallback(Class<T> responseClass) {
        this.responseClass = responseClass;
    }

    /**
     * Never null; an unreadable body gives a failed result (status -1).
     */
    @SuppressWarnings("unchecked")
    public HttpResult<T> parse(String body) {
        HttpResult<T> result = new HttpResult<T>();
        try {
            JSONObject json = JSON.parseObject(body);
            // A missing status reads as 0, which is not the success status 1.
            result.setStatus(json.getIntValue("status"));
            result.setMessage(json.getString("msg"));
            Object data = json.get("data");
            if (data != null && responseClass != null) {
                // Arrays are checked first, so an array becomes a List even when T is String, and
                // data then really holds a List of T.
                if (data instanceof JSONArray) {
                    result.setData((T) ((JSONArray) data).toJavaList(responseClass));
                } else if (responseClass == String.class) {
                    // A JSON string value is kept as is. Any other value, numbers included, is
                    // turned back into JSON text.
                    result.setData((T) (data instanceof String ? data : JSON.toJSONString(data)));
                } else if (data instanceof JSONObject) {
                    result.setData(((JSONObject) data).toJavaObject(responseClass));
                } else {
                    // Scalar values go through fastjson's type conversion to T.
                    result.setData(TypeUtils.castToJavaBean(data, responseClass));
                }
            }
        } catch (Exception e) {
            // Any failure, whether a malformed body or a null object from parsing, ends here with
            // the failed status and an empty message.
            result.markFailed();
            result.setMessage("");
        }
        return result;
    }

    /**
     * parse for an untyped caller: the body must be a String.
     */
    public Object parse(Object body) {
        // A non-String body throws ClassCastException.
        return parse((String) body);
    }

    public void onStart() {
    }

    /**
     * True to write this network result to the request cache; the default keeps nothing.
     */
    public boolean onSaveCache(HttpResult<T> result) {
        return false;
    }

    @SuppressWarnings("unchecked")
    public boolean onSaveCache(Object result) {
        return onSaveCache((HttpResult<T>) result);
    }

    /**
     * Dispatches the parsed result to onSuccess or onFailure.
     */
    public void onResponse(HttpResult<T> result) {
        if (result != null && result.isSuccess()) {
            onSuccess(result.getData());
        } else if (result != null) {
            onFailure(result);
        } else {
            // A null result is reported like an unreadable body: -1 and an empty message.
            onFailure(-1, "");
        }
    }

    @SuppressWarnings("unchecked")
    public void onResponse(Object result) {
        onResponse((HttpResult<T>) result);
    }

    public void onSuccess(T data) {
    }

    public void onFailure(HttpResult<T> result) {
        onFailure(result.getStatus(), result.getMessage());
    }

    /**
     * A status other than 1 (1003: the token is no longer valid), or a RequestSession error code.
     */
    public void onFailure(int code, String message) {
    }

    public void onFinish() {
    }
}
