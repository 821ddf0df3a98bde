package com.valrabex.zhekoudaquan.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.http.RequestSession;
import com.valrabex.lib.dialog.BaseDialog;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.adapter.b.FolderAdapter;
import com.valrabex.zhekoudaquan.api.ApiRequests;
import com.valrabex.zhekoudaquan.bean.pesonal.Folder;
import com.valrabex.zhekoudaquan.bean.pesonal.FolderList;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择心愿单弹层：第一行“创建”，下面是当前用户的心愿单（不含来源心愿单），打开时向服务器取列表。
 */
public class FolderDialog extends BaseDialog {

    final Folder currentFolder;
    final FolderAdapter adapter = new FolderAdapter();
    FolderSelectCallback folderSelectListener;
    private RequestSession loadTask;

    public FolderDialog(Context context, String likeType, Folder currentFolder) {
        super(context);
        this.currentFolder = currentFolder;
    }

    public void setFolderSelectListener(FolderSelectCallback listener) {
        folderSelectListener = listener;
    }

    @Override
    protected void initContent(Bundle bundle) {
        super.initContent(bundle);
        LinearLayout root = DialogViews.column(getContext());
        ListView listView = new ListView(getContext());
        listView.setAdapter(adapter);
        root.addView(listView);
        setContentView(root);
        adapter.setListener(new OnItemViewClickListener() {

            @Override
            public void onItemViewClick(int position, View v) {
                onFolderClick(position);
            }
        });
        loadTask = new RequestSession(ApiRequests.buildMyLikeBox(0, 100, 1,
                BanTangApp.getUserSession().getUser().getAccess_token()));
        loadTask.setCallback(new FolderListCallback(this, FolderList.class));
        loadTask.execute();
    }

    final void onFolderClick(int position) {
        if (folderSelectListener == null) {
            return;
        }
        Folder folder = adapter.getItem(position);
        if (folder.isCreateFolder()) {
            folderSelectListener.onFolderListUpdated();
        } else if (folder.is_default()) {
            folderSelectListener.onDefaultFolderClick(folder, position);
        } else {
            folderSelectListener.onExistFolderClick(folder, position);
        }
    }

    /**
     * 列表到达：首行放“创建”，跳过来源心愿单。
     */
    final void setFolders(List<Folder> folders) {
        List<Folder> items = new ArrayList<Folder>();
        Folder create = new Folder();
        create.setCreateFolder(true);
        items.add(create);
        if (folders != null) {
            for (Folder folder : folders) {
                if (currentFolder == null || folder.getBox_id() == null
                        || !folder.getBox_id().equals(currentFolder.getBox_id())) {
                    items.add(folder);
                }
            }
        }
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void dismiss() {
        if (loadTask != null) {
            loadTask.cancel();
        }
        super.dismiss();
    }
}
