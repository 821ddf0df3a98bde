/*
 * Declares the contract for an image tag: an integer style code, an x/y position that can be set
 * and read, three text lines, and boolean queries over the style. updateStyle and the is... checks
 * are left to implementing classes, which decide what each reports.
 */
package com.valrabex.zhekoudaquan.bean.pimage;

public interface TagInfo {

	int STYLE_NONE = 0;
	int STYLE_THREE_LEFT_ALL = 1;
	int STYLE_THREE_RIGHT_ALL = 2;
	int STYLE_THREE_RIGHT_SINGLE = 3;
	int STYLE_THREE_LEFT_SINGLE = 4;
	int STYLE_TWO_RIGHT_ALL = 5;
	int STYLE_TWO_LEFT_ALL = 6;
	int STYLE_TWO_RIGHT_TOP = 7;
	int STYLE_TWO_LEFT_TOP = 8;
	int STYLE_ONE_LEFT = 9;
	int STYLE_ONE_RIGHT = 10;

	int getStyle();

	void setX(float x);

	void setY(float y);

	float getX();

	float getY();

	String getText1();

	String getText2();

	String getText3();

	void updateStyle();

	boolean isStyleNone();

	boolean isXYNone();

	boolean isStyleThree();

	boolean isStyleTwo();

	boolean isStyleOne();

	boolean isStyleOneRight();

	boolean isStyleTwoLeftTop();

	boolean isStyleTwoRightTop();

	boolean isStyleThreeLeftAll();

	boolean isStyleThreeRightAll();

	boolean isStyleThreeRightSingle();

	boolean isStyleThreeLeftSingle();

	boolean isStyleTwoLeftAll();

	boolean isStyleTwoRightAll();

}
