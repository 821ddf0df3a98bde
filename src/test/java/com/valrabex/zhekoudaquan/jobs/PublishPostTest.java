/*
 * End-to-end Robolectric tests of the publish screen for a photo post, using the test server
 * behind AppServer.backend(). One test chooses topics, adds a new one through the topic editor and
 * delivers a second picture through onNewIntent. It then publishes with upload progress, checks
 * the stored post and its Weixin timeline share, and finds the post in the subject page and the 我
 * tab. The other test shows publishing stopping for a missing picture and then for login, and
 * resuming on the login broadcast. The publishIntent helper writes a real JPEG into the cache
 * directory for each picture; the texts, chip and listHas helpers read the chip rows and post
 * lists.
 */
package com.valrabex.zhekoudaquan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valrabex.appserver.AppServer;
import com.valrabex.zhekoudaquan.AppTestSupport;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.Login;
import com.valrabex.zhekoudaquan.activity.community.SubjectInfoAct;
import com.valrabex.zhekoudaquan.activity.main.MainTabFraAct;
import com.valrabex.zhekoudaquan.activity.pimage.PImagePublishActivity;
import com.valrabex.zhekoudaquan.activity.pimage.PImageTopicEditActivity;
import com.valrabex.zhekoudaquan.bean.community.PostInfo;
import com.valrabex.zhekoudaquan.bean.community.Subject;
import com.valrabex.zhekoudaquan.bean.pimage.PImageInfo;
import com.valrabex.zhekoudaquan.bean.pimage.TagEditInfo;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** Topics and publishing a photo post, as the tag screen hands it to the publish screen. */
@RunWith(RobolectricTestRunner.class)
public class PublishPostTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    @Test
    public void topicsChosenThenPublishedPostShowsInMyTabAndTheSubject() throws Exception {
        // Requests already sent before this test; the share made here is the one found at this
        // index afterwards.
        int sent = WXAPIFactory.getSentRequests().size();
        AppTestSupport.loginAs("13800000001", "123456");
        // The first picture, a.jpg, has a tag with a store product; the later b.jpg has none.
        ActivityController<PImagePublishActivity> controller = Robolectric.buildActivity(PImagePublishActivity.class,
                publishIntent("a.jpg", true)).setup();
        final PImagePublishActivity screen = controller.get();
        final ViewGroup recommended = (ViewGroup) screen.findViewById(R.id.flTopicAll);
        ViewGroup selected = (ViewGroup) screen.findViewById(R.id.flTopicSelected);
        // 护肤 is the last recommended chip, so waiting for it means the recommended row has been
        // filled.
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return chip(recommended, "护肤") != null;
            }
        });
        // The preselected topic comes from the intent's tags extra.
        assertEquals(Arrays.asList("晒单"), texts(selected));
        // The Weixin-timeline toggle is on by default and looks apart when off.
        ImageView toggle = (ImageView) screen.findViewById(R.id.ivShareWeixin);
        // getCurrent() picks the state drawable the selector shows, and getCreatedFromResId names
        // the resource it came from.
        assertEquals(R.drawable.selector_ic_share_weixin_quan_on, shadowOf(toggle.getDrawable().getCurrent()).getCreatedFromResId());
        toggle.performClick();
        assertEquals(R.drawable.selector_ic_share_weixin_quan_off, shadowOf(toggle.getDrawable().getCurrent()).getCreatedFromResId());
        // Switched back on so the publish below shares to the timeline.
        toggle.performClick();
        // 新建话题 is an action chip at the front of the row, not a topic.
        assertEquals(Arrays.asList("新建话题", "晒单", "居家", "美食", "数码", "穿搭", "护肤"), texts(recommended));

        // A recommended chip moves to the chosen ones, a chosen one moves back.
        chip(recommended, "居家").performClick();
        chip(selected, "晒单").performClick();
        // After 居家 is chosen and 晒单 is dropped, only 居家 remains chosen.
        assertEquals(Arrays.asList("居家"), texts(selected));
        assertTrue(texts(recommended).contains("晒单"));
        assertFalse(texts(recommended).contains("居家"));

        // A new topic from the topic editor.
        chip(recommended, "新建话题").performClick();
        Intent newTopic = shadowOf(screen).getNextStartedActivity();
        // The topic editor is built from the intent the publish screen started, so its result can
        // be routed back with that same intent.
        PImageTopicEditActivity topicEditor = Robolectric.buildActivity(PImageTopicEditActivity.class, newTopic).setup().get();
        PublishEditTest.titleRight(topicEditor).performClick();
        // Confirming with an empty name only shows this toast.
        assertEquals("请输入话题名称", ShadowToast.getTextOfLatestToast());
        ((EditText) topicEditor.findViewById(R.id.etTopic)).setText("桌面");
        PublishEditTest.titleRight(topicEditor).performClick();
        // Runs main-looper tasks due within the next 300 ms, so work the editor posts with a delay
        // is done before its result is read.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // Passes the editor's result code and intent to the publish screen as the result of
        // newTopic. The new topic is added after the chosen 居家.
        shadowOf(screen).receiveResult(newTopic, shadowOf(topicEditor).getResultCode(), shadowOf(topicEditor).getResultIntent());
        assertEquals(Arrays.asList("居家", "桌面"), texts(selected));

        // A second picture comes back from the picker chain to this same screen.
        controller.newIntent(publishIntent("b.jpg", false));
        ((EditText) screen.findViewById(R.id.etShareText)).setText("新买的杯子");

        PublishEditTest.titleRight(screen).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        final List<String> shown = new ArrayList<String>();
        // Records every text of the dialog's TextView from now on.
        PublishEditTest.find(progress.getWindow().getDecorView(), TextView.class).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            public void afterTextChanged(Editable s) {
                shown.add(s.toString());
            }
        });
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // With two pictures to upload, each finished upload moves the progress by half: 50%, then
        // 100%.
        assertEquals(Arrays.asList("50%", "100%"), shown);

        // The server holds the post with both uploaded pictures, its topics and the tag's product.
        JSONObject post = null;
        // Every stored post is scanned; if more than one has this content, the last one found is
        // kept.
        for (JSONObject p : AppServer.backend().posts.values()) {
            if ("新买的杯子".equals(p.getString("content"))) {
                post = p;
            }
        }
        assertNotNull(post);
        assertEquals("401", post.getString("subject_id"));
        assertEquals(2, post.getJSONArray("pics").size());
        // The chosen topics 居家 and 桌面.
        assertEquals(2, post.getJSONArray("tags").size());
        // Only a.jpg's tag had a product, so products holds one entry.
        assertEquals("http://item.taobao.com/item.htm?id=1",
                post.getJSONArray("products").getJSONObject(0).getString("product_url"));
        for (Object pic : post.getJSONArray("pics")) {
            String url = ((JSONObject) pic).getString("url");
            // The uploads map is keyed by the part of the url from "post/" on, so each picture url
            // must point at a stored upload.
            assertTrue(AppServer.backend().uploads.containsKey(url.substring(url.indexOf("post/"))));
        }

        // Shared to the Weixin timeline with the post's share link.
        SendMessageToWX.Req share = (SendMessageToWX.Req) WXAPIFactory.getSentRequests().get(sent);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, share.scene);
        // The share's web page link ends with "post/" and the stored post's id.
        assertTrue(((WXWebpageObject) share.message.mediaObject).webpageUrl.endsWith("post/" + post.getString("id")));

        // The post shows in the subject's list and in 我's 发布 tab.
        Subject subject = new Subject();
        subject.setId("401");
        final Activity subjectPage = Robolectric.buildActivity(SubjectInfoAct.class,
                new Intent().putExtra("subject", subject)).setup().get();
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return listHas(subjectPage.getWindow().getDecorView(), "新买的杯子");
            }
        });

        final MainTabFraAct main = Robolectric.buildActivity(MainTabFraAct.class).setup().get();
        // Index 3 is the 我 tab; the pager page is set to index 3 as well, with a layout pass after
        // each step.
        main.selectTab(3);
        AppTestSupport.settle();
        PublishEditTest.layout(main);
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        pager.setCurrentItem(3);
        PublishEditTest.layout(main);
        // The 我 tab's fragment is looked up by the tab host's current tag; its child fragments
        // hold the 发布 list.
        final Fragment mine = main.getTabFragmentManager().findFragmentByTag(main.getTabHost().getCurrentTabTag());
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                // The child-fragment list may hold null entries, hence the null check; PublishFra
                // is matched by simple class name, so renaming that class breaks this wait.
                for (Fragment f : mine.getChildFragmentManager().getFragments()) {
                    if (f != null && f.getClass().getSimpleName().equals("PublishFra") && f.getView() != null
                            && listHas(f.getView(), "新买的杯子")) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Test
    public void publishingAsksForAPictureThenForLogin() throws Exception {
        // No pImageInfo extra, so there is no picture: publishing stops at the toast.
        ActivityController<PImagePublishActivity> controller = Robolectric.buildActivity(PImagePublishActivity.class,
                new Intent().putExtra("subjectId", "401")).setup();
        final PImagePublishActivity screen = controller.get();
        PublishEditTest.titleRight(screen).performClick();
        assertEquals("至少需要一张图片", ShadowToast.getTextOfLatestToast());

        // With a picture but no login, publishing starts the Login screen and the server's post
        // count stays at 5.
        controller.newIntent(publishIntent("c.jpg", false));
        PublishEditTest.titleRight(screen).performClick();
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(Login.class.getName(), login.getComponent().getClassName());
        assertTrue(AppServer.backend().posts.size() == 5);

        // Once logged in (the login screen broadcasts it), the publish goes on.
        AppTestSupport.loginAs("13800000002", "abc123");
        // The action string the publish screen listens for to resume publishing.
        screen.sendBroadcast(new Intent("com.valrabex.bantang.login"));
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                // Publishing resumes and the server now holds one more post.
                return AppServer.backend().posts.size() == 6;
            }
        });
        // the answer reaches the screen, which closes (else its late Weixin share lands in the next test)
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return screen.isFinishing();
            }
        });
    }

    /** The intent the tag screen sends: a saved picture (made here) with one tag carrying a store product. */
    private static Intent publishIntent(String name, boolean withProduct) throws Exception {
        // A 90×90 JPEG at quality 95 is written to the cache directory; the 900 width and height
        // below are set on the info on their own, not read from the file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, out);
        out.close();
        PImageInfo info = new PImageInfo();
        info.setImagePath(file.getAbsolutePath());
        info.setImageWidth(900);
        info.setImageHeight(900);
        TagEditInfo tag = new TagEditInfo("马克杯", "￥39", "");
        tag.setX(0.3f);
        tag.setY(0.4f);
        // Only with withProduct does the tag carry a product, so only that picture gives the post
        // a product_url.
        if (withProduct) {
            tag.setProductTitle("北欧风陶瓷马克杯");
            tag.setProductPrice("39.00");
            tag.setProductUrl("http://item.taobao.com/item.htm?id=1");
        }
        info.setTagInfoList(new ArrayList<TagEditInfo>(Arrays.asList(tag)));
        // Every intent made here carries subject 401 and the preselected topic 晒单.
        return new Intent().putExtra("pImageInfo", info).putExtra("subjectId", "401")
                .putExtra("tags", new ArrayList<String>(Arrays.asList("晒单")));
    }

    /**
     * Reads the chips in child order; each child must be a TextView or the cast fails.
     */
    private static List<String> texts(ViewGroup flow) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            texts.add(((TextView) flow.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /**
     * Returns null when no chip has the text, which lets it serve as a polling condition.
     */
    private static View chip(ViewGroup flow, String text) {
        int i = texts(flow).indexOf(text);
        return i < 0 ? null : flow.getChildAt(i);
    }

    /**
     * Finds a ListView under root and checks whether any adapter item is a PostInfo with this
     * content. A missing list or adapter gives false, and items that are not PostInfo are skipped.
     */
    private static boolean listHas(View root, String content) {
        ListView list = PublishEditTest.find(root, ListView.class);
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof PostInfo && content.equals(((PostInfo) item).getContent())) {
                return true;
            }
        }
        return false;
    }
}
