package com.valrabex.zhekoudaquan.bean.common;

/**
 * Banner
 * 
 */
public interface BannerType
{
	/** 专题 */
	String TYPE_ACTIVITY = "activity";
	/** 话题页 */
	String TYPE_TOPIC_LIST = "topic_list";
	/** 帖子详情页 */
	String TYPE_POST_DETAIL = "post_detail";
	/** APPView页 */
	String TYPE_APP_VIEW_SHARE = "appview_share";
	/** 宝贝列表 */
	String TYPE_PRODUCT_LIST = "product_list";
	/** 百科详情 */
	String TYPE_SUBJECT_DETAIL = "subject_detail";
	/** 话题详情页 */
	String TYPE_TOPIC_DETAIL = "topic_detail";
	/** 内部页面scheme链接 */
	String TYPE_SCHEME_URL = "scheme_url";
	
	/** webview */
	String TYPE_WEBVIEW = "webview";
}
