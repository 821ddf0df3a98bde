/*
 * Holds one tag placed on a post image: an integer style code, a float position and three text
 * strings, all exposed through the TagInfo interface. The text fields start as empty strings, and
 * their setters pass values through StringUtils.nullToEmpty. equals and hashCode rely on that,
 * because they call methods on the texts without null checks. The isStyle* predicates sort the
 * style code into groups: 9–10, 5–8, 1–4 and 0. Further predicates each test one single code
 * within a group.
 */
package com.valrabex.zhekoudaquan.bean.community;

import com.rentalor.util.StringUtils;
import com.valrabex.zhekoudaquan.bean.pimage.TagInfo;

import java.io.Serializable;

/**
 * Post标记信息
 */
public class PostTagInfo implements TagInfo, Serializable {

    /**
     * Style code that getStyle and getTagType return and that every isStyle* predicate reads; the
     * default is 0, so a new tag counts as isStyleNone.
     */
    private int tagType;
    private float x;
    private float y;
    private String text1 = "";
    private String text2 = "";
    private String text3 = "";

    public PostTagInfo(){
    }

    /**
     * Accepts any TagInfo, not only PostTagInfo, and matches tagType against getStyle. Floats use
     * ==, so 0.5f and 0.50001f differ. If the other tag returns a null text, String.equals gives
     * false instead of throwing.
     */
    @Override
    public boolean equals(Object o) {

        boolean result = false;
        if(o instanceof TagInfo){
            TagInfo newTag = (TagInfo) o;
            result =  this.tagType == newTag.getStyle() &&
                      this.x == newTag.getX() &&
                      this.y == newTag.getY() &&
                      this.text1.equals(newTag.getText1()) &&
                      this.text2.equals(newTag.getText2()) &&
                      this.text3.equals(newTag.getText3());
        }

        return result;
    }

    @Override
    public int getStyle() {
        return tagType;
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

    /**
     * Adds tagType, x and y as a float, adds the three string hashes converted to float, then
     * truncates. For example, code 2 at (0.5, 0.25) with empty texts gives 2.75, which becomes 2.
     * Equal fields always give equal results.
     */
    @Override
    public int hashCode() {

        return (int) (this.tagType + this.x + this.y +
               this.text1.hashCode() +
               this.text2.hashCode() +
               this.text3.hashCode());

    }

    /**
     * Group one is codes 9 and 10; isStyleOneRight picks out 10.
     */
    @Override
    public boolean isStyleOne() {
        return this.tagType == 9 || this.tagType == 10;
    }

    /**
     * Group two is codes 5 to 8, each of which has its own predicate below.
     */
    @Override
    public boolean isStyleTwo() {
        return this.tagType == 5 || this.tagType == 6
                || this.tagType == 8 || this.tagType == 7;
    }

    /**
     * Group three is codes 1 to 4, each of which has its own predicate below.
     */
    @Override
    public boolean isStyleThree() {
        return this.tagType == 2 || this.tagType == 1
                || this.tagType == 4 || this.tagType == 3;
    }

    @Override
    public boolean isStyleNone() {
        return this.tagType == 0;
    }

    @Override
    public boolean isStyleOneRight() {
        return this.tagType == 10;
    }

    @Override
    public boolean isStyleThreeRightAll() {
        return this.tagType == 2;
    }

    @Override
    public boolean isStyleThreeRightSingle() {
        return this.tagType == 3;
    }

    @Override
    public boolean isStyleThreeLeftAll() {
        return this.tagType == 1;
    }

    @Override
    public boolean isStyleThreeLeftSingle() {
        return this.tagType == 4;
    }

    @Override
    public boolean isStyleTwoRightAll() {
        return this.tagType == 5;
    }

    @Override
    public boolean isStyleTwoRightTop() {
        return this.tagType == 7;
    }

    @Override
    public boolean isStyleTwoLeftAll() {
        return this.tagType == 6;
    }

    @Override
    public boolean isStyleTwoLeftTop() {
        return this.tagType == 8;
    }

    /**
     * Always false for this class, whatever x and y hold.
     */
    @Override
    public boolean isXYNone() {
        return false;
    }

    @Override
    public void updateStyle() {
    }

    /**
     * No range check; a code above 10 or below 0 matches none of the isStyle* predicates, not even
     * isStyleNone.
     */
    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    public int getTagType() {
        return tagType;
    }

    @Override
    public void setX(float x) {
        this.x = x;
    }

    @Override
    public void setY(float y) {
        this.y = y;
    }

    public void setText1(String text1) {
        this.text1 = StringUtils.nullToEmpty(text1);
    }

    public void setText2(String text2) {
        this.text2 = StringUtils.nullToEmpty(text2);
    }

    public void setText3(String text3) {
        this.text3 = StringUtils.nullToEmpty(text3);
    }

    @Override
    public String toString() {
        return "TagUploadInfo " +
                "tagType=" + tagType +
                ", x=" + x +
                ", y=" + y +
                ", text1=" + text1 +
                ", text2=" + text2 +
                ", text3=" + text3;
    }
}
