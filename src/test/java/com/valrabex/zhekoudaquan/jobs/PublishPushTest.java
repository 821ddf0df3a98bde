/*
 * Tests push setup and the routing of pushed messages through MiPushReceiver. MiPushClient is
 * reset before each test so registration, topics and aliases from another test do not carry over.
 * initPush registers with MiPushClient, subscribes to the "all" topic and sets an alias, and
 * command results must start nothing. Messages are JSON with type, extend and title: deliver
 * builds one, runs the looper and returns the activity it started. With the app's own activity on
 * top of the running tasks, a message is first offered in a dialog.
 */
package com.valrabex.zhekoudaquan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.valrabex.lib.ViewIds;
import com.valrabex.zhekoudaquan.AppTestSupport;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.CategoryListAct;
import com.valrabex.zhekoudaquan.activity.ProductListAct;
import com.valrabex.zhekoudaquan.activity.community.PostInfoAct;
import com.valrabex.zhekoudaquan.activity.community.SubjectInfoAct;
import com.valrabex.zhekoudaquan.activity.main.MainTabFraAct;
import com.valrabex.zhekoudaquan.activity.pesonal.MessageListAct;
import com.valrabex.zhekoudaquan.activity.topic.TopicInfoAct;
import com.valrabex.zhekoudaquan.activity.web.BrowserActivity;
import com.valrabex.zhekoudaquan.bean.community.PostInfo;
import com.valrabex.zhekoudaquan.bean.community.Subject;
import com.valrabex.zhekoudaquan.push.MiPushReceiver;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.concurrent.Callable;

/** Push registration, and messages delivered to MiPushReceiver as the push service would. */
@RunWith(RobolectricTestRunner.class)
public class PublishPushTest {

    private Application app;

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        MiPushClient.reset();
        // Pushed messages start their screens from the application, so started activities are read
        // from its shadow.
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void registersAndHandlesCommandResults() {
        // Logged in before initPush, whose alias is then expected to be 10001.
        AppTestSupport.loginAs("13800000001", "123456");
        MiPushReceiver.initPush(app);
        assertTrue(MiPushClient.isRegistered());
        assertTrue(MiPushClient.getAllTopic(app).contains("all"));
        assertTrue(MiPushClient.getAliases().contains("10001"));

        MiPushReceiver receiver = new MiPushReceiver();
        // Results with code 0 and with a nonzero code are both fed in; none of them may start an
        // activity.
        receiver.onReceive(app, MiPushClient.newCommandIntent(app, MiPushClient.COMMAND_REGISTER, 0L));
        receiver.onReceive(app, MiPushClient.newCommandIntent(app, MiPushClient.COMMAND_REGISTER, 70000001L));
        receiver.onReceive(app, MiPushClient.newCommandIntent(app, MiPushClient.COMMAND_SUBSCRIBE_TOPIC, 0L));
        AppTestSupport.settle();
        assertNull(shadowOf(app).getNextStartedActivity());

    }

    @Test
    public void messagesOpenTheScreenOfTheirType() {
        // The topic id in extend is turned into the int extra topic_id.
        Intent topic = deliver("topic_detail", "103", "");
        assertEquals(TopicInfoAct.class.getName(), topic.getComponent().getClassName());
        assertEquals(103, topic.getIntExtra("topic_id", 0));

        // List types pass extend on unchanged as the comma-separated ids extra.
        Intent topics = deliver("topic_list", "101,102", "居家专题");
        assertEquals(CategoryListAct.class.getName(), topics.getComponent().getClassName());
        assertEquals("101,102", topics.getStringExtra("ids"));

        Intent products = deliver("product_list", "2001,2002", "好物");
        assertEquals(ProductListAct.class.getName(), products.getComponent().getClassName());
        assertEquals("2001,2002", products.getStringExtra("ids"));

        // A post id arrives inside a PostInfo under the Choice extra.
        Intent post = deliver("post_detail", "3001", "");
        assertEquals(PostInfoAct.class.getName(), post.getComponent().getClassName());
        assertEquals("3001", ((PostInfo) post.getSerializableExtra("Choice")).getId());

        // A subject id arrives inside a Subject under the subject extra.
        Intent subject = deliver("subject_detail", "401", "");
        assertEquals(SubjectInfoAct.class.getName(), subject.getComponent().getClassName());
        assertEquals("401", ((Subject) subject.getSerializableExtra("subject")).getId());

        Intent web = deliver("webview", "http://m.shopapp.example/appview/a.html", "活动");
        assertEquals(BrowserActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://m.shopapp.example/appview/a.html", web.getStringExtra("url"));

        // Empty extend and title still open the message list.
        Intent notices = deliver("notice_list", "", "");
        assertEquals(MessageListAct.class.getName(), notices.getComponent().getClassName());

        // An unknown type only brings the main screen up; a broken payload does nothing.
        Intent unknown = deliver("no_such_type", "1", "");
        assertEquals(MainTabFraAct.class.getName(), unknown.getComponent().getClassName());
        // A payload that is not JSON starts nothing.
        MiPushClient.deliverMessage(app, "not json");
        AppTestSupport.settle();
        assertNull(shadowOf(app).getNextStartedActivity());

        // With the app on top the message is offered first: 取消 drops it, 确定 opens it.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(app, MainTabFraAct.class);
        // The faked running-task list puts MainTabFraAct on top, which makes the receiver offer
        // the message in a dialog first.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(top));
        MiPushClient.deliverMessage(app, "{\"type\":\"topic_detail\",\"extend\":\"103\",\"title\":\"\"}");
        AppTestSupport.settle();
        Dialog offer = ShadowDialog.getLatestDialog();
        // The dialog's views come from ViewIds, not R.id.
        assertEquals("你有一个条未读的消息", ((TextView) offer.findViewById(ViewIds.tvMessage)).getText().toString());
        offer.findViewById(ViewIds.btnCancel).performClick();
        assertFalse(offer.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
        // The cancelled message was dropped, so it is delivered again to test 确定.
        MiPushClient.deliverMessage(app, "{\"type\":\"topic_detail\",\"extend\":\"103\",\"title\":\"\"}");
        AppTestSupport.settle();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.btnConfirm).performClick();
        assertEquals(103, shadowOf(app).getNextStartedActivity().getIntExtra("topic_id", 0));

        // The pushed topic opens with its id.
        final Activity opened = Robolectric.buildActivity(TopicInfoAct.class, topic).setup().get();
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                TextView title = (TextView) opened.findViewById(R.id.tvTopicTitle);
                return title != null && "双11数码必买清单".equals(title.getText().toString());
            }
        });
    }

    private Intent deliver(String type, String extend, String title) {
        // The JSON is built by plain concatenation without escaping, so values must not contain
        // quotes or backslashes.
        MiPushClient.deliverMessage(app, "{\"type\":\"" + type + "\",\"extend\":\"" + extend + "\",\"title\":\"" + title + "\"}");
        AppTestSupport.settle();
        Intent started = shadowOf(app).getNextStartedActivity();
        // An activity started from a non-activity context must carry FLAG_ACTIVITY_NEW_TASK, so
        // every routed intent is checked for it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        return started;
    }
}
