/*
 * Fragment with a two-tab title bar that swaps between a choice post list and a follow post list
 * inside flContent. initTitleView builds the tabs, initContentView selects the choice tab by
 * simulating a click, and onClick recolours the tabs and switches fragments. Each sub-fragment is
 * added once, found again by tag, and after that only shown or hidden. When no user is logged in,
 * the follow tab opens the login screen instead of switching.
 */
package com.valrabex.zhekoudaquan.activity.main;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.lib.fragment.BanTangHttpFragment;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.a.LayoutConstants;
import com.valrabex.zhekoudaquan.activity.Login;
import com.valrabex.zhekoudaquan.fragment.community.BasePostListFra;
import com.valrabex.zhekoudaquan.fragment.community.ChoiceFra;
import com.valrabex.zhekoudaquan.fragment.community.FollowFra;
import com.valrabex.zhekoudaquan.pimage.LoginUtils;

public class ProductFra extends BanTangHttpFragment implements View.OnClickListener, LayoutConstants {

    private TextView choiceTab;
    private TextView followTab;
    private BasePostListFra followFragment;
    private Fragment choiceFragment;

    /**
     * Holds only the most recent transaction; each show method begins and commits a new one.
     */
    private FragmentTransaction transaction;

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleView() {
        // choiceTab and followTab are assigned here, and initContentView clicks choiceTab, so this
        // method must run first.
        View tabView = getActivity().getLayoutInflater().inflate(R.layout.title_tab, null);

        choiceTab = (TextView) tabView.findViewById(R.id.tvChoice);
        followTab = (TextView) tabView.findViewById(R.id.tvFollow);

        choiceTab.setOnClickListener(this);
        followTab.setOnClickListener(this);

        addTitleMiddleView(tabView);
    }

    /**
     * performClick goes through onClick, so the default selection also reports the tab event and
     * clears the image cache.
     */
    @Override
    protected void initContentView() {
        // 默认选择精选
        choiceTab.performClick();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 设置fra content view
        setFragmentContentView(R.layout.fra_community);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvChoice:
                onUmengEvent("click_Community_RecommendTab");
                // "#ffffff" is opaque white for the selected tab; "#aeffffff" is white with alpha
                // 0xAE (174 of 255) for the other tab.
                choiceTab.setTextColor(Color.parseColor("#ffffff"));
                followTab.setTextColor(Color.parseColor("#aeffffff"));
                showChoiceFragment();
                // The cache is cleared on every tab click, including a repeat click on the current
                // tab.
                AsyncImageView.clearCache();
                break;
            case R.id.tvFollow:
                onUmengEvent("click_Community_FollowTab");

                // 登录状态管理
                if (LoginUtils.isLoggedIn()) {
                    // The colours change only after the login check passes, so a logged-out tap
                    // leaves the choice tab highlighted.
                    followTab.setTextColor(Color.parseColor("#ffffff"));
                    choiceTab.setTextColor(Color.parseColor("#aeffffff"));
                    showFollowFragment();
                } else {
                    Login.start(getActivity(), false);
                }

                // The cache is cleared whether or not the user is logged in.
                AsyncImageView.clearCache();

                break;
        }
    }

    public void clickFollowTab(){
        // followTab is null until initTitleView runs; a simulated click goes through the same
        // login check as a real one.
        if(followTab != null){
            followTab.performClick();
        }
    }

    /*
    * 切换至关注tab 更新UI
    * */
    public void showFollowFragment() {
        transaction = getFragmentManager().beginTransaction();

        if (followFragment == null) {
            // The tag lookup finds a fragment the FragmentManager already holds under "follow",
            // such as one restored after recreation, so a second copy is not added.
            followFragment = (BasePostListFra) getFragmentManager().findFragmentByTag("follow");
        }
        if (followFragment == null) {
            // The instance is cast to BasePostListFra, so FollowFra must extend it.
            followFragment = (BasePostListFra) Fragment.instantiate(getActivity(), FollowFra.class.getName());
            transaction.add(R.id.flContent, followFragment, "follow");
        }
        transaction.show(followFragment);

        if (choiceFragment != null) {
            transaction.hide(choiceFragment);
        }
        // commitAllowingStateLoss does not throw when called after the state has been saved, but
        // the change may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /*
    * 切换至精选tab 更新UI
    * */
    public void showChoiceFragment() {
        transaction = getFragmentManager().beginTransaction();

        if (choiceFragment == null) {
            // The lookup order matches showFollowFragment: the field first, then the tag "choice",
            // then a new ChoiceFra.
            choiceFragment = getFragmentManager().findFragmentByTag("choice");
        }
        if (choiceFragment == null) {
            choiceFragment = Fragment.instantiate(getActivity(), ChoiceFra.class.getName());
            transaction.add(R.id.flContent, choiceFragment, "choice");
        }
        transaction.show(choiceFragment);

        // Only a follow fragment that already exists is hidden; before the first follow tap the
        // field is null.
        if (followFragment != null) {
            transaction.hide(followFragment);
        }
        transaction.commitAllowingStateLoss();
    }
}
