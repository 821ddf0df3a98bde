/*
 * Builds the home list header: an auto-scrolling advert pager with a page indicator, and a
 * horizontal small-banner RecyclerView, both filled from a MainList. createView inflates the
 * layout and creates the adapters. It must run before bindData, the getters, the listener setters
 * or the scroll controls, because all of them dereference those adapters. bindData replaces both
 * sets of banners and hides each section that has nothing to show. Auto-scroll starts only when
 * there is more than one banner.
 */
package com.valrabex.zhekoudaquan.activity.main;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.rentalor.ui.ViewCreatingController;
import com.rentalor.util.ViewUtils;
import com.rentalor.view.page.indicator.IconPageIndicator;
import com.rentalor.view.pager.autoscroll.AutoScrollViewPager;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.a.LayoutConstants;
import com.valrabex.zhekoudaquan.adapter.common.BannerPageAdapter;
import com.valrabex.zhekoudaquan.adapter.smallbanner.SmallBannerAdapter;
import com.valrabex.zhekoudaquan.bean.MainList;
import com.valrabex.zhekoudaquan.bean.main.HomeBanner;
import com.valrabex.zhekoudaquan.bean.main.HomeSmallBanner;
import com.valrabex.zhekoudaquan.pimage.CategoryUtils;
import com.rentalor.adapter.OnItemViewClickListener;

/**
 * screenWidth and dividerHeight come from the inherited types, not from fields declared here.
 */
public class HomeHeaderView extends ViewCreatingController implements LayoutConstants {

    private FrameLayout advertLayout;
    private AutoScrollViewPager advertPager;

    private IconPageIndicator advertIndicator;

    private BannerPageAdapter bannerAdapter;

    private RecyclerView smallBannerList;
    private SmallBannerAdapter smallBannerAdapter;

    public HomeHeaderView(Activity activity) {
        super(activity);
    }

    private void initAdvert(View rootView) {
        // The pager height is screenWidth times about 0.478, truncated by the int cast; a 720 px
        // wide screen gives roughly 344 px.
        int advertHeight = (int) (screenWidth * 0.4777777778f);
        advertLayout = (FrameLayout) rootView.findViewById(R.id.flAdvertDiv);
        advertLayout.getLayoutParams().height = advertHeight;
        advertPager = (AutoScrollViewPager) rootView.findViewById(R.id.asvpAdvert);
        // The scroll animation is set to 800 ms and the auto-scroll interval to 3000 ms.
        ViewUtils.setScrollDuration(advertPager, 800);
        advertPager.setInterval(3000L);
        advertPager.setStopScrollWhenTouch(true);
        advertPager.setCycle(true);
        // The adapter receives the product of the advert height and screenWidth, for example 344 ×
        // 720 = 247680.
        bannerAdapter = new BannerPageAdapter(advertHeight * screenWidth);
        advertPager.setAdapter(bannerAdapter);

        // 广告上面的指示器
        advertIndicator = (IconPageIndicator) rootView.findViewById(R.id.ipiAdvert);
        // Indicator icons are spaced three divider heights apart.
        advertIndicator.setIconSpacing(dividerHeight * 3);
        advertIndicator.setViewPager(advertPager);
    }

    private void bindBanners(MainList mainList) {
        try {
            // Auto-scroll stops before the items change and restarts below only when more than one
            // banner remains, so a pager with zero or one banner stays still.
            advertPager.stopAutoScroll();
            // A null MainList passes null to setItems instead of being dereferenced.
            bannerAdapter.setItems(mainList == null ? null : mainList.getBanner());
            // Setting the adapter again makes the pager build its pages from the new items.
            advertPager.setAdapter(bannerAdapter);
            bannerAdapter.notifyDataSetChanged();
            advertIndicator.notifyDataSetChanged();
            if (bannerAdapter.getCount() > 1) {
                // The indicator is reset to the first page only when there is more than one
                // banner.
                advertIndicator.setCurrentItem(0);
            }
        } catch (Exception e) {
        }

        // Exceptions thrown while binding above are swallowed. Visibility is still decided from
        // whatever the adapter holds afterwards.
        if (bannerAdapter.isEmpty()) {
            ViewUtils.hideView(advertLayout);
        } else {
            ViewUtils.showView(advertLayout);
            if (bannerAdapter.getCount() > 1) {
                advertPager.startAutoScroll();
            }
        }
    }

    private void initSmallBanner(View rootView) {

        smallBannerList = (RecyclerView) rootView.findViewById(R.id.rvSmallBanner);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        smallBannerList.setLayoutManager(linearLayoutManager);
        smallBannerAdapter = new SmallBannerAdapter();
        smallBannerList.setAdapter(smallBannerAdapter);
    }

    /**
     * The small-banner list gets the entries that are not of type none; it is hidden when none are
     * left.
     */
    private void hideSmallBanner(final MainList mainList){
        // A null MainList passes null to setBanners instead of being dereferenced.
        smallBannerAdapter.setBanners(mainList == null ? null : CategoryUtils.removeNoneBanners(mainList.getEntry_list()));
        smallBannerAdapter.notifyDataSetChanged();
        if (smallBannerAdapter.getBannerCount() == 0)
            ViewUtils.hideView(smallBannerList);
        else
            ViewUtils.showView(smallBannerList);
    }

    @Override
    protected View createView(Activity activity, Object... params) {
        // The layout is inflated with no parent, so its root layout attributes take effect only
        // once the header is added to a container.
        View rootView = activity.getLayoutInflater().inflate(R.layout.act_main_home_header, null);
        initAdvert(rootView);
        initSmallBanner(rootView);
        return rootView;
    }

    public HomeBanner getBanner(int position) {
        // The position is the adapter index passed by the banner click listener;
        // BannerClickListener handles a null return.
        return bannerAdapter.getItem(position);
    }

    public void setBannerListener(OnItemViewClickListener clickListener) {
        // Click handling is registered on the adapter rather than on the pager.
        bannerAdapter.setListener(clickListener);
    }

    public void bindData(MainList mainList) {
        bindBanners(mainList);
        hideSmallBanner(mainList);
    }

    public HomeSmallBanner getSmallBanner(int position){
        return smallBannerAdapter.getBanner(position);
    }

    public void setSmallBannerListener(OnItemViewClickListener clickListener) {
        smallBannerAdapter.setListener(clickListener);
    }

    public void startAutoScroll() {
        // This uses the same more-than-one-banner rule as bindBanners, so with a single banner the
        // pager stays still.
        if (bannerAdapter.getCount() > 1) {
            advertPager.startAutoScroll();
        }
    }

    public void stopAutoScroll() {
        // Stops regardless of how many banners there are.
        advertPager.stopAutoScroll();
    }
}
