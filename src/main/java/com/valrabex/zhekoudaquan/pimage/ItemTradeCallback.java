/*
 * Receives trade SDK results for one item opened from ProductJumpUtil. On payment success it
 * reports the orders with its source tag and item id. It then shows a confirmation dialog on the
 * host activity through ConfirmDialogTask.
 */
package com.valrabex.zhekoudaquan.pimage;

import android.app.Activity;
import android.os.Handler;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;

final class ItemTradeCallback implements TradeProcessCallback {
	
	final String sourceTag;
	final String itemId;
	final Activity hostActivity;

	ItemTradeCallback(String sourceTag, String itemId, Activity hostActivity) {
		super();
		this.sourceTag = sourceTag;
		this.itemId = itemId;
		this.hostActivity = hostActivity;
	}

	@Override
	public void onFailure(int code, String msg) {

		if (code == ResultCode.QUERY_ORDER_RESULT_EXCEPTION.code) {//查询订单结果异常
			
		} else if (code == ResultCode.USER_CANCEL.code){//用户主动关闭
			
		} else {//其他失败
			
		}

	}

	@Override
	public void onPaySuccess(TradeResult tradeResult) {
		
		// Orders are reported first. The confirmation dialog is scheduled 400 ms later on the
		// calling thread's looper and closes 2000 ms after it is shown.
		ProductJumpUtil.reportPaidOrders(tradeResult, sourceTag, itemId);
		
		//显示确认订单
		new Handler().postDelayed(new ConfirmDialogTask(this), 400);
	}

}
