/*
 * Shows a topic's detail screen: a header and product list in one tabbed list, a separate post
 * list, and like, follow, comment and publish actions on their rows. newInstance puts the
 * TopicItem in the arguments. onActivityCreated reads it back, binds it through setTopic, and then
 * requests the first post page when the topic has tag ids. Like and unlike actions change counts
 * and icons on the local objects first, then send the request under id 8. Follow calls use id 1,
 * and the list loads use the two request-code fields. Listener and callback objects are built with
 * a reference to this fragment, and they reach it through the package-private paging, scroll and
 * tag-dispatch methods.
 */
package com.valrabex.zhekoudaquan.activity.topic;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.http.params.HttpParams;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtils;
import com.daimajia.swipe.SwipeLayout;
import com.valrabex.lib.activity1.JzydFragment;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.CommentAct;
import com.valrabex.zhekoudaquan.activity.CommentListAct;
import com.valrabex.zhekoudaquan.activity.Login;
import com.valrabex.zhekoudaquan.activity.pimage.PImageSharePickerActivity;
import com.valrabex.zhekoudaquan.AppState;
import com.valrabex.zhekoudaquan.adapter.ProductAdapter;
import com.valrabex.zhekoudaquan.adapter.topic.PostAdapter;
import com.valrabex.zhekoudaquan.api.PostApi;
import com.valrabex.zhekoudaquan.api.ApiRequests;
import com.valrabex.zhekoudaquan.bean.PicItem;
import com.valrabex.zhekoudaquan.bean.ProductItem;
import com.valrabex.zhekoudaquan.bean.common.Result;
import com.valrabex.zhekoudaquan.bean.community.Author;
import com.valrabex.zhekoudaquan.bean.community.ChoiceList;
import com.valrabex.zhekoudaquan.bean.community.PostInfo;
import com.valrabex.zhekoudaquan.bean.pesonal.Folder;
import com.valrabex.zhekoudaquan.bean.topic.TopicItem;
import com.valrabex.zhekoudaquan.callback.FragmentCallback;
import com.valrabex.zhekoudaquan.pimage.IdConverter;
import com.valrabex.zhekoudaquan.pimage.LoginUtils;
import com.valrabex.zhekoudaquan.pimage.ProductJumpUtil;
import com.valrabex.zhekoudaquan.pimage.TextViewDrawables;
import com.valrabex.zhekoudaquan.view.IconToastView;
import com.valrabex.zhekoudaquan.view.pimage.TagFrameView;
import com.valrabex.zhekoudaquan.view.subject.SubjectTabView;
import com.valrabex.zhekoudaquan.view.subject.TabListener;

import java.util.ArrayList;
import java.util.List;

public class TopicInfoFra extends JzydFragment implements FragmentCallback {

    /**
     * Toast added to the fragment frame by addToastView. addLike shows the liked product's first
     * picture and the folder title on it.
     */
    private IconToastView toastView;
    /**
     * Captured by toggleProductLike just before it calls addLike. addLike reads pendingProduct for
     * the toast icon, so a product like must go through toggleProductLike.
     */
    private ProductItem pendingProduct;
    private View pendingView;
    /**
     * Target folder for a product like, rebuilt on each like with box id "0". Its title becomes
     * the toast message.
     */
    private Folder likeFolder;
    protected TopicItem topicItem;
    View bottomView;
    /**
     * Ids passed to executeHttpTask: loadPosts uses postsRequestCode and loadProducts uses
     * productsRequestCode, while like calls use 8 and follow calls use 1.
     */
    private final int postsRequestCode = 1111;
    private final int productsRequestCode = 2222;
    boolean productsLoading = false;
    boolean postsLoading = false;
    /**
     * Page size sent with both list requests.
     */
    int pageSize = 10;

    List<PostInfo> postList;
    ArrayList<PostInfo> visiblePostList;

    ProductAdapter productAdapter;
    PostAdapter postAdapter;
    TopicHeaderView topicHeaderView;
    TopicTabView postHeaderPager, productHeaderPager;
    SubjectTabView postPaging, productPaging;
    TabExListView postListView;
    SwipeLayout swipeLayout;
    TabExListView productListView;

    /**
     * First visible position of productListView and its pixel offset, filled by saveScrollPosition
     * and replayed by restoreScrollPosition.
     */
    private int savedFirstPosition;
    private int savedFirstOffset;

    private RefreshListener scrollListener = new FraRefreshListener(this);
    private TopicTabListener productAdapterListener = new TopicRecoTabListener(this);
    TabListener postActionListener = new TopicRelationTabListener(this);

    private OnItemViewClickListener postListener = new TopicPostClickListener(this);

    /**
     * Half-open adapter range [first, last) scanned by dispatchVisibleTags and copied into its
     * message.
     */
    int firstVisibleIndex = 0;
    int lastVisibleIndex = 0;

    /**
     * The what code that dispatchVisibleTags stamps on the delayed message it sends to handler.
     */
    private static final int TAG_REFRESH_WHAT = 1;

    Handler handler = new TopicTagHandler(this);

    /**
     * Copies all of the host activity's intent extras into the arguments and adds the topic under
     * the "TopicItem" key that onActivityCreated reads back.
     */
    public static TopicInfoFra newInstance(Activity activity, TopicItem topicItem) {
        Bundle arg = new Bundle(activity.getIntent().getExtras());
        arg.putSerializable("TopicItem", topicItem);
        return (TopicInfoFra)Fragment.instantiate(activity, TopicInfoFra.class.getName(), arg);
    }

    /**
     * Routes a click inside a product row by the clicked view's id: the like icon toggles the
     * like, the comment counter opens the comment list or a composer, the picture strip opens the
     * comment list, and any other view opens the product's detail page.
     */
    void onProductChildClick(int position, View view) {
        ProductItem productItem = productAdapter.getItem(position);

        if (view.getId() == R.id.ivLikeProduct) {
            toggleProductLike(view, productItem);
        } else if (view.getId() == R.id.tvComments) {
            onUmengEvent("click_Comments");
            // A missing or non-numeric comment count falls back to 0, so the user is sent to write
            // a first comment (or to log in) instead of to the list.
            int comments = 0;
            try {
                comments = Integer.parseInt(productItem.getComments());
            } catch (Exception e) {
            }
            if (comments > 0) {
                CommentListAct.start(getActivity(), productItem, true, productItem.getComments(), productItem.getLikes(),false,3);
            } else {
                if (!LoginUtils.isLoggedIn()) {
                    Login.start(getActivity(), false);
                } else {
                    CommentAct.start(getActivity(), "", productItem.getId(), "2", 1, "", 1, "", "");
                }
            }
        } else if (view.getId() == R.id.linPics) {
            CommentListAct.start(getActivity(), productItem, false, productItem.getComments(), productItem.getLikes(),false,3);
        } else {
            ProductJumpUtil.openItemDetail(getActivity(), productItem.getTitle(), productItem.getItem_id(), productItem.getId(), productItem.getUrl(), productItem.getPlatform());
            onUmengEvent("clickSeeDetails");
        }
    }

    /**
     * Sends logged-out users to login. An already liked product is unliked. Otherwise it fills the
     * pending fields and the default folder, plays the move-up animation on the red heart, and
     * sends the like through addLike.
     */
    private void toggleProductLike(View view, ProductItem productItem) {
        if (BanTangApp.getUserSession().getUser().isLogin()) {
            if (productItem.islike()) {
                cancelLike("2", productItem, view);
                onUmengEvent("clickCancelCollection");
            } else {
                pendingProduct = productItem;
                pendingView = view;
                likeFolder = new Folder();
                likeFolder.setBox_id("0");
                likeFolder.setTitle("我的喜欢");
                // The heart is looked up through the clicked view's parent, so the like icon and
                // ivRedheart must sit in the same parent layout.
                ImageView v = (ImageView)((View)view.getParent()).findViewById(R.id.ivRedheart);
                v.setImageResource(R.drawable.ic_like_red);
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.move_up_scale);
                animation.setAnimationListener(new ImageVisibilityAnimationListener(this, (ImageView)v));
                v.startAnimation(animation);
                addLike("0", "2", productItem, view);
                onUmengEvent("clickAddToCollection");
            }
        } else {
            Login.start(getActivity(), false);
        }
    }

    // Picks the tag view nearest the top of the visible range and posts it to the handler.
    void dispatchVisibleTags(ListView view) {
        Message msg = handler.obtainMessage();

        ArrayList<TagFrameView> visialbeViews = new ArrayList<TagFrameView>();
        // The scan stops at the first post whose tag frame and inner picture view are both found,
        // so at most one view is added. If that picture starts below the top of the list (top >
        // 0), nothing is added.
        for (int i = firstVisibleIndex; i < lastVisibleIndex; i++) {
            PostInfo postInfo = postAdapter.getItem(i);
            if (postInfo == null) continue;
            TagFrameView tagFrameView = (TagFrameView)view.findViewWithTag(postInfo.getId());
            if (tagFrameView == null) continue;
            View innerView = (View)tagFrameView.getTag(R.id.pimage_id);
            if (innerView == null) continue;
            if (innerView.getTop() > 0) {
                break;
            } else {
                // Example with an 800 px list: a picture spanning -50 to 500 crosses the 400 px
                // middle and is chosen. One spanning -300 to 300 is mostly scrolled out, so the
                // next post's frame is taken if it is attached, and otherwise this one.
                if (innerView.getBottom() > view.getHeight() / 2) //include center
                {
                    visialbeViews.add(tagFrameView);
                } else {
                    if (postAdapter.isValidPosition(i + 1)) {
                        TagFrameView secondView = (TagFrameView)view.findViewWithTag(postAdapter.getItem(i + 1).getId());
                        if (secondView == null) {
                            visialbeViews.add(tagFrameView);
                        } else {
                            visialbeViews.add(secondView);
                        }
                    } else {
                        visialbeViews.add(tagFrameView);
                    }
                }
                break;
            }
        }
        msg.obj = visialbeViews;
        msg.arg1 = firstVisibleIndex;
        msg.arg2 = lastVisibleIndex;
        msg.what = TAG_REFRESH_WHAT;
        // The 100 ms delay applies to every scan. The message carries the scanned range in arg1
        // and arg2 even when the list is empty.
        handler.sendMessageDelayed(msg, 100);
    }

    void followAuthor(Author author, View view, PostInfo postInfo) {
        executeHttpTask(1, PostApi.addFollow(author.getUser_id()),
                        new FollowSuccessCallback(this, String.class, postInfo, view));
    }

    /**
     * Optimistic like: marks the post collected and updates the count and icon at once. It then
     * sends the like-box request under id 8, the same id it passes to abortHttpTask first.
     */
    void likePost(PostInfo postInfo, View likeView) {
        abortHttpTask(8);
        postInfo.getDynamic().setIs_collect(true);
        String likes = postInfo.getDynamic().getLikes();
        // If the stored count is not a number, the old string is left in place and shown
        // unchanged.
        try {
            likes = "" + (Integer.parseInt(postInfo.getDynamic().getLikes()) + 1);
            postInfo.getDynamic().setLikes(likes);
        } catch (Exception e) {
        }
        TextViewDrawables.setDrawableLeft(((TextView)likeView), R.drawable.ic_community_liked);
        ((TextView)likeView).setText(likes);
        AppState.isSyncing = true;
        executeHttpTask(8, ApiRequests.buildLikeBoxAdd("", "" + postInfo.getId(), "4", "", ""), new TopicBannerRequestCallback(this,
                        Result.class));
    }

    /**
     * Type "1" is the topic itself, whose state is shown by the activity's favorite icon. Type "2"
     * is a product, shown in the given TextView. An unliked product with zero likes shows an empty
     * label instead of 0.
     */
    private void updateLikeView(String type, View removeLikeView, ProductItem productItem) {
        if ("1".equals(type)) {
            ((TopicInfoAct)getActivity()).updateFavoriteIcon(topicItem);
        } else if ("2".equals(type)) {
            TextView likeView = (TextView)removeLikeView;
            if (productItem.islike()) {
                likeView.setText(productItem.getLikes());
                TextViewDrawables.setDrawableLeft(likeView, R.drawable.selecter_topic_detail_liked);
            } else {
                TextViewDrawables.setDrawableLeft(likeView, R.drawable.selecter_topic_detail_like);
                likeView.setText(IdConverter.toInt(productItem.getLikes()) == 0 ? "" : productItem.getLikes());
            }
        }
    }

    /**
     * Unlikes the topic (type "1") or a product (any other type). Type "1" also shows the
     * activity's loading icon. A product unlike with a null product returns before anything
     * changes.
     */
    private void cancelLike(String type, ProductItem productItem, View removeLikeView) {
        HttpParams builder;
        if ("1".equals(type)) {
            ((TopicInfoAct)getActivity()).showLoading(R.drawable.ic_cancel_like);
            builder = ApiRequests.buildLikeDelete("" + getActivity().getIntent().getIntExtra("topic_id", 0), type, "" + topicItem.getId());
        } else {
            if (productItem == null) return;
            builder = ApiRequests.buildLikeRemove("" + productItem.getId(), type, "" + topicItem.getId());
        }
        abortHttpTask(8);
        // Counts are lowered locally before the request, and the topic's own count is lowered for
        // product unlikes too. A non-numeric count throws here and skips the remaining decrements
        // and the isSyncing flag. The view is still refreshed and the request still sent.
        try {
            if ("1".equals(type)) {
                topicItem.setIslike(false);
            } else {
                productItem.setIslike(false);
                productItem.setLikes("" + (Integer.parseInt(productItem.getLikes()) - 1));
            }
            topicItem.setLikes("" + (Integer.parseInt(topicItem.getLikes()) - 1));

            AppState.isSyncing = true;
        } catch (Exception e) {

        }
        updateLikeView(type, removeLikeView, productItem);
        executeHttpTask(8, builder, new TopicInfoRequestCallback(this, Result.class));
    }

    /**
     * Counterpart of cancelLike. folderId picks the like box for a product, while a topic like
     * sends the topic_id extra and the topic's category.
     */
    private void addLike(String folderId, String type, ProductItem productItem, View addLikeView) {
        HttpParams builder;
        if ("1".equals(type)) {
            ((TopicInfoAct)getActivity()).showLoading(R.drawable.ic_do_like_sucess);
            builder = ApiRequests.buildLikeAdd("" + getActivity().getIntent().getIntExtra("topic_id", 0), type, "" + topicItem.getId(),
                                                        topicItem.getCategory());
        } else {
            if (productItem == null) return;
            builder = ApiRequests.buildLikeBoxAdd(folderId, productItem.getId(), "2", "" + topicItem.getId(), productItem.getCategory());
        }
        abortHttpTask(8);
        // For products the toast appears before the counts change, and it relies on pendingProduct
        // and likeFolder. An empty picture list or a non-numeric count throws, is printed, and
        // skips the rest of the local update, but the view refresh and the request still run.
        try {
            if ("1".equals(type)) {
                topicItem.setIslike(true);
            } else {
                toastView.setIconUrl(((PicItem) pendingProduct.getPic().get(0)).getPic());
                toastView.setMessage(String.format("「%s」", likeFolder.getTitle()));
                toastView.show();
                productItem.setIslike(true);
                productItem.setLikes("" + (Integer.parseInt(productItem.getLikes()) + 1));
            }
            topicItem.setLikes("" + (Integer.parseInt(topicItem.getLikes()) + 1));

            AppState.isSyncing = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateLikeView(type, addLikeView, productItem);
        executeHttpTask(8, builder, new TopicRelatedRequestCallback(this,
                        Result.class));
    }

    /**
     * Requests with the "1" flag, postPaging's choice page number and the topic's tag ids. The
     * callback gets horizontalMore to tell a first load from a further page.
     */
    private void loadProducts(String nextPage, boolean horizontalMore) {
        executeHttpTask(productsRequestCode, PostApi.postsByTagsList(postPaging.getChoicePostNum(), pageSize, nextPage,
                                                               topicItem.getTag_ids(), "1", true), new ChoiceListNextPageCallback(this,
                        ChoiceList.class, horizontalMore));
    }

    /**
     * Same request with the "0" flag and an explicit page number. The initial load passes page 0.
     */
    private void loadPosts(String nextPage, boolean horizontalMore, int page) {
        executeHttpTask(postsRequestCode, PostApi.postsByTagsList(page, pageSize, nextPage, topicItem.getTag_ids(), "0", true),
                        new ChoiceListFirstPageCallback(

                                        this,
                                        ChoiceList.class,
                                        horizontalMore));
    }

    /**
     * The footer is attached to productListView and starts hidden. showEmptyIfNoTags hides it
     * again for topics without tags.
     */
    private void addBottomView() {
        bottomView = getActivity().getLayoutInflater().inflate(R.layout.act_fra_topic_post_bottom, null);
        productListView.setBottomView(bottomView);
        ViewUtils.hideView(bottomView);
    }

    final void unfollowAuthor(Author author, View view, PostInfo postInfo) {
        executeHttpTask(1, PostApi.deleteFollow(author.getUser_id()),
                        new UnfollowSuccessCallback(this, Result.class, postInfo, view));
    }

    /**
     * Reverses likePost: clears the collected flag, lowers the count and restores the outline
     * icon. Once the count is "0", a fixed label is shown instead of the number.
     */
    final void unlikePost(PostInfo postInfo, View likeView) {
        abortHttpTask(8);
        postInfo.getDynamic().setIs_collect(false);
        try {
            postInfo.getDynamic().setLikes("" + (Integer.parseInt(postInfo.getDynamic().getLikes()) - 1));
        } catch (Exception e) {
        }
        TextViewDrawables.setDrawableLeft(((TextView)likeView), R.drawable.ic_community_like);
        if ("0".equals(postInfo.getDynamic().getLikes())) {
            ((TextView)likeView).setText("赞");
        } else {
            ((TextView)likeView).setText(postInfo.getDynamic().getLikes());
        }
        AppState.isSyncing = true;
        executeHttpTask(8, ApiRequests.buildLikeRemove(postInfo.getId(), "4", ""), new TopicUserRequestCallback(this,
                        Result.class));
    }

    /**
     * Stores the topic and requests post page 0 when it has tag ids. With no tag ids it only
     * refreshes postAdapter.
     */
    private void setTopicAndLoadPosts(TopicItem topicItem) {
        this.topicItem = topicItem;
        if (StringUtils.isEmpty(topicItem.getTag_ids())) {
            postAdapter.notifyDataSetChanged();
        } else {
            if (!showEmptyIfNoTags()) {
                loadPosts("", false, 0);
            }
        }
    }

    private void addToastView() {
        toastView = new IconToastView(getActivity());
        getFragmentFrameView().addView(toastView);
    }

    /**
     * Like setTopicAndLoadPosts, except that the tagged branch calls loadProducts, with no tag
     * guard.
     */
    final void setTopicData(TopicItem topicItem) {
        this.topicItem = topicItem;
        if (StringUtils.isEmpty(topicItem.getTag_ids())) {
            postAdapter.notifyDataSetChanged();
        } else {
            loadProducts("", false);
        }
    }

    /**
     * Does nothing until a topic is set. The topic's tags are one comma-separated string, split
     * before the picker opens.
     */
    final void onPublishClicked() {
        if (topicItem != null) {
            String tagName = topicItem.getTags();
            PImageSharePickerActivity.startPickerForTopic(getActivity(), "" + topicItem.getId(), CollectionUtils.split(
                            tagName,
                            ","));
            onUmengEvent("CLICK_TOPIC_DETAIL_PUBLISH");
        }
    }

    /**
     * postListView is marked as loading before any page arrives.
     */
    private void setupListeners() {
        productListView.setScrollListener(new TopicGridScrollListener(this));

        postListView.setLoading(true);
        postListView.setScrollListener(new TopicRelationScrollListener(this));
    }

    private void initSwipeLayout() {
        swipeLayout = (SwipeLayout)findViewById(R.id.swipeLayout);
        swipeLayout.b(false);
        swipeLayout.a(new TopicSwipeListener(this));
    }

    /**
     * Advances productHeaderPager's index and loads that post page, or postPaging's new-post page
     * when that is larger. page stays 0 only when postPaging is null. In that case a topic without
     * tag ids loads nothing and its empty state is shown instead.
     */
    final void loadNextProductPage() {
        if (topicItem != null) {
            productListView.setLoading(true);
            productHeaderPager.setIndex(productHeaderPager.getIndex() + 1);
            int page = 0;
            if (postPaging != null) {
                page = Math.max(postPaging.getNewPostNum(), productHeaderPager.getIndex());
            }
            if (page != 0 || !showEmptyIfNoTags()) {
                loadPosts("", true, page);
            }
        }
    }

    /**
     * Tab 1 pages the new-post stream with page = max(newPostNum, header index) + 1, so newPostNum
     * 2 and index 3 give page 4. Any other tab raises the choice page, which loadProducts reads.
     */
    final void loadNextPostPage() {
        if (topicItem != null) {
            postListView.setLoading(true);
            if (postPaging.getCurrentTab() == 1) {
                int max = Math.max(postPaging.getNewPostNum(), productHeaderPager.getIndex());
                postPaging.setNewPostNum(max + 1);
                loadPosts("", true, postPaging.getNewPostNum());
            } else {
                postPaging.setChoicePostNum(postPaging.getChoicePostNum() + 1);
                loadProducts("", true);
            }
        }
    }

    /**
     * Returns true when the topic has no tag ids, after hiding the product empty view, the bottom
     * view and both list footers. topicItem must be non-null.
     */
    private boolean showEmptyIfNoTags() {
        boolean noTag = false;
        if (StringUtils.isEmpty(topicItem.getTag_ids())) {
            productListView.hideEmptyView();
            ViewUtils.hideView(bottomView);
            postListView.hideFooter();
            productListView.hideFooter();
            noTag = true;
        }
        return noTag;
    }

    final void restoreScrollPosition() {
        productListView.setSelectionFromTop(savedFirstPosition, savedFirstOffset);
    }

    /**
     * Child 0 is the first attached row, so its top is the offset to pass back to
     * setSelectionFromTop. With no children the offset is 0.
     */
    final void saveScrollPosition() {
        savedFirstPosition = productListView.getFirstVisiblePosition();
        View v = productListView.getChildAt(0);
        savedFirstOffset = (v == null) ? 0 : v.getTop();
    }

    /**
     * Passes a null product and view because the type "1" paths in addLike, cancelLike and
     * updateLikeView use neither.
     */
    protected void toggleTopicLike() {
        if (topicItem != null) {
            if (BanTangApp.getUserSession().getUser().isLogin()) {
                if (topicItem.isIslike()) {
                    cancelLike("1", null, null);
                    onUmengEvent("clickCancelCollection");
                } else {
                    addLike("", "1", null, null);
                    onUmengEvent("clickAddToCollection");
                }
            } else {
                Login.start(getActivity(), false);
            }
        }
    }

    /**
     * Does nothing while the adapters or the header view are not built, or when item is null.
     * Otherwise it binds the header and the product rows, then refreshes the host TopicInfoAct's
     * favorite icon when the fragment is attached.
     */
    public void setTopic(TopicItem item) {
        if (productAdapter == null || topicHeaderView == null || item == null) {
            return;
        }
        topicItem = item;
        topicHeaderView.bindTopic(item);
        productAdapter.setItems(item.getProduct());
        productAdapter.notifyDataSetChanged();

        if (getActivity() != null) {
            ((TopicInfoAct)getActivity()).updateFavoriteIcon(this.topicItem);
        }
    }

    @Override
    protected void initContentView() {
        // Both tab views share one listener, and the post pager starts on its new-post tab.
        productHeaderPager = new TopicTabView(getActivity());
        postHeaderPager = new TopicTabView(getActivity());
        productHeaderPager.setListener(productAdapterListener);
        postHeaderPager.setListener(productAdapterListener);
        postHeaderPager.selectNewTab();

        initSwipeLayout();
        productListView = (TabExListView)findViewById(R.id.xliTopic);
        postListView = (TabExListView)findViewById(R.id.xliPost);
        topicHeaderView = new TopicHeaderView(getActivity());
        ((TabExListView)productListView).addHeaderView(topicHeaderView.getView());
        ((TabExListView)productListView).addHeaderView(productHeaderPager.getView());
        ((TabExListView)productListView).setAdapter(productAdapter);
        ((TabExListView)postListView).setAdapter(postAdapter);
        addBottomView();

        ((TabExListView)productListView).setRefreshListener(scrollListener);
        ((TabExListView)postListView).setRefreshListener(scrollListener);
        setupListeners();

        // The post tab pager is not a list header. It is a full-width child of the fragment frame,
        // added after the lists.
        postHeaderPager.getView().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        getFragmentFrameView().addView(postHeaderPager.getView());
        addToastView();
    }

    @Override
    protected void initData() {
        // Builds both adapters and their click listeners, which initContentView then hands to the
        // lists.
        productAdapter = new ProductAdapter();
        postAdapter = new PostAdapter();
        postAdapter.setListener(postListener);
        productAdapter.setListener(new TopicItemClickDelegate(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // setTopic returns early unless the adapters and header view exist, so they must be built
        // by the time setContentView returns.
        super.onActivityCreated(savedInstanceState);
        setContentView(R.layout.act_topic_info);
        TopicItem item = (TopicItem)getArguments().getSerializable("TopicItem");
        setTopic(item);
        setTopicAndLoadPosts(item);
    }




}
