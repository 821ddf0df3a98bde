/*
 * Launch advertisement setting: a show flag, false by default, and a picture string set through
 * StringUtils.nullToEmpty.
 */
package com.valrabex.zhekoudaquan.bean.launcher;

import com.rentalor.util.StringUtils;

public class Advertising {

	private boolean is_show;
	private String pic = "";

	public String getPic() {
		return pic;
	}
	public boolean is_show() {
		return is_show;
	}
	public void setIs_show(boolean is_show) {
		this.is_show = is_show;
	}
	public void setPic(String pic) {
		this.pic = StringUtils.nullToEmpty(pic);
	}
	
}
