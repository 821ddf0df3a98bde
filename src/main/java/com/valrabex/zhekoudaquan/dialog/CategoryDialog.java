package com.valrabex.zhekoudaquan.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.valrabex.lib.dialog.BaseDialog;
import com.valrabex.zhekoudaquan.adapter.b.CategoryAdapter;
import com.valrabex.zhekoudaquan.bean.common.Category;

import java.util.List;

/**
 * 分类筛选弹层：两列分类格子，点中一个即回调并关闭。
 */
public class CategoryDialog extends BaseDialog {

    private final CategoryAdapter adapter = new CategoryAdapter();
    private OnCategorySelectedListener selectionListener;

    public CategoryDialog(Context context) {
        super(context);
    }

    public void setCategories(List<Category> categories) {
        adapter.setItems(categories);
        adapter.notifyDataSetChanged();
    }

    public void setSelectionListener(OnCategorySelectedListener listener) {
        selectionListener = listener;
    }

    @Override
    protected void initContent(Bundle bundle) {
        super.initContent(bundle);
        GridView gridView = new GridView(getContext());
        gridView.setNumColumns(2);
        gridView.setBackgroundColor(0xffffffff);
        gridView.setMinimumWidth(getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (selectionListener != null) {
                    selectionListener.onCategorySelected(adapter.getItem(position));
                }
                dismiss();
            }
        });
        setContentView(gridView);
    }
}
