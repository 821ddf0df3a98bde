/*
 * Holds one parsed push payload. MiPushReceiver fills type, extend and title from the JSON content
 * and attaches the receiving Context, and dispatchEntity reads the type to pick a target screen
 * and the other fields to launch it. The three string fields start empty and their setters turn
 * null into an empty string.
 */
package com.valrabex.zhekoudaquan.push;

import android.content.Context;

import com.rentalor.util.StringUtils;

public class MiPushEntity
{
    /**
     * dispatchEntity compares these type values against getType case-insensitively. Any other
     * value, including the empty default, sends the user to the main tab screen.
     */
    public final static String TYPE_WEBVIEW = "webview";
    public final static String TYPE_TOPIC_DETAIL = "topic_detail";
    public final static String TYPE_TOPIC_LIST = "topic_list";
    public final static String TYPE_PRODUCT_LIST = "product_list";
    public final static String TYPE_POST_DETAIL = "post_detail";
    public final static String TYPE_SUBJECT_DETAIL = "subject_detail";
    public final static String TYPE_APPVIEW_SHARE = "appview_share";
    public final static String TYPE_SCHEME_URL = "scheme_url";
    public final static String TYPE_ACTIVITY = "activity";
    public final static String TYPE_NOTICE_LIST = "notice_list";


    private String type = "";
    private String extend = "";
    private String title = "";
    private Context context;

    public Context getContext()
    {
        return context;
    }

    public String getExtend()
    {
        return extend;
    }

    public String getTitle()
    {
        return title;
    }

    public String getType()
    {
        return type;
    }

    public void setContext(Context context)
    {
        this.context = context;
    }

    public void setExtend(String extend)
    {
        this.extend = StringUtils.nullToEmpty(extend);
    }

    public void setTitle(String title)
    {
        this.title = StringUtils.nullToEmpty(title);
    }

    public void setType(String type)
    {
        this.type = StringUtils.nullToEmpty(type);
    }
}
