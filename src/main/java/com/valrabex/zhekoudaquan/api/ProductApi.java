package com.valrabex.zhekoudaquan.api;

import com.rentalor.http.params.HttpParams;

public class ProductApi extends BaseApi {

	/**
	 * 好物列表
	 */
	public static HttpParams productList(String category, int page, int pageSize) {
		// Unsigned GET; category goes as given, page numbers as decimal text.
		HttpParams request = newRequest("http://api.appserver.example/product/list");
		request.addParam("category", category);
		request.addParam("page", page + "");
		request.addParam("pagesize", pageSize + "");
		return request;
	}

	/**
	 * 指定 id 的商品列表
	 */
	public static HttpParams productListByIds(String ids) {
		HttpParams request = newRequest("http://api.appserver.example/product/listByIds");
		request.addParam("ids", ids);
		return request;
	}

	/**
	 * 商品的相关推荐 (专题 + 商品)
	 */
	public static HttpParams productRelation(String token, String screenWidth, String productId, String typeId) {
		// Unsigned GET; the passed token is sent as oauth_token along with the other values as
		// given.
		HttpParams request = newRequest("http://api.appserver.example/product/relation");
		request.addParam("oauth_token", token);
		request.addParam("screen_width", screenWidth);
		request.addParam("id", productId);
		request.addParam("type_id", typeId);
		return request;
	}

	/**
	 * 商品详情 (按来源标记)
	 */
	public static HttpParams productInfo(String token, String sourceTag, String screenWidth, String typeId) {
		HttpParams request = newRequest("http://api.appserver.example/product/info");
		request.addParam("oauth_token", token);
		// The product is picked by its source tag, not by an id.
		request.addParam("source", sourceTag);
		request.addParam("screen_width", screenWidth);
		request.addParam("type_id", typeId);
		return request;
	}
}
