/*
 * Answers taps on ProductFra's folder list. A tap opens the folder's liked products, a long press
 * opens the folder options, and the create tile opens WishEditAct for a new folder. Own and other
 * users' folders are told apart by the "is_self" argument.
 */
package com.valrabex.zhekoudaquan.fragment.pesonal;

import android.view.View;

import com.valrabex.zhekoudaquan.activity.pesonal.ProductLikesAct;
import com.valrabex.zhekoudaquan.activity.wish.WishEditAct;
import com.valrabex.zhekoudaquan.adapter.personal.FolderActionListener;
import com.valrabex.zhekoudaquan.bean.pesonal.Folder;

class ProductFolderClickListener implements FolderActionListener {
    
    final ProductFra fragment;

    ProductFolderClickListener(ProductFra fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void onFolderClick(Folder folder, View v) {
        fragment.onUmengEvent("click_CommodityTag");
        // For the user's own folders an empty string goes in place of a user id. For someone
        // else's folders the "userId" argument is passed instead.
        if (fragment.getArguments().getBoolean("is_self", false)) {
            ProductLikesAct.launch(fragment.getActivity(), folder, "");
        } else {
            ProductLikesAct.launch(fragment.getActivity(), folder,
                    fragment.getArguments().getString("userId")
            );
        }
    }

    @Override
    public void onFolderLongClick(Folder folder, View v) {
        fragment.onUmengEvent("click_Me_DeleteBox");
        // The options shown here lead to FolderOptionClickListener, which deletes the folder.
        fragment.showFolderOptions(folder, v);
    }

    @Override
    public void onCreateFolderClick(Folder folder, View v) {
        // start wish edit act
        Folder newFolder = new Folder();
        // The currently selected folder goes along with the blank new Folder. Request code 2
        // identifies this result when WishEditAct returns.
        Folder oldFolder = fragment.adapter.getSelectedFolder();
        fragment.onUmengEvent("click_Me_CreateNewBox");
        WishEditAct.startForResult(fragment.getActivity(), newFolder, 2, oldFolder);
    }

}
