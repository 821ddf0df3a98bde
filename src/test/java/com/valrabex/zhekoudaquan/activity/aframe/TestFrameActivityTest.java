/*
 * Builds TestFrameActivity, idles the main looper once, and checks both layers of the frame. The
 * title bar's three child groups must hold a back ImageView, the title text and a right-hand text.
 * The first fragment must have its own layout and no HTTP task, with content visible and the
 * loading and tip views invisible. A click on the back view must then finish the activity.
 */
package com.valrabex.zhekoudaquan.activity.aframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrabex.zhekoudaquan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * TestFrameActivity, the screen that stands on the activity1 frame classes: its title bar and its
 * frame fragment's refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class TestFrameActivityTest {

    @Test
    public void opensWithTitleBarAndRunsItsFrameRefresh() {
        TestFrameActivity activity = Robolectric.buildActivity(TestFrameActivity.class).setup().get();
        // Runs the posted work, including the fragment's frame refresh, before any view is read.
        ShadowLooper.idleMainLooper();

        ViewGroup bar = activity.getTitleView();
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The bar is read by position: the left group holds the back view, then come the title
        // group and the right group.
        View back = ((ViewGroup) bar.getChildAt(0)).getChildAt(0);
        assertTrue(back instanceof ImageView);
        assertEquals("我是测试标题", ((TextView) ((ViewGroup) bar.getChildAt(1)).getChildAt(0)).getText().toString());
        assertEquals("啦啦啦", ((TextView) ((ViewGroup) bar.getChildAt(2)).getChildAt(0)).getText().toString());

        // The fragment set its layout, then ran a frame refresh with no request: nothing is loading
        // and its content stays shown.
        TestFrameActivity.TestFrameFragment frame =
                (TestFrameActivity.TestFrameFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertNotNull(frame.findViewById(R.id.tvContent));
        // No request was built, so mHttpTask stays null.
        assertNull(frame.mHttpTask);
        assertEquals(View.VISIBLE, frame.getFrameContentView().getVisibility());
        assertEquals(View.INVISIBLE, frame.getFrameLoadingView().getVisibility());
        assertEquals(View.INVISIBLE, frame.getFrameTipView().getVisibility());

        back.performClick();
        assertTrue(activity.isFinishing());
    }
}
