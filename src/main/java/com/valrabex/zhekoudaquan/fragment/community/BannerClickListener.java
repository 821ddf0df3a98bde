/*
 * Callback contract for a tap on a community banner.
 */
package com.valrabex.zhekoudaquan.fragment.community;

import com.valrabex.zhekoudaquan.bean.community.CommunityBanner;

public interface BannerClickListener
{
    public void onBannerClick(CommunityBanner communityBanner);
}
