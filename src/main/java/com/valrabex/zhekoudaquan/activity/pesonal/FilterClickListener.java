/*
 * Opens the fragment's category dialog when the filter control is clicked; the choice is handled
 * elsewhere.
 */
package com.valrabex.zhekoudaquan.activity.pesonal;

import android.view.View;

class FilterClickListener
    implements android.view.View.OnClickListener
{
    final ProductLikesFragment productLikesFragment;

    FilterClickListener(ProductLikesFragment productlikesfragment)
    {
        productLikesFragment = productlikesfragment;
    }

    @Override
    public void onClick(View view)
    {
        productLikesFragment.categoryDialog.show();
    }
}
