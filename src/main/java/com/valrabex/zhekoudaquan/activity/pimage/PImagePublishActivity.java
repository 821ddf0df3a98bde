/*
 * Composes a post of up to four images, free text and topic tags, then hands it to a
 * PImagePublisher and reacts to that publisher's start, progress, success and failure callbacks.
 * The first image comes from the launching intent. Later images arrive through onNewIntent after
 * the picker flow, and a previously tapped image (pendingImage) passes its uid on to its
 * replacement. Topics sit in two TagFlowViews, one for selected tags and one for all tags loaded
 * from preferences or a resource array, and tags move between them. The "pimage" preferences hold
 * the WeChat toggle, the cached topic list and a first-publish flag.
 */
package com.valrabex.zhekoudaquan.activity.pimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.share.WeixinShareHelper;
import com.rentalor.ui.KeyboardHelper;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.ImageUtil;
import com.rentalor.util.LogUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.SystemUtils;
import com.rentalor.util.ViewUtils;
import com.rentalor.view.FlowLayout;
import com.valrabex.lib.activity1.JzydActivity;
import com.valrabex.lib.dialog.ConfirmDialog;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.Login;
import com.valrabex.zhekoudaquan.activity.main.MainTabFraAct;
import com.valrabex.zhekoudaquan.activity.web.BrowserActivity;
import com.valrabex.zhekoudaquan.adapter.pimage.PImageAddListener;
import com.valrabex.zhekoudaquan.adapter.pimage.PImageAdapter;
import com.valrabex.zhekoudaquan.api.PostWriteApi;
import com.valrabex.zhekoudaquan.bean.pimage.PImageInfo;
import com.valrabex.zhekoudaquan.bean.pimage.PImageTopic;
import com.valrabex.zhekoudaquan.bean.pimage.PImageTopicResult;
import com.valrabex.zhekoudaquan.dialog.ListDialog;
import com.valrabex.zhekoudaquan.dialog.UploadProgressDialog;
import com.valrabex.zhekoudaquan.pimage.PImagePublisher;
import com.valrabex.zhekoudaquan.pimage.PublishListener;
import com.valrabex.zhekoudaquan.pimage.TitleUtil;
import com.valrabex.zhekoudaquan.receiver.UserLoginReciver;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享发布
 */
public class PImagePublishActivity extends JzydActivity implements
        OnItemViewClickListener,
        PImageAddListener,
        PublishListener {

    /**
     * Declared final with a constant initializer, which makes it a compile-time constant and lets
     * onActivityResult use it as a case label. It is passed to the topic editor so that editor's
     * result can be recognised here.
     */
    private final int requestCodeTopic = 1;
    /**
     * Cap on the number of images, enforced in two places: it is passed to the adapter and it is
     * checked in onAddClick before the picker is opened.
     */
    private final int maxImages = 4;
    private final String guideUrl = "http://m.shopapp.example/appview/guide.html";

    /**
     * Defaults to an empty string and is reset to empty in initData when the extra is missing, so
     * the isEmpty checks in onSuccess never see null.
     */
    private String subjectId = "";
    private String topicId = "";

    private SharedPreferences prefs;
    private KeyboardHelper draftChecker;
    private ConfirmDialog discardDialog;
    private ListDialog imageActionDialog;
    private PImagePublisher publisher;
    private PImageAdapter imageAdapter;
    /**
     * The image the user last tapped in the list. addImage copies its uid onto the next picked
     * image and then clears it. onAddClick clears it first, so a fresh pick is treated as new
     * rather than as a replacement.
     */
    private PImageInfo pendingImage;
    private ImageView shareWeixinView;
    private EditText shareTextInput;
    private TagFlowView topicSelectedView;
    TagFlowView topicAllView;
    /**
     * Snapshot of publisher.hasPendingUploads() taken in onPublishStart. It is read only in
     * onSuccess, to decide whether one extra analytics event is sent.
     */
    private boolean hasProduct;
    private UploadProgressDialog loadingDialog;

    private PImageInfo parseImageInfo(Intent intent) {
        return (PImageInfo) intent.getSerializableExtra("pImageInfo");
    }

    /**
     * A topic is added only when the editor returns RESULT_OK with data. A cancelled editor or a
     * null intent leaves the selected tags unchanged.
     */
    private void handleTopicResult(int resultCode, Intent data) {
        if (data != null && resultCode == Activity.RESULT_OK) {
            final String topicName = data.getStringExtra("topicName");
            addTopicToSelectedView(topicName);
            onUmengEvent("click_Publish_CreateNewTopic");
        }
    }

    private void registerLoginReceiver() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.valrabex.bantang.login");
        intentFilter.addAction("com.valrabex.bantang.logout");
        registerReceiver(publishReceiver, intentFilter);
    }

    @Override
    protected void initContentView() {
        initImageList();
        initShareViews();
        initSelectedTopics();
        initAllTopics();
    }

    @Override
    protected void initData() {
        // nullToEmpty turns an absent extra into an empty string. The launchers in
        // PImageSharePickerActivity only ever set one of subjectId or topicId.
        subjectId = StringUtils.nullToEmpty(getIntent().getStringExtra("subjectId"));
        topicId = StringUtils.nullToEmpty(getIntent().getStringExtra("topicId"));
        draftChecker = new KeyboardHelper(this);
        publisher = new PImagePublisher();
        publisher.setListener(this);
        // initShareViews and initAllTopics read prefs, so this assignment must happen before the
        // views are initialised.
        prefs = getSharedPreferences("pimage", Context.MODE_PRIVATE);
    }

    @Override
    protected void initTitleView() {
        addTitleLeftImageView(R.drawable.ic_back_black, new PublishExitClickListener(this));
        TitleUtil.applyTypeface(addTitleRightTextView("发布", new PublishActionClickListener(this)));
    }


    /**
     * Sets the extras that initImageList, initData and initSelectedTopics later read back under
     * the same keys.
     */
    public static void startPublish(
            Activity activity, PImageInfo pImageInfo, String subjectId, String topicId, ArrayList<String> tags) {
        final Intent intent = new Intent();
        intent.setClass(activity, PImagePublishActivity.class);
        intent.putExtra("pImageInfo", pImageInfo);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("topicId", topicId);
        intent.putExtra("tags", tags);
        activity.startActivity(intent);
    }

    public void saveShareWeixin(boolean on) {
        // commit writes synchronously, so the stored value is already updated when the next screen
        // opens.
        prefs.edit().putBoolean("shareWeixin", on).commit();
    }

    /**
     * Flips the selection state and saves it, so isShareWeixin restores the same state next time.
     * The analytics event fires only when sharing is switched on, not when it is switched off.
     */
    void toggleShareWeixin(final View view) {
        view.setSelected(!view.isSelected());
        saveShareWeixin(view.isSelected());

        if (view.isSelected()) {
            onUmengEvent("click_Publish_ClickShareWeChatFriendGroup");
        }
    }

    //--------------------------------------------------------------------------
    // 图片操作菜单
    //--------------------------------------------------------------------------

    @Override
    public void onItemViewClick(int position, View view) {
        // A menu is shown only when the adapter returns an image for the position. A null result
        // leaves pendingImage null and does nothing.
        pendingImage = imageAdapter.getImage(position);
        if (pendingImage != null) {
            showImageActionMenu(position);
        }
    }

    /**
     * A null image is ignored. If the user had tapped an image, the new one takes over its uid and
     * the tap is cleared, so exactly one pick is matched to that tap. Otherwise the image goes to
     * addOrReplace with its own uid.
     */
    private void addImage(PImageInfo pImageInfo) {
        if (pImageInfo != null) {
            if (pendingImage != null) {
                pImageInfo.setUid(pendingImage.getUid());
                pendingImage = null;
            }
            imageAdapter.addOrReplace(pImageInfo);
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Moves the tapped image to the front of the adapter's list, refreshes the list and clears the
     * tap.
     */
    public void deletePendingImage() {
        if (pendingImage != null) {
            imageAdapter.moveToFront(pendingImage);
            imageAdapter.notifyDataSetChanged();
            pendingImage = null;
        }
    }

    /**
     * Removes the tapped image from the adapter, refreshes the list and clears the tap.
     */
    public void setPendingImageAsCover() {
        if (pendingImage != null) {
            imageAdapter.removeImage(pendingImage);
            imageAdapter.notifyDataSetChanged();
            pendingImage = null;
        }
    }

    /**
     * pendingImage is left set on purpose, so the image that comes back through onNewIntent
     * inherits its uid in addImage.
     */
    public void openPickerForReplace() {
        if (pendingImage != null) {
            // 发起替换原图片
            PImageSharePickerActivity.startPicker(PImagePublishActivity.this);
        }
    }

    /**
     * 添加图片
     */
    @Override
    public void onAddClick() {
        // Example: with 4 images the toast is shown. With 3 images the picker opens, and because
        // pendingImage is null the picked image is added as a new one.
        pendingImage = null;
        if (imageAdapter.getImageCount() >= maxImages) {
            showToast("最多只能分享" + maxImages + "张图片哦");
        } else {
            PImageSharePickerActivity.startPicker(PImagePublishActivity.this);
        }
    }

    //--------------------------------------------------------------------------
    // 话题展示、添加
    //--------------------------------------------------------------------------

    final void openTopicEditor() {
        // The result comes back in onActivityResult under requestCodeTopic and is handled by
        // handleTopicResult.
        PImageTopicEditActivity.startEdit(PImagePublishActivity.this, requestCodeTopic);
    }

    /**
     * One dialog is cached, but its items depend on the position: position 0 gets two items and
     * any other position gets three. A cached dialog whose item count does not match is dropped
     * and rebuilt. Example: a cached three-item dialog followed by a tap on position 0 is replaced
     * with a two-item dialog.
     */
    private void showImageActionMenu(int position) {
        if (imageActionDialog != null) {
            if (position == 0) {
                if (imageActionDialog.getItems().length == 3) {
                    imageActionDialog = null;
                }
            } else {
                if (imageActionDialog.getItems().length == 2) {
                    imageActionDialog = null;
                }
            }
        }
        if (imageActionDialog == null) {
            imageActionDialog = new ListDialog(PImagePublishActivity.this,
                    position == 0 ? new String[]{"更换图片", "删除图片"} : new String[]{"设为封面", "更换图片", "删除图片"});
            imageActionDialog.setCancelable(true);
            imageActionDialog.setCanceledOnTouchOutside(true);
            imageActionDialog.setListener(new CoverMenuClickListener(this));
        }
        if (imageActionDialog != null && !imageActionDialog.isShowing()) {
            imageActionDialog.show();
        }
    }

    final void dismissImageActionMenu() {
        if (imageActionDialog != null && imageActionDialog.isShowing()) {
            imageActionDialog.dismiss();
        }
    }

    /**
     * The dialog is created once and cannot be cancelled, either by the back key or by an outside
     * touch. Its text is reset through updateProgress before it is shown.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new UploadProgressDialog(PImagePublishActivity.this);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        updateProgress(0);
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * publish uses this check to ignore repeated taps while an upload is in progress.
     */
    private boolean isLoadingShowing() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    /**
     * Renders the progress as a percentage, so 42 becomes "42%". Nothing is written while the
     * dialog is hidden.
     */
    private void updateProgress(int progress) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.setProgressText(progress + "%");
        }
    }

    private void dismissLoading() {
        // Any exception thrown by dismiss is swallowed, so the success and failure handlers still
        // go on to their toast and later steps.
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Built on first use and reused afterwards. The cancel button is highlighted, and the two
     * buttons get separate listeners that receive this activity.
     */
    final void showDiscardDialog() {
        if (discardDialog == null) {
            discardDialog = new ConfirmDialog(this);
            discardDialog.setCancelable(true);
            discardDialog.setCanceledOnTouchOutside(true);
            discardDialog.setImageRes(R.drawable.ic_pimage_cancel_publish);
            discardDialog.setTitleText("取消发表");
            discardDialog.setMessageText("真的要取消吗 ?");
            discardDialog.setConfirmText("是的！");
            discardDialog.setCancelText("点错了");
            discardDialog.highlightCancel();
            discardDialog.setConfirmListener(new PublishFinishListener(this));
            discardDialog.setCancelListener(new PublishSuccessListener(this));
        }
        if (discardDialog != null && !discardDialog.isShowing()) {
            discardDialog.show();
        }
    }

    final void dismissDiscardDialog() {
        if (discardDialog != null && discardDialog.isShowing()) {
            discardDialog.dismiss();
        }
    }

    private void loadTopics() {
        // Skipped entirely when the network is unavailable, in which case the topics stay as
        // loadTopicNames returned them. Request id 1 is answered through TopicResultCallback.
        if (!SystemUtils.isNetworkUnavailable()) {
            executeHttpTask(1,
                    PostWriteApi.editorRecTags(), new TopicResultCallback(this, PImageTopicResult.class));
        }
    }

    final boolean handleBackPressed() {
        // Returns true when there is unsent content, meaning at least one image or non-empty text.
        // It then hides the keyboard and runs PublishDelayedTask, which stops onBackPressed from
        // running the default back behaviour.
        if (imageAdapter.getImageCount() > 0 || !ViewUtils.isTextEmpty(shareTextInput)) {
            draftChecker.hideSoftInputAndRun(shareTextInput, new PublishDelayedTask(this));
            return true;
        }
        return false;
    }

    /**
     * Returns the topic names in list order and stores them as a comma-joined string with a
     * trailing comma. Example: topics "a" and "b" are stored as "a,b,". An empty list stores "",
     * which loadTopicNames then treats as absent.
     */
    String[] saveTopicNames(List<PImageTopic> pImageTopics) {
        final StringBuilder textBuilder = new StringBuilder();
        final String[] topicNames = new String[pImageTopics.size()];
        for (int i = 0; i < pImageTopics.size(); i++) {
            final PImageTopic pImageTopic = pImageTopics.get(i);
            topicNames[i] = pImageTopic.getName();

            textBuilder.append(pImageTopic.getName()).append(',');
        }
        prefs.edit().putString("topicText", textBuilder.toString()).commit();
        return topicNames;
    }

    private String[] loadTopicNames() {
        final String topicText = prefs.getString("topicText", null);
        // A null or empty stored value falls back to the bundled resource array. Otherwise
        // split(",") drops trailing empty strings, so "a,b," yields ["a","b"].
        final String[] topicNames = StringUtils.isEmpty(topicText)
                ? getResources().getStringArray(R.array.image_share_topic)
                : topicText.split(",");
        return topicNames;
    }

    private boolean isShareWeixin() {
        // Defaults to true, so WeChat sharing starts switched on until the user turns it off.
        return prefs.getBoolean("shareWeixin", true);
    }

    //--------------------------------------------------------------------------
    // 广播
    //--------------------------------------------------------------------------

    private UserLoginReciver publishReceiver = new PublishLoginReceiver(this);

    //--------------------------------------------------------------------------
    // 内容展示
    //--------------------------------------------------------------------------

    private void initImageList() {
        final RecyclerView imageListView = (RecyclerView) findViewById(R.id.rvImage);
        final LinearLayoutManager imageLayoutManager = new LinearLayoutManager(this);
        imageLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageListView.setLayoutManager(imageLayoutManager);
        // The adapter gets the same cap as onAddClick. It is then seeded with the image from the
        // launching intent.
        imageAdapter = new PImageAdapter(maxImages);

        // 默认图片
        imageAdapter.addOrReplace(parseImageInfo(getIntent()));

        imageAdapter.setItemClickListener(PImagePublishActivity.this);
        imageAdapter.setAddListener(PImagePublishActivity.this);
        imageListView.setAdapter(imageAdapter);
    }

    private void initShareViews() {
        shareTextInput = (EditText) findViewById(R.id.etShareText);
        shareWeixinView = (ImageView) findViewById(R.id.ivShareWeixin);
        // Restores the saved toggle before the click listener is attached.
        shareWeixinView.setSelected(isShareWeixin());
        shareWeixinView.setOnClickListener(new PublishViewClickListener(this));
    }

    private void initSelectedTopics() {
        topicSelectedView = new TagFlowView(this, (FlowLayout) findViewById(R.id.flTopicSelected));
        // Tags passed by the launcher are preselected. A null or empty list adds nothing.
        ArrayList<String> tags = (ArrayList<String>)getIntent().getSerializableExtra("tags");
        if (!CollectionUtils.isEmpty(tags)) {
            for (int i = 0; i < tags.size(); i++) {
                addTopicToSelectedView(tags.get(i));
            }
        }
        topicSelectedView.setTagListener(new PublishTextListener(this));
    }

    private void initAllTopics() {
        topicAllView = new TagFlowView(this, (FlowLayout) findViewById(R.id.flTopicAll));
        // A fixed first tag with the selected style, placed ahead of the topic names loaded from
        // preferences or the resource array.
        topicAllView.setDefaultTag("新建话题", Color.WHITE, R.drawable.shape_pimage_topic_item_select);
        topicAllView.setTags(loadTopicNames(), 0xff666666, R.drawable.shape_pimage_topic_item);
        topicAllView.setTagListener(new PublishTagListener(this));
    }

    /**
     * Moves a topic from the full list into the selected list and records an analytics event.
     */
    void addRecommendedTopic(String topicName) {
        addTopicToSelectedView(topicName);
        topicAllView.removeTag(topicName);
        onUmengEvent("click_Publish_AddRecommendTopic");
    }

    /**
     * Moves a topic back from the selected list into the full list.
     */
    void selectTopic(String topicName) {
        addTopicToAllView(topicName);
        topicSelectedView.removeTag(topicName);
    }

    private void addTopicToSelectedView(String topicName) {
        topicSelectedView.addTag(topicName, Color.WHITE, R.drawable.shape_pimage_topic_item_select);
    }

    private void addTopicToAllView(String topicName) {
        topicAllView.addTag(topicName, 0xff666666, R.drawable.shape_pimage_topic_item);
    }

    //--------------------------------------------------------------------------
    // 发布
    //--------------------------------------------------------------------------

    final void publish() {
        // Ignores the request while the progress dialog is showing, which prevents a second upload
        // from starting.
        if (isLoadingShowing()) return;

        // Checks run in this order: at least one image, then a logged-in user (otherwise the login
        // screen opens), then network availability. Only when all three pass does publishing
        // start.
        if (imageAdapter.getImageCount() <= 0) {
            showToast("至少需要一张图片");
        } else if (!BanTangApp.getUserSession().getUser().isLogin()) {
            Login.start(this, false);
        } else if (SystemUtils.isNetworkUnavailable()) {
            showToast(R.string.toast_network_none);
        } else {
            // The dialog is shown before publish is called, so the progress callbacks have
            // something to update.
            showLoading();
            publisher.publish(
                    BanTangApp.getUserSession().getUser().getAccess_token(),
                    subjectId,
                    topicId,
                    shareTextInput.getText().toString(),
                    topicSelectedView.getTagsText(),
                    imageAdapter.getImages());
            onUmengEvent("click_Publish_ClickPublishButton");
        }
    }

    @Override
    public void onPublishStart() {
        // The publisher calls this at the start of publishing. The value is kept for onSuccess.
        hasProduct = publisher.hasPendingUploads();
    }

    @Override
    public void onProgress(int progress) {
        updateProgress(progress);
    }

    public boolean isFirstPublish() {
        return prefs.getBoolean("isFirstPublish", true);
    }

    public void markPublished() {
        prefs.edit().putBoolean("isFirstPublish", false).commit();
    }

    @Override
    public void onSuccess(String sharedUrl) {
        // On success the steps run in this order: open the main screen, dismiss the dialog, toast,
        // optional WeChat share, the one-time guide page, analytics, and finally finish.
        MainTabFraAct.launchPostAdd(this);

        dismissLoading();
        showToast("发布成功");

        // Reads the view's current selection rather than the stored preference.
        if (shareWeixinView.isSelected()) {
            shareToWeixin(sharedUrl);
        }

        // The guide page opens on the first successful publish only. The flag is then cleared in
        // preferences, so it does not open again.
        if(isFirstPublish()) {
            BrowserActivity.startActivity(PImagePublishActivity.this, guideUrl, "");
            markPublished();
        }

        if (!StringUtils.isEmpty(subjectId)) {
            onUmengEvent("click_Community_HotTopicDetail_PublishSucceed");
        }

        if (!StringUtils.isEmpty(topicId)) {
            onUmengEvent("COUNT_COMMUNITY_POST_PUBLISH_SUCCESS_FROM_TOPIC");
        }

        if (hasProduct) {
            onUmengEvent("COUNT_COMMUNITY_POST_PUBLISH_SUCCESS_WITH_PRODUCT");
        }

        finish();
    }

    @Override
    public void onPublishFailure() {
        dismissLoading();
        showToast("发布失败，请重试");
    }

    /**
     * Receives the sharedUrl from onSuccess. Any exception is caught, so a failed share never
     * blocks the rest of onSuccess.
     */
    private void shareToWeixin(String postId) {
        // 分享到微信
        try {
            final String inputText = shareTextInput.getText().toString().trim();
            // When the user typed nothing, or only whitespace, a fixed default sentence is shared
            // instead.
            final String text = StringUtils.isEmpty(inputText)
                    ? "我在#双11折扣大全#发现一个好东西" : inputText;

            // The thumbnail comes from the first image in the adapter. It is scaled to 150x150
            // unless its width is already 150, and a null bitmap is passed on unchanged.
            final Bitmap thumb = ImageUtil.loadBitmap(imageAdapter.getImage(0).getImagePath(), 22500);
            WeixinShareHelper.shareToTimeline(PImagePublishActivity.this,
                    "YOUR_WECHAT_APP_ID",
                    thumb != null && thumb.getWidth() != 150 ? ImageUtil.scaleBitmap(thumb, 150, 150) : thumb,
                    postId, text, "");
        } catch (Exception e) {
            // The stack trace is printed only when logging is enabled. Otherwise the failure is
            // silent.
            if (LogUtil.isEnabled()) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pimage_publish);
        // The login/logout receiver is registered here and unregistered in onDestroy.
        registerLoginReceiver();
        loadTopics();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate. Skipping it would leak the receiver.
        unregisterReceiver(publishReceiver);
    }

    @Override
    public void onBackPressed() {
        if (!handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The picker flow brings the selected image back here. addImage ignores a null extra.
        addImage(parseImageInfo(intent));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the topic editor's request code is handled. Any other request code is ignored.
        switch (requestCode) {
            case requestCodeTopic:
                handleTopicResult(resultCode, data);
                break;
        }
    }
}
