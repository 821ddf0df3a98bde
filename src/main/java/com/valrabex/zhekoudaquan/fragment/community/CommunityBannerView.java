/*
 * Builds a header of four image slots: one large square on the left and three smaller squares.
 * createView sizes each slot from the screen width and registers itself as their click listener.
 * setBanners then fills the slots from a list of banners, storing each banner as its slot's view
 * tag. A tap reads that tag back, logs an analytics event with the slot index, and hands the
 * banner to the registered BannerClickListener. createView must run before setBanners, because the
 * slot fields are assigned there.
 */
package com.valrabex.zhekoudaquan.fragment.community;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.ui.ViewCreatingController;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.ViewUtils;
import com.valrabex.lib.analytics.UmengStats;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.a.LayoutConstants;
import com.valrabex.zhekoudaquan.bean.community.CommunityBanner;

import java.util.List;

public class CommunityBannerView extends ViewCreatingController implements OnClickListener, LayoutConstants
{
    private LinearLayout bannerContainer;
    private AsyncImageView banner1;
    private AsyncImageView banner2;
    private AsyncImageView banner3;
    private AsyncImageView banner4;
    private View bottomSplit;
    /**
     * Receives the banner behind a tapped slot; while it is unset, taps are only logged.
     */
    private BannerClickListener listener3;

    public CommunityBannerView(Activity act)
    {
        super(act);
    }

    @Override
    protected View createView(Activity act, Object... params)
    {
        View view = act.getLayoutInflater().inflate(R.layout.act_main_choice_post_header, null);
        // The large slot is a square whose side is the screen width divided by 1.67, e.g. 1080 px
        // gives (int) 646.7 = 646.
        int bannerWidth = (int) (screenWidth / 1.67f);
        bannerContainer = (LinearLayout) view.findViewById(R.id.llContent);
        // The whole row is as tall as the large square, so the smaller slots must fit within that
        // height.
        bannerContainer.getLayoutParams().height = bannerWidth;
        banner1 = (AsyncImageView) view.findViewById(R.id.aiv1);
        banner1.setOnClickListener(this);
        LayoutParams lp1 = banner1.getLayoutParams();
        lp1.width = bannerWidth;
        lp1.height = bannerWidth;
        View v1 = view.findViewById(R.id.vSplit1);
        v1.getLayoutParams().width = dividerHeight * 2;
        banner2 = (AsyncImageView) view.findViewById(R.id.aiv2);
        banner2.setOnClickListener(this);
        LayoutParams lp2 = banner2.getLayoutParams();
        // The second slot takes the width left beside the large one, e.g. 1080 - 646 = 434, and is
        // kept square.
        lp2.width = screenWidth - bannerWidth;
        lp2.height = lp2.width;
        View v2 = view.findViewById(R.id.vSplit2);
        v2.getLayoutParams().height = dividerHeight * 2;
        banner3 = (AsyncImageView) view.findViewById(R.id.aiv3);
        banner3.setOnClickListener(this);
        LayoutParams lp3 = banner3.getLayoutParams();
        // The third and fourth slots are the large side minus (second slot width minus two divider
        // widths), e.g. with a divider of 2: 646 - (434 - 4) = 216.
        lp3.width = bannerWidth - (screenWidth - bannerWidth - dividerHeight * 2);
        lp3.height = lp3.width;
        View v3 = view.findViewById(R.id.vSplit3);
        v3.getLayoutParams().width = dividerHeight * 2;
        banner4 = (AsyncImageView) view.findViewById(R.id.aiv4);
        banner4.setOnClickListener(this);
        LayoutParams lp4 = banner4.getLayoutParams();
        lp4.width = bannerWidth - (screenWidth - bannerWidth - dividerHeight * 2);
        lp4.height = lp4.width;
        bottomSplit = view.findViewById(R.id.vSplitBtm);
        return view;
    }

    public void setBannerClickListener(BannerClickListener listener)
    {
        this.listener3 = listener;
    }

    public void setBanners(List<CommunityBanner> banners)
    {
        // Each slot is bound by index, so a list shorter than four leaves the remaining slots
        // cleared rather than showing old banners.
        bindBanner(banners, 0, banner1);
        bindBanner(banners, 1, banner2);
        bindBanner(banners, 2, banner3);
        bindBanner(banners, 3, banner4);
        // With no banners, the row and its bottom divider are hidden together so that no empty gap
        // is left in the header.
        if (CollectionUtils.isEmpty(banners))
        {
            ViewUtils.hideView(bannerContainer);
            ViewUtils.hideView(bottomSplit);
        }
        else
        {
            ViewUtils.showView(bannerContainer);
            ViewUtils.showView(bottomSplit);
        }
    }

    private void bindBanner(List<CommunityBanner> banners, int i, AsyncImageView bannerView)
    {
        // Out-of-range indices fall through to the clearing branch, which is what makes short
        // lists safe.
        if (i >= 0 && i < CollectionUtils.size(banners))
        {
            CommunityBanner banner = banners.get(i);
            // the first slot shows the large picture, the others the small one
            bannerView.loadBackgroundForLayout(i == 0 ? banner.getPic1() : banner.getPic2(), R.color.app_bg_image_gray);
            bannerView.setTag(banner);
        }
        else
        {
            // Clearing both the image and the tag means a later tap on this slot delivers null to
            // the listener.
            bannerView.loadBackgroundForLayout(null, R.color.app_bg_image_gray);
            bannerView.setTag(null);
        }
    }

    @Override
    public void onClick(View v)
    {
        // Each slot logs the same event name, labelled with its index from 0 to 3, before the
        // listener is called.
        switch (v.getId())
        {
            case R.id.aiv1:
                UmengStats.trackEventLabel(getActivity(), "CLICK_COMMUNITY_BANNER", String.valueOf(0));
                break;
            case R.id.aiv2:
                UmengStats.trackEventLabel(getActivity(), "CLICK_COMMUNITY_BANNER", String.valueOf(1));
                break;
            case R.id.aiv3:
                UmengStats.trackEventLabel(getActivity(), "CLICK_COMMUNITY_BANNER", String.valueOf(2));
                break;
            case R.id.aiv4:
                UmengStats.trackEventLabel(getActivity(), "CLICK_COMMUNITY_BANNER", String.valueOf(3));
                break;
        }
        if (listener3 != null)
        {
            // The tag is whatever bindBanner stored, so it is null for an empty slot.
            listener3.onBannerClick((CommunityBanner) v.getTag());
        }
    }
}
