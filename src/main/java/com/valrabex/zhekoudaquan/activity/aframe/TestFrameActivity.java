/*
 * Test screen with a back button and fixed title texts that hosts TestFrameFragment, passing it
 * the intent extras. The fragment inflates act_a_test_frame into the frame and starts a refresh.
 * invalidateContent writes the result's toString into tvContent and always reports content as
 * available.
 */
package com.valrabex.zhekoudaquan.activity.aframe;

import android.os.Bundle;
import android.widget.TextView;

import com.valrabex.lib.activity1.JzydFragmentActivity;
import com.valrabex.lib.http.RequestInfo;
import com.valrabex.zhekoudaquan.R;

public class TestFrameActivity extends JzydFragmentActivity
{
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
        addTitleMiddleTextView("我是测试标题");
        addTitleRightTextView("啦啦啦", null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentFragment(TestFrameFragment.class.getName(), getIntent().getExtras());
    }

    public static class TestFrameFragment extends BtHttpFrameVFragment<Object>
    {
        @Override
        protected void initContentView()
        {

        }

        @Override
        protected RequestInfo getHttpParamsOnFrameExecute(Object... params)
        {
            return null;
        }

        @Override
        protected void initData()
        {
        }

        @Override
        protected boolean invalidateContent(Object frameData)
        {
            TextView tvContent = (TextView) findViewById(R.id.tvContent);
            // Reports content as available even when the text is empty, so the content view is
            // shown instead of the disabled tip.
            tvContent.setText(frameData.toString());
            return true;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState)
        {
            super.onActivityCreated(savedInstanceState);
            // The layout must be set before the refresh, because invalidateContent looks up
            // tvContent and the frame's tip and progress views must exist.
            setContentView(R.layout.act_a_test_frame);
            executeFrameRefresh();
        }
    }
}
