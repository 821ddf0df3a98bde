/*
 * Resizes the activity's empty footer depending on how close the list is to its end; the other two
 * scroll callbacks are left empty.
 */
package com.valrabex.zhekoudaquan.activity.community;

import android.view.View;
import android.widget.AbsListView;

import com.rentalor.util.DensityUtils;
import com.rentalor.view.Listview.OnListViewScrollListener;

class ListScrollListener implements OnListViewScrollListener {

    final PostInfoAct activity;

    ListScrollListener( PostInfoAct activity ) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged( AbsListView view , int scrollState ) {

    }

    @Override
    public void onScroll( AbsListView view , int firstVisibleItem , int visibleItemCount , int totalItemCount ) {
        try {
            // This is true when the first visible row is within two of the total: with 10 items,
            // first index 8 gives height 1, while index 7 gives 49 dp.
            if( firstVisibleItem >= totalItemCount - 2 ) {
                activity.emptyFooter.getLayoutParams().height = 1;
            } else {
                activity.emptyFooter.getLayoutParams().height = DensityUtils.dpToPx( 49 );
            }
        } catch( Exception e ) {
        }
    }

    @Override
    public void onViewScrolled( View view ) {

    }

}
