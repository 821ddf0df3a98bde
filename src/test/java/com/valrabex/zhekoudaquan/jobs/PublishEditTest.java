/*
 * Robolectric tests of the picture publishing chain: crop and rotate in PImageClipActivity,
 * filters and stickers in PImageEditActivity, and tags in PImageEditTagActivity, each screen built
 * from the intent its predecessor started. Bitmaps pass between screens through BitmapCache under
 * the bmpKey extra, while subjectId and tags ride along as plain extras. Helpers lay the window
 * out at screen size (layout), run the tag editor PImageTagEditActivity and feed its result back
 * to the caller (runEditor), make TagView place its tags (drawTags), and send taps as touch events
 * (tap, tapLabel).
 */
package com.valrabex.zhekoudaquan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.rentalor.activity1.ExActivity1;
import com.valrabex.zhekoudaquan.AppTestSupport;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.pimage.BitmapCache;
import com.valrabex.zhekoudaquan.activity.pimage.PImageClipActivity;
import com.valrabex.zhekoudaquan.activity.pimage.PImageEditActivity;
import com.valrabex.zhekoudaquan.activity.pimage.PImageEditTagActivity;
import com.valrabex.zhekoudaquan.activity.pimage.PImagePublishActivity;
import com.valrabex.zhekoudaquan.activity.pimage.PImageTagEditActivity;
import com.valrabex.zhekoudaquan.adapter.pimage.FilterAdapter;
import com.valrabex.zhekoudaquan.bean.pimage.PImageInfo;
import com.valrabex.zhekoudaquan.bean.pimage.TagEditInfo;
import com.valrabex.zhekoudaquan.view.pimage.StickerView;
import com.valrabex.zhekoudaquan.view.pimage.TagFrameView;
import com.valrabex.zhekoudaquan.view.pimage.TagItem;
import com.valrabex.zhekoudaquan.view.pimage.TagListener;
import com.valrabex.zhekoudaquan.view.pimage.TagView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** Crop and rotate, filters and stickers, tags; each screen started as the one before starts it. */
@RunWith(RobolectricTestRunner.class)
public class PublishEditTest {

    /**
     * The tag list handed to each screen; the tests check that it arrives at the next screen
     * unchanged.
     */
    private final ArrayList<String> tags = new ArrayList<String>(Arrays.asList("晒单"));

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    @Test
    public void cropRotatesAndHandsOnASquare() throws Exception {
        // The source photo is written to the cache dir as a 300x200 JPEG, so the clip screen loads
        // it from a real file path.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        Bitmap source = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(photo);
        source.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();

        Intent intent = new Intent().putExtra("imagePath", photo.getAbsolutePath())
                .putExtra("subjectId", "401").putExtra("tags", tags);
        PImageClipActivity clip = Robolectric.buildActivity(PImageClipActivity.class, intent).setup().get();
        // layout measures and places the window at screen size, so the views have real dimensions
        // before any sizes are read.
        layout(clip);
        ImageView photoView = (ImageView) clip.findViewById(R.id.pv);
        assertEquals(300, photoView.getDrawable().getIntrinsicWidth());
        assertEquals(200, photoView.getDrawable().getIntrinsicHeight());

        // A quarter turn swaps width and height, so 300x200 becomes 200x300.
        clip.findViewById(R.id.ivRotate).performClick();
        assertEquals(200, photoView.getDrawable().getIntrinsicWidth());
        assertEquals(300, photoView.getDrawable().getIntrinsicHeight());

        clip.findViewById(R.id.tvNext).performClick();
        assertTrue(clip.isFinishing());
        Intent edit = shadowOf(clip).getNextStartedActivity();
        assertEquals(PImageEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("401", edit.getStringExtra("subjectId"));
        assertEquals(tags, edit.getSerializableExtra("tags"));
        // takeBitmap fetches the cropped bitmap stored under bmpKey.
        Bitmap clipped = BitmapCache.getInstance().takeBitmap(edit.getStringExtra("bmpKey"));
        // The crop is a square as wide as the screen, whatever the size of the source.
        int side = clip.getResources().getDisplayMetrics().widthPixels;
        assertEquals(side, clipped.getWidth());
        assertEquals(side, clipped.getHeight());
    }

    @Test
    public void filtersAndStickersThenNext() {
        // A 320x320 square goes into BitmapCache, and the key that putBitmap returns is passed on
        // as bmpKey.
        Bitmap square = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        Intent intent = new Intent().putExtra("subjectId", "401").putExtra("tags", tags)
                .putExtra("bmpKey", BitmapCache.getInstance().putBitmap(square));
        PImageEditActivity edit = Robolectric.buildActivity(PImageEditActivity.class, intent).setup().get();
        layout(edit);
        // A global layout pass is dispatched between two layouts, so code waiting for layout runs
        // first and the views are then laid out again with its results.
        edit.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
        layout(edit);

        // The 18 filter previews, each made through the filter stand-in.
        RecyclerView filters = (RecyclerView) edit.findViewById(R.id.rvFilter);
        assertEquals(18, ((FilterAdapter) filters.getAdapter()).getFilterCount());
        // The preview at position 1 loads its image asynchronously, so await polls until it has a
        // drawable.
        final ImageView firstPreview = (ImageView) filters.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.aivCover);
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return firstPreview.getDrawable() != null;
            }
        });

        // Choosing a filter shows the filtered picture in place of the source.
        ImageView image = (ImageView) edit.findViewById(R.id.ivImage);
        // Before any filter is chosen, the ImageView shows the very same source bitmap instance.
        assertSame(square, ((BitmapDrawable) image.getDrawable()).getBitmap());
        // Choosing the preview at position 2 replaces the shown bitmap with a different instance.
        filters.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.aivCover).performClick();
        Bitmap filtered = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertNotSame(square, filtered);

        // Up to 5 stickers; the sixth is refused.
        edit.findViewById(R.id.rbSticker).performClick();
        layout(edit);
        RecyclerView stickers = (RecyclerView) edit.findViewById(R.id.rvSticker);
        View sticker = stickers.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.aivCover);
        // Six taps on the same sticker: five stickers are added, and the sixth tap shows a toast
        // instead.
        for (int i = 0; i < 6; i++) {
            sticker.performClick();
        }
        assertEquals(5, ((StickerView) edit.findViewById(R.id.svSticker)).getStickerCount());
        assertEquals("最多添加5张贴纸哦", ShadowToast.getTextOfLatestToast());

        // Next hands the composed picture on, 900 px wide.
        titleRight(edit).performClick();
        assertTrue(edit.isFinishing());
        Intent tag = shadowOf(edit).getNextStartedActivity();
        assertEquals(PImageEditTagActivity.class.getName(), tag.getComponent().getClassName());
        assertEquals("401", tag.getStringExtra("subjectId"));
        // The source is 320 px wide, but the handed-on bitmap is 900 px wide, so the output width
        // does not follow the input width.
        assertEquals(900, BitmapCache.getInstance().takeBitmap(tag.getStringExtra("bmpKey")).getWidth());
    }

    @Test
    public void tagsAreAddedEditedDeletedAndSaved() {
        // The tag screen starts from a 900x900 bitmap, matching the width the edit screen hands
        // on.
        Intent intent = new Intent().putExtra("subjectId", "401").putExtra("tags", tags)
                .putExtra("bmpKey", BitmapCache.getInstance().putBitmap(Bitmap.createBitmap(900, 900, Bitmap.Config.ARGB_8888)));
        PImageEditTagActivity screen = Robolectric.buildActivity(PImageEditTagActivity.class, intent).setup().get();
        layout(screen);
        TagView tagView = ((TagFrameView) screen.findViewById(R.id.tfvTag)).getTagManager();
        final List<TagItem> drawn = new ArrayList<TagItem>();
        // The listener keeps the tag items from the latest draw, so tapLabel can aim at a tag's
        // drawn bounds.
        tagView.setListener(new TagListener() {
            public void onTagsDrawn(List<TagItem> tagItems) {
                drawn.clear();
                drawn.addAll(tagItems);
            }
        });

        // Tap the picture, fill in the tag editor, done.
        tap(tagView, 150, 120);
        Intent add = shadowOf(screen).getNextStartedActivity();
        runEditor(screen, add, "马克杯", "39", "好看", R.id.tvName);
        assertEquals(1, tagView.getTagCount());
        TagEditInfo info = (TagEditInfo) tagView.getTagInfos().get(0);
        assertEquals("马克杯", info.getName());
        // The price is stored with a ￥ prefix: 39 is entered and ￥39 is kept.
        assertEquals("￥39", info.getPrice());
        assertEquals("好看", info.getDesc());

        // Tap the tag: the editor shows the price as entered; done keeps it.
        drawTags(tagView);
        tapLabel(tagView, drawn.get(0));
        Intent edit = shadowOf(screen).getNextStartedActivity();
        // The editor gets the price back without the ￥ prefix.
        assertEquals("39", edit.getStringExtra("price"));
        // Null fields are left as the editor filled them, so only the description changes.
        runEditor(screen, edit, null, null, "超好看", R.id.tvName);
        info = (TagEditInfo) tagView.getTagInfos().get(0);
        assertEquals("￥39", info.getPrice());
        assertEquals("超好看", info.getDesc());

        // Tap it again and delete it.
        drawTags(tagView);
        tapLabel(tagView, drawn.get(0));
        // Passing tvDelete clicks the delete button instead of done.
        runEditor(screen, shadowOf(screen).getNextStartedActivity(), null, null, null, R.id.tvDelete);
        assertEquals(0, tagView.getTagCount());

        // At most 3 tags; one leaving the picture (a one-line tag points left of its dot) is refused.
        for (int i = 0; i < 3; i++) {
            // Taps at y 40, 100 and 160 make three tags, named 标签0, 标签1 and 标签2.
            tap(tagView, 150, 40 + 60 * i);
            runEditor(screen, shadowOf(screen).getNextStartedActivity(), "标签" + i, null, null, R.id.tvName);
        }
        tap(tagView, 150, 250);
        // The fourth tap starts no editor.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("最多添加3组标签", ShadowToast.getTextOfLatestToast());
        // Removing 标签0 frees a slot for a new tag at x 3, next to the left edge.
        tagView.removeTag(tagView.getTagInfos().get(0));
        tap(tagView, 3, 250);
        // The long name makes the label wider than the 3 px left of its dot, so the tag reaches
        // past the picture.
        runEditor(screen, shadowOf(screen).getNextStartedActivity(), "很长的一个标签名字", null, null, R.id.tvName);
        drawTags(tagView);
        titleRight(screen).performClick();
        // Next is refused while a tag lies outside the picture, and the screen stays open.
        assertFalse(screen.isFinishing());
        assertEquals("标签都在屏幕里更美观哦", ShadowToast.getTextOfLatestToast());

        // Without it, next saves the picture with its tags and hands it to the publish screen.
        tagView.removeTag(tagView.getTagInfos().get(2));
        drawTags(tagView);
        titleRight(screen).performClick();
        assertTrue(screen.isFinishing());
        Intent publish = shadowOf(screen).getNextStartedActivity();
        assertEquals(PImagePublishActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("401", publish.getStringExtra("subjectId"));
        PImageInfo saved = (PImageInfo) publish.getSerializableExtra("pImageInfo");
        // The picture is saved to a non-empty file, and the recorded image width is 900.
        assertTrue(new File(saved.getImagePath()).length() > 0);
        assertEquals(900, saved.getImageWidth());
        assertEquals("标签1", saved.getTagInfoList().get(0).getName());
        assertEquals(2, saved.getTagInfoList().size());
    }

    /** Runs the tag editor as the user does: types into the given fields and taps done (or the given button). */
    private static void runEditor(Activity caller, Intent request, String name, String price, String desc, int button) {
        PImageTagEditActivity editor = Robolectric.buildActivity(PImageTagEditActivity.class, request).setup().get();
        // values and fields line up by index, and a null value leaves that field untouched.
        String[] values = {name, price, desc};
        int[] fields = {R.id.tvName, R.id.tvPrice, R.id.tvDesc};
        for (int i = 0; i < 3; i++) {
            if (values[i] != null) {
                ((EditText) editor.findViewById(fields[i])).setText(values[i]);
            }
        }
        // Passing tvName means done, which is the title bar's right-hand view; any other id is
        // clicked directly.
        if (button == R.id.tvName) {
            titleRight(editor).performClick();
        } else {
            editor.findViewById(button).performClick();
        }
        // The editor closes once the keyboard has gone.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(editor.isFinishing());
        // The editor's result code and result intent are delivered to the caller as if the editor
        // had returned to it, so the caller applies the change to its tags.
        shadowOf(caller).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    /** Draws the tags (TagView places them only when drawn) and lets their reveal animation end. */
    private static void drawTags(TagView tagView) {
        // The canvas is the view's size, so the view must have been laid out first; a zero width
        // or height makes createBitmap throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(tagView.getWidth(), tagView.getHeight(), Bitmap.Config.ARGB_8888));
        tagView.draw(canvas);
        // The view is drawn once, the clock is run 400 ms so the reveal animation ends, and the
        // view is drawn again so the listener receives the final bounds.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        tagView.draw(canvas);
    }

    private static void tapLabel(TagView tagView, TagItem item) {
        // The tap lands 2 px inside the end of the label away from the dot: the left end when the
        // dot is right of the label's center, otherwise the right end. This way the tap hits the
        // label, not the dot.
        float x = item.dotRect.centerX() > item.bounds.centerX() ? item.bounds.left + 2 : item.bounds.right - 2;
        tap(tagView, x, item.bounds.centerY());
    }

    private static void tap(View view, float x, float y) {
        // The up follows the down 50 ms later at the same point, so the two events read as a tap.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static View titleRight(ExActivity1 activity) {
        // The title view's third child holds the right-hand button as its first child; this lookup
        // depends on that layout.
        return ((ViewGroup) activity.getTitleView().getChildAt(2)).getChildAt(0);
    }

    /** The first view of the given class under view, depth first. */
    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The loop runs only for a ViewGroup; a leaf view that does not match gives null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void layout(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        View decor = activity.getWindow().getDecorView();
        // EXACTLY specs force the decor to the full screen size, whatever its content asks for.
        decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
    }
}
