/*
 * Second step of the image flow: applies one filter at a time and up to five stickers to a bitmap
 * handed over from the previous screen, then flattens the result into a new image for the tagging
 * screen. The bitmap arrives through BitmapCache under a key in the intent, and without it the
 * activity finishes before inflating its layout. A radio group switches between the filter panel,
 * which calls back for thumbnails and selections, and the sticker panel, which calls back with
 * sticker resources. sourceBitmap stays the unfiltered original, while the image view may show a
 * filtered copy that is recycled when replaced.
 */
package com.valrabex.zhekoudaquan.activity.pimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.ImageUtil;
import com.rentalor.util.LogUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtils;
import com.valrabex.lib.activity1.JzydActivity;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.a.LayoutConstants;
import com.valrabex.zhekoudaquan.pimage.PImageCatalog;
import com.valrabex.zhekoudaquan.pimage.TitleUtil;
import com.valrabex.zhekoudaquan.view.pimage.StickerView;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.a_2;

/**
 * 图片编辑.
 */
public class PImageEditActivity extends JzydActivity implements RadioGroup.OnCheckedChangeListener, LayoutConstants,
        FilterCallback, StickerListener {

    private ImageView imageView;
    private Bitmap sourceBitmap;
    private FilterPanel filterPanel;
    private StickerPanel stickerPanel;
    private StickerView stickerView;
    /**
     * Id of the filter currently shown; 0 means the unfiltered sourceBitmap, which matches the
     * field's initial value.
     */
    private int filterIndex;
    /**
     * Set during exportAndNext so that a second request made while one is in progress is ignored.
     */
    private boolean exporting;
    private final int MAX_STICKERS = 5;

    @Override
    public void onCheckedChanged(RadioGroup rgBtmBar, int i) {
        switch (i) {
            case R.id.rbFilter:
                showFilterMode();
                break;
            case R.id.rbSticker:
                showStickerMode();
                break;
        }
    }

    /**
     * 开始编辑.
     *
     * @param activity activity
     */
    public static void start(Activity activity, Bitmap bitmap, String subjectId, String topicId, ArrayList<String> tags) {
        Intent intent = new Intent();
        intent.setClass(activity, PImageEditActivity.class);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("topicId", topicId);
        intent.putExtra("tags", tags);
        // The bitmap is parked in BitmapCache rather than put in the intent. The key is added only
        // when it is non-empty; without a key the receiver's restoreBitmap fails and that activity
        // finishes.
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

    private void initViews() {
        FrameLayout flImageEditDiv = (FrameLayout) findViewById(R.id.flImageEditDiv);
        // The image container and the sticker overlay are both given a height equal to the screen
        // width, so the overlay covers the same square area as the image.
        flImageEditDiv.getLayoutParams().height = screenWidth;

        imageView = (ImageView) findViewById(R.id.ivImage);
        imageView.setImageBitmap(sourceBitmap);

        stickerView = (StickerView) findViewById(R.id.svSticker);
        stickerView.getLayoutParams().height = screenWidth;
    }

    private void initPanels() {
        filterPanel = new FilterPanel(this, findViewById(R.id.flMidFilterDiv));
        filterPanel.setCallback(this);

        stickerPanel = new StickerPanel(this, findViewById(R.id.flMidStickerDiv));
        stickerPanel.setStickerListener(this);
    }

    private void setupLayoutListener() {
        RadioGroup rgBtmBar = (RadioGroup) findViewById(R.id.rgBtmBar);
        View flMidDiv = findViewById(R.id.flMidDiv);
        flMidDiv.getViewTreeObserver().addOnGlobalLayoutListener(new FilterLayoutListener(this, flMidDiv, rgBtmBar));
    }

    final void exportAndNext() {
        // 生成编辑后图片，跳转编辑标签
        if (!exporting) {
            exporting = true;
            Bitmap bitmap = null;
            Bitmap scaledBitmap = null;
            try {
                // Renders what the user sees: a white background, then the image view with any
                // filter, then the stickers on top, all at the image view's on-screen size.
                bitmap = Bitmap.createBitmap(imageView.getWidth(), imageView.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.WHITE);
                imageView.draw(canvas);
                // The sticker view is taken out of its editing state before it is drawn, so the
                // export captures it as it looks when it is not being edited.
                stickerView.setEditState(false, false);
                stickerView.draw(canvas);

                Matrix matrix = new Matrix();
                // Scales to a fixed width of 900 pixels and keeps the aspect ratio. A 1080-pixel
                // square view gives scale 0.833 and a 900 by 900 result, while a 720-pixel view is
                // enlarged by 1.25.
                float scale = 900.0f / bitmap.getWidth();
                matrix.setScale(scale, scale);
                scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                ImageUtil.recycleBitmap(bitmap); // 回收bitmap
            } catch (Throwable e) {
                // If the full-size bitmap was created but scaling threw, the export goes on with
                // the unscaled image; if even the first bitmap failed, both stay null and the
                // toast below is shown.
                if (scaledBitmap == null) {
                    // 缩放未完成时沿用未缩放的图片
                    scaledBitmap = bitmap;
                }
                AsyncImageView.clearCache();
                if (LogUtil.isEnabled()) {
                    e.printStackTrace();
                }
            }

            if (scaledBitmap == null) {
                showToast("内存不足, 请重试!");
            } else {
                PImageEditTagActivity.start(this, scaledBitmap, getIntent().getStringExtra("subjectId"),
                        getIntent().getStringExtra("topicId"), (ArrayList<String>) getIntent().getSerializableExtra("tags"));
                finish();
            }
            exporting = false;
        }
    }

    private void showFilterMode() {
        filterPanel.show();
        stickerPanel.hide();
        stickerView.setEditState(false, true);
        stickerView.setEditable(false);
    }

    private void showStickerMode() {
        stickerPanel.show();
        filterPanel.hide();
        stickerView.setEditState(true, true);
        stickerView.setEditable(true);
    }

    /**
     * filterPanel may be null, for example when onCreate finished without inflating the layout;
     * BitmapCache is released as a whole here.
     */
    private void releaseResources() {
        if (filterPanel != null) {
            filterPanel.onDetach();
        }

        ViewUtils.releaseImageView(imageView);
        ImageUtil.recycleBitmap(sourceBitmap);
        BitmapCache.release();
    }

    @Override
    public Bitmap getThumbnail(int size) {
        Bitmap bitmap = null;
        try {
            // Squeezes the whole source into a size-by-size square without keeping the aspect
            // ratio; on failure it clears the image cache, requests garbage collection and returns
            // null.
            bitmap = Bitmap.createScaledBitmap(sourceBitmap, size, size, false);
        } catch (Throwable e) {
            AsyncImageView.clearCache();
            System.gc();
        }
        return bitmap;
    }

    @Override
    public void onFilterSelected(int filterId) {
        try {
            // Reselecting the current filter does nothing, and filter 0 reuses sourceBitmap
            // instead of building a copy.
            if (filterIndex != filterId) {
                Bitmap newBitmap;
                if (filterId == 0) {
                    newBitmap = sourceBitmap;
                } else {
                    newBitmap = a_2.a(this, PImageCatalog.createFilter(this, filterId), sourceBitmap);
                }
                if (newBitmap != null) {
                    Bitmap current = ViewUtils.getImageBitmap(imageView);
                    imageView.setImageBitmap(newBitmap);
                    // The displayed bitmap is recycled only if it is a filtered copy, since
                    // sourceBitmap is still needed for every later filter and for thumbnails.
                    if (current != sourceBitmap) {
                        ImageUtil.recycleBitmap(current);
                    }
                    // filterIndex advances only when a new bitmap was produced, so a filter that
                    // failed can be selected again.
                    filterIndex = filterId;
                }
                onUmengEvent("click_Publish_AddFilter");
            }
        } catch (Throwable e) {
            AsyncImageView.clearCache();
            e.printStackTrace();
            System.gc();
        }
    }

    @Override
    public void onStickerSelected(int resId) {
        try {
            // At five or more stickers the new one is refused with a toast; the click event is
            // recorded either way.
            if (stickerView.getStickerCount() >= MAX_STICKERS) {
                showToast("最多添加" + MAX_STICKERS + "张贴纸哦");
            } else {
                stickerView.addSticker(BitmapFactory.decodeResource(getResources(), resId));
            }
            onUmengEvent("click_Publish_AddSticker");
        } catch (Throwable e) {
            if (LogUtil.isEnabled()) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initContentView() {
        initViews();
        initPanels();
        setupLayoutListener();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
        TitleUtil.applyTypeface(addTitleMiddleTextViewWithBack("图片编辑"));
        TitleUtil.applyTypeface(addTitleRightTextView("下一步", new ActionClickListener(this)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated only after the handed-over bitmap is restored; otherwise the
        // activity closes at once.
        if (restoreBitmap()) {
            setContentView(R.layout.act_pimage_edit);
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
