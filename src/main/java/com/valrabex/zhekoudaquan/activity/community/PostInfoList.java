/*
 * Shows a post list screen whose title is the "tag" extra, set with TitleUtil's typeface.
 * startWithTag puts "tag" and "tagId" into the intent, and onCreate inflates act_post_list as the
 * content.
 */
package com.valrabex.zhekoudaquan.activity.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.lib.activity.BanTangHttpFragmentActivity;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.pimage.TitleUtil;

public class PostInfoList extends BanTangHttpFragmentActivity {
    public static void startWithTag(Context context,String tag,String tagId) {
        Intent intent = new Intent();
        intent.setClass(context,PostInfoList.class);
        intent.putExtra("tag",tag);
        intent.putExtra("tagId",tagId);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleView() {

        TitleUtil.applyTypeface(addTextView(getIntent().getStringExtra("tag")));
    }

    @Override
    protected void initContentView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_post_list);
    }
}
