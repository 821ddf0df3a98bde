/*
 * Builds share channel descriptors and category list entries, and filters home banners. Channel
 * strings all pass through createChannel, whether they come from the fixed default trio or from a
 * comma-separated list. createChannel is the single place where a type string becomes a
 * ShareChannel with its icon. The banner and category helpers change the caller's list in place
 * rather than building a new one.
 */
package com.valrabex.zhekoudaquan.pimage;

import com.rentalor.util.CollectionUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.bean.common.Category;
import com.valrabex.zhekoudaquan.bean.main.HomeSmallBanner;
import com.valrabex.zhekoudaquan.bean.share.ShareChannel;
import com.valrabex.zhekoudaquan.bean.share.ShareDynamicInfo;

import java.util.ArrayList;
import java.util.List;

public class CategoryUtils {

	public static ShareDynamicInfo createDefaultShareInfo() {

		ShareDynamicInfo shareInfo = new ShareDynamicInfo();
		
		List<ShareChannel> channels = new ArrayList<ShareChannel>();
		// The default channels keep this order in the returned info.
		channels.add(createChannel("weixin"));
		channels.add(createChannel("weixin_friends"));
		channels.add(createChannel("weibo"));
		
		shareInfo.setChannels(channels);
		
		return shareInfo;
	}

	public static List<ShareChannel> parseChannels(String channelStr) {
		
		ArrayList<ShareChannel> channels = new ArrayList<ShareChannel>();
		
		if (!StringUtils.isEmpty(channelStr)) {
			
			// Parts are not trimmed, so "weixin, weibo" yields "weixin" and " weibo", and the
			// second is dropped as unknown.
			String[] channelNames = channelStr.split(",");
			
			if (channelNames != null && channelNames.length != 0) {
				
				for (int i = 0; i < channelNames.length; i++) {
					
					ShareChannel createChannel = createChannel(channelNames[i]);
					
					// Unknown names give null and are skipped; for example, "weibo,qq_space,foo"
					// yields two channels. A null or empty string returns an empty list.
					if (createChannel != null) {
						
						channels.add(createChannel);
					}
				}
			}
		}
		
		return channels;
	}

	public static List<HomeSmallBanner> removeNoneBanners(List<HomeSmallBanner> smallBanners) {

		if (!CollectionUtils.isEmpty(smallBanners)) {
			
			for (int i = 0; i < smallBanners.size(); i++) {
				
				if (smallBanners.get(i).isTypeNone()) {
					
					// Removing an element shifts later ones left, so the index steps back to
					// re-check the same slot. With [none, none, X], both leading entries are
					// removed and X stays. A null or empty list is returned unchanged.
					smallBanners.remove(i);
					
					i--;
				}
			}
		}
		
		return smallBanners;
	}

	public static ShareChannel createChannel(String channelType) {

		// Stays null for any type not matched below, including null, so callers must check the
		// result.
		ShareChannel shareChannel = null;

		if ("weixin_friends".equals(channelType)) {
			shareChannel = new ShareChannel();
			shareChannel.setType(channelType);
			shareChannel.setName("");
			shareChannel.setIconRes(R.drawable.selector_ic_share_weixin);
		} else if ("weixin".equals(channelType)) {
			shareChannel = new ShareChannel();
			shareChannel.setType(channelType);
			shareChannel.setName("");
			shareChannel.setIconRes(R.drawable.selector_ic_share_weixin_quan);
		} else if ("weibo".equals(channelType)) {
			shareChannel = new ShareChannel();
			shareChannel.setType(channelType);
			shareChannel.setName("");
			shareChannel.setIconRes(R.drawable.selector_ic_share_weibo_sina);
		} else if ("qq_friends".equals(channelType)) {
			shareChannel = new ShareChannel();
			shareChannel.setType(channelType);
			shareChannel.setName("");
			shareChannel.setIconRes(R.drawable.selector_ic_share_qq);
		} else if ("qq_space".equals(channelType)) {
			shareChannel = new ShareChannel();
			shareChannel.setType(channelType);
			shareChannel.setName("");
			shareChannel.setIconRes(R.drawable.selector_ic_share_qzone);
		}

		return shareChannel;
	}

	public static void addAllCategory(List<Category> categories) {
		if (categories != null) {
			Category category = new Category();
			category.setId("0");
			category.setName("");
			category.setEn_name("all");
			category.setIcon("resource://2130837770");
			// The entry is inserted at the head. If addNewCategory runs afterwards, its entry
			// pushes this one to second place. Both helpers use id "0", and both ignore a null
			// list.
			categories.add(0, category);
		}
	}
	
	public static void addNewCategory(List<Category> categories) {
		if (categories != null) {
			Category category = new Category();
			category.setId("0");
			category.setName("");
			category.setEn_name("new");
			categories.add(0, category);
		}
	}
}
