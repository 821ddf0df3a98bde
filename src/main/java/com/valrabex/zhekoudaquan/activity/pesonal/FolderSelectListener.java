/*
 * Receives folder choices from a folder picker and applies them to the liked-products fragment.
 * The two folder-click callbacks move the checked products into the chosen folder. The
 * list-updated callback instead opens WishEditAct for a new folder.
 */
package com.valrabex.zhekoudaquan.activity.pesonal;

import com.valrabex.zhekoudaquan.activity.wish.WishEditAct;
import com.valrabex.zhekoudaquan.bean.pesonal.Folder;
import com.valrabex.zhekoudaquan.dialog.FolderSelectCallback;

class FolderSelectListener
    implements FolderSelectCallback
{
    final ProductLikesFragment productLikesFragment;

    FolderSelectListener(ProductLikesFragment productlikesfragment)
    {
        productLikesFragment = productlikesfragment;
    }

    @Override
    public void onFolderListUpdated()
    {
        // The new Folder starts empty, and request code 2 lets the fragment pick this result out
        // in its result handler.
        Folder folder = new Folder();
        WishEditAct.startForResult(productLikesFragment, folder, 2);
    }

    @Override
    public void onDefaultFolderClick(Folder folder, int i)
    {
        // The index is ignored, so a default folder is handled exactly like an existing one.
        productLikesFragment.moveCheckedProducts(folder);
    }

    @Override
    public void onExistFolderClick(final Folder oldFolder, final int item)
    {
        productLikesFragment.moveCheckedProducts(oldFolder);
    }
}
