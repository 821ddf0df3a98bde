/*
 * Follow-suggestion dialog: a ListView over AuthorAdapter above a confirm row. setAuthors works
 * before or after showing, because the adapter exists from construction and is notified of each
 * change. On confirm, onConfirm collects the checked authors' ids, reports them and dismisses.
 */
package com.valrabex.zhekoudaquan.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.valrabex.lib.dialog.BaseDialog;
import com.valrabex.zhekoudaquan.adapter.b.AuthorAdapter;
import com.valrabex.zhekoudaquan.bean.community.Author;

import java.util.List;

/**
 * 推荐关注弹层：可勾选的用户列表，点“关注”把勾选用户的 id 以逗号连接交给监听器。
 */
public class RecommendDialog extends BaseDialog {

    private final AuthorAdapter adapter = new AuthorAdapter();
    private OnSelectListener listener;

    public RecommendDialog(Context context) {
        super(context);
    }

    public void setAuthors(List<Author> authors) {
        adapter.setItems(authors);
        adapter.notifyDataSetChanged();
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initContent(Bundle bundle) {
        super.initContent(bundle);
        LinearLayout root = DialogViews.column(getContext());
        ListView listView = new ListView(getContext());
        listView.setAdapter(adapter);
        // Height 0 with weight 1 lets the list take the space left above the confirm row, keeping
        // the button visible for long lists.
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        DialogViews.addRow(root, "关注", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onConfirm();
            }
        });
        setContentView(root);
    }

    /**
     * Walks the adapter's items in order and appends each checked author's user_id, with a comma
     * only between entries; checked ids 12 and 40 give "12,40". With nothing checked or no items,
     * the listener still gets an empty string, and the dialog closes in every case.
     */
    final void onConfirm() {
        StringBuilder ids = new StringBuilder();
        List<Author> authors = adapter.getItems();
        if (authors != null) {
            for (Author author : authors) {
                if (author.isCheck()) {
                    if (ids.length() > 0) {
                        ids.append(",");
                    }
                    ids.append(author.getUser_id());
                }
            }
        }
        if (listener != null) {
            listener.onSelected(ids.toString());
        }
        dismiss();
    }
}
