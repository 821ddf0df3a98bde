package com.valrabex.zhekoudaquan.api;

import com.rentalor.http.params.HttpParams;

public class PostApi extends BaseApi {

	/**
	 * 关注用户
	 */
	public static HttpParams addFollow(String userId) {
		// Follow and unfollow both send follow_user_id in a signed POST, so the server can match
		// them to the account.
		HttpParams request = newSignedRequest("http://api.appserver.example/users/fllow/add");
		request.addParam("follow_user_id", userId);
		return request;
	}

	/**
	 * 取消关注
	 */
	public static HttpParams deleteFollow(String userId) {
		HttpParams request = newSignedRequest("http://api.appserver.example/users/fllow/delete");
		request.addParam("follow_user_id", userId);
		return request;
	}

	/**
	 * 帖子详情 (含第一页评论)
	 */
	public static HttpParams postInfo(String postId, int page, int pageSize) {
		// page and pagesize pick which page of comments comes back with the post.
		HttpParams request = newRequest("http://api.appserver.example/community/post/info");
		request.addParam("id", postId);
		request.addParam("page", page + "");
		request.addParam("pagesize", pageSize + "");
		return request;
	}

	/**
	 * 社区精选
	 */
	public static HttpParams editorRecommendList(int page, int pageSize, String lastId) {
		HttpParams request = newRequest("http://api.appserver.example/community/post/recommendList");
		request.addParam("page", page + "");
		request.addParam("pagesize", pageSize + "");
		// Paging sends both page and last_id; last_id goes exactly as passed.
		request.addParam("last_id", lastId);
		return request;
	}

	/**
	 * 我关注的人的帖子
	 */
	public static HttpParams myAttentionPosts(int page, int pageSize, String lastId) {
		HttpParams request = newRequest("http://api.appserver.example/community/post/attentionList");
		request.addParam("page", page + "");
		request.addParam("pagesize", pageSize + "");
		request.addParam("last_id", lastId);
		return request;
	}

	/**
	 * 某个标签下的帖子
	 */
	public static HttpParams postsByTagList(int page, int pageSize, String lastId, String tagId) {
		HttpParams request = newRequest("http://api.appserver.example/community/post/listByTag");
		request.addParam("page", page + "");
		request.addParam("pagesize", pageSize + "");
		request.addParam("last_id", lastId);
		request.addParam("tag_id", tagId);
		return request;
	}

	/**
	 * 专题标签下的帖子: tab "0" 最新, "1" 精选
	 */
	public static HttpParams postsByTagsList(int page, int pageSize, String lastId, String tagIds, String tab, boolean isTopic) {
		HttpParams request = newRequest("http://api.appserver.example/community/post/listByTags");
		request.addParam("page", page + "");
		request.addParam("pagesize", pageSize + "");
		request.addParam("last_id", lastId);
		request.addParam("tag_ids", tagIds);
		request.addParam("tab", tab);
		// The boolean goes as text: true becomes "1", false "0".
		request.addParam("is_topic", isTopic ? "1" : "0");
		return request;
	}

	/**
	 * 话题详情
	 */
	public static HttpParams subjectInfo(String subjectId) {
		HttpParams request = newRequest("http://api.appserver.example/community/subject/info");
		request.addParam("id", subjectId);
		return request;
	}

	/**
	 * 话题下的帖子: tab "0" 最新, "1" 精选
	 */
	public static HttpParams subjectPostList(int page, int pageSize, String subjectId, String tab, String lastId) {
		// Both tab and last_id are passed through unchanged; tab "0" or "1" picks the list as
		// noted above.
		HttpParams request = newRequest("http://api.appserver.example/community/subject/postList");
		request.addParam("page", page + "");
		request.addParam("pagesize", pageSize + "");
		request.addParam("id", subjectId);
		request.addParam("tab", tab);
		request.addParam("last_id", lastId);
		return request;
	}

	/**
	 * 帖子点赞
	 */
	public static HttpParams increasePraise(String postId, String authorId, String typeId) {
		HttpParams request = newSignedRequest("http://api.appserver.example/community/post/praise");
		request.addParam("object_id", postId);
		request.addParam("author_id", authorId);
		request.addParam("type_id", typeId);
		// Adding and removing praise share this endpoint; is_cancel "0" adds and "1" removes.
		request.addParam("is_cancel", "0");
		return request;
	}

	/**
	 * 取消帖子点赞
	 */
	public static HttpParams decreasePraise(String postId, String typeId) {
		HttpParams request = newSignedRequest("http://api.appserver.example/community/post/praise");
		// Removing sends no author_id; only object_id, type_id and is_cancel.
		request.addParam("object_id", postId);
		request.addParam("type_id", typeId);
		request.addParam("is_cancel", "1");
		return request;
	}
}
