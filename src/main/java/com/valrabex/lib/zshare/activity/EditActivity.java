/*
 * Share editing screen: it loads the stored account for the chosen sns type, pre-fills the text,
 * counts the remaining characters and, on send, posts the text and an optional image through a
 * RequestSession. initViews reads the type from the intent and picks the account and the length
 * limit. initListeners then fills the views, so it relies on initViews having run first. Both send
 * branches end in postShare, whose PostCallback closes the progress dialog. finish clears the
 * ShareLauncher listener.
 */
package com.valrabex.lib.zshare.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.http.RequestSession;
import com.rentalor.ui.KeyboardHelper;
import com.rentalor.util.ImageUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.SystemUtils;
import com.valrabex.lib.LayoutIds;
import com.valrabex.lib.StringIds;
import com.valrabex.lib.ViewIds;
import com.valrabex.lib.zshare.c.SinaTokenStore;
import com.valrabex.lib.zshare.c.TencentTokenStore;
import com.valrabex.lib.zshare.weibo.WeiboRequests;

/**
 * 分享编辑界面
 *
 */
public class EditActivity extends BaseSnsActivity {

    /**
     * Intent extra key shared by startWithSnsType and initViews.
     */
    private static final String EXTRA_SNS_TYPE = "snsType";
    /** 输入文本框 */

    EditText contentEdit;
    /** 字数统计 */
    TextView countView;
    /** 用户昵称 */
    TextView contentView;
    /** 最多输入数量 */
    int maxLength;

    /** 虚拟键盘逻辑 */
    KeyboardHelper keyboardHelper;

    /** 微博账号信息 */
    SinaTokenStore weiboAccount;

    /** 腾讯账号信息 */
    private TencentTokenStore qqAccount;

    /** 是否有图片需要分享 */
    private boolean hasImage;

    /** 提交显示的进度等待框 */
    private Dialog progressDialog;


    private void initEditText() {
        contentEdit = (EditText) findViewById(ViewIds.et_content);
        contentEdit.requestFocus();
        contentEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // 剩余输入文本框数量
            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the remaining characters: with maxLength 140 and 30 characters
                // typed it shows 110, and it would go negative if the text ran past maxLength.
                int count = maxLength - editable.length();
                countView.setText(String.valueOf(count));
            }
        });
        // Setting the text fires the watcher, so the counter is already right for the pre-filled
        // text; the cursor is then moved to the end.
        contentEdit.setText(getInitialText());
        contentEdit.setSelection(contentEdit.length());
    }

    private void initViews2() {
        countView = (TextView) findViewById(ViewIds.tv_count);
        // The counter starts at the full limit before any text exists, and initEditText corrects
        // it afterwards.
        countView.setText(String.valueOf(maxLength));


        // The QQ type hides the Weibo account block, so only the Weibo path shows the nickname and
        // the image preview.
        if (isQqType()) {
            findViewById(ViewIds.layout_weibo_info).setVisibility(View.INVISIBLE);
        } else {

            contentView = (TextView) findViewById(ViewIds.tv_nick_name);
            if (weiboAccount != null) {
                String imageUri = weiboAccount.getImageUri();
                if (!StringUtils.isEmpty(imageUri)) {
                    if (ImageUtil.isHttpUrl(imageUri)) {
                        // 网络地址首先判断缓存
                        if (AsyncImageView.isInCache(imageUri)) {
                            hasImage = true;
                        } else {
                            hasImage = true;
                        }
                    } else {
                        // 本地地址
                        hasImage = true;
                    }

                    // hasImage set here also makes sendContent compress and attach the image
                    // before posting.
                    if (hasImage) {
                        AsyncImageView imageView = (AsyncImageView) findViewById(ViewIds.iv_share_image);
                        int newWidth = imageView.getLayoutParams().width;
                        int newHeight = imageView.getLayoutParams().height;
                        imageView.displayImage(weiboAccount.getImageUri(), newWidth * newHeight, 0);
                    }

                }
                String nickName = weiboAccount.getNickName();
                // An empty nickname, as saved after an SSO login, triggers a user-info request,
                // and ShareInfoCallback later fills both the view and the store.
                if (TextUtils.isEmpty(nickName)) {
                    loadShareTitle();
                } else {
                    contentView.setText(nickName);
                }
            }
        }
    }


    private void loadShareTitle() {
        RequestSession session = new RequestSession();
        session.setRequest(WeiboRequests.buildUserShowRequest(weiboAccount.getAccessToken(), weiboAccount.getUid()));
        session.setCallback(new ShareInfoCallback(this));
        session.execute();
    }


    final void onSendClick() {
        // Without a network, -1 is reported and the screen stays open.
        if (!SystemUtils.isNetworkAvailable()) {
            ShareLauncher.notifyError(-1);
        } else {
            keyboardHelper.hideSoftInput(contentEdit);
            // Only snsType 1 reaches sendContent.
            if (initHttp()) {
                sendContent();
            } else if (isQqType()) {

            }
        }
    }

    private void sendContent() {
        // The dialog cannot be cancelled, so it stays until PostCallback calls
        // dismissProgressDialog.
        showProgressDialog();

        if (!hasImage) {
            // 无图操作
            postShare((byte[]) null);
        } else {
            // 有图上传需要先进行图片压缩处理
            new ImageCompressTask(this).execute();
        }
    }

    void postShare(byte[] fileContent) {
        RequestSession session = new RequestSession();
        // The text is read at send time, and fileContent is null when no image is attached.
        session.setRequest(WeiboRequests.buildStatusWithPicture(weiboAccount.getAccessToken(), contentEdit.getText().toString(), fileContent));
        session.setCallback(new PostCallback(this));
        session.execute();
    }


    /**
     * 获取初始化文字。
     */
    private String getInitialText() {
        // The Weibo text is whatever ShareLauncher.share stored in SinaTokenStore; type 0 gets an
        // empty string.
        if (initHttp()) {
            return weiboAccount.getShareText();
        } else if (isQqType()) {
            return qqAccount.getSummary();
        }
        return "";

    }

    /**
     * 显示退出确认对话框
     */
    private void showExitDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setMessage(getResources().getString(StringIds.exit_edit_tip));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE,
                getResources().getString(StringIds.confirm), new ExitDialogOkListener(this));
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                getResources().getString(StringIds.cancel), new ExitDialogCancelListener(this));
        dialog.show();
    }

    /**
     * 显示网络提交数据的进度条等待框
     */
    private void showProgressDialog() {
        progressDialog = createProgressDialog();
        progressDialog.show();
    }

    /**
     * 隐藏进度条等待框
     */
    final void dismissProgressDialog() {
        // The null and isShowing checks make the call harmless before any send or after an earlier
        // dismissal.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 创建进度条等待框
     *
     * @return
     */
    private Dialog createProgressDialog() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(StringIds.sending));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    /**
     * The public entry always opens the Weibo type, 1.
     */
    public static void start(Activity activity) {
        startWithSnsType(activity, 1);
    }


    private static void startWithSnsType(Activity activity, int snsType) {
        Intent intent = new Intent();
        intent.setClass(activity, EditActivity.class);
        intent.putExtra(EXTRA_SNS_TYPE, snsType);
        activity.startActivity(intent);
    }

    @Override
    public void initViews() {
        keyboardHelper = new KeyboardHelper(this);
        // 0 is the default when the extra is missing, and then no account and no limit are set.
        setSnsType(getIntent().getIntExtra(EXTRA_SNS_TYPE, 0));


        if (initHttp()) {
            // Weibo allows 140 characters and QQ allows 80.
            maxLength = 140;
            weiboAccount = SinaTokenStore.create(this);
        
        } else if (isQqType()) {
            maxLength = 80;
            qqAccount = TencentTokenStore.create(this);

        }
    }

    @Override
    public void initData() {
        setRightButtonListener(new EditKeyboardListener(this));


        if (initHttp()) {
            findTextView(StringIds.share_to_weibo);
        } else if (isQqType()) {
            findTextView(StringIds.share_to_qq);
        }
        addRightTextButton(StringIds.send, new SendClickListener(this));
    }

    @Override
    public void initListeners() {
        initViews2();
        initEditText();
    }

    @Override
    public void finish() {
        // Every close of the edit screen drops the ShareLauncher listener, which lets a new share
        // start.
        super.finish();
        ShareLauncher.clearListener();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_edit);
        // A screen restored from saved state is closed at once instead of being rebuilt.
        if (savedInstanceState != null) {
            finish();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back on key-up asks for confirmation, and returning true stops the default close.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isFinishing()) {
            showExitDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
