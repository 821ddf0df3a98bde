/*
 * Dialog listing a post's products in a ListView through ProductAdapter; a tap on any item view
 * reports the product and its position to the listener and then closes the dialog.
 */
package com.valrabex.zhekoudaquan.dialog.postlist;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.valrabex.lib.dialog.BaseDialog;
import com.valrabex.zhekoudaquan.adapter.b.a.ProductAdapter;
import com.valrabex.zhekoudaquan.bean.pesonal.Product;

import java.util.List;

/**
 * 帖子里有多件商品时的选择弹层：点中一件即回调并关闭。
 */
public class PostListDialog extends BaseDialog {

    private final ProductAdapter adapter = new ProductAdapter();
    private ProductClickCallback listener;

    public PostListDialog(Context context, List<Product> products) {
        super(context);
        // The products are fixed at construction; nothing here changes them later.
        adapter.setItems(products);
    }

    public void setListener(ProductClickCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void initContent(Bundle bundle) {
        super.initContent(bundle);
        ListView listView = new ListView(getContext());
        listView.setBackgroundColor(0xffffffff);
        // At least four fifths of the screen width, for example 864 px on a 1080 px wide screen.
        listView.setMinimumWidth(getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5);
        listView.setAdapter(adapter);
        adapter.setListener(new OnItemViewClickListener() {

            @Override
            public void onItemViewClick(int position, View v) {
                if (listener != null) {
                    listener.onProductClick(adapter.getItem(position), position);
                }
                // Closes even when no listener is set.
                dismiss();
            }
        });
        setContentView(listView);
    }
}
