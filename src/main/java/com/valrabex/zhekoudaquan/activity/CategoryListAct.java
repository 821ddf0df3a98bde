/*
 * Shows a paged, pull-to-refresh list of topics, either for a category passed in the intent or,
 * when PUSH is true, for an ids string. The base class drives paging by calling buildRequest,
 * checkData and toList, and this class fills the TopicAdapter. When no more data remains, it adds
 * a logo footer. A receiver for the login and logout broadcasts stays registered from onCreate to
 * onDestroy. An activation request is sent when the device info is not yet marked as sent. A
 * result for request code 1 carries a TopicItem whose like state is copied into the matching row.
 */
package com.valrabex.zhekoudaquan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.valrabex.lib.activity.BanTangHttpFrameXlvActivity;
import com.valrabex.lib.http.RequestInfo;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.a.LayoutConstants;
import com.valrabex.zhekoudaquan.activity.main.HomeRefreshCallback;
import com.valrabex.zhekoudaquan.adapter.TopicAdapter;
import com.valrabex.zhekoudaquan.api.TopicApi;
import com.valrabex.zhekoudaquan.bean.MainList;
import com.valrabex.zhekoudaquan.bean.User;
import com.valrabex.zhekoudaquan.bean.common.Category;
import com.valrabex.zhekoudaquan.bean.topic.TopicItem;
import com.valrabex.zhekoudaquan.receiver.UserLoginReciver;

import java.util.List;

/**
 * Inherits the screen-size constants so buildRequest can read screenWidth directly.
 */
public class CategoryListAct extends BanTangHttpFrameXlvActivity implements LayoutConstants {

    /**
     * Created in initViews; onResume, onNoMoreData, buildRequest and onActivityResult read it
     * later.
     */
    TopicAdapter adapter;
    /**
     * The logo footer that is currently attached, or null. It is kept so that it can be removed
     * before a new one is added.
     */
    private View footerView;
    private final int startPage2 = 1;
    private UserLoginReciver loginReceiver = new CategoryListLoginReceiver(this);

    /**
     * Normal entry point. Because initData and buildRequest cast and dereference the category
     * whenever PUSH is false, it must be non-null here.
     */
    public static void start(Activity activity, Category category) {
        Intent intent = new Intent();
        intent.setClass(activity, CategoryListAct.class);
        intent.putExtra("category", category);
        activity.startActivity(intent);
    }

    /**
     * Push entry point. NEW_TASK is set because the context may not be an Activity. PUSH = true
     * sends initData and buildRequest to the title and ids extras.
     */
    public static void startFromPushTopic(Context context,String ids,String title) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, CategoryListAct.class);
        intent.putExtra("ids",ids);
        intent.putExtra("title",title);
        intent .putExtra("PUSH", true);
        context.startActivity(intent);
    }

    /**
     * Sets the same flags and extras as startFromPushTopic.
     */
    public static void startFromPushIds(Context context,String ids,String title) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, CategoryListAct.class);
        intent.putExtra("ids",ids);
        intent.putExtra("title",title);
        intent .putExtra("PUSH", true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView();
        requestCacheRefresh();
        IntentFilter intentFilter = new IntentFilter();
        // Both login and logout broadcasts go to CategoryListLoginReceiver.
        intentFilter.addAction("com.valrabex.bantang.login");
        intentFilter.addAction("com.valrabex.bantang.logout");
        registerReceiver(loginReceiver, intentFilter);
        activateDevice();
    }

    @Override
    protected void onDestroy() {
        // This pairs with the registerReceiver call in onCreate; unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        unregisterReceiver(loginReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the rows when the screen comes back into view, and any exception is swallowed.
        try {
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void activateDevice() {
        // The request uses id 2 and a String result type, and it is sent only while the session
        // reports that the device info has not been sent.
        if (!BanTangApp.getUserSession().isDeviceInfoSended()) {
            request(2, TopicApi.activateDevice(), new HomeRefreshCallback(String.class));
        }
    }

    @Override
    protected void initViews() {
        adapter = new TopicAdapter();
        adapter.setListener(new CategoryItemClickListener(this));
    }

    @Override
    protected void initData() {
        if(!getIntent().getBooleanExtra("PUSH",false))
            addBackTextView(((Category) getIntent().getSerializableExtra("category")).getName());
        else
            addBackTextView(getIntent().getStringExtra("title"));
    }

    @Override
    protected void initListeners() {
        getListView2().setAdapter(adapter);
        setPullRefreshEnabled(true);
        setLoadMoreEnabled(true);
    }

    @Override
    public void onHasMoreData() {
        // More pages are expected, so the end-of-list logo is taken off.
        if (footerView != null) {
            getListView2().removeFooterView(footerView);
        }
    }

    @Override
    public void onNoMoreData() {
        if (footerView != null) {
            getListView2().removeFooterView(footerView);
        }
        // The logo is shown only when the adapter holds more than two rows. Because the old footer
        // is removed first, at most one logo is attached at a time.
        if(adapter.getCount()>2) {
            footerView = getLayoutInflater().inflate(R.layout.list_bottom_logo, null);
            getListView2().addFooterView(footerView);
        }
    }

    @Override
    protected boolean checkData(Object result) {
        return hasMoreData((MainList) result);
    }

    @Override
    protected List<?> toList(Object result, boolean hasMoreData) {
        return extractItems((MainList) result, hasMoreData);
    }

    @Override
    protected RequestInfo buildRequest(Object... objects) {
        // Ignores its arguments and uses the base class's current start page and page size.
        return buildRequest(getStartPage(), getPageSize());
    }

    @Override
    protected RequestInfo buildRequest(int startPage, int pageSize) {
        User user = BanTangApp.getUserSession().getUser();
        RequestInfo requestInfo = null;
        // With no PUSH extra, the request pages through one category and sends a start time.
        if(!getIntent().getBooleanExtra("PUSH",false)) {
            String star_time = "";
            try {
                // Page 0 sends an empty start time, while later pages send the update_time of the
                // last loaded item, so an update_time of 1500 is sent as "1500". Any exception,
                // such as one from an empty list, falls back to "".
                if (startPage == 0)
                    star_time = "";
                else
                    star_time = adapter.getItems().get(adapter.getItems().size() - 1).getUpdate_time()+"";
            } catch (Exception e) {
                star_time = "";
            }
            // screenWidth from LayoutConstants is sent as a string, together with the user's
            // access token and the category id.
            requestInfo = new RequestInfo(TopicApi.topicList(user.getAccess_token(), String.valueOf(screenWidth),
                    startPage, pageSize,
                    ((Category) getIntent().getSerializableExtra("category")).getId()+"",star_time), MainList.class);
        } else {
            // Push lists ask for 100 items per page. Because the pageSize parameter was already
            // passed in, this request still uses the old value, and only later requests pick up
            // 100.
            setPageSize(100);
            requestInfo = new RequestInfo(TopicApi.topicListByIds(user.getAccess_token(),
                    String.valueOf(screenWidth), startPage, pageSize,getIntent().getStringExtra("ids")), MainList.class);
        }
        return requestInfo;
    }

    protected List<?> extractItems(MainList result, boolean hasMoreData) {
        return result.getTopic();
    }

    protected boolean hasMoreData(MainList result) {
        // Leaves the decision to the base class's check on the raw result.
        return super.checkData(result);
    }

    @Override
    protected void showError(int code, String error) {
        super.showError(code,error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is handled. For RESULT_OK, the returned TopicItem is matched by id,
        // and only the first match gets its likes and like flag; if nothing matches, the list
        // stays the same. Any exception, such as one from missing data, is swallowed.
        if (requestCode == 1) {
            try {
                if (resultCode == RESULT_OK) {
                    TopicItem item = (TopicItem) data.getSerializableExtra("TOPIC");
                    List<TopicItem> items = adapter.getItems();
                    for (int j = 0; j < items.size(); j++) {
                        if (item.getId() == items.get(j).getId()) {
                            items.get(j).setLikes(item.getLikes());
                            items.get(j).setIslike(item.isIslike());
                            break;
                        }
                    }
                }
                // Runs for every result code of request 1, not only RESULT_OK.
                adapter.notifyDataSetChanged();
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void showContentView() {
        super.showContentView();
    }
}
