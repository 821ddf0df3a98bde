/*
 * Turns JSON strings into post tag, share and product beans. Each parser catches every exception
 * itself, so callers get a partial list or null, never a thrown error. Share parsing also hands
 * the channel list string to CategoryUtils.parseChannels.
 */
package com.valrabex.zhekoudaquan.pimage;

import com.rentalor.util.LogUtil;
import com.rentalor.util.StringUtils;
import com.valrabex.zhekoudaquan.bean.community.PostTagInfo;
import com.valrabex.zhekoudaquan.bean.goods.ProductJsInfo;
import com.valrabex.zhekoudaquan.bean.share.ShareDynamicInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonParser {

	public static List<PostTagInfo> parsePostTags(String tags) {

		ArrayList<PostTagInfo> postTagInfos = new ArrayList<PostTagInfo>();

		try {
			// Any exception ends the loop, such as a missing tagType or a non-object element; tags
			// already added are kept and returned.
			JSONArray array = new JSONArray(tags);

			for (int i = 0; i < array.length(); i++) {

				JSONObject jsonObject = array.getJSONObject(i);

				PostTagInfo postTagInfo = new PostTagInfo();

				postTagInfo.setTagType(jsonObject.getInt("tagType"));
				// Coordinates are read as doubles and narrowed to float.
				postTagInfo.setX((float) jsonObject.getDouble(""));
				postTagInfo.setY((float) jsonObject.getDouble(""));

				// The three text fields are optional and stay unset when their key is absent.
				if (jsonObject.has("text1")) {
					
					postTagInfo.setText1(jsonObject.getString("text1"));
				}

				if (jsonObject.has("text2")) {
					
					postTagInfo.setText2(jsonObject.getString("text2"));
				} 
				
				if (jsonObject.has("text3")) {
					
					postTagInfo.setText3(jsonObject.getString("text3"));
				}
				
				
				postTagInfos.add(postTagInfo);
			}

		} catch (Exception e) {

			e.printStackTrace();
		}

		return postTagInfos;
	}
	
	public static ShareDynamicInfo parseShareInfo(String data) {
		
		ShareDynamicInfo shareInfo = null;
		
		try {
			
			JSONArray array = new JSONArray(data);
			
			if (array != null && array.length() != 0) {

				//解析json对象
				ShareDynamicInfo parsedInfo = new ShareDynamicInfo();
				
				// Entries are name/content pairs. Unknown names are ignored, and a repeated name
				// overwrites the earlier value.
				for (int i = 0; i < array.length(); i++) {
				
					JSONObject jsonObject = array.getJSONObject(i);
					
					String name = jsonObject.getString("name");
					
					String content = jsonObject.getString("content");
					
					if ("can_be_share".equals(name)) {
						// Only the exact content "1" enables sharing; "true" or "0" leave it
						// disabled.
						parsedInfo.setEnable("1".equals(content));
					} else if ("share_title".equals(name)) {
						parsedInfo.setTitle(content);
					} else if ("share_desc".equals(name)) {
						parsedInfo.setContent(content);
					} else if ("share_url".equals(name)) {
						parsedInfo.setLinkUrl(content);
					} else if ("share_pic".equals(name)) {
						parsedInfo.setPicUrl(content);
					} else if ("share_channel".equals(name)) {
						parsedInfo.setChannels(CategoryUtils.parseChannels(content));
					} else if ("share_callback".equals(name)) {
						parsedInfo.setCallback(content);
					}
				}
				
				// The info is returned only when enabled. For
				// [{"name":"can_be_share","content":"1"},{"name":"share_title","content":"Hi"}],
				// the result has title "Hi". The same input without the first entry, or an empty
				// array, gives null.
				if (parsedInfo.isEnable()) {
					shareInfo = parsedInfo;
				}
			} 
			
		} catch (Exception e) {
			
			if (LogUtil.isEnabled()) {
				LogUtil.error(JsonParser.class.getSimpleName() , "parse share info error");
			}
		}
		
		return shareInfo;
	}
	
	public static ProductJsInfo parseProductInfo(String data) {
		
		ProductJsInfo productInfo = new ProductJsInfo();
		
		try {
			
			JSONObject jsonObject = new JSONObject(data);
			
			productInfo.setStatus(jsonObject.getString("status"));
			
			JSONObject datasObj = jsonObject.getJSONObject("data");
			
			productInfo.setPic(datasObj.getString(""));
			productInfo.setPrice(StringUtils.parseNumber(datasObj.getString("price")));
			productInfo.setUrl(datasObj.getString("url"));
			
		} catch (Exception e) {
			
			// Parsing is all-or-nothing: a missing status, data, price or url key discards the
			// partly filled bean and returns null.
			productInfo = null;
			
			if (LogUtil.isEnabled()) {
				LogUtil.debug(JsonParser.class.getSimpleName(), "getProductJsInfo error = " + e.getMessage());
			}
		}
		
		return productInfo;
	}
}
