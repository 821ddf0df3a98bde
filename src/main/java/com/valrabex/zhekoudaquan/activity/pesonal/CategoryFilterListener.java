/*
 * Applies a category picked from a category selector to the liked-products fragment. It stores the
 * category id, updates the header icon and name, and reloads the list filtered by the new
 * category.
 */
package com.valrabex.zhekoudaquan.activity.pesonal;

import com.valrabex.zhekoudaquan.bean.common.Category;
import com.valrabex.zhekoudaquan.dialog.OnCategorySelectedListener;

class CategoryFilterListener
    implements OnCategorySelectedListener
{
    final ProductLikesFragment productLikesFragment;

    CategoryFilterListener(ProductLikesFragment productlikesfragment)
    {
        productLikesFragment = productlikesfragment;
    }

    @Override
    public void onCategorySelected(Category category)
    {
        productLikesFragment.onUmengEvent("click_Filter_" + category.getEn_name());
        // The id is kept as a string, so id 7 becomes "7"; the refresh below presumably reads
        // categoryId, so it must be set first.
        productLikesFragment.categoryId = category.getId() + "";
        productLikesFragment.categoryIconView.loadAsBackground(category.getIcon());
        productLikesFragment.categoryNameView.setText(category.getName());
        // Runs only after categoryId and the header views are updated, so the reload and the
        // header show the same category.
        productLikesFragment.executeFrameRefresh();
    }
}
