/*
 * Updates one comment row after a praise request. When the result reports success it flips the
 * item's praise flag, swaps the praise icon and moves the shown count by one. It keeps both the
 * item and its row view, so model and screen change together.
 */
package com.valrabex.zhekoudaquan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrabex.lib.http.HttpResult;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.bean.CommentItem;
import com.valrabex.zhekoudaquan.bean.common.Result;
import com.valrabex.zhekoudaquan.pimage.IdConverter;
import com.rentalor.util.SystemUtils;

class PraiseCallback extends RequestCallback {

    final android.app.Activity activity;
    final CommentItem item;
    /**
     * Row view that is searched for the ivPrise icon and the tvPriseNum count.
     */
    final View view;

    PraiseCallback(android.app.Activity activity, Class<Result> cls, CommentItem item, View view) {
        super(cls);
        this.activity = activity;
        this.item = item;
        this.view = view;
    }

    @Override
    public void onFailure(int i, String errMsg) {
        SystemUtils.showToast("失败");
    }

    public void onPraiseResult(Result result) {
        // An unsuccessful result changes nothing and shows no message.
        if (result.isSucess()) {
            int i;
            // An already-praised item is un-praised with a step of -1, otherwise +1; for example a
            // count of "7" becomes "6" or "8".
            if (item.getIs_praise()) {
                ((ImageView) view.findViewById(R.id.ivPrise)).setImageResource(R.drawable.ic_praise);
                item.setIs_praise(false);
                i = -1;
            } else {
                item.setIs_praise(true);
                ((ImageView) view.findViewById(R.id.ivPrise)).setImageResource(R.drawable.ic_already_praise);
                i = 1;
            }
            // The string count goes through IdConverter.toInt before the step is added, and is
            // stored and shown back as a string.
            int praise = IdConverter.toInt(item.getPraise()) + i;
            item.setPraise(praise + "");
            ((TextView) view.findViewById(R.id.tvPriseNum)).setText(praise + "");
        }
    }

    @Override
    public void onResponse(HttpResult httpResult) {
        super.onResponse(httpResult);
    }

    @Override
    public void onResponse(Object t) {
        // Casts and forwards to the HttpResult overload, which only defers to the base class.
        onResponse((HttpResult) t);
    }

    @Override
    public void onSuccess(Object t) {
        onPraiseResult((Result) t);
    }
}
