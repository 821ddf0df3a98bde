/*
 * Builds the parameter sets for the app's HTTP API calls, with one static factory per endpoint.
 * Each method starts from a fixed endpoint URL through newRequest or newSignedRequest, both
 * inherited from BaseApi. It then adds its arguments as string parameters under the server's field
 * names and returns the HttpParams for the caller to send. The class keeps no state between calls,
 * so the builders can be called in any order. Integer paging arguments become decimal text, and
 * many list builders use a userType flag to choose between an oauth_token and a visit_user_id
 * parameter.
 */
package com.valrabex.zhekoudaquan.api;

import com.rentalor.http.params.HttpParams;
import com.rentalor.util.StringUtils;
import com.valrabex.lib.util.Md5Util;

/**
 * Declares no fields, and every member is a static builder, so no instance is ever needed.
 */
public class ApiRequests extends BaseApi {

	/**
	 * Takes no arguments and adds no parameters, so the request carries only what newRequest puts
	 * into it.
	 */
	public static HttpParams buildRedSpot() {
		return newRequest("http://api.appserver.example/users/notice/redSpot");
	}

	/**
	 * Paging values go out as decimal text: page 2 with pageSize 20 becomes page=2 and
	 * pagesize=20. The key is the lowercase "pagesize", as in every paged builder in this class.
	 */
	public static HttpParams buildNoticeList(int page, int pageSize) {
		HttpParams request = newRequest("http://api.appserver.example/users/notice/list");
		request.addParam("page", "" + page);
		request.addParam("pagesize", "" + pageSize);
		return request;
	}

	/**
	 * With userType 1 the id string is sent as oauth_token, and with any other value, such as 0 or
	 * 2, it is sent as visit_user_id, so exactly one identity parameter is added. For example,
	 * userType 2 with "u42" yields visit_user_id=u42.
	 */
	public static HttpParams buildMyLikeBox(int page, int pageSize, int userType, String userIdOrShareCode) {
		HttpParams request = newRequest("http://api.appserver.example/users/likes/myBox");
		if (userType == 1) {
			request.addParam("oauth_token", userIdOrShareCode);
		} else {
			request.addParam("visit_user_id", userIdOrShareCode);
		}
		request.addParam("page", page + "");
		request.addParam("pagesize", pageSize + "");
		return request;
	}

	/**
	 * Uses the same userType rule as buildMyLikeBox and adds review_type exactly as the caller
	 * gives it.
	 */
	public static HttpParams buildMyPostList(int page, int pageSize, int userType, String userIdOrShareCode, String reviewType) {
		HttpParams request = newRequest("http://api.appserver.example/community/post/listMyPost");
		if (userType == 1) {
			request.addParam("oauth_token", userIdOrShareCode);
		} else {
			request.addParam("visit_user_id", userIdOrShareCode);
		}
		request.addParam("page", page + "");
		request.addParam("pagesize", pageSize + "");
		request.addParam("review_type", reviewType);
		return request;
	}

	/**
	 * tagIds goes out as one string value under ids; this builder does no splitting or joining of
	 * its own.
	 */
	public static HttpParams buildSubscribeEdit(String token, String tagIds) {
		HttpParams request = newSignedRequest("http://api.appserver.example/subscribe/edit");
		request.addParam("oauth_token", token);
		request.addParam("ids", tagIds);
		return request;
	}

	/**
	 * 帖子评论
	 */
	public static HttpParams buildCommentList(String typeId, String objectId, int page, int pageSize) {
		// Unlike the paged builders that use newRequest, this one uses newSignedRequest and adds
		// neither oauth_token nor visit_user_id.
		HttpParams request2 = newSignedRequest("http://api.appserver.example/comm/comments/list");
		request2.addParam("type_id", typeId);
		request2.addParam("object_id", objectId);
		request2.addParam("page", page + "");
		request2.addParam("pagesize", pageSize + "");

		return request2;
	}

	/**
	 * 获取用户盒子下喜欢列表
	 */
	public static HttpParams buildLikeList(String boxId, String user_id, int page, int pageSize, int userType, String userIdOrShareCode) {
		// The argument user_id is sent under type_id. The user identity comes only from
		// userIdOrShareCode, through the userType rule.
		HttpParams request = newRequest("http://api.appserver.example/users/likes/list");
		request.addParam("box_id", boxId);
		request.addParam("type_id", user_id);
		if (userType == 1) {
			request.addParam("oauth_token", userIdOrShareCode);
		} else {
			request.addParam("visit_user_id", userIdOrShareCode);
		}
		request.addParam("page", page + "");
		request.addParam("pagesize", pageSize + "");
		return request;
	}

	public static HttpParams buildBoxCategoryLikeList(String boxId, String user_id, int page, int pageSize, int userType, String userIdOrShareCode, String category) {
		// Adds the same parameters as buildLikeList plus category, which is added before the
		// identity parameter.
		HttpParams request = newRequest("http://api.appserver.example/users/likes/categoryList");
		request.addParam("box_id", boxId);
		request.addParam("type_id", user_id);
		request.addParam("category", category);
		if (userType == 1) {
			request.addParam("oauth_token", userIdOrShareCode);
		} else {
			request.addParam("visit_user_id", userIdOrShareCode);
		}
		request.addParam("page", page + "");
		request.addParam("pagesize", pageSize + "");
		return request;
	}

	/**
	 * 帖子、商品 删除
	 *
	 * @param likeId 要删除的喜欢ID
	 */
	public static HttpParams buildLikeDelete(String likeId, String type_id, String parent_id) {
		// The three arguments map to object_id, type_id and parent_id, the same keys
		// buildLikeRemove uses against a different endpoint.
		HttpParams request = newSignedRequest("http://api.appserver.example/like/delete");
		request.addParam("object_id", likeId);
		request.addParam("type_id", type_id);
		request.addParam("parent_id", parent_id);
		return request;
	}

	/**
	 * cmntId is sent under type_id and replyId under object_id, so the argument names do not match
	 * the keys.
	 */
	public static HttpParams buildReplyList(String token, String cmntId, String replyId, int page, int pageSize) {
		HttpParams request = newSignedRequest("http://api.appserver.example/comm/reply/list");
		request.addParam("oauth_token", token);
		request.addParam("type_id", cmntId);
		request.addParam("object_id", replyId);
		request.addParam("page", page + "");
		request.addParam("pagesize", pageSize + "");
		return request;
	}

	/**
	 * 喜欢分类列表    方案集合列表
	 */
	public static HttpParams buildLikeCategoryList(String user_id, String category, String type, int page, int pageSize, int userType) {
		// Here the userType choice applies to user_id itself: userType 1 sends it as oauth_token,
		// and any other value sends it as visit_user_id.
		HttpParams request = newRequest("http://api.appserver.example/like/categoryList");
		request.addParam("category", category);
		request.addParam("type_id", type);
		if (userType == 1) {
			request.addParam("oauth_token", user_id);
		} else {
			request.addParam("visit_user_id", user_id);
		}
		request.addParam("page", page + "");
		request.addParam("pagesize", pageSize + "");
		return request;
	}

	/**
	 * 帖子、商品 加喜欢
	 */
	public static HttpParams buildLikeAdd(String likeId, String type_id, String parentId, String cat) {
		// Uses the same three keys as buildLikeDelete and adds category, taken from cat.
		HttpParams request = newSignedRequest("http://api.appserver.example/like/add");
		request.addParam("object_id", likeId);
		request.addParam("type_id", type_id);
		request.addParam("parent_id", parentId);
		request.addParam("category", cat);
		return request;
	}

	/**
	 * Forwards all five values unchanged; snsChannel becomes sns_channel and typeId becomes
	 * type_id.
	 */
	public static HttpParams buildShareAdd(String token, String objectId, String snsChannel, String typeId, String url) {
		//分享统计
		HttpParams request = newSignedRequest("http://api.appserver.example/share/add");
		request.addParam("oauth_token", token);
		request.addParam("object_id", objectId);
		request.addParam("sns_channel", snsChannel);
		request.addParam("type_id", typeId);
		request.addParam("url", url);
		return request;
	}

	/**
	 * 第三方登陆
	 */
	public static HttpParams buildOauthLogin(String snsUsername, String snsUserId, String snsNickname, String snsOauthToken,
	                                  String snsAvatar, String type) {
		//第三方登陆
		HttpParams request = newSignedRequest("http://api.appserver.example/user/oauth");
		request.addParam("sns_username", snsUsername);
		request.addParam("sns_user_id", snsUserId);
		request.addParam("sns_nickname", snsNickname);
		request.addParam("sns_oauth_token", snsOauthToken);
		request.addParam("sns_avatar", snsAvatar);
		// sns_data is the literal "[]" whatever the arguments are.
		request.addParam("sns_data", "[]");
		request.addParam("type", type);
		// account_auth comes from Md5Util.buildKey with snsUserId passed as both arguments, so its
		// value depends on snsUserId alone.
		request.addParam("account_auth", Md5Util.buildKey(snsUserId, snsUserId));
		return request;
	}

	/**
	 * 评论接口
	 */
	public static HttpParams buildCommentEdit(String token, String ID, String typeId, String objectId, String content, String atUserId, String atCommentId) {
		//评论接口
		HttpParams request = newSignedRequest("http://api.appserver.example/comm/comments/edit");
		// The comment body goes out under the key conent, the same key that
		// buildCommentEditWithProduct and buildReplyEdit use.
		request.addParam("oauth_token", token);
		request.addParam("id", ID);
		request.addParam("type_id", typeId);
		request.addParam("object_id", objectId);
		request.addParam("conent", content);
		request.addParam("at_user_id", atUserId);
		request.addParam("at_comment_id", atCommentId);
		return request;
	}

	/**
	 * 评论接口
	 */
	public static HttpParams buildCommentEditWithProduct(String ID, String typeId, String objectId, String content,
	                                              String atUserId, String atCommentId, String productPicUrl,
	                                              String productPrice, String productTitle, String productUrl) {
		//评论接口
		HttpParams request = newSignedRequest("http://api.appserver.example/comm/comments/edit");
		// Unlike buildCommentEdit, this variant adds no oauth_token. The six core fields are added
		// whether they are empty or not.
		request.addParam("id", ID);
		request.addParam("type_id", typeId);
		request.addParam("object_id", objectId);
		request.addParam("conent", content);
		request.addParam("at_user_id", atUserId);
		request.addParam("at_comment_id", atCommentId);

		// Each of the four product fields is added only when StringUtils.isEmpty does not report
		// it empty. For example, a price of "" with the title "Mug" sends product_title and no
		// product_price.
		if (!StringUtils.isEmpty(productPicUrl))
			request.addParam("product_pic_url", productPicUrl);

		if (!StringUtils.isEmpty(productPrice))
			request.addParam("product_price", productPrice);

		if (!StringUtils.isEmpty(productTitle))
			request.addParam("product_title", productTitle);

		if (!StringUtils.isEmpty(productUrl))
			request.addParam("product_url", productUrl);

		return request;
	}

	/**
	 * 修改用户资料
	 */
	public static HttpParams buildUserUpdate(String token, String gender, String birth, String province, String city,
	                                  String location, String sign, String introduction, String blogUrl,
	                                  String weiboFans, String weiboFollow, String tags, String work, String income,
	                                  String education) {
		// All fifteen values are added with no emptiness check, unlike the product fields of
		// buildCommentEditWithProduct. Note that weiboFollow goes out under the plural key
		// weibo_follows.
		HttpParams request = newSignedRequest("http://api.appserver.example/user/update");
		request.addParam("oauth_token", token);
		request.addParam("gender", gender);
		request.addParam("birth", birth);
		request.addParam("province", province);
		request.addParam("city", city);
		request.addParam("location", location);
		request.addParam("sign", sign);
		request.addParam("introduction", introduction);
		request.addParam("blog_url", blogUrl);
		request.addParam("weibo_fans", weiboFans);
		request.addParam("weibo_follows", weiboFollow);
		request.addParam("tags", tags);
		request.addParam("work", work);
		request.addParam("income", income);
		request.addParam("education", education);
		return request;

	}

	/**
	 * Uses the same userType rule as buildMyLikeBox: oauth_token for userType 1, visit_user_id
	 * otherwise.
	 */
	public static HttpParams buildMyLikedPostList(int page, int pageSize, int userType, String userIdOrShareCode) {
		HttpParams request = newRequest("http://api.appserver.example/users/likes/myLikePost");
		if (userType == 1) {
			request.addParam("oauth_token", userIdOrShareCode);
		} else {
			request.addParam("visit_user_id", userIdOrShareCode);
		}
		request.addParam("page", page + "");
		request.addParam("pagesize", pageSize + "");
		return request;
	}

	/**
	 * Built with newRequest rather than newSignedRequest, like buildLikeBatchDeleteWithBox.
	 * likeIds is sent as one string under ids.
	 */
	public static HttpParams buildLikeBatchDelete(String token, String likeIds) {
		HttpParams request = newRequest("http://api.appserver.example/like/batchDelete");
		request.addParam("oauth_token", token);
		request.addParam("ids", likeIds);
		return request;
	}

	/**
	 * grant_type is fixed to "password". accountAuth comes from the caller, whereas
	 * buildOauthLogin computes its account_auth itself.
	 */
	public static HttpParams buildRegister(String username, String password, String accountAuth) {
		HttpParams request = newSignedRequest("http://api.appserver.example/user/register");
		request.addParam("username", username);
		request.addParam("password", password);
		request.addParam("grant_type", "password");
		request.addParam("account_auth", accountAuth);
		return request;
	}

	/**
	 * noticeUserId goes out under notice_user and the body under conent.
	 */
	public static HttpParams buildReplyEdit(String token, String typeId, String objectId, String content, String noticeUserId) {
		HttpParams request = newSignedRequest("http://api.appserver.example/comm/reply/edit");
		request.addParam("oauth_token", token);
		request.addParam("type_id", typeId);
		request.addParam("object_id", objectId);
		request.addParam("conent", content);
		request.addParam("notice_user", noticeUserId);
		return request;
	}

	/**
	 * With userType 1 no identity parameter is added at all, whereas buildMyLikeBox would add
	 * oauth_token. Any other userType adds visit_user_id. For example, userType 1 with "u42"
	 * yields only page and pagesize.
	 */
	public static HttpParams buildAttentionList(int page, int pageSize, int userType, String userIdOrShareCode) {
		HttpParams request = newRequest("http://api.appserver.example/users/fllow/listAttention");
		if (userType != 1) {
			request.addParam("visit_user_id", userIdOrShareCode);
		}
		request.addParam("page", page + "");
		request.addParam("pagesize", pageSize + "");
		return request;
	}

	public static HttpParams buildSubscribeUser(String token) {
		HttpParams request = newSignedRequest("http://api.appserver.example/subscribe/user");
		request.addParam("oauth_token", token);
		return request;
	}

	/**
	 * The mobile number is sent under username, the key that buildLogin and buildPasswordReset use
	 * for the account name.
	 */
	public static HttpParams buildSendSms(String mobile, String typeId) {
		HttpParams request = newSignedRequest("http://api.appserver.example/sms/send");
		request.addParam("username", mobile);
		request.addParam("type_id", typeId);
		return request;
	}

	/**
	 * Adds the same four parameters as buildRegister; only the endpoint differs.
	 */
	public static HttpParams buildLogin(String username, String password, String accountAuth) {
		HttpParams request = newSignedRequest("http://api.appserver.example/user/login");
		request.addParam("username", username);
		request.addParam("password", password);
		request.addParam("grant_type", "password");
		request.addParam("account_auth", accountAuth);
		return request;
	}

	/**
	 * The type argument goes under type_id, and option and content pass through as given.
	 */
	public static HttpParams buildReportAdd(String token, String option, String type, String objectId, String content) {
		HttpParams request = newSignedRequest("http://api.appserver.example/report/add");
		request.addParam("oauth_token", token);
		request.addParam("option", option);
		request.addParam("type_id", type);
		request.addParam("object_id", objectId);
		request.addParam("content", content);
		return request;
	}

	/**
	 * Uses the same identity rule as buildAttentionList: visit_user_id only when userType is not
	 * 1.
	 */
	public static HttpParams buildFollowerList(int page, int pageSize, int userType, String userIdOrShareCode) {
		HttpParams request = newRequest("http://api.appserver.example/users/fllow/listBeAttention");
		if (userType != 1) {
			request.addParam("visit_user_id", userIdOrShareCode);
		}
		request.addParam("page", page + "");
		request.addParam("pagesize", pageSize + "");
		return request;
	}

	/**
	 * Built with newRequest and carries the token alone.
	 */
	public static HttpParams buildSigninMonthList(String token) {
		HttpParams request = newRequest("http://api.appserver.example/signin/monthList");
		request.addParam("oauth_token", token);
		return request;
	}

	/**
	 * type_id is fixed to "1" whatever the input; buildCommentDelete sends "2" in that slot.
	 */
	public static HttpParams buildReplyDelete(String token, String replyId) {
		HttpParams request = newSignedRequest("http://api.appserver.example/comm/reply/delete");
		request.addParam("oauth_token", token);
		request.addParam("id", replyId);
		request.addParam("type_id", "1");
		return request;
	}

	/**
	 * The arguments come in the order content, contact, token, while the keys are added token
	 * first, so call sites must follow the signature and not the key order.
	 */
	public static HttpParams buildFeedbackAdd(String content, String contact, String token) {
		HttpParams request = newSignedRequest("http://api.appserver.example/feedback/add");
		request.addParam("oauth_token", token);
		request.addParam("contact", contact);
		request.addParam("content", content);
		return request;
	}

	/**
	 * toBoxId goes under box_id and fromBoxId under parent_id, so the source box is sent as the
	 * parent.
	 */
	public static HttpParams buildLikeBoxAdd(String toBoxId, String objectId, String typeId, String fromBoxId, String category) {
		HttpParams request = newSignedRequest("http://api.appserver.example/users/likes/add");
		request.addParam("box_id", toBoxId);
		request.addParam("object_id", objectId);
		request.addParam("type_id", typeId);
		request.addParam("parent_id", fromBoxId);
		request.addParam("category", category);
		return request;
	}

	/**
	 * Adds only the token; no file data travels with this request.
	 */
	public static HttpParams buildAvatarToken(String token) {
		HttpParams request = newSignedRequest("http://api.appserver.example/base/upload/avatarToken");
		request.addParam("oauth_token", token);
		return request;
	}

	/**
	 * type_id is fixed to "2" whatever the input, unlike the "1" that buildReplyDelete sends.
	 */
	public static HttpParams buildCommentDelete(String token, String commentId) {
		HttpParams request = newSignedRequest("http://api.appserver.example/comm/comments/delete");
		request.addParam("oauth_token", token);
		request.addParam("id", commentId);
		request.addParam("type_id", "2");
		return request;
	}

	/**
	 * credits and is_supplement pass through as the caller's strings, on a request from
	 * newRequest.
	 */
	public static HttpParams buildSigninAdd(String token, String credits, String is_supplement) {
		HttpParams request = newRequest("http://api.appserver.example/signin/add");
		request.addParam("oauth_token", token);
		request.addParam("credits", credits);
		request.addParam("is_supplement", is_supplement);
		return request;
	}

	/**
	 * The argument is named keywords but is sent under the singular key keyword, as one string.
	 */
	public static HttpParams buildSyncSearchKeywords(String keywords) {
		HttpParams request = newSignedRequest("http://api.appserver.example/base/sync/syncSearchKeywords");
		request.addParam("keyword", keywords);
		return request;
	}

	/**
	 * picSources is sent as a single string under pic_sources, alongside the token.
	 */
	public static HttpParams buildAvatarCallback(String token, String picSources) {
		HttpParams request = newSignedRequest("http://api.appserver.example/base/upload/avatarCallBack");
		request.addParam("oauth_token", token);
		request.addParam("pic_sources", picSources);
		return request;
	}

	/**
	 * No oauth_token is added; username identifies the account, and randCode goes under rand_code.
	 */
	public static HttpParams buildPasswordReset(String username, String password, String randCode) {
		HttpParams request = newSignedRequest("http://api.appserver.example/user/password");
		request.addParam("username", username);
		request.addParam("password", password);
		request.addParam("rand_code", randCode);
		return request;
	}

	/**
	 * Adds only category, with no identity parameter.
	 */
	public static HttpParams buildLikeBoxCategory(String category) {
		HttpParams request = newSignedRequest("http://api.appserver.example/users/likes/box");
		request.addParam("category", category);
		return request;
	}

	/**
	 * Adds the token and the new nickname exactly as given.
	 */
	public static HttpParams buildNicknameUpdate(String token, String nickname) {
		HttpParams request = newSignedRequest("http://api.appserver.example/user/nickname");
		request.addParam("oauth_token", token);
		request.addParam("nickname", nickname);
		return request;
	}

	/**
	 * type_id is fixed to "1", and is_cancel is passed through as the caller's string.
	 */
	public static HttpParams buildCommentPraise(String token, String objectId, String is_cancel) {
		HttpParams request = newSignedRequest("http://api.appserver.example/comm/comments/praise");
		request.addParam("oauth_token", token);
		request.addParam("type_id", "1");
		request.addParam("object_id", objectId);
		request.addParam("is_cancel", is_cancel);
		return request;
	}

	/**
	 * userId is added as visit_user_id only when StringUtils.isEmpty does not report it empty;
	 * otherwise this method adds no parameters.
	 */
	public static HttpParams buildLikeUserInfo(String userId) {
		HttpParams request = newSignedRequest("http://api.appserver.example/users/likes/userInfo");
		if (!StringUtils.isEmpty(userId)) {
			request.addParam("visit_user_id", userId);
		}
		return request;
	}

	/**
	 * remove_product is forwarded as the caller's string, with no conversion.
	 */
	public static HttpParams buildDeleteLikeBox(String boxId, String remove_product) {
		HttpParams request = newSignedRequest("http://api.appserver.example/users/likes/deleteBox");
		request.addParam("box_id", boxId);
		request.addParam("remove_product", remove_product);
		return request;
	}

	/**
	 * The keys differ from the argument names: boxName goes under title and boxDesc under desc,
	 * and box_id is added first.
	 */
	public static HttpParams buildEditLikeBox(String boxName, String boxDesc, String boxId) {
		HttpParams request = newSignedRequest("http://api.appserver.example/users/likes/editBox");
		request.addParam("box_id", boxId);
		request.addParam("title", boxName);
		request.addParam("desc", boxDesc);
		return request;
	}

	/**
	 * Sends the post id under the plain key id.
	 */
	public static HttpParams buildPostDelete(String postId) {
		HttpParams request = newSignedRequest("http://api.appserver.example/community/post/delete");
		request.addParam("id", postId);
		return request;
	}

	/**
	 * boxId names the destination and goes under to_box_id, and likeIds goes under ids as one
	 * string.
	 */
	public static HttpParams buildLikeMove(String boxId, String likeIds) {
		HttpParams request = newSignedRequest("http://api.appserver.example/users/likes/move");
		request.addParam("to_box_id", boxId);
		request.addParam("ids", likeIds);
		return request;
	}

	/**
	 * Built with newRequest. box_id is added after ids, scoping the deletion to that box.
	 */
	public static HttpParams buildLikeBatchDeleteWithBox(String token, String boxId, String likeIds) {
		HttpParams request = newRequest("http://api.appserver.example/users/likes/batchDelete");
		request.addParam("oauth_token", token);
		request.addParam("ids", likeIds);
		request.addParam("box_id", boxId);
		return request;
	}

	/**
	 * Uses the same object_id, type_id and parent_id keys as buildLikeDelete, but against a
	 * different endpoint.
	 */
	public static HttpParams buildLikeRemove(String likeId, String type_id, String parent_id) {
		HttpParams request = newSignedRequest("http://api.appserver.example/users/likes/delete");
		request.addParam("object_id", likeId);
		request.addParam("type_id", type_id);
		request.addParam("parent_id", parent_id);
		return request;
	}

}
