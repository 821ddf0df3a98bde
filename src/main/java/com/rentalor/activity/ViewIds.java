/*
 * Process-wide registry of view ids held in static fields with get and set methods, so every
 * caller shares one set of values. Every id reads 0 until its setter runs, except noValue, which
 * starts at Integer.MAX_VALUE.
 */
package com.rentalor.activity;

public class ViewIds {

    private static int titleBarId;
    private static int leftButtonId;
    private static int rightButtonId;
    /**
     * The only field with a non-zero starting value; setNoValue replaces it for every caller.
     */
    private static int noValue = Integer.MAX_VALUE;

    public static int getTitleBarId() {
        return titleBarId;
    }

    public static void setTitleBarId(int id) {
        titleBarId = id;
    }

    public static int getLeftButtonId() {
        return leftButtonId;
    }

    public static void setLeftButtonId(int id) {
        leftButtonId = id;
    }

    public static int getRightButtonId() {
        return rightButtonId;
    }

    public static void setRightButtonId(int id) {
        rightButtonId = id;
    }


    public static int getNoValue() {
        return noValue;
    }

    public static void setNoValue(int value) {
        noValue = value;
    }

    private static int contentId;

    public static int getContentId() {
        return contentId;
    }

    public static void setContentId(int contentId) {
        ViewIds.contentId = contentId;
    }

    private static int tabHostId;

    public static int getTabHostId() {
        return tabHostId;
    }

    public static void setTabHostId(int tabHostId) {
        ViewIds.tabHostId = tabHostId;
    }

    private static int iconId;

    public static int getIconId() {
        return iconId;
    }

    public static void setIconId(int iconId) {
        ViewIds.iconId = iconId;
    }

    private static int badgeId;

    public static int getBadgeId() {
        return badgeId;
    }

    public static void setBadgeId(int badgeId) {
        ViewIds.badgeId = badgeId;
    }


    private static int dotId;

    public static int getDotId() {
        return dotId;
    }

    private static int backButtonId;

    public static void setBackButtonId(int id) {
        backButtonId = id;
    }

    public static int getBackButtonId() {
        return backButtonId;
    }

    /**
     * Read by ExActivity and ExFragmentActivity when binding the back button and the right button
     * listener, so it must be set before then or they use 0.
     */
    private static int actionButtonId;

    public static void setActionButtonId(int id) {
        actionButtonId = id;
    }

    public static int getActionButtonId() {
        return actionButtonId;
    }
}
