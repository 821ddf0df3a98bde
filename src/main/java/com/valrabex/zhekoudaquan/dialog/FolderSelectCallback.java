/*
 * Listener the folder picker reports to: its list was refreshed, or the default or an existing
 * folder was tapped, with that folder and its row.
 */
package com.valrabex.zhekoudaquan.dialog;

import com.valrabex.zhekoudaquan.bean.pesonal.Folder;

/**
 * 心愿单选择弹层的回调：新建、默认心愿单、已有心愿单。
 */
public interface FolderSelectCallback {

    void onFolderListUpdated();

    void onDefaultFolderClick(Folder folder, int position);

    void onExistFolderClick(Folder folder, int position);
}
