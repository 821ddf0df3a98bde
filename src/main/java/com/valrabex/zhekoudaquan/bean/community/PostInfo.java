/*
 * Describes one post, extending Result: its text fields, author, pictures, products, tags,
 * comments, interaction data and share URL. String fields start as "" and each string setter
 * passes through StringUtils.nullToEmpty. Object and list fields start null and are stored by
 * reference.
 */
package com.valrabex.zhekoudaquan.bean.community;

import com.rentalor.util.StringUtils;
import com.valrabex.zhekoudaquan.bean.common.Result;
import com.valrabex.zhekoudaquan.bean.pesonal.Product;

import java.util.List;

/**
 * 精选条目
 * 
 */
public class PostInfo extends Result
{
	
	private static final long	serialVersionUID	= 1L;
	
	private String				id					= "";
	private String				title				= "";
	private String				content				= "";
	/**
	 * pics, product, comments and tags have no default, so their getters return null rather than
	 * an empty list until set.
	 */
	private List<Picture>		pics;
	/**
	 * author_id is a string kept beside the Author object author. Each has its own setter, and the
	 * class does not check that they agree.
	 */
	private String				author_id			= "";
	private String				relation_id			= "";
	private Author				author;
	private String				create_time			= "";
	private String				datestr				= "";
	/**
	 * is_rec and is_recommend are two separate strings, and no method here interprets either one.
	 */
	private String				is_rec				= "";
	private String	is_recommend	= "";
	/**
	 * setProduct replaces the whole list reference rather than adding one item.
	 */
	private List<Product>			product;
	/**
	 * dynamic holds this post's counts and like lists as a Dynamic, and it is null until
	 * setDynamic runs.
	 */
	private Dynamic dynamic;
	private List<Comments>				comments;
	/** 分享Url */
	private String				share_url			= "";
	private List<Tag>			tags;
	
	
	/**
	 * Exposes the static serialVersionUID constant, which is 1L.
	 */
	public static long getSerialVersionUID()
	{
		return serialVersionUID;
	}
	
	
	public Author getAuthor()
	{
		return author;
	}
	
	
	public String getAuthor_id()
	{
		return author_id;
	}
	
	
	public List<Comments> getComments()
	{
		return comments;
	}
	
	
	public String getContent()
	{
		return content;
	}
	
	
	public String getCreate_time()
	{
		return create_time;
	}
	
	
	public String getDatestr()
	{
		return datestr;
	}
	
	
	public Dynamic getDynamic()
	{
		return dynamic;
	}
	
	
	public String getId()
	{
		return id;
	}
	
	
	public String getIs_rec()
	{
		return is_rec;
	}
	
	
	public String getIs_recommend()
	{
		return is_recommend;
	}
	
	
	public List<Picture> getPics()
	{
		return pics;
	}
	
	
	public List<Product> getProduct()
	{
		return product;
	}
	
	
	public String getRelation_id()
	{
		return relation_id;
	}
	
	
	public String getShare_url()
	{
		return share_url;
	}
	
	
	public List<Tag> getTags()
	{
		return tags;
	}
	
	
	public String getTitle()
	{
		return title;
	}
	
	
	public void setAuthor(Author author)
	{
		this.author = author;
	}
	
	
	public void setAuthor_id(String author_id)
	{
		this.author_id = StringUtils.nullToEmpty(author_id);
	}
	
	
	public void setComments(List<Comments> comments)
	{
		this.comments = comments;
	}
	
	
	public void setContent(String content)
	{
		this.content = StringUtils.nullToEmpty(content);
	}
	
	
	public void setCreate_time(String create_time)
	{
		this.create_time = StringUtils.nullToEmpty(create_time);
	}
	
	
	public void setDatestr(String datestr)
	{
		this.datestr = StringUtils.nullToEmpty(datestr);
	}
	
	
	public void setDynamic(Dynamic dynamic)
	{
		this.dynamic = dynamic;
	}
	
	
	public void setId(String id)
	{
		this.id = StringUtils.nullToEmpty(id);
	}
	
	
	public void setIs_rec(String is_rec)
	{
		this.is_rec = StringUtils.nullToEmpty(is_rec);
	}
	
	
	public void setIs_recommend(String is_recommend)
	{
		this.is_recommend = StringUtils.nullToEmpty(is_recommend);
	}
	
	
	public void setPics(List<Picture> pics)
	{
		this.pics = pics;
	}
	
	
	public void setProduct(List<Product> product)
	{
		this.product = product;
	}
	
	
	public void setRelation_id(String relation_id)
	{
		this.relation_id = StringUtils.nullToEmpty(relation_id);
	}
	
	
	public void setShare_url(String share_url)
	{
		this.share_url = StringUtils.nullToEmpty(share_url);
	}
	
	
	public void setTags(List<Tag> tags)
	{
		this.tags = tags;
	}
	
	
	public void setTitle(String title)
	{
		this.title = StringUtils.nullToEmpty(title);
	}
	
}
