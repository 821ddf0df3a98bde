/*
 * Forwards each banner tap to the choice fragment, which opens the tapped banner.
 */
package com.valrabex.zhekoudaquan.fragment.community;

import com.valrabex.zhekoudaquan.bean.community.CommunityBanner;

class ChoiceBannerListener implements BannerClickListener
{
    final ChoiceFra fragment;

    ChoiceBannerListener(ChoiceFra fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onBannerClick(CommunityBanner communityBanner)
    {
        fragment.openBanner(communityBanner);
    }
}
