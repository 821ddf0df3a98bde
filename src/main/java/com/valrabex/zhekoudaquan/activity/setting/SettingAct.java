/*
 * Settings screen: initData builds the header, and initListeners finds each row, restores the push
 * switch and starts a background cache-size measurement. Row taps go to onClick, which dispatches
 * on the view id to share, clear cache, feedback, the help page, the update check, Alibaba login
 * or logout. Cache size flows from CacheSizeThread or the clear-cache branch through the cacheSize
 * field to SettingHandler, which renders it when message 1 arrives. Helper listener classes in
 * this package reach back into the package-private fields.
 */
package com.valrabex.zhekoudaquan.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.login.LoginService;
import com.rentalor.util.CacheUtils;
import com.rentalor.util.PackageUtils;
import com.rentalor.util.SystemUtils;
import com.valrabex.lib.activity.BanTangHttpActivity;
import com.valrabex.lib.util.FileUtil;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.main.MainTabFraAct;
import com.valrabex.zhekoudaquan.activity.web.BrowserActivity;
import com.valrabex.zhekoudaquan.dialog.DialogFactory;
import com.valrabex.zhekoudaquan.dialog.ShareDialog;
import com.tencent.connect.auth.QQAuth;
import com.umeng.update.UmengUpdateAgent;

/**
 * 设置页面。
 */
public class SettingAct extends BanTangHttpActivity implements View.OnClickListener {
    private LinearLayout shareAppLayout;
    private LinearLayout feedbackLayout;
    private LinearLayout faqLayout;
    private LinearLayout clearCacheLayout;
    private LinearLayout checkVersionLayout;
    private LinearLayout taobaoLayout;
    private LinearLayout contentLayout;
    private ShareDialog shareDialog;
    TextView cacheSizeText;
    private LinearLayout logoutLayout;
    private Switch broadcastSwitch;
    /**
     * Written in initListeners and showLogin, and by SettingLoginCallback with the nickname after
     * a successful login.
     */
    TextView taobaoNameText;
    private TextView taobaoMsgText;
    /**
     * Created in onCreate and used only by the logout branch to sign out.
     */
    private QQAuth qqAuth;

    public static void start2(Activity fromActivity) {
        Intent intent = new Intent();
        intent.setClass(fromActivity, SettingAct.class);
        fromActivity.startActivity(intent);
    }


    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        addTextView("设  置");
        addImageButton(R.drawable.ic_back, new BackClickListener(this));
        addTextLink("投稿", new ContributeClickListener(this));
    }

    @Override
    protected void initListeners() {
        shareAppLayout = (LinearLayout) findViewById(R.id.linShareApp);
        feedbackLayout = (LinearLayout) findViewById(R.id.linFeedBack);
        logoutLayout = (LinearLayout) findViewById(R.id.linLogout);
        clearCacheLayout = (LinearLayout) findViewById(R.id.linClearCache);
        faqLayout = (LinearLayout) findViewById(R.id.linFAQ);
        checkVersionLayout = (LinearLayout) findViewById(R.id.linCheckVersion);
        taobaoLayout = (LinearLayout) findViewById(R.id.linTaobao);
        contentLayout = (LinearLayout) findViewById(R.id.linContent);
        broadcastSwitch = (Switch) findViewById(R.id.swBrocast);

        // The stored status is applied before the listener is attached, so this setChecked call
        // does not trigger a push register or unregister.
        boolean broadcastEnabled = BanTangApp.getUserSession().isPushStatus();
        broadcastSwitch.setChecked(broadcastEnabled);

        broadcastSwitch.setOnCheckedChangeListener(new PushSwitchListener(this));

        cacheSizeText = (TextView) findViewById(R.id.tvTotleCacheSize);
        // Runs on a worker thread; cacheSizeText keeps its layout text until SettingHandler fills
        // it in.
        loadCacheSize();
        TextView versionText = (TextView) findViewById(R.id.tvCurVersion);
        taobaoNameText = (TextView) findViewById(R.id.tvTaobao);
        taobaoMsgText = (TextView) findViewById(R.id.tvTaobaoMsg);
        versionText.setText(getString(R.string.fmt_cur_version, PackageUtils.getVersionName()));
        shareAppLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        checkVersionLayout.setOnClickListener(this);
        faqLayout.setOnClickListener(this);
        taobaoLayout.setOnClickListener(this);

        // Shows the account-switch prompt with the logged-in nickname, or only the login prompt,
        // depending on the Alibaba session; any exception from the SDK is caught and stops the
        // update at that point.
        try {
            LoginService loginService = AlibabaSDK.getService(LoginService.class);
            if (loginService.getSession().isLogin()) {
                taobaoMsgText.setText("切换淘宝帐号");
                taobaoNameText.setText(loginService.getSession().getUser().nick);
            } else {
                taobaoMsgText.setText("淘宝快捷登陆");
            }
        } catch (Exception e) {
        }

    }

    private void loadCacheSize() {
        new CacheSizeThread(this).start();
    }

    /**
     * Reads the size of the whole cache directory into cacheSize; called on the worker thread at
     * startup and on the main thread after clearing.
     */
    final void updateCacheSize() {
        cacheSize = FileUtil.getSize(CacheUtils.getCacheDir());
    }

    /**
     * Written by updateCacheSize and read by SettingHandler when message 1 arrives.
     */
    long cacheSize;

    /**
     * Created during construction on the main thread, so its messages, including those sent from
     * CacheSizeThread, are handled there.
     */
    Handler handler = new SettingHandler(this);

    /**
     * Broadcasts the logout action with an empty msg extra so receivers elsewhere can react to the
     * cleared user.
     */
    private void sendLogoutBroadcast() {
        Intent intent = new Intent();
        intent.setAction("com.valrabex.bantang.logout");
        intent.putExtra("msg", "");
        sendBroadcast(intent);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linShareApp:
                initHttp();
                showToast("click_APPSHAR");
                break;
            // The size is recomputed after deletion and before message 1 is sent, so the handler
            // shows the new, smaller value.
            case R.id.linClearCache:
                FileUtil.delete2(CacheUtils.getCacheDir());
                SystemUtils.showToast("清除成功");
                updateCacheSize();
                handler.sendEmptyMessage(1);
                showToast("click_ClearCache");
                break;
            case R.id.linFeedBack:
                FeedbackActivity.start(this);
                showToast("clickFeedback");
                break;
            case R.id.linFAQ:
                BrowserActivity.startActivity(this, "http://m.app.example/appview/app_help.html", "常见问题");
                showToast("click_FAQ");
                break;
            case R.id.linCheckVersion:
                checkUpdate();
                showToast("click_CheckVersion");
                break;
            case R.id.linTaobao:
                showLogin(v);
                showToast("click_TaobaoID");
                break;
            // Clears the user session and stored cookies, signs out of QQ, returns to the main
            // tabs and, last of all, broadcasts the logout.
            case R.id.linLogout:
                BanTangApp.getUserSession().clearUser();
                BanTangApp.getSettingsCache().removeAllCookies();
                qqAuth.logout(this);
                MainTabFraAct.launch(this);
                showToast("click_LoginOut");
                sendLogoutBroadcast();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the share dialog on first use and reuses it afterwards; the isShowing check keeps
     * repeated taps from showing it twice.
     */
    public void initHttp() {
        if (shareDialog == null) {
            shareDialog = DialogFactory.createPickerDialog(this, ShareDialog.SHARE_TYPE_APP, new DismissDialogListener(this));
            shareDialog.setShareUrl("http://m.app.example/");
        }
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    /**
     * Starts an update check that is not limited to Wi-Fi; UpdateListener shows the update dialog
     * when an update is found, or a toast when the app is current.
     */
    private void checkUpdate() {
        UmengUpdateAgent.update(this);
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setUpdateAutoPopup(true);
        UmengUpdateAgent.setDownloadListener(null);
        //友盟的自带的升级选择监听
        UmengUpdateAgent.setDialogListener(null);
        UmengUpdateAgent.setUpdateListener(new UpdateListener(this));
    }

    @Override
    public void onBackPressed() {
        finish();
        showToast("clickBackToIndexFromPersonalCenter");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setting);
        qqAuth = QQAuth.createInstance("YOUR_QQ_APP_ID", this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending size message so SettingHandler does not touch cacheSizeText after the
        // screen is gone.
        handler.removeMessages(1);
    }

    /**
     * Signs out of the current Alibaba session and blanks the nickname before showing the login
     * screen, so the row stays empty if that login fails or is cancelled. SettingLoginCallback
     * fills in the nickname on success.
     */
    public void showLogin(View view) {
        try {
            final LoginService loginService = AlibabaSDK.getService(LoginService.class);
            loginService.logout(this, null);
            taobaoNameText.setText("");
            loginService.showLogin(this, new SettingLoginCallback(this));
        } catch (Exception e) {
        }
    }
}
