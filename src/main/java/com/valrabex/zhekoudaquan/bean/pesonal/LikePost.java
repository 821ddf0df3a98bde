/*
 * Serializable wrapper around one list of community PostInfo items, kept under the field name
 * like_post with a plain getter and setter.
 */
package com.valrabex.zhekoudaquan.bean.pesonal;

import com.valrabex.zhekoudaquan.bean.community.PostInfo;

import java.io.Serializable;
import java.util.List;

public class LikePost implements Serializable {
	private List<PostInfo> like_post;

	public List<PostInfo> getLike_post() {
		return like_post;
	}

	public void setLike_post(List<PostInfo> like_post) {
		this.like_post = like_post;
	}

}
