package com.valrabex.zhekoudaquan.api;

import com.rentalor.http.params.HttpParams;

public class OrderApi extends BaseApi {

	/**
	 * 淘宝交易完成后回报订单
	 */
	public static HttpParams orderCallbackRequest(String token, String source, String itemId, String orderId, String payTime,
	                                              String successOrders, String price, String failedOrders) {
		// Signed POST; all eight values are sent as text exactly as passed, with no checks here.
		HttpParams request = newSignedRequest("http://api.appserver.example/order/callback");
		request.addParam("oauth_token", token);
		request.addParam("source", source);
		request.addParam("item_id", itemId);
		request.addParam("order_id", orderId);
		request.addParam("pay_time", payTime);
		request.addParam("success_orders", successOrders);
		request.addParam("price", price);
		request.addParam("failed_orders", failedOrders);
		return request;
	}
}
