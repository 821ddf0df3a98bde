/*
 * Loads the category list over HTTP and turns it into swipeable tabs, one
 * GoodThingsAllPagerFragment per category, with a TabStripIndicator bound to the ViewPager. The
 * first page calls back onDataInitSuccess after its first load; a valid result fills a date and
 * time tip, slides it in, and mTipRunnable slides it out 1500 ms later. Each page switch clears
 * the shared image cache and logs an analytics event with the category name. The layout is set in
 * onActivityCreated before the refresh that fetches categories is started.
 */
package com.valrabex.zhekoudaquan.activity.goods;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.rentalor.adapter.ExFragmentPagerAdapter;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.LogUtil;
import com.rentalor.util.TimeFormat;
import com.rentalor.util.ViewUtils;
import com.rentalor.view.page.indicator.TabStripIndicator;
import com.valrabex.lib.fragment.BanTangHttpFrameVFragment;
import com.valrabex.lib.http.RequestInfo;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.api.AppApi;
import com.valrabex.zhekoudaquan.bean.common.Category;
import com.valrabex.zhekoudaquan.pimage.CategoryUtils;
import com.valrabex.zhekoudaquan.pimage.TitleUtil;

import java.util.Calendar;
import java.util.List;

/**
 * Description :Category精选好物
 */

public class GoodThingsAllFragment extends BanTangHttpFrameVFragment<List<Category>> implements ViewPager.OnPageChangeListener, GoodThingsAllPagerFragment.OnDataInitListener {

    private GoodsAllAdapter mAdapter;
    private TabStripIndicator mTsiTab;
    View mFlUpdateTipDiv;
    private TextView mTvUpdateDate;
    TextView mTvUpdateTime;

    /**
     * Builds one page per Category: the page fragment is keyed by the category id, the tab label
     * is the category name, and images are hidden when a page is destroyed and shown again when it
     * is instantiated.
     */
    final class GoodsAllAdapter extends ExFragmentPagerAdapter<Category> {

        public GoodsAllAdapter(Context context, FragmentManager fm) {
            super(context, fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The id becomes a String because newInstance stores it as a string argument that the
            // page sends in its product request.
            GoodThingsAllPagerFragment fragment = GoodThingsAllPagerFragment.newInstance(getContext(), String.valueOf(getDataItem(position).getId()));
            // only the first page reports its update time
            if (position == 0) {
                fragment.setOnDataInitListener(GoodThingsAllFragment.this);
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getDataItem(position).getName();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // The cast holds because getItem only ever creates GoodThingsAllPagerFragment.
            GoodThingsAllPagerFragment fragment = (GoodThingsAllPagerFragment) object;
            fragment.pauseAdapter();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may hand back a fragment that already exists, so resumeAdapter
            // restores the images that destroyItem hid.
            GoodThingsAllPagerFragment fragment = (GoodThingsAllPagerFragment) super.instantiateItem(container, position);
            fragment.resumeAdapter();
            return fragment;
        }
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextView("精选好物");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initContentView() {
        mFlUpdateTipDiv = findViewById(R.id.flUpdateTipDiv);
        mTvUpdateDate = (TextView) findViewById(R.id.tvUpdateDate);
        mTvUpdateTime = (TextView) findViewById(R.id.tvUpdateTime);
        ViewUtils.hideView(mFlUpdateTipDiv);
        mAdapter = new GoodsAllAdapter(getActivity(), getChildFragmentManager());
        mAdapter.setFragmentItemDestoryEnable(false);
        mAdapter.setFragmentItemDataSetChangedEnable(true);
        ViewPager vpContent = (ViewPager) findViewById(R.id.vpContent);
        vpContent.setAdapter(mAdapter);
        mTsiTab = (TabStripIndicator) findViewById(R.id.tsiTab);
        mTsiTab.setIndicatorColor(TitleUtil.getIndicatorColor());
        mTsiTab.setViewPager(vpContent);
        // Page changes are observed through the indicator, which is bound to vpContent on the line
        // above, so onPageSelected here runs on every tab switch.
        mTsiTab.setOnPageChangeListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFragmentContentView(R.layout.act_goods_good_things_all);
        // Starts the category load; the request comes from getHttpParamsOnFrameExecute below.
        executeFrameRefresh();
    }

    @Override
    protected RequestInfo getHttpParamsOnFrameExecute(Object... params) {
        return new RequestInfo(AppApi.categoryList(), Category.class);
    }

    @Override
    protected boolean invalidateContent(List<Category> list) {

        // New categories are added only to a non-empty list; a null or empty list reaches the
        // adapter unchanged.
        if (!CollectionUtils.isEmpty(list)) {
            CategoryUtils.addNewCategory(list);
        }

        mAdapter.setData(list);
        mAdapter.notifyDataSetChanged();
        mTsiTab.notifyDataSetChanged();

        // Reports success only when at least one category is in the adapter, so an empty list
        // counts as a failed load.
        return !mAdapter.isEmpty();
    }


    /**
     * The isActivityFinishing check keeps the slide-out from starting on a screen that is closing.
     */
    private Runnable mTipRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isActivityFinishing()) {
                goneUpdateTipView();
            }
        }
    };

    @Override
    public void onDataInitSuccess(boolean dataValidity, long updatetime) {


        // After a failed first load no tip is shown and no hide is posted.
        if (dataValidity) {

            invalidateAndShowUpateTipView(updatetime);

            // The 1500 ms count starts with the 300 ms slide-in, so the tip sits fully visible for
            // about 1200 ms before its 300 ms slide-out.
            mFlUpdateTipDiv.postDelayed(mTipRunnable, 1500);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The pending hide is removed only when the activity is finishing; on an ordinary pause it
        // stays queued and the runnable's own check guards it.
        if (isActivityFinishing()) {
            mFlUpdateTipDiv.removeCallbacks(mTipRunnable);
        }
    }

    /**
     * Calendar.getInstance uses the device time zone and MONTH is zero-based, hence the +1.
     * Example: an update time of 5 March at 9:45 local time gives "3月5日" and "9:45发布"; the hour is
     * appended as is, while minutes go through TimeFormat.formatTwoDigits.
     */
    private void invalidateAndShowUpateTipView(long updatetime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(updatetime);
        //设置日期
        StringBuilder dateBuilder = new StringBuilder();
        dateBuilder.append(calendar.get(Calendar.MONTH) + 1).append("月").append(calendar.get(Calendar.DATE)).append("日");
        mTvUpdateDate.setText(dateBuilder.toString());
        //设置时间
        StringBuilder timeBuilder = new StringBuilder();
        timeBuilder.append(calendar.get(Calendar.HOUR_OF_DAY));
        timeBuilder.append(":");
        timeBuilder.append(TimeFormat.formatTwoDigits(calendar.get(Calendar.MINUTE)));
        timeBuilder.append("发布");
        mTvUpdateTime.setText(timeBuilder.toString());


        ViewUtils.showView(mFlUpdateTipDiv);
        mFlUpdateTipDiv.startAnimation(getTransInAnimation());
    }

    final void goneUpdateTipView() {
        mFlUpdateTipDiv.startAnimation(getTransOutAnimation());
    }

    public Animation getTransInAnimation() {
        // Slides the tip down from one full own height above (-1) to its place in 300 ms;
        // fillAfter keeps it at the end position.
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        a.setDuration(300);
        a.setFillAfter(true);
        return a;
    }

    public Animation getTransOutAnimation() {
        // The reverse move: the tip rises by its own height in 300 ms, then onAnimationEnd hides
        // it and clears its background and the time text's compound drawables.
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        a.setDuration(300);
        a.setFillAfter(true);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                ViewUtils.hideView(mFlUpdateTipDiv);
                mFlUpdateTipDiv.setBackgroundDrawable(null);
                mTvUpdateTime.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        });
        return a;
    }

    ////////////////////////////ViewPager.OnPageChangeListener///////////////////////////////////////

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (LogUtil.isEnabled()) {
            LogUtil.debug(simpleTag(), "onPageSelected = " + position);
        }
        // The image cache is cleared on every page switch, not only the first.
        AsyncImageView.clearCache();
        handleUmengEvent(position);
    }

    private void handleUmengEvent(int position) {
        Category category = mAdapter.getDataItem(position);

        // getDataItem can yield null, so the event is sent only for a real category.
        if (category != null) {
            onUmengEvent("click_good_things_category", category.getName());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
