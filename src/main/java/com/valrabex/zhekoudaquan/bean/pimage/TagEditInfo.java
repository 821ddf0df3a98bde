/*
 * Editable image tag holding name, price and desc plus an integer style that decides how those
 * strings fill the display slots text1 to text3. updateText stores the strings, counts the empty
 * ones and picks a one-, two- or three-slot style family, keeping the current style when it
 * already fits. updateStyle steps to the next variant in the family. Both methods end by refilling
 * the slots from the style. x and y start at Float.MAX_VALUE, which isXYNone treats as unplaced.
 */
package com.valrabex.zhekoudaquan.bean.pimage;

import com.rentalor.util.StringUtils;

import java.io.Serializable;
import java.util.UUID;

/**
 * 标签编辑的信息
 */
public class TagEditInfo implements TagInfo, Serializable {
	// Variables
	private static final long serialVersionUID = 1L;

	private String uid  = UUID.randomUUID().toString();;
	/**
	 * 0 means no text; 9 and 10 form the one-slot family, 5 to 8 the two-slot family and 1 to 4
	 * the three-slot family, as the isStyle checks define.
	 */
	private int style = 0;
	/**
	 * Float.MAX_VALUE marks an unset coordinate until setX or setY stores a real position.
	 */
	private float x = Float.MAX_VALUE;
	private float y = Float.MAX_VALUE;
	private String name = "";
	private String price = "";
	private String desc = "";
	private String productTitle = "";
	private String productPrice = "";
	private String productUrl = "";
	private String productPicUrl  = "";
	/**
	 * Display slots filled only by updateTextByStyle; the product setters and setX or setY leave
	 * them untouched.
	 */
	private String text1 = "";
	private String text2 = "";
	private String text3 = "";

	public TagEditInfo(String name, String price, String desc) {
		super();
		updateText(name, price, desc);
	}

	/**
	 * Returns the first non-empty of name, price and desc, or ""; it gives the same result as
	 * getTwoTextTop.
	 */
	private String getOneText() {
		return !StringUtils.isEmpty(name) ? name : !StringUtils.isEmpty(price) ? price : !StringUtils.isEmpty(desc) ? desc : "";
	}

	/**
	 * Returns the second filled value in name, price, desc order: name "A", price "", desc "D"
	 * fails the first two tests and yields "D", while name "A", price "9" yields "9".
	 */
	private String getTwoTextBtm() {
		return !StringUtils.isEmpty(name) && !StringUtils.isEmpty(price) ? price : !StringUtils.isEmpty(price) && !StringUtils.isEmpty(desc) ? desc : !StringUtils.isEmpty(desc) ? desc : "";
	}

	private String getTwoTextTop() {
		return !StringUtils.isEmpty(name) ? name : !StringUtils.isEmpty(price) ? price : !StringUtils.isEmpty(desc) ? desc : "";
	}

	private void setStyle(int style) {
		this.style = style;
	}

	private void updateTextByStyle() {
		// Clearing first means style 0, or a slot the style does not use, ends up empty instead of
		// keeping text from an earlier style.
		text1 = "";
		text2 = "";
		text3 = "";

		if (style == 9 || style == 10) {
			text1 = getOneText();
		} else if (style == 6 || style == 5 || style == 8) {
			text1 = getTwoTextTop();
			text2 = getTwoTextBtm();
		} else if (style == 7) {
			text1 = getTwoTextBtm();
			text2 = getTwoTextTop();
		} else if (style == 1 || style == 2) {
			text1 = name;
			text2 = price;
			text3 = desc;
		} else if (style == 4) {
			text1 = price;
			text2 = name;
			text3 = desc;
		} else if (style == 3) {
			text1 = name;
			text2 = desc;
			text3 = price;
		}
	}

	/**
	 * An overload, not Object.equals: it compares the displayed slots, so under style 4 the first
	 * argument is matched against the price text, and a null argument gives false.
	 */
	public boolean equals(String name, String price, String desc) {
		return text1.equals(name) && text2.equals(price) && text3.equals(desc);
	}

	public String getDesc() {
		return desc;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	public String getProductPicUrl() {
		return productPicUrl;
	}

	public String getProductPrice() {
		return productPrice;
	}

	public String getProductTitle() {
		return productTitle;
	}

	public String getProductUrl() {
		return productUrl;
	}

	@Override
	public int getStyle() {
		return style;
	}

	@Override
	public String getText1() {
		return text1;
	}

	@Override
	public String getText2() {
		return text2;
	}

	@Override
	public String getText3() {
		return text3;
	}

	public String getUid() {
		return uid;
	}

	@Override
	public float getX() {
		return x;
	}

	@Override
	public float getY() {
		return y;
	}

	@Override
	public boolean isStyleNone() {
		return style == 0;
	}

	@Override
	public boolean isStyleOne() {
		return style == 9 || style == 10;
	}

	@Override
	public boolean isStyleOneRight() {
		return style == 10;
	}

	@Override
	public boolean isStyleThree() {
		return style == 2 || style == 1 || style == 4 || style == 3;
	}

	@Override
	public boolean isStyleThreeLeftAll() {
		return style == 1;
	}

	@Override
	public boolean isStyleThreeLeftSingle() {
		return style == 4;
	}

	@Override
	public boolean isStyleThreeRightAll() {
		return style == 2;
	}

	@Override
	public boolean isStyleThreeRightSingle() {
		return style == 3;
	}

	@Override
	public boolean isStyleTwo() {
		return style == 5 || style == 6 || style == 8 || style == 7;
	}

	@Override
	public boolean isStyleTwoLeftAll() {
		return style == 6;
	}

	@Override
	public boolean isStyleTwoLeftTop() {
		return style == 8;
	}

	@Override
	public boolean isStyleTwoRightAll() {
		return style == 5;
	}

	@Override
	public boolean isStyleTwoRightTop() {
		return style == 7;
	}

	@Override
	public boolean isXYNone() {
		return x == Float.MAX_VALUE || y == Float.MAX_VALUE;
	}

	public void setProductPicUrl(String productPicUrl) {
		this.productPicUrl = StringUtils.nullToEmpty(productPicUrl);
	}

	public void setProductPrice(String productPrice) {
		this.productPrice = StringUtils.nullToEmpty(productPrice);
	}

	public void setProductTitle(String productTitle) {
		this.productTitle = StringUtils.nullToEmpty(productTitle);
	}

	public void setProductUrl(String productUrl) {
		this.productUrl = StringUtils.nullToEmpty(productUrl);
	}

	@Override
	public void setX(float x) {
		this.x = x;
	}

	@Override
	public void setY(float y) {
		this.y = y;
	}

	@Override
	public String toString() {
		return "name = " + name + ", price=" + price + ", desc=" + desc
		+ ", text1=" + text1 + ", text2=" + text2
		+ ", text3=" + text3;
	}

	/**
	 * Steps to the next variant in the current family: 9 and 10 swap, two-slot styles cycle 5, 7,
	 * 8, 6 and three-slot styles cycle 1, 2, 3, 4; style 0 stays 0.
	 */
	@Override
	public void updateStyle() {
		// 根据当前标签的类型进行样式的切换
		if (isStyleOne()) {
			if (isStyleOneRight()) {
				setStyle(9);
			} else {
				setStyle(10);
			}
		} else if (isStyleTwo()) {
			if (isStyleTwoRightAll()) {
				setStyle(7);
			} else if (isStyleTwoRightTop()) {
				setStyle(8);
			} else if (isStyleTwoLeftAll()) {
				setStyle(5);
			} else if (isStyleTwoLeftTop()) {
				setStyle(6);
			}
		} else if (isStyleThree()) {
			if (isStyleThreeRightAll()) {
				setStyle(3);
			} else if (isStyleThreeLeftSingle()) {
				setStyle(1);
			} else if (isStyleThreeLeftAll()) {
				setStyle(2);
			} else if (isStyleThreeRightSingle()) {
				setStyle(4);
			}
		}
		
		updateTextByStyle();
	}

	public void updateText(String name, String price, String desc) {
		this.name = StringUtils.nullToEmpty(name);
		this.price = StringUtils.nullToEmpty(price);
		this.desc = StringUtils.nullToEmpty(desc);
		
		int emptyNum = 0;
		if (StringUtils.isEmpty(this.name)) {
			emptyNum ++;
		}
		if (StringUtils.isEmpty(this.price)) {
			emptyNum ++;
		}
		if (StringUtils.isEmpty(this.desc)) {
			emptyNum ++;
		}
		// No empty field picks the three-slot family with default 3, one empty picks two-slot
		// default 7, two empty pick one-slot default 9, and three give style 0; for example
		// ("Bag", "", "") from style 0 becomes 9 with text1 "Bag".
		switch (emptyNum) {
		case 0:
			// An already fitting style is kept, so a variant chosen through updateStyle survives
			// an edit that leaves the same number of fields filled.
			if (!isStyleThree()) {
				setStyle(3);
			}
			break;
		case 1:
			if (!isStyleTwo()) {
				setStyle(7);
			}
			break;
		case 2:
			if (!isStyleOne()) {
				setStyle(9);
			}
			break;
		default:
			setStyle(0);
			break;
		}
		
		updateTextByStyle();
	}


}
