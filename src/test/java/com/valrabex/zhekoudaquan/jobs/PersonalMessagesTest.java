package com.valrabex.zhekoudaquan.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** Job 11: the message list from 我, its rows opening their page, the sender or the post; the badge clears. */
@RunWith(RobolectricTestRunner.class)
public class PersonalMessagesTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        AppTestSupport.loginAs("13800000001", "123456");
    }

    @Test
    public void messagesOpenTheirTargetsAndTheBadgeClears() {
        MainTabFraAct main = Robolectric.buildActivity(MainTabFraAct.class).setup().get();
        View root = PersonalProfileTest.openMe(main);
        main.sendBroadcast(new Intent("com.valrabex.bantang.login"));
        final TextView badge = (TextView) main.getTabHost().getTabWidget().getChildTabViewAt(3).findViewById(Ids.tabBadge);
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return badge.getVisibility() == View.VISIBLE && "2".equals(badge.getText().toString());
            }
        });

        root.findViewById(R.id.ivSignIn).performClick();
        assertEquals(View.GONE, badge.getVisibility());
        Intent toList = shadowOf(main).getNextStartedActivity();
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
        comment.performClick();
        Intent toPost = shadowOf(messages).getNextStartedActivity();
        assertEquals(PostInfoAct.class.getName(), toPost.getComponent().getClassName());
        assertEquals("3001", ((PostInfo) toPost.getSerializableExtra("Choice")).getId());
        comment.findViewById(R.id.aivAvatar).performClick();
        Intent toSender = shadowOf(messages).getNextStartedActivity();
        assertEquals(OtherPesonalCenter.class.getName(), toSender.getComponent().getClassName());
        assertEquals("10002", toSender.getStringExtra("userId"));

        View welcome = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        TextView content = (TextView) welcome.findViewById(R.id.tvContent);
        Spanned text = (Spanned) content.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(content);
        Intent toPage = shadowOf(messages).getNextStartedActivity();
        assertEquals("http://m.app.example/appview/app_help.html", toPage.getStringExtra("url"));
    }
}
