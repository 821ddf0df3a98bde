/*
 * Abstract base for a paged list of community posts. Once the activity exists it sets up the list
 * and runs a first refresh. Each page is requested through the subclass's createRequest with the
 * start page and a page size of 10, and each response is cast to ChoiceList, checked and unpacked.
 * Adapter item clicks go to a listener built with this fragment. Like and unlike update the post
 * and its button at once, then send task 8. Scroll callbacks keep a visible window whose tag
 * frames are posted to a handler after 100 ms.
 */
package com.valrabex.zhekoudaquan.fragment.community;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;
import android.widget.TextView;

import com.rentalor.util.DensityUtils;
import com.rentalor.util.LogUtil;
import com.valrabex.lib.fragment.BanTangHttpFrameXlvFragment;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.AppState;
import com.valrabex.zhekoudaquan.adapter.community.PostAdapter;
import com.valrabex.zhekoudaquan.api.ApiRequests;
import com.valrabex.zhekoudaquan.api.PostApi;
import com.valrabex.zhekoudaquan.bean.EditId;
import com.valrabex.zhekoudaquan.bean.User;
import com.valrabex.zhekoudaquan.bean.common.Result;
import com.valrabex.zhekoudaquan.bean.community.Author;
import com.valrabex.zhekoudaquan.bean.community.ChoiceList;
import com.valrabex.zhekoudaquan.bean.community.Picture;
import com.valrabex.zhekoudaquan.bean.community.PostInfo;
import com.valrabex.zhekoudaquan.a.LayoutConstants;
import com.valrabex.zhekoudaquan.dialog.ShareDialog;
import com.valrabex.zhekoudaquan.pimage.IdConverter;
import com.valrabex.zhekoudaquan.cache.area.Rect2;
import com.valrabex.zhekoudaquan.pimage.TextViewDrawables;
import com.valrabex.zhekoudaquan.pimage.LoginUtils;
import com.valrabex.zhekoudaquan.view.pimage.TagFrameView;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePostListFra extends BanTangHttpFrameXlvFragment implements
        OnScrollListener, LayoutConstants {
    /**
     * Task id used by unfollowAuthor; the other request methods pass the literal 1.
     */
    public final int requestType = 1;
    private boolean followHidden;

    protected PostAdapter adapter;
    protected View footerView;
    private com.rentalor.adapter.OnItemViewClickListener itemClickListener;
    private ShareDialog shareDialog;
    /**
     * Half-open adapter-index window [firstVisiblePos, lastVisiblePos), written by onScroll and
     * read by sendVisibleTags.
     */
    int firstVisiblePos = 0;
    int lastVisiblePos = 0;
    private Handler handler;

    /**
     * Both helpers keep this fragment, so clicks and delayed tag messages are routed back into it.
     */
    public BasePostListFra() {
        itemClickListener = new PostItemClickListener(this);
        handler = new TagRefreshHandler(this);
    }

    void requestEditId(Rect2 editId) {
        executeHttpTask(1, PostApi.decreasePraise("" + editId.getColEnd(), "" + editId.getRowEnd()),
                new EditIdCallback(this, EditId.class));
    }

    void requestEditIdReply(Author author, Rect2 editId) {
        executeHttpTask(1, PostApi.increasePraise("" + editId.getColEnd(), author.getUser_id(), "" + editId.getRowEnd()),
                new EditIdReplyCallback(this, EditId.class));
    }

    final void followAuthor(Author authorInfo, View v, PostInfo postInfo) {
        executeHttpTask(1, PostApi.addFollow(authorInfo.getUser_id()),
                new FollowedStateCallback(this, String.class, postInfo, v));
    }

    void likePost(PostInfo postInfo, View v) {
        // Aborting task 8 first leaves at most one like or unlike request running under that id.
        abortHttpTask(8);
        postInfo.getDynamic().setIs_collect(true);
        String likeCnt = postInfo.getDynamic().getLikes();
        // Example: likes "12" becomes "13"; if the stored count is not numeric the parse fails,
        // the count stays as it was and the label shows the original string.
        try {
            likeCnt = (Integer.parseInt(postInfo.getDynamic().getLikes()) + 1) + "";
            postInfo.getDynamic().setLikes(likeCnt);
        } catch (Exception e) {
        }

        TextViewDrawables.setDrawableLeft((TextView) v, R.drawable.ic_community_liked);
        ((TextView) v).setText(likeCnt);
        AppState.isSyncing = true;
        executeHttpTask(8, ApiRequests.buildLikeBoxAdd("", postInfo.getId() + "", "4", "", ""),
                new PostResultCallback(this, Result.class));
    }

    //取消关注
    final void unfollowAuthor(Author authorInfo, View v, PostInfo postInfo) {
        executeHttpTask(requestType, PostApi.deleteFollow(authorInfo.getUser_id()), new UnfollowStateCallback(this, Result.class,
                postInfo, v));
    }

    void unlikePost(PostInfo postInfo, View v) {
        abortHttpTask(8);
        postInfo.getDynamic().setIs_collect(false);
        try {
            // Example: "1" becomes "0", which the check below shows as "赞" instead of a number.
            String likeCnt = (Integer.parseInt(postInfo.getDynamic().getLikes()) - 1) + "";
            postInfo.getDynamic().setLikes(likeCnt);
        } catch (Exception e) {
        }

        TextViewDrawables.setDrawableLeft((TextView) v, R.drawable.ic_community_like);
        if ("0".equals(postInfo.getDynamic().getLikes())) {
            ((TextView) v).setText("赞");
        } else {
            ((TextView) v).setText(postInfo.getDynamic().getLikes());
        }

        AppState.isSyncing = true;
        executeHttpTask(8, ApiRequests.buildLikeRemove(postInfo.getId(), "4", ""),
                new PostActionCallback(this, Result.class));
    }

    /**
     * Finds the tag frame to hand to the handler. Items are skipped if they have no post, no
     * TagFrameView found by the post id, or no holder under R.id.pimage_id. The first item that
     * passes these checks ends the loop, so the list holds at most one frame.
     */
    private void sendVisibleTags() {
        Message msg = handler.obtainMessage();
        List<TagFrameView> l = new ArrayList<TagFrameView>();
        for (int i = firstVisiblePos; i < lastVisiblePos; i++) {
            PostInfo clist = adapter.getItem(i);
            if (clist == null) {
                continue;
            }
            TagFrameView t = (TagFrameView) getXListView().findViewWithTag(clist.getId());
            if (t == null) {
                continue;
            }
            View tagHolder = (View) t.getTag(R.id.pimage_id);
            if (tagHolder == null) {
                continue;
            }
            // A holder with top <= 0 is partly above the list. Example, list height 1000: bottom
            // 600 > 500 keeps this frame, while bottom 300 switches to the next item's frame if
            // one is found. If the holder's top is above 0, nothing is added.
            if (tagHolder.getTop() <= 0) {
                if (tagHolder.getBottom() > getXListView().getHeight() / 2) {
                    l.add(t);
                    break;
                } else {
                    if (adapter.isValidPosition(i + 1)) {
                        TagFrameView tv = (TagFrameView) getXListView().findViewWithTag(adapter.getItem(i + 1).getId());
                        if (tv == null) {
                            l.add(t);
                        } else {
                            l.add(tv);
                        }
                        break;
                    } else {
                        l.add(t);
                    }
                }
            }
            break;
        }
        msg.obj = l;
        // The window rides along in arg1/arg2; what = 1 is the code that onScrollStateChanged
        // removes, so each scroll-state change cancels a send still waiting out its 100 ms.
        msg.arg1 = firstVisiblePos;
        msg.arg2 = lastVisiblePos;
        msg.what = 1;
        handler.sendMessageDelayed(msg, 100);
    }

    @Override
    protected List toList(Object response) {
        // Any response that is not a ChoiceList fails this cast.
        ChoiceList list = (ChoiceList) response;
        return extractList(list);
    }

    public void showShareDialog(PostInfo post) {
        // The dialog is built once and reused; only target, content, URL, title and images change
        // per call.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(getActivity());
            shareDialog.setShareType(ShareDialog.SHARE_TYPE_SHARE);
            shareDialog.setCanceledOnTouchOutside(true);
            shareDialog.setOnCancelListener(new DialogCancelListener(this));
            shareDialog.setSourceTag("4");
        }
        shareDialog.setTargetId(IdConverter.toInt(post.getId()));
        User u = BanTangApp.getUserSession().getUser();
        String title = "我在#双11折扣大全#发现了一个好东西";
        // The generic title is kept unless a user is logged in.
        if (LoginUtils.isLoggedIn()) {
            title = u.getNickname() + " 的分享";
        }
        shareDialog.setShareContent(post.getContent());
        shareDialog.setShareUrl(post.getShare_url());
        shareDialog.setShareTitle(title);
        // Expects the post to have at least one picture; the first one serves as both share
        // images.
        shareDialog.setSinaImageUrl(((Picture) post.getPics().get(0)).getUrl());
        shareDialog.setImageUrl(((Picture) post.getPics().get(0)).getUrl());
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    /**
     * Hook for subclasses; by default it defers to the base check.
     */
    protected boolean checkChoiceList(ChoiceList cl) {
        return super.invalidateContent(cl);
    }

    protected List<?> extractList(ChoiceList cl) {
        return cl.getList();
    }

    @Override
    protected boolean invalidateContent(Object frameResult) {
        // Routes the untyped base check through the typed hook so subclasses override only
        // checkChoiceList.
        return checkChoiceList((ChoiceList) frameResult);
    }

    public void setFollowHidden(boolean hidden) {
        // Only copied into the adapter in initData, so it must be set before that runs.
        this.followHidden = hidden;
    }

    @Override
    protected void initData() {
        adapter = new PostAdapter();
        adapter.setFollowHidden(followHidden);
        adapter.setListener(itemClickListener);
    }

    @Override
    public void onNoMoreData() {
        // Removing the earlier spacer keeps a single 66 dp footer however often this fires.
        if (footerView != null) {
            getXListView().removeFooterView(footerView);
        }
        footerView = new View(getActivity());
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(66.0F)));
        getXListView().addFooterView(footerView);
    }

    @Override
    protected void initTitleView() {
        getTitleView().setVisibility(View.GONE);
    }

    @Override
    protected void initContentView() {
        getXListView().setOnScrollListener(this);
        getXListView().setBottomPadding(DensityUtils.dpToPx(54.0F));
        // Relies on initData having created the adapter first.
        getXListView().setAdapter(adapter);
        setRefreshEnabled(true);
        setLoadMoreEnabled(true);
        setPageSize(10);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupListView();
        setFooterVisible(false);
        executeFrameRefresh();
    }

    @Override
    protected com.valrabex.lib.http.RequestInfo getHttpParamsOnFrameExecute(Object... params) {
        return createRequest(getStartPage(), getPageSize());
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: one header, firstVisibleItem 0, 5 visible gives first -1 and last 4; first is
        // then clamped to 0, and last is capped at the adapter count.
        firstVisiblePos = firstVisibleItem - ((ListView) view).getHeaderViewsCount();
        lastVisiblePos = firstVisiblePos + visibleItemCount;
        if (firstVisiblePos < 0) {
            firstVisiblePos = 0;
        }
        if (lastVisiblePos > adapter.getCount()) {
            lastVisiblePos = adapter.getCount();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //SCROLL_STATE_IDLE 停止滚动
        //SCROLL_STATE_FLING 滑动
        handler.removeMessages(1);
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_IDLE:
                // No break, so IDLE falls through and also calls sendVisibleTags; FLING only logs.
                LogUtil.debug("BasePostListFra", "SCROLL_STATE_IDLE");
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                sendVisibleTags();
                break;
            case OnScrollListener.SCROLL_STATE_FLING:
                LogUtil.debug("BasePostListFra", "SCROLL_STATE_FLING");
                break;
        }
    }

    @Override
    protected void showFailed(int errcode, String errmsg) {
        super.showFailed(errcode, errmsg);
        // Error 100001 clears the stored user and broadcasts the logout action with an empty
        // message.
        if (errcode == 100001) {
            BanTangApp.getUserSession().clearUser();
            Intent intent = new Intent();
            intent.setAction("com.valrabex.bantang.logout");
            intent.putExtra("msg", "");
            getActivity().sendBroadcast(intent);
        }
    }
}
