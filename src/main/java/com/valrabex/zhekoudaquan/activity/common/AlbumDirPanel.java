/*
 * Controls an overlay that slides a directory list down from the top over a dimmed backdrop and
 * slides it away again. The activity supplies the adapter, and show and hide toggle both the
 * backdrop and the list with paired 300 ms animations. Each then reports the new state to the
 * registered listener.
 */
package com.valrabex.zhekoudaquan.activity.common;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.rentalor.ui.ViewCreatingController;
import com.rentalor.util.ViewUtils;
import com.valrabex.zhekoudaquan.a.LayoutConstants;
import com.valrabex.zhekoudaquan.adapter.common.album.AlbumDirAdapter;

public class AlbumDirPanel extends ViewCreatingController implements LayoutConstants{
    private ListView listView;
    private AlbumDirAdapter dirAdapter;
    public AlbumDirPanel(Activity activity) {
        super(activity);
    }

    public void setDirAdapter(AlbumDirAdapter dirAdapter) {
        this.dirAdapter = dirAdapter;
    }

    @Override
    protected View createView(Activity activity, Object... params) {
        listView = ViewUtils.createListView(activity, 0);
        listView.setBackgroundColor(Color.WHITE);
        listView.setVisibility(View.INVISIBLE);

        FrameLayout frameLayout = new FrameLayout(activity);
        frameLayout.setBackgroundColor(0xaa000000);
        frameLayout.setClickable(true);
        frameLayout.setVisibility(View.INVISIBLE);
        frameLayout.addView(listView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, (int) (screenHeight * 0.75)));

        return frameLayout;
    }

    @Override
    public boolean show() {
        boolean result = false;
        if (!isVisible()){
            refreshListAdapter();
            ViewUtils.showView(getView());
            getView().startAnimation(fadeInAnimation());

            ViewUtils.showView(listView);
            listView.startAnimation(slideInAnimation());
            notifyListener(getView(), true);
            result = true;
        }
        return result;
    }

    @Override
    public boolean hide() {
        boolean result = false;
        if (isVisible()) {
            ViewUtils.hideView(getView());
            getView().startAnimation(fadeOutAnimation());

            ViewUtils.hideView(listView);
            listView.startAnimation(slideOutAnimation());
            notifyListener(getView(), false);
            result = true;
        }
        return result;
    }

    /**
     * Rebinds only when a different adapter was set, so the list is not reset on every show.
     */
    private void refreshListAdapter(){

        if (listView.getAdapter() == null || listView.getAdapter() != dirAdapter) {
            listView.setAdapter(dirAdapter);
        }
    }


    /**
     * 从上至下滑入
     */
    public Animation slideInAnimation() {
        TranslateAnimation showAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f
        );
        showAnim.setDuration(300);
        // With fill-after off, the view ends at its real layout position and visibility once the
        // animation stops.
        showAnim.setFillAfter(false);
        return showAnim;
    }

    /**
     * 从下至上滑出
     */
    public Animation slideOutAnimation() {
        TranslateAnimation hideAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1f
        );
        hideAnimation.setDuration(300);
        hideAnimation.setFillAfter(false);
        return hideAnimation;
    }

    /**
     * 渐入
     */
    public Animation fadeInAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(300);
        alphaAnimation.setFillAfter(false);
        return alphaAnimation;
    }

    /**
     * 渐出
     */
    public Animation fadeOutAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(300);
        alphaAnimation.setFillAfter(false);
        return alphaAnimation;
    }
}
