/*
 * Shows a paged list of the topics liked by the signed-in user or by another user, chosen by the
 * "is_self" argument. The frame base class builds each page request through
 * getHttpParamsOnFrameExecute and createRequest. Two paths remove a topic once it is unliked.
 * TopicLikeReceiver, registered in onCreate, calls removeUnlikedTopic on each like.del broadcast.
 * The detail screen opened by TopicItemClickListener with request code 1 comes back in
 * onActivityResult. TopicScrollListener and the click listener both close the keyboard through
 * hideKeyboard.
 */
package com.valrabex.zhekoudaquan.fragment.pesonal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalor.util.DensityUtils;
import com.rentalor.util.LogUtil;
import com.rentalor.util.SystemUtils;
import com.rentalor.util.ViewUtils;
import com.valrabex.lib.fragment.BanTangHttpFrameXlvFragment;
import com.valrabex.lib.http.RequestInfo;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.main.MainTabFraAct;
import com.valrabex.zhekoudaquan.adapter.personal.TopicAdapter;
import com.valrabex.zhekoudaquan.api.ApiRequests;
import com.valrabex.zhekoudaquan.bean.pesonal.Topic;
import com.valrabex.zhekoudaquan.bean.topic.TopicItem;
import com.valrabex.zhekoudaquan.pimage.IdConverter;
import com.valrabex.zhekoudaquan.receiver.LikeChangeReciver;

import java.util.List;

public class TopicFra extends BanTangHttpFrameXlvFragment<List<Topic>> {

    private int position;
    /**
     * Package-private so TopicItemClickListener can read the tapped row.
     */
    TopicAdapter adapter;
    private List<Topic> topics;

    /**
     * Kept so initContentView can remove the old footer before adding a new one.
     */
    private View footerView;
    /**
     * Created with the fragment, so the same instance is registered in onCreate and unregistered
     * in onDestroy.
     */
    private LikeChangeReciver likeChangeReceiver = new TopicLikeReceiver(this);

    /**
     * The "position", "is_self" and "userId" arguments set here are read later by onCreate,
     * setupEmptyView, createRequest and the adapter listeners. userId is stored as a Serializable
     * but read back with getString, which works because it is a String.
     */
    public static TopicFra newInstance(int position, boolean isSelf, String userId) {
        TopicFra fra = new TopicFra();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putBoolean("is_self", isSelf);
        bundle.putSerializable("userId", userId);
        fra.setArguments(bundle);
        return fra;
    }

    /**
     * If the host activity is not a MainTabFraAct, the cast throws. The exception is caught and
     * printed, so the keyboard simply stays open.
     */
    void hideKeyboard(View v) {
        try {
            ((MainTabFraAct) getActivity()).hideSoftInput(v);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initTitleView() {

    }

    /**
     * Only inflates the personal empty-content layout without a parent, so the caller sets its
     * layout params.
     */
    private View cancelLoadTask() {
        View convertView = getActivity().getLayoutInflater().inflate(R.layout.empty_pesonal_content, null);
        return convertView;
    }

    /**
     * The empty view is added next to the list in the list's parent and then registered as the
     * list's empty view. The list itself then shows or hides it from the adapter's item count.
     */
    private void setupEmptyView() {
        View emptyView = cancelLoadTask();
        boolean isSelf = getArguments().getBoolean("is_self", false);

        // The icon shows only on the user's own list. Another user's list hides the icon and
        // replaces the message text.
        if (isSelf) {
            emptyView.findViewById(R.id.ivEmptyMsg).setVisibility(View.VISIBLE);
        } else {
            emptyView.findViewById(R.id.ivEmptyMsg).setVisibility(View.GONE);
            ((TextView) emptyView.findViewById(R.id.tvMsg)).setText("Ta还没有收藏过专题");
        }

        // The 50dp bottom margin lifts the message above the bottom edge.
        FrameLayout.LayoutParams emptyViewLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        emptyViewLayout.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        emptyViewLayout.bottomMargin = DensityUtils.dpToPx(50.0F);
        ((ViewGroup) getXListView().getParent()).addView(emptyView, emptyViewLayout);
        getXListView().setEmptyView(emptyView);
        // The view starts hidden, so it does not flash before the first load finishes.
        ViewUtils.hideView(emptyView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set through newInstance, because getArguments() is used without a null
        // check here and in later methods.
        position = getArguments().getInt("position");
        adapter = new TopicAdapter();
        adapter.setItems(topics);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.valrabex.bantang.like.add");
        filter.addAction("com.valrabex.bantang.like.del");
        // From API 33 the flag form is used. RECEIVER_NOT_EXPORTED stops other apps from
        // delivering broadcasts to this receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            getActivity().registerReceiver(likeChangeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(likeChangeReceiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered on the same activity that registered it in onCreate.
        // Unregistering a receiver that was never registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(likeChangeReceiver);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initContentView() {
        getTitleView().setVisibility(View.GONE);
        try {
            // This shrinks the hidden title's height by 4dp. Any exception, such as missing layout
            // params, is dropped so the rest of the setup still runs.
            getTitleView().getLayoutParams().height -= DensityUtils.dpToPx(4.0F);
        } catch (Exception e) {

        }
     setupEmptyView();
        // Removing the old footer first keeps repeated calls from stacking blank footers.
        if (footerView != null) {
            getXListView().removeFooterView(footerView);
        }
        footerView = new View(getActivity());
        // The blank 60dp footer leaves space below the last row.
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(60.0F)));
        getXListView().addFooterView(footerView);


        getXListView().setFocusable(true);
        getXListView().setFocusableInTouchMode(true);
        // The scroll listener closes the keyboard when a drag or fling starts.
        setupScrollListener();
        hideLoading();
        hideContentDisable();
    }

    private void setupScrollListener() {
        //listview的滑动事件监听
        getXListView().setOnScrollListener(new TopicScrollListener(this));
    }

    @Override
    protected void showContentDisable() {
        // When the network is down, the empty view is hidden so it does not cover the
        // disabled-content view shown by the base class.
        if (SystemUtils.isNetworkUnavailable()) {
            getXListView().getEmptyView().setVisibility(View.GONE);
        }
        super.showContentDisable();
    }

    @Override
    protected void initData() {
        getXListView().setAdapter(adapter);
        // Load-more lets the base class ask for later pages through createRequest.
        getXListView().setLoadMoreEnabled(true);
        adapter.setListener(new TopicItemClickListener(this));
    }

    @Override
    protected void showContent() {
        super.showContent();
        hideLoading();
    }

    /**
     * The body is empty and the base method is not called, so no loading indicator is shown.
     */
    @Override
    protected void showLoading() {
    }

    @Override
    protected void hideLoading() {
        super.hideLoading();
    }

    @Override
    protected RequestInfo createRequest(int page, int pageSize) {
        BanTangApp.getUserSession().getUser();
        // The fifth argument is 1 for the user's own list, paired with the session's access token,
        // and 2 for another user's list, paired with the "userId" argument. The own-list path
        // needs a signed-in user, or getUser() throws.
        if (getArguments().getBoolean("is_self", false)) {
            return new RequestInfo(ApiRequests.buildLikeList("",
                    "1", page, pageSize, 1,
                    BanTangApp.getUserSession().getUser().getAccess_token()), Topic.class);
        } else {
            return new RequestInfo(ApiRequests.buildLikeList("",
                    "1", page, pageSize, 2,
                    getArguments().getString("userId")
            ), Topic.class);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from TopicItemClickListener opening TopicInfoAct.
        if (requestCode == 1) {
            try {
                if (resultCode == Activity.RESULT_OK) {
                    TopicItem topic = (TopicItem) data.getSerializableExtra("TOPIC");
                    List<Topic> list = adapter.getItems();
                    // A returned topic that is still liked leaves the list unchanged. An unliked
                    // one removes the first row whose object_id converts to the same int. For
                    // example, topic id 42 removes the first row whose object_id gives 42 through
                    // IdConverter.
                    if (!topic.isIslike()) {
                        for (int i = 0; i < list.size(); i++) {
                            if (topic.getId() == (IdConverter.toInt(list.get(i).getObject_id()))) {
                                LogUtil.debug("topic.getId() " + topic.getId() + "   topic id " + list.get(i).getId());
                                list.remove(i);
                                break;
                            }
                        }
                    }
                }
                // The adapter is refreshed for every result under request code 1, not only
                // RESULT_OK. A null data Intent or a missing "TOPIC" extra throws, and the catch
                // prints it.
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is set up before the first load, so the rows have somewhere to go.
        setupListView();
        setFooterVisible(false);
        executeFrameCacheAndRefresh();
    }

    @Override
    protected RequestInfo getHttpParamsOnFrameExecute(Object... httpParams) {
        // Any params passed in are ignored, and each request uses the base class's start page and
        // page size.
        return createRequest(getStartPage(), getPageSize());
    }

    /**
     * 被点赞的话题再点赞取消,则删除话题
     *
     * @param data
     */
    public void removeUnlikedTopic(Intent data) {
        // like.del is also sent for products with a Folder in "datas"; only a Topic concerns this list
        if (!(data.getSerializableExtra("datas") instanceof Topic)) {
            // Returns early when "datas" is missing, because null fails the instanceof test.
            return;
        }
        Topic t = (Topic) data.getSerializableExtra("datas");
        for (int i = 0; i < adapter.getItems().size(); i++) {
            Topic tt = (Topic) adapter.getItems().get(i);
            // Rows are matched by equal ids, and each match is removed before the adapter is
            // refreshed.
            if (t.getId().equals(tt.getId())) {
                adapter.getItems().remove(i);
            }
        }
        adapter.notifyDataSetChanged();
    }

}
