package com.valrabex.zhekoudaquan.api;

import com.rentalor.http.params.HttpParams;
import com.rentalor.util.PackageUtils;
import com.rentalor.util.SystemUtils;

public class TopicApi extends BaseApi {

	/**
	 * 激活设备 (首次启动上报设备信息)
	 */
	public static HttpParams activateDevice() {
		// Signed POST, so the device details arrive with client_id, client_secret and, when logged
		// in, user_auth.
		HttpParams request = newSignedRequest("http://api.appserver.example/base/device/activate");
		// All four values are read from the device and package at call time.
		request.addParam("device_id", SystemUtils.getDeviceId());
		request.addParam("device_model", PackageUtils.getDeviceModel());
		request.addParam("os_version", PackageUtils.getOsVersion());
		request.addParam("app_version", PackageUtils.getVersionName());
		return request;
	}

	/**
	 * 分类下的专题列表
	 */
	public static HttpParams topicList(String token, String screenWidth, int page, int pageSize, String categoryId, String startTime) {
		// Unsigned GET; start_time goes as given and pages as decimal text.
		HttpParams request = newRequest("http://api.appserver.example/topic/list");
		request.addParam("oauth_token", token);
		request.addParam("screen_width", screenWidth);
		request.addParam("page", page + "");
		request.addParam("pagesize", pageSize + "");
		request.addParam("category", categoryId);
		request.addParam("start_time", startTime);
		return request;
	}

	/**
	 * 指定 id 的专题列表
	 */
	public static HttpParams topicListByIds(String token, String screenWidth, int page, int pageSize, String ids) {
		HttpParams request = newRequest("http://api.appserver.example/topic/listByIds");
		request.addParam("oauth_token", token);
		request.addParam("screen_width", screenWidth);
		request.addParam("page", page + "");
		request.addParam("pagesize", pageSize + "");
		request.addParam("ids", ids);
		return request;
	}

	/**
	 * 专题详情
	 */
	public static HttpParams topicInfo(String topicId, String isRefresh) {
		HttpParams request = newRequest("http://api.appserver.example/topic/info");
		request.addParam("id", topicId);
		// is_refresh is sent exactly as the caller passes it.
		request.addParam("is_refresh", isRefresh);
		return request;
	}

	/**
	 * 首页推荐
	 */
	public static HttpParams recommendIndex(String token, String screenWidth, int page, int pageSize, String lastTime) {
		// last_time goes with page and pagesize and is sent as passed.
		HttpParams request = newRequest("http://api.appserver.example/topic/recommend/index");
		request.addParam("oauth_token", token);
		request.addParam("screen_width", screenWidth);
		request.addParam("page", page + "");
		request.addParam("pagesize", pageSize + "");
		request.addParam("last_time", lastTime);
		return request;
	}
}
