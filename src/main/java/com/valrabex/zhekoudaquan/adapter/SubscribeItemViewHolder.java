/*
 * Holds one subscription row that shows two items side by side, each with a picture, a toggle, a
 * Chinese name and an English name. The constructor looks up the views once and sets both pictures
 * to a height derived from the screen width. bind re-reads the row from the adapter, installs
 * fresh click listeners for the current section and offset, fills the left and right halves, and
 * sets the row's top margin. getIconResId is shared with the left toggle listener, so both pick
 * the icon from the item's subscribe state.
 */
package com.valrabex.zhekoudaquan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.rentalor.util.DensityUtils;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.a.LayoutConstants;
import com.valrabex.zhekoudaquan.bean.GroupSubscribe;
import com.valrabex.zhekoudaquan.bean.RowSubscribe;
import com.valrabex.zhekoudaquan.bean.SubscribeItem;

/**
 * 订阅列表Item布局Holder。
 */
final class SubscribeItemViewHolder {
	
    final SubscribeAdapter adapter;
    private ToggleButton leftToggleButton;
    private ToggleButton rightToggleButton;
    private ImageView leftPicView;
    private ImageView rightPicView;
    private TextView leftCnNameView;
    private TextView rightCnNameView;
    private TextView leftEnNameView;
    private TextView rightEnNameView;
    private Context context;
    private RelativeLayout contentLayout, rightLayout, leftLayout;


    public SubscribeItemViewHolder(SubscribeAdapter adapter, View convertView) {
        this.adapter = adapter;
        context = convertView.getContext();
        contentLayout = (RelativeLayout) convertView.findViewById(R.id.reContentView);
    
        rightLayout = (RelativeLayout) convertView.findViewById(R.id.frRDefalut);
    
        leftLayout = (RelativeLayout) convertView.findViewById(R.id.frLDefalut);

        leftPicView = (ImageView) convertView.findViewById(R.id.aivLTopicPic);
        rightPicView = (ImageView) convertView.findViewById(R.id.aivRTopicPic);

        leftToggleButton = (ToggleButton) convertView.findViewById(R.id.toggleLButton);
        rightToggleButton = (ToggleButton) convertView.findViewById(R.id.toggleRButton);

        leftCnNameView = (TextView) convertView.findViewById(R.id.tvLCnName);
        leftEnNameView = (TextView) convertView.findViewById(R.id.tvLEnName);

        rightCnNameView = (TextView) convertView.findViewById(R.id.tvRCnName);
        rightEnNameView = (TextView) convertView.findViewById(R.id.tvREnName);


        // The height is half the screen width minus 15 divider heights, times a fixed ratio,
        // truncated to int. For example, width 1080 and divider 2 give (540 - 30) * 0.69135803 ≈
        // 352.6, so the height is 352 px.
        int contentLayoutSize = (int) ((LayoutConstants.screenWidth / 2f - 15 * LayoutConstants.dividerHeight) * 0.69135803f);

        ViewGroup.LayoutParams l = leftPicView.getLayoutParams();
        l.height = contentLayoutSize;
        leftPicView.setLayoutParams(l);

        ViewGroup.LayoutParams r = rightPicView.getLayoutParams();
        r.height = contentLayoutSize;
        rightPicView.setLayoutParams(r);
    }

    /**
     * 绑定左边的布局
     */
    private void bindLeft(SubscribeItem lSub) {
        // A null left item leaves the left views as they were.
        if (lSub != null) {
            leftToggleButton.setChecked(lSub.isIs_subscribe());
            leftPicView.setImageResource(getIconResId(lSub));
            leftCnNameView.setText(lSub.getName());
            leftEnNameView.setText(lSub.getEn_name());
        }
    }

    /**
     * 实现获取资源标识符
     */
    final int getIconResId(SubscribeItem sub) {

        // Builds the drawable name from the item id and adds _checked when the item is subscribed.
        // For example, subscribed id 7 looks up tags_7_checked. getIdentifier returns 0 if no such
        // drawable exists.
        if (sub.isIs_subscribe()) {
            return context.getResources().getIdentifier("tags_" + sub.getId() + "_checked", "drawable", context.getPackageName());
        } else {
            return context.getResources().getIdentifier("tags_" + sub.getId(), "drawable", context.getPackageName());
        }
    }

    /**
     * 绑定右边的布局
     */
    private void bindRight(SubscribeItem rSub) {
        // Hiding uses INVISIBLE, which keeps the layout space so the left half stays in place. The
        // right toggle is not hidden.
        if (rSub == null) {
            rightPicView.setVisibility(View.INVISIBLE);
            rightCnNameView.setVisibility(View.INVISIBLE);
            rightEnNameView.setVisibility(View.INVISIBLE);
        } else {
            // 复用的视图可能之前被隐藏
            rightPicView.setVisibility(View.VISIBLE);
            rightCnNameView.setVisibility(View.VISIBLE);
            rightEnNameView.setVisibility(View.VISIBLE);
            rightToggleButton.setChecked(rSub.isIs_subscribe());
            int rId = getIconResId(rSub);

            rightPicView.setImageResource(rId);
            rightCnNameView.setText(rSub.getName());
            rightEnNameView.setText(rSub.getEn_name());
        }
    }

    public void bind(int section, int offset) {
        // New listeners are created on each bind so that a reused row reports its current section
        // and offset.
        leftPicView.setOnClickListener(new SubscribeLeftToggleListener(this,section,offset));

        rightPicView.setOnClickListener(new SubscribeToggleListener(this,section,offset));

        GroupSubscribe groupSubscribe = (GroupSubscribe) adapter.getSectionItem(section);
        // This lookup throws if offset is outside the subscribes list.
        RowSubscribe rowSubscribe = groupSubscribe.getSubscribes().get(offset);
        bindLeft(rowSubscribe.getlSub());
        bindRight(rowSubscribe.getrSub());


        // Only the very first row gets a 20dp top margin. Every other row resets its margin to 0,
        // because a recycled view may still carry the 20dp.
        if (section == 0 && offset == 0) {
            ViewGroup.MarginLayoutParams relLp = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
            relLp.setMargins(0, DensityUtils.dpToPx(20f), 0, 0);
            contentLayout.setLayoutParams(relLp);
        } else {
            ViewGroup.MarginLayoutParams relLp = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
            relLp.setMargins(0, 0, 0, 0);
            contentLayout.setLayoutParams(relLp);

        }
    }
}
