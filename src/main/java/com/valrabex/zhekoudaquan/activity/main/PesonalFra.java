/*
 * Personal-tab fragment built on BasePesonalFra. It loads user info, supplies the product,
 * favorite, publish and topic sub-fragments, and wires the setting and message buttons. The
 * message icon is refreshed from the host MainTabFraAct's PesonalMsg when the views are built, on
 * resume and when the fragment is shown again. A set AppState sync flag makes onResume run one
 * refresh and then clears the flag. Taps on the avatar, name or credits open an option dialog
 * handled by PortraitDialogListener.
 */
package com.valrabex.zhekoudaquan.activity.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.rentalor.util.ViewUtils;
import com.valrabex.lib.http.RequestInfo;
import com.valrabex.zhekoudaquan.AppState;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.api.ApiRequests;
import com.valrabex.zhekoudaquan.bean.pesonal.UserInfo;
import com.valrabex.zhekoudaquan.dialog.DialogFactory;
import com.valrabex.zhekoudaquan.dialog.ListDialog;
import com.valrabex.zhekoudaquan.fragment.BasePesonalFra;
import com.valrabex.zhekoudaquan.fragment.pesonal.FavoriteFra;
import com.valrabex.zhekoudaquan.fragment.pesonal.PublishFra;
import com.valrabex.zhekoudaquan.fragment.pesonal.TopicFra;

public class PesonalFra extends BasePesonalFra implements View.OnClickListener {

    @Override
    protected RequestInfo getHttpParamsOnFrameExecute(Object... params) {
        // Requests user info with an empty string argument; the response is parsed as UserInfo.
        return new RequestInfo(ApiRequests.buildLikeUserInfo(""), UserInfo.class);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // ivSignIn is hidden here, but the lines below still set its icon and its click listener.
        ViewUtils.hideView(findViewById(R.id.ivSignIn));
        updateMessageIcon();

        // 设置按钮单击事件
        findViewById(R.id.ivSetting).setOnClickListener(new SettingClickListener(this));

        // 消息按钮单击事件
        findViewById(R.id.ivSignIn).setOnClickListener(new MessageClickListener(this));

    }

    @Override
    protected void initTitleView() {
        getTitleView().setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected Fragment createProductFragment(int position) {
        // The name is fully qualified because this package has its own ProductFra; each create
        // method passes its position, true and an empty string.
        return com.valrabex.zhekoudaquan.fragment.pesonal.ProductFra.newInstance(position, true, "");
    }

    @Override
    protected Fragment createFavoriteFragment(int position) {
        return FavoriteFra.newInstance(position, true, "");
    }

    @Override
    protected Fragment createPublishFragment(int position) {
        return PublishFra.newInstance(position, true, "");
    }

    @Override
    protected Fragment createTopicFragment(int position) {
        return TopicFra.newInstance(position, true, "");
    }

    @Override
    public void onResume() {
        super.onResume();

        updateMessageIcon();

        // isSyncing is static state read through AppState. It is reset only after the refresh has
        // started, so one refresh runs each time the flag is set.
        if(AppState.isSyncing){
            executeFrameRefresh();
            hideLoading();
            showContent();
            AppState.isSyncing = false;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // This empty case falls through, so taps on the avatar, name or credits all open the
            // same dialog.
            case R.id.aivAvaterPic:

            case R.id.tvName:
            case R.id.tvCredits:
                // The option order matches PortraitDialogListener's indices: 0 edits the avatar, 1
                // the nickname, and 2 only closes the dialog.
                final String[] arrays = {"修改头像", "修改昵称", "取消"};
                onUmengEvent("click_MyPortrait");
                ListDialog listDialog = DialogFactory.showOptionDialog(getActivity(), arrays);
                listDialog.setListener(new PortraitDialogListener(this, listDialog));
                break;
        }
    }

    public void reload() {
        // initViews runs again and attaches new listeners to the setting and message buttons
        // before the frame refresh starts.
        initViews();
        executeFrameRefresh();
        // pagerAdapter is inherited and may still be null, so it is notified only when present.
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    private void updateMessageIcon() {
        // getActivity is null while the fragment is detached. In that case, or when there is no
        // message or the count is zero, the plain message icon is shown.
        MainTabFraAct mainTabFraAct = (MainTabFraAct) getActivity();
        if (mainTabFraAct != null && mainTabFraAct.getPersonalMsg() != null &&
                mainTabFraAct.getPersonalMsg().getNumber() > 0) {
            ((ImageView) findViewById(R.id.ivSignIn)).setImageResource(R.drawable.ic_pesonal_has_msg);
        } else {
            ((ImageView) findViewById(R.id.ivSignIn)).setImageResource(R.drawable.ic_pesonal_message);
        }
    }

    @Override
    protected void showFailed(int requestType, String o) {
        // After the base failure handling, the content is shown anyway.
        super.showFailed(requestType, o);
        showContent();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments switched by show and hide get no onResume, so the icon is refreshed here when
        // the fragment becomes visible.
        if(!hidden){
            updateMessageIcon();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
