/*
 * Groups an album directory's photos into an ordered list and remembers which position holds its
 * cover. Photos are appended in call order and the cover is looked up by index when it is read, so
 * the index may be set before or after photos are added.
 */
package com.valrabex.zhekoudaquan.bean.common.album;

import com.rentalor.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoDir
{
	private String          id         = "";
	private String          name      = "";
	private int mCoverIndex;
	private List<PhotoItem> photos = new ArrayList<PhotoItem>();
	
	/**
	 * add PhotoItem
	 * 
	 * @param photoItem
	 */
	public void addPhoto(PhotoItem photoItem)
	{
		photos.add(photoItem);
	}
	
	/**
	 * get Cover PhotoItem
	 * 
	 * @return PhotoItem
	 */
	public PhotoItem getCoverPhotoItem()
	{
		// Bounds are checked here rather than in the setter. With the default index 0, an empty
		// directory yields null and a filled one yields its first photo.
		return mCoverIndex > -1 && mCoverIndex < photos.size() ? photos.get(mCoverIndex) : null;
	}
	
	public String getId() {
		return id;
	}
	
	public String getName()
	{
		return name;
	}
	
	/**
	 * get Photo Count
	 */
	public int getPhotoCount()
	{
		return photos.size();
	}
	
	/**
	 * get List<PhotoItem>
	 * 
	 * @return List<PhotoItem>
	 */
	public List<PhotoItem> getPhotos()
	{
		return photos;
	}
	
	/**
	 * set CoverPhotoItemIndex
	 * 
	 * @param index
	 */
	public void setCoverPhotoItemIndex(int index)
	{
		this.mCoverIndex = index;
	}
	
	public void setId(String id) {
		this.id = StringUtils.nullToEmpty(id);
	}
	
	public void setName(String name)
	{
		this.name = StringUtils.nullToEmpty(name);
	}
}
