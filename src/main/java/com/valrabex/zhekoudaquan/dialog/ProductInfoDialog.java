/*
 * Dialog that lets the user review a product taken from a web page: it shows the picture and
 * pre-fills editable title and price fields from a ProductJsInfo. The info may arrive before or
 * after the views are built; bindInfo copies it only once both exist, and initContent calls it
 * again at its end. The confirm row hands the two EditText fields, not their text, to the listener
 * and does not close the dialog.
 */
package com.valrabex.zhekoudaquan.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.lib.dialog.BaseDialog;
import com.valrabex.zhekoudaquan.bean.goods.ProductJsInfo;

/**
 * 网页抓到的商品信息弹层：图片、可改的名称和价格，确认时把两个输入框交给监听器校验。
 */
public class ProductInfoDialog extends BaseDialog {

    private OnConfirmClickListener confirmListener;
    private ProductJsInfo productInfo;
    private AsyncImageView picView;
    private EditText titleEdit;
    private EditText priceEdit;

    public ProductInfoDialog(Context context) {
        super(context);
    }

    public void setConfirmListener(OnConfirmClickListener listener) {
        confirmListener = listener;
    }

    public void setProductInfo(ProductJsInfo info) {
        productInfo = info;
        bindInfo();
    }

    private void bindInfo() {
        // The views exist only after initContent; an earlier setProductInfo just stores the info,
        // and initContent's closing bindInfo call fills the fields later.
        if (titleEdit == null || productInfo == null) {
            return;
        }
        picView.loadAsBackground(productInfo.getPic());
        titleEdit.setText(productInfo.getTitle());
        priceEdit.setText(productInfo.getPrice());
    }

    @Override
    protected void initContent(Bundle bundle) {
        super.initContent(bundle);
        Context context = getContext();
        LinearLayout root = DialogViews.column(context);
        int padding = DialogViews.dp(context, 12);
        // No bottom padding, so the confirm row added last sits at the dialog's lower edge.
        root.setPadding(padding, padding, padding, 0);
        picView = new AsyncImageView(context);
        int size = DialogViews.dp(context, 100);
        root.addView(picView, new LinearLayout.LayoutParams(size, size));
        titleEdit = new EditText(context);
        titleEdit.setHint("商品名称");
        root.addView(titleEdit);
        priceEdit = new EditText(context);
        priceEdit.setHint("商品价格");
        // Numeric keyboard that also allows a decimal point, so a price such as 19.90 can be
        // typed.
        priceEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        root.addView(priceEdit);
        DialogViews.addRow(root, "确定", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onConfirmClick(titleEdit, priceEdit);
                }
            }
        });
        setContentView(root);
        bindInfo();
    }
}
