/*
 * Robolectric tests for the photo-post entry points. A subject's join button and a topic's empty
 * related-posts message each open the share picker, carrying the subject id, or the topic id and
 * tags, as extras. The picker lists media-store photos by album, and a picked or camera-taken
 * photo leads to the crop screen with the subject passed on. A separate photo picker hands the
 * chosen path back as its result. Each test first starts the test server and registers MediaRows
 * under the MediaStore authority, so media queries return the same three fixed rows.
 */
package com.valrabex.zhekoudaquan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valrabex.zhekoudaquan.AppTestSupport;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.common.PhotoPickerActivity;
import com.valrabex.zhekoudaquan.activity.community.SubjectInfoAct;
import com.valrabex.zhekoudaquan.activity.pimage.PImageClipActivity;
import com.valrabex.zhekoudaquan.activity.pimage.PImageSharePickerActivity;
import com.valrabex.zhekoudaquan.activity.topic.TopicInfoAct;
import com.valrabex.zhekoudaquan.adapter.common.album.AlbumDirAdapter;
import com.valrabex.zhekoudaquan.adapter.common.album.AlbumPhotoAdapter;
import com.valrabex.zhekoudaquan.bean.community.Subject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

/** Picking a photo, from a subject's join button and a topic's empty related-posts message. */
@RunWith(RobolectricTestRunner.class)
public class PublishPickerTest {

    /** The device's media store: bucket id, bucket name, _id, _data, datetaken; newest first. */
    public static class MediaRows extends ContentProvider {
        /**
         * Returning true tells Robolectric the provider started, so create() can register it.
         */
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the uri, selection, arguments and sort order, and labels the fixed values with
         * the caller's projection. The projection must therefore list the five columns in the
         * order of the class comment, or values end up under the wrong names. The Camera bucket
         * (b1) has two photos and Screenshots (b2) has one; datetaken goes 3000, 2000, 1000.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"b1", "Camera", "11", "/sdcard/DCIM/Camera/a.jpg", 3000L});
            cursor.addRow(new Object[]{"b2", "Screenshots", "12", "/sdcard/Pictures/s.png", 2000L});
            cursor.addRow(new Object[]{"b1", "Camera", "13", "/sdcard/DCIM/Camera/b.jpg", 1000L});
            return cursor;
        }

        /**
         * Type lookup and writes are not served: these return null or zero rows changed.
         */
        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        // Registering under MediaStore.AUTHORITY sends content-resolver queries for media URIs to
        // MediaRows.
        Robolectric.buildContentProvider(MediaRows.class).create(MediaStore.AUTHORITY);
    }

    @Test
    public void subjectJoinOpensAlbumsAndAPhotoOpensTheCropScreen() {
        Subject subject = new Subject();
        subject.setId("401");
        // The Subject extra only needs an id here; it reaches the picker as the subjectId string.
        final Activity subjectPage = Robolectric.buildActivity(SubjectInfoAct.class,
                new Intent().putExtra("subject", subject)).setup().get();
        // The join button may not be in the layout right after setup, so poll until it appears
        // before clicking it.
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return subjectPage.findViewById(R.id.ivJoinSubject) != null;
            }
        });
        subjectPage.findViewById(R.id.ivJoinSubject).performClick();
        Intent pick = shadowOf(subjectPage).getNextStartedActivity();
        assertEquals(PImageSharePickerActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("401", pick.getStringExtra("subjectId"));

        // Built from the very intent the subject page started, so the picker sees the extras of a
        // real launch; the controller is kept for the recreate below.
        ActivityController<PImageSharePickerActivity> pickerScreen = Robolectric.buildActivity(PImageSharePickerActivity.class, pick).setup();
        PImageSharePickerActivity picker = pickerScreen.get();
        // All photos first: the camera cell, then the three photos newest first.
        ListView grid = (ListView) picker.findViewById(R.id.lv);
        // The grid has a header, so its adapter is a HeaderViewListAdapter around the
        // AlbumPhotoAdapter.
        AlbumPhotoAdapter photos = (AlbumPhotoAdapter) ((HeaderViewListAdapter) grid.getAdapter()).getWrappedAdapter();
        // The title text is the first child of the title bar's second child, so a change to the
        // title-view layout breaks this lookup.
        TextView title = (TextView) ((ViewGroup) picker.getTitleView().getChildAt(1)).getChildAt(0);
        assertEquals("所有照片", title.getText().toString());
        // getCount counts rows of three cells (flDivLeft, flDivMid, flDivRight), while getItem
        // indexes single cells. The camera cell plus three photos make four cells, which fill two
        // rows.
        assertEquals(2, photos.getCount());
        assertTrue(photos.getItem(0).isPhotoCameraType());
        assertEquals("/sdcard/DCIM/Camera/a.jpg", photos.getItem(1).getPath());

        // The title opens the album panel: all photos, then one album per bucket.
        title.performClick();
        assertTrue(title.isSelected());
        // The album panel is the grid parent's second child; its ListView is found inside it.
        ListView dirList = PublishEditTest.find(((ViewGroup) grid.getParent()).getChildAt(1), ListView.class);
        AlbumDirAdapter dirs = (AlbumDirAdapter) dirList.getAdapter();
        // Three entries: all photos, Camera (bucket b1) and Screenshots (bucket b2).
        assertEquals(3, dirs.getCount());
        assertEquals("Camera", dirs.getItem(1).getName());
        View cameraRow = dirs.getView(1, null, dirList);
        assertEquals("3张", ((TextView) cameraRow.findViewById(R.id.tvCount)).getText().toString());
        // Choosing an album renames the title, closes the panel and refills the adapter with the
        // camera cell, a.jpg and b.jpg.
        cameraRow.performClick();
        assertEquals("Camera", title.getText().toString());
        assertTrue(!title.isSelected());
        assertEquals("/sdcard/DCIM/Camera/b.jpg", photos.getItem(2).getPath());

        // A photo opens the crop screen with the subject carried on.
        View row = photos.getView(0, null, grid);
        // The right cell of row 0 is cell 2, which in the Camera album is b.jpg.
        row.findViewById(R.id.flDivRight).performClick();
        Intent clip = shadowOf(picker).getNextStartedActivity();
        assertEquals(PImageClipActivity.class.getName(), clip.getComponent().getClassName());
        assertEquals("/sdcard/DCIM/Camera/b.jpg", clip.getStringExtra("imagePath"));
        assertEquals("401", clip.getStringExtra("subjectId"));

        // The camera cell asks the camera for a file and takes its result, also when the picker was rebuilt meanwhile.
        row.findViewById(R.id.flDivLeft).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The file uri the picker asked the camera to write to; the test checks it against the
        // path that reaches the crop screen.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // recreate() destroys and rebuilds the activity, and the result goes to the new instance.
        // The requested output path must outlive the rebuild for imagePath to match.
        picker = pickerScreen.recreate().get();
        // The result intent is empty, like a camera that writes to EXTRA_OUTPUT and returns no
        // data, so the path can only come from the picker itself.
        shadowOf(picker).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, new Intent());
        Intent afterCamera = shadowOf(picker).getNextStartedActivity();
        assertEquals(PImageClipActivity.class.getName(), afterCamera.getComponent().getClassName());
        assertEquals(output.getPath(), afterCamera.getStringExtra("imagePath"));

        // The edit chain's finish broadcast closes the picker.
        PImageSharePickerActivity.sendFinishBroadcast(picker);
        // Runs pending looper work so the broadcast is delivered before isFinishing is checked.
        AppTestSupport.settle();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void topicWithoutRelatedPostsOffersToPublish() {
        final Activity topicPage = Robolectric.buildActivity(TopicInfoAct.class,
                new Intent().putExtra("topic_id", 103).putExtra("FIRST_READ", "0")).setup().get();
        // A one-element array lets the anonymous Callable hand the found view back, since captured
        // locals must be effectively final.
        final View[] empty = new View[1];
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                View posts = topicPage.findViewById(R.id.xliPost);
                empty[0] = posts == null ? null : posts.findViewById(R.id.ivEmptyMsg);
                // The empty message counts as shown only once its parent is VISIBLE, not merely
                // when the view exists.
                return empty[0] != null && ((View) empty[0].getParent()).getVisibility() == View.VISIBLE;
            }
        });
        empty[0].performClick();
        Intent pick = shadowOf(topicPage).getNextStartedActivity();
        assertEquals(PImageSharePickerActivity.class.getName(), pick.getComponent().getClassName());
        // The topic id goes in as the int 103 and reaches the picker as the string "103".
        assertEquals("103", pick.getStringExtra("topicId"));
        assertEquals(new ArrayList<String>(Arrays.asList("数码")), pick.getSerializableExtra("tags"));
    }

    @Test
    public void photoPickerReturnsThePickedPath() {
        // Built with no extras. The middle cell of row 0 is cell 1, the newest photo a.jpg,
        // because cell 0 is the camera cell.
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class).setup().get();
        ListView grid = (ListView) picker.findViewById(R.id.lv);
        AlbumPhotoAdapter photos = (AlbumPhotoAdapter) ((HeaderViewListAdapter) grid.getAdapter()).getWrappedAdapter();
        photos.getView(0, null, grid).findViewById(R.id.flDivMid).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("/sdcard/DCIM/Camera/a.jpg", shadowOf(picker).getResultIntent().getStringExtra("photoPath"));
    }
}
