/*
 * Third step of the image flow: shows the edited bitmap in a square area where the user places up
 * to three tags, then saves the image without the tags drawn on it as a JPEG and opens the publish
 * screen with the file path, size and tag list. Tapping an empty spot or an existing tag opens
 * PImageTagEditActivity for a result. onImageTagAddActivityResult then adds, updates or removes
 * the tag described by editingTag, tagX and tagY. The bitmap is handed over through BitmapCache as
 * on the previous screen, and without it the activity finishes before inflating its layout.
 */
package com.valrabex.zhekoudaquan.activity.pimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.ImageUtil;
import com.rentalor.util.LogUtil;
import com.rentalor.util.StorageUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.util.SystemUtils;
import com.rentalor.util.ViewUtils;
import com.valrabex.lib.activity1.JzydActivity;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.bean.pimage.PImageInfo;
import com.valrabex.zhekoudaquan.bean.pimage.TagEditInfo;
import com.valrabex.zhekoudaquan.bean.pimage.TagInfo;
import com.valrabex.zhekoudaquan.a.LayoutConstants;
import com.valrabex.zhekoudaquan.pimage.TitleUtil;
import com.valrabex.zhekoudaquan.view.pimage.TagActionListener;
import com.valrabex.zhekoudaquan.view.pimage.TagFrameView;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片编辑.
 */
public class PImageEditTagActivity extends JzydActivity implements LayoutConstants, TagActionListener {

    private ImageView imageView;
    private Bitmap sourceBitmap;
    private TagFrameView tagFrameView;
    private TagAddUpdatePanel tagPanel;
    private boolean saving;
    /**
     * The tag open in the editor, or null when a new tag is being added at tagX, tagY; it is
     * cleared once each result is handled.
     */
    private TagEditInfo editingTag;
    /**
     * Image coordinates of the tapped empty spot, kept until the editor returns so that a new tag
     * is placed there.
     */
    private int tagX;
    private int tagY;
    private final int REQUEST_ADD_TAG = 1;
    private final int MAX_TAG_GROUPS = 3;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_ADD_TAG:
                onImageTagAddActivityResult(resultCode, data);
                break;
        }
    }

    private void onImageTagAddActivityResult(int resultCode, Intent data) {
        // A null result only drops the pending edit; the tag list and the panel mode stay
        // untouched.
        if (data == null) {
            editingTag = null;
        } else {
            if (LogUtil.isEnabled()) {
                LogUtil.debug(simpleTag(), "result code = " + resultCode + ", onImageTagAddActivityResult data = " + data);
            }
            // Cancelling the editor removes the tag being edited instead of keeping it.
            if (resultCode == RESULT_CANCELED) {
                tagFrameView.getTagManager().removeTag(editingTag);
            } else {
                String name = data.getStringExtra("name");
                String price = data.getStringExtra("price");
                String desc = data.getStringExtra("desc");
                String productTitle = data.getStringExtra("ptitle");
                String productPrice = data.getStringExtra("pprice");
                String productUrl = data.getStringExtra("purl");
                String productPicUrl = data.getStringExtra("ppicurl");
                // A result with an empty name, price and description counts as deleting the tag.
                if (StringUtils.isEmpty(name) && StringUtils.isEmpty(price) && StringUtils.isEmpty(desc)) {
                    tagFrameView.getTagManager().removeTag(editingTag);
                } else {
                    // Prices are stored with a leading ￥ sign, so "12" becomes "￥12"; onTagClick
                    // strips the sign before reopening the editor, so a round trip keeps a single
                    // sign.
                    if (StringUtils.isNotEmpty(price)) {
                        price = "￥" + price;
                    }
                    if (editingTag == null) {
                        TagEditInfo info = new TagEditInfo(name, price, desc);
                        info.setProductTitle(productTitle);
                        info.setProductPrice(productPrice);
                        info.setProductUrl(productUrl);
                        info.setProductPicUrl(productPicUrl);
                        tagFrameView.getTagManager().addTag(info, tagX, tagY);
                    } else if (!editingTag.equals(name, price, desc)
                            || !TextUtils.equals(editingTag.getProductTitle(), productTitle)
                            || !TextUtils.equals(editingTag.getProductPrice(), productPrice)
                            || !TextUtils.equals(editingTag.getProductUrl(), productUrl)
                            || !TextUtils.equals(editingTag.getProductPicUrl(), productPicUrl)) {
                        editingTag.updateText(name, price, desc);
                        editingTag.setProductTitle(productTitle);
                        editingTag.setProductPrice(productPrice);
                        editingTag.setProductUrl(productUrl);
                        editingTag.setProductPicUrl(productPicUrl);
                        tagFrameView.getTagManager().showTag(editingTag);
                    }
                }
            }
            // The panel mode is refreshed from whether any tags remain after the add, update or
            // removal.
            tagPanel.switchTagMode(CollectionUtils.isEmpty(tagFrameView.getTagManager().getTagInfos()));
            editingTag = null;
        }
    }

    @Override
    public void onEmptyClick(int xImage, int yImage) {
        editingTag = null;
        // At three or more tags no editor is opened and a toast is shown instead; the click event
        // is recorded in both cases.
        if (tagFrameView.getTagManager().getTagCount() >= MAX_TAG_GROUPS) {
            SystemUtils.showToast("最多添加" + MAX_TAG_GROUPS + "组标签");
        } else {
            PImageTagEditActivity.startEdit(this, REQUEST_ADD_TAG);
            // The position can be stored after the editor is started because the result only
            // arrives later, through onActivityResult.
            this.tagX = xImage;
            this.tagY = yImage;
        }

        onUmengEvent("click_Publish_AddTag");
    }

    @Override
    public void onTagClick(TagInfo tagInfo) {
        // The cast assumes the tag manager hands out TagEditInfo objects; the stored price is
        // passed without its leading ￥ sign.
        editingTag = (TagEditInfo) tagInfo;
        if (tagInfo != null) {
            PImageTagEditActivity.startEditWithData(this, editingTag.getName(), editingTag.getPrice().replaceFirst("^￥", ""), editingTag.getDesc(),
                    editingTag.getProductTitle(), editingTag.getProductPrice(), editingTag.getProductUrl(),
                    editingTag.getProductPicUrl(), REQUEST_ADD_TAG);
        }
    }

    /**
     * 开始添加/更新标签.
     *
     * @param activity activity
     */
    public static void start(Activity activity, Bitmap bitmap, String subjectId, String topicId, ArrayList<String> tags) {
        Intent intent = new Intent();
        intent.setClass(activity, PImageEditTagActivity.class);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("topicId", topicId);
        intent.putExtra("tags", tags);
        // Same hand-over as on the edit screen: the bitmap goes into BitmapCache, and only its key
        // travels in the intent, added when it is non-empty.
        String bmpKey = BitmapCache.getInstance().putBitmap(bitmap);
        if (!StringUtils.isEmpty(bmpKey)) {
            intent.putExtra("bmpKey", bmpKey);
        }
        activity.startActivity(intent);
    }

    private boolean restoreBitmap() {
        boolean result = false;
        String bmpKey = getIntent().getStringExtra("bmpKey");
        if (!StringUtils.isEmpty(bmpKey)) {
            sourceBitmap = BitmapCache.getInstance().takeBitmap(bmpKey);
            if (sourceBitmap != null) {
                result = true;
            }
        }
        return result;
    }

    final void saveAndPublish() {
        if (!saving) {
            // Publishing is refused while any tag lies out of bounds, and the toast asks the user
            // to keep the tags on screen.
            if (tagFrameView.getTagManager().hasOutOfBoundsTag()) {
                showToast("标签都在屏幕里更美观哦");
            } else {
                // saving stops a second save from starting while one is in progress, and it is
                // reset after either outcome.
                saving = true;
                PImageInfo info = null;
                try {
                    // The file is named after the current time in milliseconds inside the app's
                    // directory, so repeated saves make separate files unless two fall in the same
                    // millisecond.
                    File externalPath = new File(StorageUtils.getAppDirectory(getString(R.string.app_name)),
                            System.currentTimeMillis() + ".jpeg");
                    // Only the plain bitmap is written, at JPEG quality 95; the tags travel
                    // separately as data, together with the image width and height.
                    boolean result = ImageUtil.saveBitmap(sourceBitmap, externalPath, 95, Bitmap.CompressFormat.JPEG);
                    if (result) {
                        info = new PImageInfo();
                        info.setImagePath(externalPath.getAbsolutePath());
                        info.setImageWidth(sourceBitmap.getWidth());
                        info.setImageHeight(sourceBitmap.getHeight());
                        info.setTagInfoList((ArrayList) tagFrameView.getTagManager().getTagInfos());
                    } else {
                        info = null;
                    }
                } catch (Throwable e) {
                    AsyncImageView.clearCache();
                    if (LogUtil.isEnabled()) {
                        e.printStackTrace();
                    }
                }

                // info stays null when saving returned false or threw, and then the user stays on
                // this screen to retry.
                if (info == null) {
                    showToast("图片保存失败，请重试!");
                } else {
                    PImagePublishActivity.startPublish(this, info, getIntent().getStringExtra("subjectId"),
                            getIntent().getStringExtra("topicId"), (ArrayList<String>) getIntent().getSerializableExtra("tags"));
                    // After the publish screen is started, a finish broadcast is sent through
                    // PImageSharePickerActivity and this screen closes.
                    PImageSharePickerActivity.sendFinishBroadcast((Context) this);
                    finish();
                }
                saving = false;
            }
        }
    }

    private void releaseResources() {
        ViewUtils.releaseImageView(imageView);
        ImageUtil.recycleBitmap(sourceBitmap);
        BitmapCache.release();
    }

    @Override
    protected void initContentView() {
        FrameLayout flImageEditDiv = (FrameLayout) findViewById(R.id.flImageEditDiv);
        flImageEditDiv.getLayoutParams().height = screenWidth;

        imageView = (ImageView) findViewById(R.id.ivImage);
        imageView.setImageBitmap(sourceBitmap);

        tagFrameView = (TagFrameView) findViewById(R.id.tfvTag);
        tagFrameView.getTagManager().setTouchEnabled(true);
        tagFrameView.getTagManager().setClickListener(this);
        tagFrameView.getTagManager().setLockAnchor(false);

        tagPanel = new TagAddUpdatePanel(this, findViewById(R.id.flMidTagDiv));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
        TitleUtil.applyTypeface(addTitleMiddleTextViewWithBack("标记标签"));

        TitleUtil.applyTypeface(addTitleRightTextView("下一步", new TagEditClickListener(this)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (restoreBitmap()) {
            setContentView(R.layout.act_pimage_edit_tag);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseResources();
    }
}
