package com.valrabex.zhekoudaquan.api;

import com.rentalor.http.params.HttpParams;

public class PostWriteApi extends BaseApi {

	/**
	 * 发布页推荐话题
	 */
	public static HttpParams editorRecTags() {
		return newRequest("http://api.appserver.example/community/tag/editorRec");
	}

	/**
	 * 帖子图片的七牛上传凭证
	 */
	public static HttpParams postPicToken(String token) {
		// Signed POST with the passed token; the reply carries the upload token for post pictures.
		HttpParams request = newSignedRequest("http://api.appserver.example/base/upload/postToken");
		request.addParam("oauth_token", token);
		return request;
	}

	/**
	 * 发布帖子: 参与的话题 subjectId, 来自的专题 topicId; pics/products 为 json 文本
	 */
	public static HttpParams addPost(String token, String subjectId, String topicId, String content, String tags,
	                                 String pics, String products) {
		// pics and products must already be JSON text; nothing is encoded here.
		HttpParams request = newSignedRequest("http://api.appserver.example/community/post/add");
		request.addParam("oauth_token", token);
		request.addParam("subject_id", subjectId);
		request.addParam("topic_id", topicId);
		request.addParam("content", content);
		request.addParam("tags", tags);
		request.addParam("pics", pics);
		request.addParam("products", products);
		return request;
	}
}
