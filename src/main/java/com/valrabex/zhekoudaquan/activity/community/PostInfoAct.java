/*
 * Shows one post with its comments in a paged list. The post id arrives either as a serialized
 * PostInfo in the "Choice" extra or as an "id" query parameter. Page 0 fetches the post and later
 * pages fetch comment lists. extractComments turns each response into list rows and, on a first
 * load, rebinds the header, bottom bar and like icon from the returned post. Like and unlike
 * update the local PostInfo first, then broadcast the change with AppState.isSyncing set, then
 * send the request. finish hands the current PostInfo back to the caller.
 */
package com.valrabex.zhekoudaquan.activity.community;

import com.rentalor.util.SystemUtils;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtils;
import com.rentalor.view.ExDecorView;
import com.rentalor.view.Listview.XListViewFooter;
import com.valrabex.lib.activity.BanTangHttpFrameXlvActivity;
import com.valrabex.lib.dialog.BaseDialog;
import com.valrabex.lib.http.RequestInfo;
import com.valrabex.zhekoudaquan.AppState;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.Login;
import com.valrabex.zhekoudaquan.activity.OtherPesonalCenter;
import com.valrabex.zhekoudaquan.adapter.AuthorAdapter;
import com.valrabex.zhekoudaquan.adapter.community.CommentAdapter;
import com.valrabex.zhekoudaquan.api.ApiRequests;
import com.valrabex.zhekoudaquan.api.PostApi;
import com.valrabex.zhekoudaquan.bean.EditBoxId;
import com.valrabex.zhekoudaquan.bean.EditId;
import com.valrabex.zhekoudaquan.bean.User;
import com.valrabex.zhekoudaquan.bean.common.Result;
import com.valrabex.zhekoudaquan.bean.community.Author;
import com.valrabex.zhekoudaquan.bean.community.Comments;
import com.valrabex.zhekoudaquan.bean.community.Picture;
import com.valrabex.zhekoudaquan.bean.community.Post;
import com.valrabex.zhekoudaquan.bean.community.PostInfo;
import com.valrabex.zhekoudaquan.bean.goods.ProductJsInfo;
import com.valrabex.zhekoudaquan.bean.pesonal.Folder;
import com.valrabex.zhekoudaquan.bean.pesonal.Product;
import com.valrabex.zhekoudaquan.dialog.ShareDialog;
import com.valrabex.zhekoudaquan.a.LayoutConstants;
import com.valrabex.zhekoudaquan.pimage.IdConverter;
import com.valrabex.zhekoudaquan.pimage.LoginUtils;
import com.valrabex.zhekoudaquan.receiver.UserLoginReciver;
import com.valrabex.zhekoudaquan.view.IconToastView;

import java.util.List;

public class PostInfoAct extends BanTangHttpFrameXlvActivity implements View.OnClickListener,
        LayoutConstants {
    /**
     * Current post: holds only an id on launch, is replaced by the server copy on each first-page
     * load, and is written back into "Choice" by finish.
     */
    PostInfo postInfo;
    CommentAdapter commentAdapter;
    /**
     * Last response handed to extractComments, stored even when it is null.
     */
    private Post post;

    /**
     * header
     */
    private PostInfoHeaderView headerView;
    View emptyView;
    private FrameLayout likeLayout;
    private ImageView likeImage;
    private LinearLayout commentLayout;
    private View bottomBar;
    private ImageView deleteButton;
    private IconToastView iconToastView;

    /**
     * 收集的也即喜欢
     */
    private Folder folder;
    /**
     * Receives both the login and logout broadcasts. It is registered in onCreate and unregistered
     * in onDestroy, so the two calls must stay paired.
     */
    private UserLoginReciver loginReceiver = new LoginStateReceiver(this);
    /**
     * Created on the first showShareDialog call and reused after that.
     */
    private ShareDialog shareDialog;

    /**
     * Wraps the id in an otherwise empty PostInfo so initData and buildRequest can read it from
     * "Choice"; the full post is loaded by the page-0 request.
     */
    public static void startById(Activity activity, String id) {
        PostInfo info = new PostInfo();
        info.setId(id);
        Intent intent = new Intent();
        intent.setClass(activity, PostInfoAct.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("Choice", info);
        activity.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed here because Android requires it when the context passed in
     * is not an Activity.
     */
    public static void startByIdFromContext(Context context, String id) {
        PostInfo info = new PostInfo();
        info.setId(id);
        Intent intent = new Intent();
        intent.setClass(context, PostInfoAct.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("Choice", info);
        context.startActivity(intent);
    }

    /**
     * The caller gets the latest PostInfo back in "Choice" with RESULT_OK, because finish always
     * sets that result.
     */
    public static void launchForResult(Activity activity, PostInfo info, boolean scroll, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, PostInfoAct.class);
        intent.putExtra("Choice", info);
        intent.putExtra("scroll", scroll);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * initData later reads the id from the uri's "id" query parameter; for example, a uri ending
     * in ?id=12 becomes a PostInfo with id "12".
     */
    public static void startFromUri(Activity activity, String uri) {
        Intent intent = new Intent();
        intent.setClass(activity, PostInfoAct.class);
        intent.setData(Uri.parse(uri));
        activity.startActivity(intent);
    }

    /**
     * When true, a fresh (non-load-more) applyData puts commentAdapter back on the list before
     * rows are applied.
     */
    private boolean resetAdapter = false;
    /**
     * Spacer footer that is kept so addEmptyFooter can remove the old spacer before adding a new
     * one.
     */
    View emptyFooter;

    /**
     * Uses request slot 1; PostFollowCallback is given the post and the tapped view so it can
     * update them when the response arrives.
     */
    private void followAuthor(Author author, View view, PostInfo info) {
        request(1, PostApi.addFollow(author.getUser_id()), new PostFollowCallback(this,
                String.class, info, view));
    }

    /**
     * Builds the bar only once; later calls do nothing while bottomBar is non-null. The bar must
     * exist before refreshLikeState or refreshBottomAvatar run, since both use views found here.
     */
    private void addBottomBar() {
        if (this.bottomBar == null) {
            this.bottomBar = getLayoutInflater().inflate(R.layout.post_info_comment_bottom, null);
            AsyncImageView asyncImageView =
                    (AsyncImageView) this.bottomBar.findViewById(R.id.asyAdver);
            this.likeImage = (ImageView) this.bottomBar.findViewById(R.id.ivLike);
            this.likeLayout = (FrameLayout) this.bottomBar.findViewById(R.id.linLike);
            asyncImageView.useBitmaps = true;
            asyncImageView.setLoadListener(new SmallAvatarProcessor(this));
            // Shows the session user's avatar, falling back to the default avatar drawable.
            asyncImageView.loadBackground(BanTangApp.getUserSession().getUser().getAvatar(),
                    R.drawable.ic_default_avatar);
            this.bottomBar.findViewById(R.id.linComment).setOnClickListener(new AuthorClickListener(this));
            this.likeLayout.setOnClickListener(new ReplyClickListener(this));
            ((ExDecorView) getRootLayout()).addBottomView(this.bottomBar);
        }
    }

    /**
     * Request codes 1 and 2 end here. Only RESULT_OK with a non-null EditId in "result" adds
     * a row.
     */
    private void handleCommentResult(int resultCode, Intent intent) {
        Comments comments;
        if (resultCode == RESULT_OK && intent != null) {
            EditId editId = (EditId) intent.getSerializableExtra("result");
            if (editId != null) {
                Comments existing = null;
                if (0 != 0) {
                    existing.setConent(intent.getStringExtra("content"));
                    existing.setId(editId.getId());
                    comments = existing;
                }
                else {
                    // The row is built from the session user, with "刚刚" as its date and reply "0",
                    // so the new comment shows without reloading the list.
                    comments = new Comments();
                    comments.setConent(intent.getStringExtra("content"));
                    comments.setId(editId.getId());
                    comments.setUser_id(BanTangApp.getUserSession().getUser().getUser_id());
                    comments.setUsername(BanTangApp.getUserSession().getUser().getNickname());
                    comments.setAvatar(BanTangApp.getUserSession().getUser().getAvatar());
                    comments.setDatestr("刚刚");
                    comments.setReply("0");
                    attachProductInfo(intent, comments);
                }
                // Inserting at index 0 puts the new comment at the top, above the loaded pages.
                this.commentAdapter.getItems().add(0, comments);
                this.commentAdapter.notifyDataSetChanged();
                if (this.commentLayout != null) {
                    this.commentLayout.removeAllViews();
                    addBottomBar();
                }
            }
        }
    }

    /**
     * Sets AppState.isSyncing, then broadcasts "post.del" with the post in "datas", the same
     * pattern broadcastLike and broadcastUnlike use.
     */
    void broadcastDelete(PostInfo info) {
        AppState.isSyncing = true;
        Intent intent = new Intent();
        intent.setAction("com.valrabex.bantang.post.del");
        intent.putExtra("datas", info);
        sendBroadcast(intent);
    }

    private void broadcastUnlike(PostInfo info) {
        AppState.isSyncing = true;
        Intent intent = new Intent();
        intent.setAction("com.valrabex.bantang.post.dellike");
        intent.putExtra("datas", info);
        sendBroadcast(intent);
    }

    /**
     * Sends the delete on slot 1 with FinishOnResultCallback and dismisses the dialog right away,
     * without waiting for the response.
     */
    void confirmDelete(BaseDialog baseDialog) {
        request(1, ApiRequests.buildPostDelete(this.postInfo.getId()),
                new FinishOnResultCallback(this, Result.class));
        baseDialog.dismiss();
        showToast("click_ConfirmDelete");
    }

    void copyToClipboard(String text) {
        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData
                .newPlainText(null, text));
        SystemUtils.showToast("复制成功");
    }

    /**
     * Only ever makes the button visible; initTitleView starts it INVISIBLE. The session user and
     * its id must be non-null, because equals is called on that id.
     */
    public void showDeleteButtonIfAuthor() {
        User user = BanTangApp.getUserSession().getUser();
        if (this.postInfo != null && this.postInfo.getAuthor() != null
                && user.getUser_id().equals(this.postInfo.getAuthor().getUser_id())) {
            this.deleteButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 列表底部占位，避免最后的内容被底栏遮挡
     */
    private void addEmptyFooter() {
        // Removing the previous spacer first keeps at most one spacer in the footers, even though
        // every page result adds one.
        if (this.emptyFooter != null) {
            getListView2().removeFooterView(this.emptyFooter);
        }
        this.emptyFooter = new View(this);
        this.emptyFooter.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(56.0f)));
        getListView2().addFooterView(this.emptyFooter);
    }

    /**
     * Optimistic unlike. Cancelling slot 8 first leaves only the newest like or unlike request
     * pending. The local flag, count and liker list change before the request is sent. Exceptions
     * in that local update are caught, so the icon refresh and broadcast still run.
     */
    private void postUnlike(PostInfo info) {
        cancelRequest(8);
        try {
            info.getDynamic().setIs_collect(false);
            try {
                // The count is stored as a string and is parsed, decremented and written back; for
                // example, "5" becomes "4". Both callers pass this.postInfo, so info and
                // this.postInfo are the same object.
                this.postInfo.getDynamic().setLikes(
                        "" + (IdConverter.toInt(this.postInfo.getDynamic().getLikes()) - 1));
            }
            catch (Exception e) {
            }
            List<Author> likes_users = info.getDynamic().getLikes_users();
            User user = BanTangApp.getUserSession().getUser();
            // Removes every liker entry whose user id matches the session user.
            for (Author author : likes_users) {
                if (user.getUser_id().equals(author.getUser_id())) {
                    likes_users.remove(author);
                }
            }
        }
        catch (Exception e) {
        }
        refreshLikeState();
        broadcastUnlike(info);
        request(8, ApiRequests.buildLikeRemove(info.getId(), "4", ""),
                new PostInfoRefreshCallbackAlt(this, Result.class));
    }

    /**
     * Optimistic like, mirroring postUnlike. It inserts the session user at the front of
     * likes_users, raises the count (for example, "5" becomes "6") and sets is_collect, then
     * refreshes the icon, broadcasts and sends buildLikeBoxAdd on slot 8.
     */
    private void collectPost(PostInfo info) {
        cancelRequest(8);
        // 模拟点赞
        try {
            Author author = new Author();
            User user = BanTangApp.getUserSession().getUser();
            author.setUser_id(user.getUser_id());
            author.setUsername(user.getNickname());
            author.setNickname(user.getNickname());
            author.setAvatar(user.getAvatar());
            info.getDynamic().getLikes_users().add(0, author);
            try {
                info.getDynamic().setLikes(
                        "" + (IdConverter.toInt(this.postInfo.getDynamic().getLikes()) + 1));
            }
            catch (Exception e) {
            }
            info.getDynamic().setIs_collect(true);
        }
        catch (Exception e) {
        }
        refreshLikeState();
        broadcastLike(info);
        request(8,
                ApiRequests.buildLikeBoxAdd("", "" + info.getId(), "4", "", ""),
                new PostInfoRefreshCallback(this, Result.class));
    }

    /**
     * Called through toList for every response. A null post gives a null list. On a first page it
     * replaces postInfo and rebuilds the header, bottom bar, like icon and footer text, for
     * example "加载更多评论 (12)". A first-page response therefore needs a post with dynamic data.
     * Page-0 responses supply their comments through getPost, and later pages through
     * getComments_list.
     */
    @SuppressWarnings("rawtypes")
    protected List<?> extractComments(Post post, boolean isLoadMore) {
        List<Comments> list;
        this.post = post;
        if (post == null) {
            list = null;
        }
        else {
            getListView2().setRefreshEnabled(false);
            if (!isLoadMore) {
                // If the list is still showing an AuthorAdapter, the comment adapter is swapped
                // back in before rows are applied.
                if (getListView2().getAdapter() instanceof AuthorAdapter) {
                    getListView2().setAdapter(this.commentAdapter);
                }
                this.postInfo = post.getPost();
                bindHeader();
                addBottomBar();
                refreshLikeState();
                getListView2().setFooterText(
                        "加载更多评论 (" + post.getPost().getDynamic().getComments() + ")");
                ((XListViewFooter) getListView2().getFooterView()).setTextVisible(true);
                ((XListViewFooter) getListView2().getFooterView()).getContentView().setBackgroundResource(
                        R.drawable.selecter_load_more);
                getListView2().setOnScrollListener(new ListScrollListener(this));
                getListView2().setMinimumHeight(screenWidth * 2);
            }
            list = post.getPost() != null ? post.getPost().getComments() : post
                    .getComments_list();
        }
        return list;
    }

    /**
     * Both actions go to the one receiver that is unregistered in onDestroy.
     */
    private void registerLoginReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.valrabex.bantang.login");
        intentFilter.addAction("com.valrabex.bantang.logout");
        registerReceiver(this.loginReceiver, intentFilter);
    }

    /**
     * A uri id is written into "Choice" as a fresh PostInfo, so the rest of the class reads the
     * post id from that one extra.
     */
    @Override
    protected void initData() {
        Uri data = getIntent().getData();
        if (data != null && data.getQueryParameter("id") != null) {
            PostInfo info = new PostInfo();
            info.setId(data.getQueryParameter("id"));
            getIntent().putExtra("Choice", info);
        }
        this.postInfo = (PostInfo) getIntent().getSerializableExtra("Choice");
        this.commentAdapter = new CommentAdapter();
        this.commentAdapter.setListener(new CommentItemClickListener(this));
    }

    /**
     * Uses request slot 1, the same slot as follow and delete.
     */
    private void unfollowAuthor(Author author, View view, PostInfo info) {
        request(1, PostApi.deleteFollow(author.getUser_id()),
                new PostUnfollowCallback(this, Result.class, info, view));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void applyData(@SuppressWarnings("rawtypes") List list, boolean isLoadMore) {
        if (!isLoadMore && this.resetAdapter) {
            getListView2().setAdapter(this.commentAdapter);
        }
        super.applyData(list, isLoadMore);
    }

    /**
     * The delete button starts INVISIBLE, which keeps its space in the title bar, until
     * showDeleteButtonIfAuthor matches the user.
     */
    @Override
    protected void initTitleView() {
        addBackTextView("好物详情");
        this.deleteButton = addSecondaryImage(R.drawable.ic_postinfo_del, new DeleteClickListener(this));
        addSecondaryImage(R.drawable.ic_browser_share, new ShareClickListener(this));
        this.deleteButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Only code 90004 changes the view, by adding the empty_post_isdelete_msg layout; other codes
     * add nothing here.
     */
    @Override
    protected void showError(int code, String message) {
        if (code == 90004) {
            getRootLayout2().addView(
                    getLayoutInflater().inflate(R.layout.empty_post_isdelete_msg, null));
        }
    }

    /**
     * Delegates to extractComments, which also performs the first-load view binding.
     */
    @SuppressWarnings("rawtypes")
    @Override
    protected List toList(Object obj, boolean isLoadMore) {
        return extractComments((Post) obj, isLoadMore);
    }

    /**
     * The dialog is built once; its share fields are set from the current post on each call. It
     * needs at least one picture, since get(0) is read without a check.
     */
    public void showShareDialog() {
        if (this.shareDialog == null) {
            this.shareDialog = new ShareDialog(this);
            this.shareDialog.setShareType(ShareDialog.SHARE_TYPE_SHARE);
            this.shareDialog.setCanceledOnTouchOutside(true);
            this.shareDialog.setOnCancelListener(new DismissOnCancelListener(this));
            this.shareDialog.setSourceTag("4");
        }
        // The post id string is converted to an int for the dialog's target id.
        this.shareDialog.setTargetId(IdConverter.toInt(this.postInfo.getId()));
        String title = "我在#双11折扣大全#发现了一个好东西";
        User user = BanTangApp.getUserSession().getUser();
        // A logged-in user's nickname replaces the default title.
        if (LoginUtils.isLoggedIn()) {
            title = user.getNickname() + " 的分享";
        }
        this.shareDialog.setShareContent(this.postInfo.getContent());
        this.shareDialog.setShareUrl(this.postInfo.getShare_url());
        this.shareDialog.setShareTitle(title);
        this.shareDialog.setSinaImageUrl(((Picture) this.postInfo.getPics().get(0)).getUrl());
        this.shareDialog.setImageUrl(((Picture) this.postInfo.getPics().get(0)).getUrl());
        if (!this.shareDialog.isShowing()) {
            this.shareDialog.show();
        }
    }

    /**
     * Page 0 requests the post itself and later pages request comment lists of type "4". Both
     * responses parse into Post, which is why extractComments checks getPost before falling back
     * to getComments_list.
     */
    @Override
    protected RequestInfo buildRequest(int page, int pageSize) {
        return page == 0 ? new RequestInfo(PostApi.postInfo(this.postInfo.getId(), page, pageSize), Post.class)
                : new RequestInfo(ApiRequests.buildCommentList("4", this.postInfo.getId(), page,
                        pageSize), Post.class);
    }

    /**
     * Uses the base class's start page and page size; onCreate sets the page size to 10.
     */
    @Override
    protected RequestInfo buildRequest(Object... params) {
        return buildRequest(getStartPage(), getPageSize());
    }

    /**
     * The header view is added before setAdapter, which Android's ListView requires on older
     * platform versions. The toast view is added hidden.
     */
    @Override
    protected void initContentView() {
        this.iconToastView = new IconToastView(this);
        getRootView().addView(this.iconToastView);
        this.iconToastView.hideImmediately();
        this.headerView = new PostInfoHeaderView(this);
        getListView2().addHeaderView(this.headerView.getView());
        getListView2().setBackgroundColor(getResources().getColor(R.color.app_bg_white));
        getListView2().setRefreshEnabled(false);
        getListView2().setFooterText("加载更多评论");
        getListView2().setAdapter(this.commentAdapter);
    }

    /**
     * Runs on every exit, including a back press, so a launchForResult caller always receives
     * RESULT_OK with the latest like and comment state.
     */
    @Override
    public void finish() {
        getIntent().putExtra("Choice", this.postInfo);
        setResult(RESULT_OK, getIntent());
        super.finish();
    }

    private void broadcastLike(PostInfo info) {
        AppState.isSyncing = true;
        Intent intent = new Intent();
        intent.setAction("com.valrabex.bantang.post.addlike");
        intent.putExtra("datas", info);
        sendBroadcast(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Codes 1 and 2 add a comment, code 3 adds a reply, and code 6 records the chosen folder;
        // other codes are ignored.
        switch (requestCode) {
            case 1:
                handleCommentResult(resultCode, intent);
                break;
            case 2:
                handleCommentResult(resultCode, intent);
                break;
            case 3:
                handleReplyResult(resultCode, intent);
                break;
            case 6:
                if (resultCode == RESULT_OK) {
                    try {
                        // The folder keeps the EditBoxId's toString as its box id and takes its
                        // title. Any exception while reading the result is swallowed.
                        EditBoxId editBoxId = (EditBoxId) intent.getSerializableExtra("result");
                        if (editBoxId != null) {
                            if (this.folder != null) {
                                this.folder.setBox_id("" + editBoxId.toString());
                                this.folder.setTitle(editBoxId.getTitle());
                            }else {
                                this.folder = new Folder();
                                this.folder.setBox_id("" + editBoxId.toString());
                                this.folder.setTitle(editBoxId.getTitle());
                            }
                            BanTangApp.getUserSession().getUser();
                        }
                    }
                    catch (Exception e) {
                    }
                }
                break;
        }
    }

    /**
     * Works like handleCommentResult but also attaches the replied-to author from "author", and it
     * leaves the bottom bar untouched.
     */
    private void handleReplyResult(int resultCode, Intent intent) {
        if (resultCode == RESULT_OK && intent != null) {
            EditId editId = (EditId) intent.getSerializableExtra("result");
            if (editId != null) {
                Comments comments = new Comments();
                comments.setConent(intent.getStringExtra("content"));
                comments.setId(editId.getId());
                comments.setUser_id(BanTangApp.getUserSession().getUser().getUser_id());
                comments.setUsername(BanTangApp.getUserSession().getUser().getNickname());
                comments.setAvatar(BanTangApp.getUserSession().getUser().getAvatar());
                comments.setDatestr("刚刚");
                comments.setReply("0");
                attachProductInfo(intent, comments);
                comments.setAt_user((Author) intent.getSerializableExtra("author"));
                this.commentAdapter.getItems().add(0, comments);
                this.commentAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Reads the author before the switch, so postInfo must be loaded before header clicks arrive.
     * Follow, comment and favorite actions send a logged-out user to Login.
     */
    @Override
    public void onClick(View view) {
        Author author = this.postInfo.getAuthor();
        switch (view.getId()) {
            case R.id.tvName:
            case R.id.aivAvatar:
                OtherPesonalCenter.start(this, author.getUser_id(), author.getNickname(),
                        author.getAvatar());
                break;
            case R.id.tvFollow:
                if (LoginUtils.isLoggedIn()) {
                    // attention_type "0" follows and "1" unfollows; any other value does nothing.
                    if ("0".equals(this.postInfo.getAuthor().getAttention_type())) {
                        followAuthor(author, view, this.postInfo);
                    }
                    else if ("1".equals(this.postInfo.getAuthor().getAttention_type())) {
                        unfollowAuthor(author, view, this.postInfo);
                    }
                }
                else {
                    Login.start(this, false);
                }
                break;
            case R.id.tvComments: {
                // The composer opens only while the comment count is zero or below; with existing
                // comments, this tap does nothing here.
                int commentCount = IdConverter.toInt(this.postInfo.getDynamic().getComments());
                if (commentCount <= 0) {
                    if (LoginUtils.isLoggedIn()) {
                        PostCommentAct.start(this, "", this.postInfo.getId(), "4", 4, "", 1, "", "");
                    }
                    else {
                        Login.start(this, false);
                    }
                }
                break;
            }
            case R.id.tvFavorite:
                if (LoginUtils.isLoggedIn()) {
                    if (this.postInfo.getDynamic().is_collect()) {
                        postUnlike(this.postInfo);
                    }
                    else {
                        collectPost(this.postInfo);
                    }
                }
                else {
                    Login.start(this, false);
                }
                break;
        }
    }

    /**
     * Runs when postInfo is null or has an author; a loaded post without an author leaves the
     * header unchanged.
     */
    public void bindHeader() {
        if (this.postInfo == null || this.postInfo.getAuthor() != null) {
            showDeleteButtonIfAuthor();
            this.headerView.bindPostInfo(this.postInfo);
        }
    }

    /**
     * Both the no-more and the has-more callbacks re-add the spacer, so the last row always clears
     * the bottom bar.
     */
    @Override
    public void onNoMoreData() {
        addEmptyFooter();
    }

    /**
     * Shows the content view instead of an error view when the network fails.
     */
    @Override
    protected void showNetworkError() {
        showContentView();
    }

    @Override
    public void onHasMoreData() {
        addEmptyFooter();
    }

    /**
     * The first request goes out before the login receiver is registered; the page size of 10
     * applies to the comment pages.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        super.initContentView();
        setAutoRefreshEnabled(false);
        setErrorCode(R.drawable.ic_net_error);
        setPageSize(10);
        setAutoRefreshEnabled(false);
        requestData(new Object[0]);
        registerLoginReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.loginReceiver);
    }

    /**
     * Needs likeImage from addBottomBar, so it must run after that method; extractComments calls
     * them in that order. The icon follows is_collect, and the header's liker avatars are redrawn.
     */
    public void refreshLikeState() {
        if (this.postInfo.getDynamic().is_collect()) {
            this.likeImage.setImageResource(R.drawable.ic_post_info_cancel_like);
        }
        else {
            this.likeImage.setImageResource(R.drawable.ic_post_info_like);
        }
        this.headerView.refreshLikeAvatars();
    }

    /**
     * Adds a product only when "productJsInfo" is present, copying its title, price, url and
     * picture.
     */
    private void attachProductInfo(Intent intent, Comments comments) {
        ProductJsInfo productJsInfo = (ProductJsInfo) intent.getSerializableExtra("productJsInfo");
        if (productJsInfo != null) {
            Product product = new Product();
            product.setTitle(productJsInfo.getTitle());
            product.setPrice(productJsInfo.getPrice());
            product.setUrl(productJsInfo.getUrl());
            product.setPic(productJsInfo.getPic());
            comments.setProduct(product);
        }
    }

    /**
     * Same login gate as the favorite click. Before liking, it also sets folder to box "0" titled
     * "我的喜欢", and it shows a toast either way.
     */
    final void toggleCollect() {
        if (LoginUtils.isLoggedIn()) {
            BanTangApp.getUserSession().getUser();
            if (this.postInfo.getDynamic().is_collect()) {
                postUnlike(this.postInfo);
                showToast("clickCancelCollection");
            }
            else {
                this.folder = new Folder();
                this.folder.setBox_id("0");
                this.folder.setTitle("我的喜欢");
                collectPost(this.postInfo);
                showToast("clickAddToCollection");
            }
        }
        else {
            Login.start(this, false);
        }
    }

    /**
     * A logged-out user is sent to Login; otherwise the toast fires and the same composer as an
     * empty-comments tap opens.
     */
    final void reportComment() {
        if (!LoginUtils.isLoggedIn()) {
            Login.start(this, false);
            return;
        }
        showToast("click_Community_ReportComment");
        PostCommentAct.start(this, "", this.postInfo.getId(), "4", 4, "", 1, "", "");
    }

    /**
     * Reloads the session user's avatar into the bottom bar, which addBottomBar must already have
     * built.
     */
    final void refreshBottomAvatar() {
        ((AsyncImageView) this.bottomBar.findViewById(R.id.asyAdver)).loadBackground(BanTangApp
                .getUserSession().getUser().getAvatar(), R.drawable.ic_default_avatar);
    }
}
