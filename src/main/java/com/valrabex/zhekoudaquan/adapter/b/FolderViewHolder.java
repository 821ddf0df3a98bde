/*
 * Binds one folder row of a dialog list. bindView finds the name, count and icon views and makes
 * the whole row clickable through FolderClickListener. onPositionChanged then fills those views
 * from the Folder at the current position. The listener reads holder.position only when clicked,
 * so a click reports the position the row was most recently bound to.
 */
package com.valrabex.zhekoudaquan.adapter.b;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.bean.pesonal.Folder;

final class FolderViewHolder extends BaseItemHolder{

    final FolderAdapter folderAdapter;
    private Context context;
    private TextView nameText;
    private View line;
    private TextView countText;
    private AsyncImageView icon;

    /**
     * Holds only the stale flag from setStale and isStale.
     */
    private boolean checked;

    FolderViewHolder(FolderAdapter folderAdapter) {
        super();
        this.folderAdapter = folderAdapter;
    }

    @Override
    public void bindView(View rootView) {
        context = rootView.getContext();
        nameText = (TextView) rootView.findViewById(R.id.tvName);
        line = rootView.findViewById(R.id.line);
        countText = (TextView) rootView.findViewById(R.id.tvCount);
        icon = (AsyncImageView) rootView.findViewById(R.id.asyIcon);
        // One listener is attached per root view and is not replaced on rebinding, because it
        // reads the position lazily.
        rootView.setOnClickListener(new FolderClickListener(this));
    }

    @Override
    public void setStale(boolean stale) {
        checked = stale;
    }

    @Override
    public boolean isStale() {
        return checked;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dialog_folder;
    }

    @Override
    public void onPositionChanged() {
        Folder folder = folderAdapter.getItem(position);
        icon.loadBackground(folder.getIcon(), R.drawable.ic_dialog_wish_def);
        nameText.setText(folder.getTitle());
        // The default folder clears the count text, and a create entry shows "创建". Any other
        // folder clears countText too, so no text from an earlier item remains.
        if(folder.is_default()){
            countText.setText("");
        }else if(folder.isCreateFolder()){
            countText.setText("创建");
        }else{
            countText.setText("");
        }
    }

}
