/*
 * Toggles ProductLikesFragment between browsing and edit mode. In code, categoryVisible is true
 * exactly while the adapter is editable. Entering edit mode turns off refresh and paging. Leaving
 * turns refresh back on, clears the selection and restores the header.
 */
package com.valrabex.zhekoudaquan.activity.pesonal;

import android.view.View;

class ProductEditToggleListener
    implements android.view.View.OnClickListener
{
    final ProductLikesFragment productLikesFragment;

    ProductEditToggleListener(ProductLikesFragment productlikesfragment)
    {
        productLikesFragment = productlikesfragment;
    }

    @Override
    public void onClick(View view)
    {
        // True here means the fragment is in edit mode, so this branch leaves it.
        if(productLikesFragment.categoryVisible)
        {
            productLikesFragment.productAdapter.setEditable(false);
            productLikesFragment.productAdapter.notifyDataSetChanged();
            productLikesFragment.categoryVisible = false;
            productLikesFragment.getListView().setRefreshEnabled(true);
            // Leaving edit mode discards the current selection.
            productLikesFragment.unselectAll();
            // Load-more returns only for lists longer than 6 items; shorter lists keep it off.
            if(productLikesFragment.productAdapter.getCount() > 6)
            {
                productLikesFragment.getListView().setLoadMoreEnabled(true);
            }
            productLikesFragment.actionButton.setText("\u9009\u62E9");
            if(productLikesFragment.selectedCountView != null)
            {
                // The view may be null; when present it goes back from the selection count to the
                // folder title.
                productLikesFragment.selectedCountView.setText(productLikesFragment.folder.getTitle());
            }
            productLikesFragment.categoryBottomView.setVisibility(View.VISIBLE);
            productLikesFragment.onUmengEvent("click_Cancel");
            return;
        } else
        {
            productLikesFragment.onUmengEvent("click_Edit");
            productLikesFragment.productAdapter.setEditable(true);
            productLikesFragment.productAdapter.notifyDataSetChanged();
            // Both refresh and load-more are off in edit mode, so the list cannot change under a
            // selection.
            productLikesFragment.getListView().setRefreshEnabled(false);
            productLikesFragment.getListView().setLoadMoreEnabled(false);
            productLikesFragment.categoryVisible = true;
            // Called after the flag is set, so the title reflects the selection state.
            productLikesFragment.updateSelectionTitle();
            return;
        }
    }
}
