/*
 * Callbacks for folder cells: a plain click, a long click, and a click on the create-folder entry.
 */
package com.valrabex.zhekoudaquan.adapter.personal;

import android.view.View;

import com.valrabex.zhekoudaquan.bean.pesonal.Folder;

public interface FolderActionListener {
    void onFolderClick(Folder folder, View view);

    void onFolderLongClick(Folder folder, View view);

    void onCreateFolderClick(Folder folder, View view);
}
