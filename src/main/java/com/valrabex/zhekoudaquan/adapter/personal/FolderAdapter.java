/*
 * Lists folders two per row through FolderViewHolder and routes cell actions to an optional
 * FolderActionListener. When long press is enabled, setItems appends a create-folder entry, so
 * setLongPressEnabled must be called before setItems for it to take effect.
 */
package com.valrabex.zhekoudaquan.adapter.personal;

import com.rentalor.adapter.HolderListAdapter;
import com.rentalor.adapter.ItemHolder;
import com.valrabex.zhekoudaquan.bean.pesonal.Folder;
import com.valrabex.zhekoudaquan.a.LayoutConstants;

import java.util.List;

public class FolderAdapter extends HolderListAdapter<Folder> implements LayoutConstants {

    private boolean enabled = false;
    FolderActionListener listener;
    boolean longPressEnabled = false;
    /**
     * FolderViewHolder writes this while binding a folder that gets no long-click handler, so it
     * holds the last such folder bound.
     */
    Folder selectedFolder;

    @Override
    protected ItemHolder createHolder(int viewType) {
        return new FolderViewHolder(this);
    }

    public void setListener(FolderActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setItems(List<Folder> items) {
        // 如果支持长按，那么添加创建心愿单的条目
        if(items != null && longPressEnabled){
            Folder folder = new Folder();
            folder.setCreateFolder(true);
            // The entry is appended to the caller's list itself, so it shows as the final cell.
            items.add(folder);
        }
        super.setItems(items);
    }

    public void setLongPressEnabled(boolean enabled) {
        this.longPressEnabled = enabled;
    }

    public Folder getSelectedFolder(){
        return selectedFolder;
    }

    @Override
    public int getCount(){
        return (super.getCount() + 1)/2;
    }

}
