/*
 * Routes an in-app URI string to a web page, a product page, the login screen or one of several
 * detail activities. route tests the URI against the prefix fields in a fixed order, and the first
 * match wins, so reordering the branches changes which screen opens. isRoutable only answers
 * whether a URI would be accepted and starts nothing.
 */
package com.valrabex.zhekoudaquan.pimage;

import android.app.Activity;
import android.net.Uri;

import com.rentalor.util.IntentUtils;
import com.rentalor.util.LogUtil;
import com.rentalor.util.StringUtils;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.activity.CommentListAct;
import com.valrabex.zhekoudaquan.activity.Login;
import com.valrabex.zhekoudaquan.activity.OtherPesonalCenter;
import com.valrabex.zhekoudaquan.activity.community.PostInfoAct;
import com.valrabex.zhekoudaquan.activity.community.SubjectInfoAct;
import com.valrabex.zhekoudaquan.activity.topic.TopicInfoAct;

public class SchemeLauncher {

	private final String emptyPrefix = ""; 
	
	private final String webPrefix = "";
	
	private final String loginPrefix = "";
	
	private final String productPrefix = "";

	private final String topicPrefix = "";

	private final String commentPrefix = "";

	private final String postPrefix = "";

	private final String personalPrefix = "";

	private final String subjectPrefix = "";
	
	/**
	 * 相应路由
	 * @param activity
	 * @param uri
	 * @return 
	 * 是否可以路由
	 */
	public boolean route(final Activity activity, final String uri) {
		
		// A null or empty URI is rejected before any prefix test.
		if (StringUtils.isEmpty(uri)) {
			
			return false;
		}
		
		if (uri.startsWith(webPrefix)) {
			
			routeToWebPage(activity, uri);
			
		} else if (uri.endsWith(productPrefix)) {
			
			// This test matches the end of the URI, unlike every other branch, which matches the
			// start.
			routeToProductDetail(uri);
			
		} else if (uri.startsWith(loginPrefix)) {
			
			routeToLoginPage(activity);
			
		} else if (uri.startsWith(topicPrefix)) {
			
			routeToTopicDetail(activity, uri);
			
		} else if (uri.startsWith(commentPrefix)) {
			
			routeToCommentList(activity, uri);
			
		} else if (uri.startsWith(postPrefix)) {
			
			routeToPostDetail(activity, uri);
			
		} else if (uri.startsWith(subjectPrefix)) {
			
			routeToSubjectDetail(activity, uri);
			
		} else if (uri.startsWith(personalPrefix)) {
			
			routeToPersonalHome(activity, uri);
			
		} else if (uri.startsWith(emptyPrefix)) {
			//空路由 拦截处理
			return true;
			
		} else if (uri.startsWith("")) {
			
			// Like the empty-prefix branch above, this returns true without starting anything, so
			// the URI counts as handled.
			return true;
			
		} else {
			
			//无法路由
			return false;
		}
		
		// Every branch that starts a screen ends here with true. Only the empty check and the
		// final else return false.
		return true;
	}

	/**
	 * 是否可路由
	 * @param uri
	 * @return
	 */
	public boolean isRoutable(String uri) {
		
		boolean routeable = false;
		
		// Mirrors route's empty check; beyond that, a single prefix test decides.
		if (StringUtils.isEmpty(uri)) {
			
			routeable =  false;
			
		} else if (uri.startsWith("")) {

			routeable =  true;
		}

		return routeable;
	}
	
	//路由web详情页
	private void routeToWebPage(final Activity activity, final String uri) {
		
		IntentUtils.openUri(uri, true);
	}
	
	//路由商品详情页
	private void routeToProductDetail(String uri) {

		IntentUtils.openUri(uri, true);
	}
	
	//路由登录页
	private void routeToLoginPage(Activity activity) {

		// Already logged-in users get no screen, but route still reports success.
		if (!BanTangApp.getUserSession().getUser().isLogin()) {
			Login.start(activity, false);
		}
	}
	
	//路由话题详情页
	private void routeToTopicDetail(Activity activity, String uri) {

		TopicInfoAct.startByUri(activity, uri);
	}
	
	//路由评论列表
	private void routeToCommentList(Activity activity, String uri) {

		CommentListAct.startFromUri(activity, uri);
	}
	
	//路由贴子详情页
	private void routeToPostDetail(Activity activity, String uri) {

		PostInfoAct.startFromUri(activity, uri);
	}

	//路由专题详情页
	private void routeToSubjectDetail(Activity activity, String uri) {

		SubjectInfoAct.startFromUri(activity, uri);
	}
	
	//路由用户个人中心
	private void routeToPersonalHome(Activity activity, String uri) {
		
		try {
			Uri mUri = Uri.parse(uri);
			// The user id comes from a query parameter. Parse failures are printed only when
			// logging is enabled and are otherwise silent.
			String userId = mUri.getQueryParameter("");
			OtherPesonalCenter.start(activity, userId, "", "");
		} catch (Exception e) {
			if (LogUtil.isEnabled()) {
				e.printStackTrace();
			}
		}
	}
}
