package com.valrabex.zhekoudaquan.api;

import com.rentalor.http.params.HttpParams;

public class AppApi extends BaseApi {

	/**
	 * 商品分类列表
	 */
	public static HttpParams categoryList() {
		return newRequest("http://api.appserver.example/base/category/list");
	}

	/**
	 * 启动页广告
	 */
	public static HttpParams startAdRequest() {
		return newRequest("http://api.appserver.example/base/advert/start");
	}

	/**
	 * 搜索热词
	 */
	public static HttpParams hotTagsRequest() {
		return newRequest("http://api.appserver.example/search/hotKeywords");
	}

	/**
	 * 搜索联想结果 (专题 + 商品)
	 */
	public static HttpParams searchInitData(String keyword) {
		// Unsigned GET; the keyword goes as given, with oauth_token only for a logged-in user.
		HttpParams request = newRequest("http://api.appserver.example/search/init");
		request.addParam("keyword", keyword);
		return request;
	}

	/**
	 * 同步专题已读状态
	 */
	public static HttpParams syncTopicReadStatus(String token, String ids) {
		// Signed POST, so besides the passed token it carries client_id, client_secret and, when
		// possible, user_auth.
		HttpParams request = newSignedRequest("http://api.appserver.example/base/sync/syncTopicRead");
		request.addParam("oauth_token", token);
		request.addParam("ids", ids);
		return request;
	}

	/**
	 * 在线配置: 搜索网址, 商品页 js, 积分商城, 启动广告
	 */
	public static HttpParams initRequest() {
		return newRequest("http://api.appserver.example/base/config/init");
	}

	/**
	 * 搜索: typeId "1" 专题, "2" 商品
	 */
	public static HttpParams searchList(String keyword, String typeId, int page, int pageSize) {
		HttpParams request = newRequest("http://api.appserver.example/search/list");
		request.addParam("keyword", keyword);
		request.addParam("type_id", typeId);
		// Page numbers go as decimal text, e.g. page 2 and pageSize 20 become "2" and "20".
		request.addParam("page", page + "");
		request.addParam("pagesize", pageSize + "");
		return request;
	}
}
