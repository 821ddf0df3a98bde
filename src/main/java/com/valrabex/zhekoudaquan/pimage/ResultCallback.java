/*
 * Request callback that casts a successful response to Result and passes it to handleResult.
 * handleResult is an overridable hook that does nothing here.
 */
package com.valrabex.zhekoudaquan.pimage;

import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.bean.common.Result;

final class ResultCallback extends RequestCallback {

	ResultCallback(Class<?> cls) {
		super(cls);
	}

	@Override
	public void onFailure(int code, String message) {
	}

	@Override
	public void onSuccess(Object t) {
		handleResult((Result) t);
	}

	public void handleResult(Result r) {
	}
}
