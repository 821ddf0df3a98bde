/*
 * Opens a product either in the in-app buy page or through the Alibaba trade SDK, and records the
 * jump on the app's server. openItemDetail picks the route, falls back to the buy page on any
 * error, and always calls submitTaokeRecord last. SDK purchases report back through
 * ItemTradeCallback, which uses reportPaidOrders and showLoadingDialog from this class.
 */
package com.valrabex.zhekoudaquan.pimage;

import android.app.Activity;
import android.os.Handler;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.ItemService;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.rentalor.http.RequestSession;
import com.rentalor.util.LogUtil;
import com.rentalor.util.StringUtils;
import com.valrabex.lib.analytics.UmengStats;
import com.valrabex.zhekoudaquan.AppState;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.activity.goods.ProductBuyActivity;
import com.valrabex.zhekoudaquan.a.LayoutConstants;
import com.valrabex.zhekoudaquan.api.OrderApi;
import com.valrabex.zhekoudaquan.api.ProductApi;
import com.valrabex.zhekoudaquan.bean.User;
import com.valrabex.zhekoudaquan.bean.common.Result;
import com.valrabex.zhekoudaquan.dialog.ImageMsgDialog;
import com.taobao.tae.sdk.webview.TaeWebViewUiSettings;

import java.util.HashMap;

public class ProductJumpUtil implements LayoutConstants {

	/**
	 * 商品跳转 
	 * @param activity 
	 * 点击的activity对象
	 * @param title
	 * 页面标题
	 * @param taobaoProductId 
	 * 商品id  
	 * @param from
	 * 为"1"或"2"时通过淘宝SDK打开商品详情
	 */
	public static void openItemDetail(Activity activity, String title, String taobaoProductId, String sourceTag, String pageUrl, String from) {

		try {
			
			//非直购类型 1 2 时直接打开购买页
			if (!AppState.isEnabled || !("2".equals(from) || "1".equals(from))) {
				
				// This is reached when AppState.isEnabled is false or when from is anything but
				// exactly "1" or "2"; for example, from "3" opens ProductBuyActivity.
				ProductBuyActivity.startActivity(activity, sourceTag, pageUrl, title);
				
				return;
			}
			
			TaeWebViewUiSettings settings = new TaeWebViewUiSettings();
			settings.title = title;
			
			// 获取服务
			ItemService itemService = AlibabaSDK.getService(ItemService.class);

			TaokeParams taokeParams = new TaokeParams();
			
			// 阿里妈妈的推广渠道
			taokeParams.pid = "";
			
			// 自定义参数部分
			taokeParams.unionId = "null";
			
			// Long.parseLong throws on a non-numeric id, which sends control to the catch block
			// and the buy page.
			itemService.showTaokeItemDetailByItemId(activity, new ItemTradeCallback(sourceTag, taobaoProductId, activity), settings, Long.parseLong(taobaoProductId), 1, new HashMap<String, String>(), taokeParams);
			
		} catch (Throwable e) {

			ProductBuyActivity.startActivity(activity, sourceTag, pageUrl, title);
			
			UmengStats.reportError(activity, e);
			
			if (LogUtil.isEnabled()) {
				e.printStackTrace();
			}
			
		}finally {
			
			// Runs on every path, including the early return and the fallback.
			submitTaokeRecord(sourceTag);
			
		}
	}

	/**
	 * 提交接口记录
	 */
	private static void submitTaokeRecord(final String sourceTag) {
		//提交到我们的服务器
		if (!StringUtils.isEmpty(sourceTag)) {

			final String token = BanTangApp.getUserSession().getUser().getAccess_token();
			
			// Only a flag of 3 triggers the product info request, sent with the screen width;
			// other values send nothing.
			final int flag = BanTangApp.getAccountManager().addProduct(token, sourceTag);
			
			if (3 == flag) {
				
				final RequestSession sesison = new RequestSession();
				
				sesison.setRequest(ProductApi.productInfo(token, sourceTag, String.valueOf(screenWidth), "1"));
				
				sesison.execute();
			}
		}

	}

	static void showLoadingDialog(Activity activity, int resId) {
		
		ImageMsgDialog dialog = new ImageMsgDialog(activity, resId);
		dialog.setCancelable(false);
		dialog.show();
		// The user cannot cancel the dialog; DialogDismisser closes it 2000 ms later. Handler
		// needs a looper on the calling thread.
		new Handler().postDelayed(new DialogDismisser(dialog), 2000);
	}

	static void reportPaidOrders(TradeResult tradeResult, final String token, final String productId) {
		
		User user = BanTangApp.getUserSession().getUser();

		// ItemTradeCallback passes its source tag as token. The timestamp is in whole seconds, so
		// 5,999 ms gives "5". Both order lists are sent as their toString text.
		final RequestSession session = new RequestSession(OrderApi.orderCallbackRequest(user.getAccess_token(), ""+ token, productId, "", "" + System.currentTimeMillis() / 1000, tradeResult.paySuccessOrders.toString(), "", tradeResult.payFailedOrders.toString()));
		
		session.setCallback(new ResultCallback(Result.class));
		session.execute();
	}
	
}
