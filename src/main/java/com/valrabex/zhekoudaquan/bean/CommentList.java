/*
 * Groups the comment and like data of one post: its id and text, like and comment counts as
 * strings, the islike and iscomments flags, the comment entries, the liking authors and an
 * attached ProductItem. Every accessor stores or returns references directly, so a list passed to
 * a setter is the same list the getter later returns, and changes made through either one are
 * shared.
 */
package com.valrabex.zhekoudaquan.bean;

import com.valrabex.zhekoudaquan.bean.community.Author;

import java.io.Serializable;
import java.util.List;

/** 评论列表 **/
public class CommentList implements Serializable {

	private String id;
	private boolean islike;
	private boolean iscomments;
	private String likes;
	private String comments;
	private String conent;
	private List<CommentItem> comments_list;
	private List<Author> likes_list;
	private ProductItem product;

	public String getComments() {
		return comments;
	}

	public List<CommentItem> getComments_list() {
		return comments_list;
	}

	public String getConent() {
		return conent;
	}

	public String getId() {
		return id;
	}

	public String getLikes() {
		return likes;
	}

	public List<Author> getLikes_list() {
		return likes_list;
	}

	public ProductItem getProduct() {
		return product;
	}

	/**
	 * The two flag readers have no get or is prefix, so they pair with setIscomments and setIslike
	 * only through the field name.
	 */
	public boolean iscomments() {
		return iscomments;
	}

	public boolean islike() {
		return islike;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public void setComments_list(List<CommentItem> comments_list) {
		this.comments_list = comments_list;
	}

	public void setConent(String conent) {
		this.conent = conent;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIscomments(boolean iscomments) {
		this.iscomments = iscomments;
	}

	public void setIslike(boolean islike) {
		this.islike = islike;
	}

	public void setLikes(String likes) {
		this.likes = likes;
	}

	public void setLikes_list(List<Author> likes_list) {
		this.likes_list = likes_list;
	}

	public void setProduct(ProductItem product) {
		this.product = product;
	}

}
