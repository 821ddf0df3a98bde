/*
 * Robolectric test of message notices: a login broadcast makes the 我 tab's badge show the unread
 * count, a notice_list push opens MessageListAct, and each row type opens its own target. Every
 * test starts signed in, so MainTabFraAct comes up with a session. The test builds the list
 * activity from the intent that the push started and waits for its two rows. It then checks a
 * comment row's post click and avatar click, and the clickable span on the welcome row.
 */
package com.valrabex.zhekoudaquan.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rentalor.resources.Ids;
import com.valrabex.zhekoudaquan.AppTestSupport;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.OtherPesonalCenter;
import com.valrabex.zhekoudaquan.activity.community.PostInfoAct;
import com.valrabex.zhekoudaquan.activity.main.MainTabFraAct;
import com.valrabex.zhekoudaquan.activity.pesonal.MessageListAct;
import com.valrabex.zhekoudaquan.bean.community.PostInfo;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** The unread badge on 我, the message list a notice push opens, its rows opening their page, the sender or the post. */
@RunWith(RobolectricTestRunner.class)
public class PersonalMessagesTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        // Every test here starts signed in as this account, whose data holds two unread messages.
        AppTestSupport.loginAs("13800000001", "123456");
    }

    @Test
    public void aNoticePushOpensTheMessagesWhichOpenTheirTargets() {
        MainTabFraAct main = Robolectric.buildActivity(MainTabFraAct.class).setup().get();
        // The login broadcast is sent so the tab refreshes its unread count; the badge is then
        // polled until it is visible and reads 2.
        main.sendBroadcast(new Intent("com.valrabex.bantang.login"));
        // Tab 3 is 我; its badge is found on the tab's own view through Ids.tabBadge.
        final TextView badge = (TextView) main.getTabHost().getTabWidget().getChildTabViewAt(3).findViewById(Ids.tabBadge);
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return badge.getVisibility() == View.VISIBLE && "2".equals(badge.getText().toString());
            }
        });

        // a notice_list push, delivered as the push service would, opens the list
        Application app = RuntimeEnvironment.getApplication();
        // The payload's type, notice_list, selects the message list; extend and title are left
        // empty.
        MiPushClient.deliverMessage(app, "{\"type\":\"notice_list\",\"extend\":\"\",\"title\":\"\"}");
        AppTestSupport.settle();
        // The push starts its activity from the Application context, so the intent is read from
        // the application's shadow, not from main's.
        Intent toList = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageListAct.class.getName(), toList.getComponent().getClassName());
        MessageListAct messages = Robolectric.buildActivity(MessageListAct.class, toList).setup().get();
        final ListView list = messages.getListView2();
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return PersonalFolderTest.items(list) == 2;
            }
        });

        // newest first: the welcome (type 1, a page), then the comment on my post (type 3)
        View comment = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        // The row text joins the sender's name, an action phrase and the comment itself.
        assertEquals("阿宝 评论了你的帖子：杯子好好看，求链接", ((TextView) comment.findViewById(R.id.tvContent)).getText().toString());
        comment.performClick();
        Intent toPost = shadowOf(messages).getNextStartedActivity();
        assertEquals(PostInfoAct.class.getName(), toPost.getComponent().getClassName());
        assertEquals("3001", ((PostInfo) toPost.getSerializableExtra("Choice")).getId());
        // The row and the avatar have separate clicks: the row opens the post, and the avatar
        // opens the sender's profile with the sender's userId.
        comment.findViewById(R.id.aivAvatar).performClick();
        Intent toSender = shadowOf(messages).getNextStartedActivity();
        assertEquals(OtherPesonalCenter.class.getName(), toSender.getComponent().getClassName());
        assertEquals("10002", toSender.getStringExtra("userId"));

        View welcome = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        TextView content = (TextView) welcome.findViewById(R.id.tvContent);
        // The welcome text is a Spanned whose link part carries a ClickableSpan; calling the first
        // span's onClick does what tapping the link would do.
        Spanned text = (Spanned) content.getText();
        assertEquals("欢迎来到折扣大全，签到可以领积分哦 立即查看 >>", text.toString());
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(content);
        Intent toPage = shadowOf(messages).getNextStartedActivity();
        // The span opens a page whose address arrives in the url extra.
        assertEquals("http://m.app.example/appview/app_help.html", toPage.getStringExtra("url"));
    }
}
