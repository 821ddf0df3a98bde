/*
 * Carries the main page payload as a Result: the banner, entry, topic, weibo and first-page lists,
 * two dates and a few switches. setDateline and setSign_entry pass their values through
 * StringUtils.nullToEmpty, setEntry_list stores what CategoryUtils.removeNoneBanners returns, and
 * setFirstpage_element logs the list size before storing it. setMi_isonline also writes the shared
 * static AppState.pageIndex.
 */
package com.valrabex.zhekoudaquan.bean;

import com.rentalor.util.CollectionUtils;
import com.rentalor.util.LogUtil;
import com.rentalor.util.StringUtils;
import com.valrabex.zhekoudaquan.AppState;
import com.valrabex.zhekoudaquan.bean.common.Result;
import com.valrabex.zhekoudaquan.bean.main.HomeBanner;
import com.valrabex.zhekoudaquan.bean.main.HomeSmallBanner;
import com.valrabex.zhekoudaquan.bean.topic.TopicItem;
import com.valrabex.zhekoudaquan.bean.topic.TopicItemBanner;
import com.valrabex.zhekoudaquan.pimage.CategoryUtils;

import java.util.List;

public class MainList extends Result {

	private static final long serialVersionUID = 1L;
	private String dateline;
	private String today;
	private List<HomeBanner> banner;
	private List<HomeSmallBanner> entry_list;
	private List<TopicItem> topic;
	private List<WeiboBean> weibo;
	private List<TopicItemBanner> firstpage_element;
	/**
	 * Defaults to 1, but this initialiser does not touch AppState.pageIndex; only a call to
	 * setMi_isonline copies a value there.
	 */
	private int mi_isonline = 1;
	// 签到页面入口显隐标志 1：显 其他：隐藏
	private String sign_entry = "";
	private boolean is_baichuan;

	public List<HomeBanner> getBanner() {
		return banner;
	}

	public String getDateline() {
		return dateline;
	}

	public List<HomeSmallBanner> getEntry_list() {
		return entry_list;
	}

	public List<TopicItemBanner> getFirstpage_element() {
		return firstpage_element;
	}

	public int getMi_isonline() {
		return mi_isonline;
	}

	public String getSign_entry() {
		return sign_entry;
	}

	public String getToday() {
		return today;
	}

	public List<TopicItem> getTopic() {
		return topic;
	}

	public List<WeiboBean> getWeibo() {
		return weibo;
	}

	/**
	 * An exact string match that cannot throw on null, because the literal is the receiver: "1"
	 * gives true, while "01", " 1" or "" give false.
	 */
	public boolean isShowSignEnter() {
		return "1".equals(sign_entry);
	}

	public boolean is_baichuan() {
		return is_baichuan;
	}

	public void setBanner(List<HomeBanner> banner) {
		this.banner = banner;
	}

	public void setDateline(String dateline) {
		this.dateline = StringUtils.nullToEmpty(dateline);
	}

	public void setEntry_list(List<HomeSmallBanner> entry_list) {
		// The stored list is the helper's return value, so it can differ from the list passed in.
		this.entry_list = CategoryUtils.removeNoneBanners(entry_list);
	}

	public void setFirstpage_element(List<TopicItemBanner> firstpage_element) {
		LogUtil.debug("element", "element size = " + CollectionUtils.size(firstpage_element));
		this.firstpage_element = firstpage_element;
	}

	public void setIs_baichuan(boolean is_baichuan) {
		this.is_baichuan = is_baichuan;
	}

	public void setMi_isonline(int mi_isonline) {
		this.mi_isonline = mi_isonline;
		// Changes global state: every call overwrites AppState.pageIndex, so after several
		// MainList objects are filled, it holds the last value set.
		AppState.pageIndex = mi_isonline;
	}

	public void setSign_entry(String sign_entry) {
		this.sign_entry = StringUtils.nullToEmpty(sign_entry);
	}

	public void setToday(String today) {
		this.today = today;
	}

	public void setTopic(List<TopicItem> topic) {
		this.topic = topic;
	}

	public void setWeibo(List<WeiboBean> weibo) {
		this.weibo = weibo;
	}
}
