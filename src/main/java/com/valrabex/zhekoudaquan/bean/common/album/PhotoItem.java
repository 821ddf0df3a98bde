package com.valrabex.zhekoudaquan.bean.common.album;

import com.rentalor.util.StringUtils;

/**
 * photo item
 */
public class PhotoItem
{
	
	/** TYPE_PHOTO_CAMERA */
	private static final int	TYPE_PHOTO_CAMERA	= 0;
	/** TYPE_PHOTO_IMAGE */
	private static final int	TYPE_PHOTO_IMAGE	= 1;
	
	/**
	 * The constructor always overwrites this default, so it only documents the usual type.
	 */
	private int					type				= TYPE_PHOTO_IMAGE;
	private String				id					= "";
	private String				path				= "";
	
	
	
	/**
	 * return CameraItemInstance
	 * 
	 * @return PhotoItem
	 */
	public static PhotoItem newPhotoCameraInstance()
	{
		PhotoItem photo = new PhotoItem(TYPE_PHOTO_CAMERA);
		return photo;
	}
	
	
	/**
	 * return newInstance
	 * 
	 * @return PhotoItem
	 */
	public static PhotoItem newPhotoImageInstance()
	{
		PhotoItem photo = new PhotoItem(TYPE_PHOTO_IMAGE);
		return photo;
	}
	
	
	/**
	 * Private so instances come only from the two factories, keeping type at one of the two
	 * constants.
	 */
	private PhotoItem(int type)
	{
		this.type = type;
	}
	
	
	/**
	 * of photo id
	 * 
	 * @return String
	 */
	public String getId()
	{
		return id;
	}
	
	
	/**
	 * get photo path
	 * 
	 * @return String
	 */
	public String getPath()
	{
		return path;
	}
	
	
	/**
	 * to photo Camera Type
	 * 
	 * @return boolean
	 */
	public boolean isPhotoCameraType()
	{
		// Any type other than TYPE_PHOTO_CAMERA counts as an image.
		return type == TYPE_PHOTO_CAMERA;
	}
	
	
	/**
	 * set the photo id
	 * 
	 * @param id
	 */
	public void setId(String id)
	{
		this.id = StringUtils.nullToEmpty(id);
	}
	
	
	/**
	 * set the photo path
	 * 
	 * @param path
	 */
	public void setPath(String path)
	{
		this.path = StringUtils.nullToEmpty(path);
	}
	
	
}
