/*
 * Pages the user's liked topics into a TopicAdapter through the buildRequest overloads, with
 * load-more enabled. The title link's TopicLikesEditListener and the row listener
 * TopicLikesItemClickListener share editMode and the topics' checked flags: rows are picked, and
 * updateSelectionTitle reflects the count. deleteSelectedTopics sends the picked ids as request 4,
 * and its callback receives the same id string, which removeDeletedTopics can use to drop those
 * rows locally.
 */
package com.valrabex.zhekoudaquan.activity.pesonal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.rentalor.util.CollectionUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.view.Listview.XListView;
import com.valrabex.lib.activity.BanTangHttpFrameXlvActivity;
import com.valrabex.lib.analytics.UmengStats;
import com.valrabex.lib.http.RequestInfo;
import com.valrabex.zhekoudaquan.AppState;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.adapter.personal.TopicAdapter;
import com.valrabex.zhekoudaquan.api.ApiRequests;
import com.valrabex.zhekoudaquan.bean.common.Result;
import com.valrabex.zhekoudaquan.bean.pesonal.Topic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The user's liked topics (/users/likes/list, type 1); the title link switches to edit mode, where
 * topics are picked and, on leaving it, deleted (/like/batchDelete).
 */
public class TopicLikesAct extends BanTangHttpFrameXlvActivity<List<Topic>>
{
    /**
     * The row listener reads this to choose between picking a topic and opening it.
     */
    boolean editMode = false;
    TopicAdapter adapter;
    /**
     * The title link returned by addTextLink; updateSelectionTitle rewrites its text.
     */
    TextView actionButton;
    TextView titleText;

    public static void start(Activity activity)
    {
        Intent intent = new Intent();
        intent.setClass(activity, TopicLikesAct.class);
        activity.startActivity(intent);
    }

    /**
     * Drops the rows whose like id is in the comma-joined ids.
     */
    static void removeDeletedTopics(TopicLikesAct topicLikesAct, String ids)
    {
        // Matching is by exact id text, so "3,7" removes the topics with ids 3 and 7 but not 37.
        List<String> deleted = Arrays.asList(ids.split(","));
        List<Topic> topics = topicLikesAct.adapter.getItems();
        if(topics != null)
        {
            // Builds a new list instead of removing while iterating, which keeps the remaining
            // topics in their order.
            List<Topic> kept = new ArrayList<Topic>();
            for(int i = 0; i < topics.size(); i++)
            {
                if(!deleted.contains(topics.get(i).getId()))
                {
                    kept.add(topics.get(i));
                }
            }
            topicLikesAct.adapter.setItems(kept);
        }
        // The adapter is notified even when it holds no items.
        topicLikesAct.adapter.notifyDataSetChanged();
        AppState.isSyncing = true;
    }

    /**
     * The list as its XListView, which the edit listener switches refresh and load-more on.
     */
    @Override
    public XListView getListView()
    {
        return getListView2();
    }

    final int getSelectedCount()
    {
        int count = 0;
        List<Topic> topics = adapter.getItems();
        if(topics != null)
        {
            for(int i = 0; i < topics.size(); i++)
            {
                if(topics.get(i).isChecked())
                {
                    count++;
                }
            }
        }
        // Each checked topic adds one, and a null item list gives 0.
        return count;
    }

    /**
     * In edit mode the title counts the picked topics and the link reads delete while any is
     * picked.
     */
    final void updateSelectionTitle()
    {
        int count = getSelectedCount();
        if(count > 0)
        {
            // For example, two picked topics put 2 into the title format and switch the link to
            // the delete text; zero picks restore the selection title and the done text.
            titleText.setText(String.format("\u5DF2\u9009%s\u4E2A\u4E13\u9898", count));
            actionButton.setText("\u5220\u9664");
        } else
        {
            titleText.setText("\u9009\u62E9\u4E13\u9898");
            actionButton.setText("\u5B8C\u6210");
        }
    }

    /**
     * Clears every pick and redraws the list; the title is left as it is, so callers update it
     * themselves.
     */
    final void unselectAll()
    {
        List<Topic> topics = adapter.getItems();
        if(topics != null)
        {
            for(int i = 0; i < topics.size(); i++)
            {
                topics.get(i).setIsChecked(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Sends the picked like ids joined with commas, e.g. "3,7"; nothing is sent with none picked.
     */
    final void deleteSelectedTopics()
    {
        String ids = "";
        List<Topic> topics = adapter.getItems();
        if(!CollectionUtils.isEmpty(topics))
        {
            for(int i = 0; i < topics.size(); i++)
            {
                // Each picked id gets a trailing comma, so picks 3 and 7 give "3,7,", and the last
                // comma is cut below.
                ids += topics.get(i).isChecked() ? topics.get(i).getId() + "," : "";
            }
        }
        // An empty list or no picks leaves ids empty, and returning here keeps the substring from
        // running on length 0.
        if(StringUtils.isEmpty(ids))
        {
            return;
        }
        ids = ids.substring(0, ids.length() - 1);
        // The callback gets the same ids, so the rows can be removed after the server answers.
        request(4, ApiRequests.buildLikeBatchDelete(BanTangApp.getUserSession().getUser().getAccess_token(), ids),
                new TopicLikesDeleteCallback(this, Result.class, ids));
    }

    final void onUmengEvent(String eventName)
    {
        UmengStats.trackEvent(this, eventName);
    }

    @Override
    protected RequestInfo buildRequest(int page, int pageSize)
    {
        // Asks for likes of type 1, one page at a time, with the session token; the page and size
        // arguments come from the list frame.
        return new RequestInfo(ApiRequests.buildLikeList("", "1", page, pageSize, 1,
                BanTangApp.getUserSession().getUser().getAccess_token()), Topic.class);
    }

    @Override
    protected RequestInfo buildRequest(Object... params)
    {
        // Any requestData call, such as the one in onCreate, starts again from getStartPage.
        return buildRequest(getStartPage(), getPageSize());
    }

    @Override
    protected void initViews()
    {
        adapter = new TopicAdapter();
        // One listener covers every row click and checks editMode itself.
        adapter.setListener(new TopicLikesItemClickListener(this));
    }

    @Override
    protected void initData()
    {
        titleText = addBackTextView("\u6211\u7684\u4E13\u9898");
        // The returned views are kept so that edit mode can rewrite the title and link text.
        actionButton = addTextLink("\u7F16\u8F91", new TopicLikesEditListener(this));
    }

    @Override
    protected void initListeners()
    {
        getListView2().setAdapter(adapter);
        setLoadMoreEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // initContentView is called here, before requestData, so the views exist before the first
        // page is requested.
        initContentView();
        requestData(new Object[0]);
    }
}
