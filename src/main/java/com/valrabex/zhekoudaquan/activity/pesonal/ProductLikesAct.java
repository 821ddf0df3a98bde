/*
 * Hosts a ProductLikesCategoryFragment in the content area and adds a back button to the title
 * bar. launch passes the folder and the userId as extras. initContentView and initData have empty
 * bodies, so the screen's content comes from that fragment.
 */
package com.valrabex.zhekoudaquan.activity.pesonal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.lib.activity1.JzydFragmentActivity;
import com.valrabex.zhekoudaquan.bean.pesonal.Folder;

public class ProductLikesAct extends JzydFragmentActivity
{
    public static void launch(Context context, Folder folder, String userId)
    {
        Intent intent = new Intent();
        intent.setClass(context, ProductLikesAct.class);
        intent.putExtra("folder", folder);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }


    @Override
    protected void initContentView()
    {
    }

    @Override
    protected void initData()
    {
    }

    @Override
    protected void initTitleView()
    {
        addTitleLeftBackView();  
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results are forwarded to the content fragment after the base class has handled them, and
        // only when a content fragment is set.
        if(getContentFragment() != null)
            getContentFragment().onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentFragment(ProductLikesCategoryFragment.class.getName());
    }

}
