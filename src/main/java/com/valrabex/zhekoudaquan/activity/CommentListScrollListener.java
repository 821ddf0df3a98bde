/*
 * Scroll listener for the comment list that hides the activity's bottom bar near the end of the
 * list and shows it elsewhere. The other two callbacks do nothing.
 */
package com.valrabex.zhekoudaquan.activity;

import android.view.View;
import android.widget.AbsListView;

import com.rentalor.util.DensityUtils;
import com.rentalor.view.Listview.OnListViewScrollListener;

/**
 * 评论列表-滑动
 *
 */
class CommentListScrollListener implements OnListViewScrollListener {

	private final CommentListAct activity;

	public CommentListScrollListener(CommentListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onViewScrolled(View view) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 当滚动到最后几项时，隐藏底部Button，默认情况显示Button
		try {
			// With 20 items, a first visible index of 18 or more hides the bar. The spacer then
			// drops to 1 px so no 49 dp gap is left, and it returns to 49 dp when the bar shows
			// again.
			if (firstVisibleItem >= totalItemCount - 2) {
				activity.bottomBar.setVisibility(View.GONE);
				activity.bottomSpacer.getLayoutParams().height = 1;
			} else {
				activity.bottomBar.setVisibility(View.VISIBLE);
				activity.bottomSpacer.getLayoutParams().height = DensityUtils.dpToPx(49.0F);
			}
		} catch (Exception e) {
		}
	}

}
