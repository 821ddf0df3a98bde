/*
 * Leaves edit mode on MoveLikesProductAct and then moves the selected products into newFolder. The
 * order keeps the list's refresh and paging consistent with the non-editable state.
 */
package com.valrabex.zhekoudaquan.activity.pesonal;

import android.view.View;

class MoveLikesEditToggleListener
    implements android.view.View.OnClickListener
{
    final MoveLikesProductAct moveLikesProductAct;

    MoveLikesEditToggleListener(MoveLikesProductAct movelikesproductact)
    {
        moveLikesProductAct = movelikesproductact;
    }

    @Override
    public void onClick(View view)
    {
        moveLikesProductAct.productAdapter.setEditable(false);
        moveLikesProductAct.productAdapter.notifyDataSetChanged();
        moveLikesProductAct.editable = false;
        moveLikesProductAct.getListView2().setRefreshEnabled(true);
        // Load-more is turned back on only when the list has more than 6 items; with 6 or fewer it
        // stays off.
        if(moveLikesProductAct.productAdapter.getCount() > 6)
        {
            moveLikesProductAct.getListView2().setLoadMoreEnabled(true);
        }
        // The move runs on every click, after the list has already left edit mode.
        moveLikesProductAct.moveSelectedProducts(moveLikesProductAct.newFolder);
    }
}
