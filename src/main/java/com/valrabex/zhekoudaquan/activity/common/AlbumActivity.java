/*
 * Lets the user browse the device's images grouped by folder and pick one, or take a new photo
 * with the camera. loadPhotoDirs reads the media store once into an "all photos" directory plus
 * one directory per bucket, each led by a camera placeholder. The directory panel and the photo
 * grid show these lists through two adapters. Choosing a directory swaps the grid's items, and
 * tapping the placeholder launches the camera at cameraPhotoPath. Tapping a photo, or a successful
 * capture, ends in onPhotoPicked, which subclasses implement.
 */
package com.valrabex.zhekoudaquan.activity.common;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rentalor.ui.VisibilityListener;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.IntentUtils;
import com.rentalor.util.LogUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.SystemUtils;
import com.rentalor.util.ViewUtils;
import com.valrabex.lib.activity1.JzydActivity;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.a.LayoutConstants;
import com.valrabex.zhekoudaquan.adapter.common.album.AlbumDirAdapter;
import com.valrabex.zhekoudaquan.adapter.common.album.AlbumPhotoAdapter;
import com.valrabex.zhekoudaquan.bean.common.album.PhotoDir;
import com.valrabex.zhekoudaquan.bean.common.album.PhotoItem;
import com.valrabex.zhekoudaquan.pimage.TitleUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 针对图片资源的引用操作基类
 */
public abstract class AlbumActivity extends JzydActivity implements VisibilityListener, LayoutConstants {

    /**
     * Returns the aggregated directory at index 0, then one directory per bucket in the order
     * buckets first appear in the date-descending query, so the bucket holding the newest photo
     * comes first. Every directory starts with a camera placeholder at index 0 and sets its cover
     * to index 1, the first real photo. If the query throws, the error is logged and the list
     * keeps what was built so far, at least the aggregated directory.
     */
    private List<PhotoDir> loadPhotoDirs() {
        List<PhotoDir> lstDirs = new ArrayList<PhotoDir>();
        PhotoDir photoDir = new PhotoDir();
        photoDir.setName(getResources().getString(R.string.all_photo));
        photoDir.addPhoto(PhotoItem.newPhotoCameraInstance()); // PositionIndex = 0
        photoDir.setCoverPhotoItemIndex(1);
        lstDirs.add(photoDir);

        Cursor cursor = null;
        try {
            // PositionIndex = 1, 目录
            cursor = MediaStore.Images.Media.query(getContentResolver(),
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, getProjection(), "", "datetaken DESC");
            Map<String, PhotoDir> hashBucketIds = new HashMap<String, PhotoDir>();

            PhotoDir bucketDir;
            while (cursor.moveToNext()) {

                // Column indexes follow getProjection: 0 bucket id, 1 bucket name, 2 row id, 3
                // file path.
                String id = cursor.getString(0);
                bucketDir = hashBucketIds.get(id); // 通过BucketId判断该目录是否已经存在
                if (bucketDir == null) {
                    // PositionIndex == 1, 目录
                    bucketDir = new PhotoDir();
                    bucketDir.setId(id);
                    bucketDir.setName(cursor.getString(1));
                    bucketDir.addPhoto(PhotoItem.newPhotoCameraInstance());
                    bucketDir.setCoverPhotoItemIndex(1);

                    hashBucketIds.put(id, bucketDir);
                    lstDirs.add(bucketDir);
                }

                PhotoItem photoItem = PhotoItem.newPhotoImageInstance();
                photoItem.setId(cursor.getString(2));
                photoItem.setPath(cursor.getString(3));
                // The same PhotoItem object goes into both the aggregated directory and its bucket
                // directory, so the two lists share it.
                photoDir.addPhoto(photoItem);
                bucketDir.addPhoto(photoItem);
            }
        } catch (Exception e) {
            if (LogUtil.isEnabled()) {
                LogUtil.error(simpleTag(), "getSystemPhotoAlbum error");
            }
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }

        return lstDirs;
    }

    /**
     * Column order here fixes the cursor indexes read in loadPhotoDirs; reordering it means
     * changing those getString calls.
     */
    private String[] getProjection() {
        return new String[] { MediaStore.Images.ImageColumns.BUCKET_ID,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, BaseColumns._ID,
                MediaStore.Images.ImageColumns.DATA, "datetaken" };
    }

    /**
     * Creates the folder for the camera output before the camera app is asked to write there;
     * failures are only logged.
     */
    private void ensureCameraDir() {
        try {
            File fileDir = new File(cameraPhotoPath).getParentFile();
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
        } catch (Exception e) {
            if (LogUtil.isEnabled()) {
                LogUtil.debug(simpleTag(), e.toString());
            }
        }
    }

    /**
     * Shows the chosen directory's photos in the grid, renames the title, scrolls to the top and
     * closes the panel; a position with no item does nothing.
     */
    void selectDirectory(int position) {
        PhotoDir item = dirAdapter.getItem(position);
        if (item != null) {
            titleView.setText(item.getName());
            photoAdapter.setItems(item.getPhotos());
            photoAdapter.notifyDataSetChanged();
            listView.setSelectionFromTop(0, 0);
            dirPanel.hide();
        }
    }

    /**
     * A placeholder item starts the camera with cameraRequestCode; any other item hands its path
     * to onPhotoPicked at once.
     */
    final void onPhotoItemClick(int position) {
        PhotoItem photoItem = photoAdapter.getItem(position);
        if (photoItem != null) {
            if (photoItem.isPhotoCameraType()) {
                // 如果是摄像头
                ensureCameraDir();
                // 开始照相
                IntentUtils.startCameraForResult(this, new File(cameraPhotoPath), cameraRequestCode);
                // Runs right after the camera intent is started, not when the capture returns; the
                // finished capture arrives in onActivityResult.
                onCameraCaptured();
            } else {
                onPhotoPicked(photoItem.getPath());
            }
        }
    }

    /**
     * 启动相机后调用，默认不做处理
     */
    public void onCameraCaptured() {
    }

    public abstract void onPhotoPicked(String photoPath);

    /**
     * May return null or empty, in which case initData builds a default path.
     */
    public abstract String getCameraPhotoPath();

    /**
     * Needs dirPanel and titleView to exist already, since it binds the panel adapter and sets the
     * title drawable. The 3 dp spacing is converted to pixels once and used for the grid gaps and
     * the header and footer spacers.
     */
    @Override
    protected void initContentView() {
        dirAdapter = new AlbumDirAdapter();
        dirAdapter.setItems(loadPhotoDirs());
        dirAdapter.setListener(new DirItemClickListener(this));
        dirPanel.setDirAdapter(dirAdapter);

        int dividerPx = DensityUtils.dpToPx(3.0F);
        photoAdapter = new AlbumPhotoAdapter(SystemUtils.getScreenWidth(), dividerPx);
        photoAdapter.setListener(new PhotoItemClickListener(this));

        listView = (ListView) findViewById(R.id.lv);
        listView.addHeaderView(ViewUtils.createSpaceView(dividerPx));
        listView.addFooterView(ViewUtils.createSpaceView(dividerPx));
        listView.setAdapter(photoAdapter);

        // loadPhotoDirs always adds the aggregated directory, so this branch runs and directory 0
        // is shown first.
        if (dirAdapter.getCount() > 0) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.selector_ic_album_arrow), null);
            selectDirectory(0);
        }
    }

    @Override
    protected void initData() {
        cameraPhotoPath = getCameraPhotoPath();
        if (StringUtils.isEmpty(cameraPhotoPath)) {
            // The default file sits in DCIM/Camera on external storage and is named by the current
            // time in milliseconds, so each session gets a new name.
            cameraPhotoPath = Environment.getExternalStorageDirectory() + File.separator
                    + Environment.DIRECTORY_DCIM
                    + File.separator + "Camera"
                    + File.separator + System.currentTimeMillis() + ".jpg";
        }
    }

    @Override
    protected void initTitleView() {
        // The left title button closes the activity; the middle title shows the current directory
        // name and toggles the panel when tapped.
        TitleUtil.applyTypeface(addTitleLeftTextView("取消", new FinishClickListener(this)));
        titleView = addTitleMiddleTextView("");
        TitleUtil.applyTypeface(titleView);
        titleView.setCompoundDrawablePadding(dividerHeight * 4);
        titleView.setOnClickListener(new ToggleDirClickListener(this));
    }

    /**
     * Stacks the grid and the directory panel in one FrameLayout at full size, adding the panel
     * last so it draws over the grid.
     */
    private View createContentView() {
        FrameLayout frameLayout = new FrameLayout(this);

        View content = ViewUtils.createListView(this, R.id.lv);
        frameLayout.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        dirPanel = new AlbumDirPanel(this);
        frameLayout.addView(dirPanel.getView(), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        dirPanel.setListener(this);

        return frameLayout;
    }

    protected void toggleDirPanel() {
        // 切换 相册目录显示
        if (dirPanel.isVisible()) {
            dirPanel.hide();
        } else {
            dirPanel.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful capture is reported; a cancelled camera returns nothing to the
        // subclass.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // cameraRequestCode is a constant variable, which is why it can serve as a case
                // label.
                case cameraRequestCode:
                    // 拍照完，直接返回完成
                    onPhotoPicked(cameraPhotoPath);
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (dirPanel.isVisible()){
            dirPanel.hide();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onVisibilityChanged(View visibilityView, boolean isVisible) {
        // The selected state drives the title arrow selector while the panel is open.
        titleView.setSelected(isVisible);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createContentView());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that if the activity is recreated while the camera is open, onActivityResult
        // still reports the path the camera wrote to.
        outState.putString("cameraPhotoPath", cameraPhotoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String savedPath = savedInstanceState.getString("cameraPhotoPath");
        // A missing key leaves the path set by initData in place.
        if (savedPath != null) {
            cameraPhotoPath = savedPath;
        }
    }

    private final int cameraRequestCode = 1;
    private ListView listView;
    private TextView titleView;
    private AlbumDirPanel dirPanel;
    private AlbumDirAdapter dirAdapter;
    private AlbumPhotoAdapter photoAdapter;
    private String cameraPhotoPath;
}
