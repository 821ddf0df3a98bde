/*
 * Shows one product's detail page: a header with title, description, price and pictures, a
 * navigation bar with comment and like counts and up to three liker avatars, a paged list of
 * comments, a bottom bar for liking, commenting and buying, and a footer of related topics and
 * products. onCreate asks for related items with request id 6, and the base class then loads
 * comment pages through buildRequest. Each first page goes through parseComments, which adopts the
 * server's product and rebuilds both bars; later pages are appended unchanged. The product field
 * and the latest first-page commentList are the state every bind, refresh and collect method
 * reads, and results from other screens patch the adapter in place through onActivityResult.
 */
package com.valrabex.zhekoudaquan.activity;

import com.rentalor.util.SystemUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.LogUtil;
import com.rentalor.view.ExDecorView;
import com.valrabex.lib.activity.BanTangHttpFrameXlvActivity;
import com.valrabex.lib.http.RequestInfo;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.a.LayoutConstants;
import com.valrabex.zhekoudaquan.adapter.AuthorAdapter;
import com.valrabex.zhekoudaquan.adapter.CommentAdapter;
import com.valrabex.zhekoudaquan.api.ApiRequests;
import com.valrabex.zhekoudaquan.api.ProductApi;
import com.valrabex.zhekoudaquan.bean.CommentItem;
import com.valrabex.zhekoudaquan.bean.CommentList;
import com.valrabex.zhekoudaquan.bean.EditBoxId;
import com.valrabex.zhekoudaquan.bean.EditId;
import com.valrabex.zhekoudaquan.bean.PicItem;
import com.valrabex.zhekoudaquan.bean.ProductItem;
import com.valrabex.zhekoudaquan.bean.User;
import com.valrabex.zhekoudaquan.bean.common.Result;
import com.valrabex.zhekoudaquan.bean.community.Author;
import com.valrabex.zhekoudaquan.bean.pesonal.Folder;
import com.valrabex.zhekoudaquan.bean.pesonal.Product;
import com.valrabex.zhekoudaquan.bean.pesonal.Topic;
import com.valrabex.zhekoudaquan.bean.search.SearchResult;
import com.valrabex.zhekoudaquan.dialog.DialogFactory;
import com.valrabex.zhekoudaquan.dialog.ShareDialog;
import com.valrabex.zhekoudaquan.pimage.IdConverter;
import com.valrabex.zhekoudaquan.pimage.LoginUtils;
import com.valrabex.zhekoudaquan.pimage.TextViewDrawables;
import com.valrabex.zhekoudaquan.view.BantangFontText;
import com.valrabex.zhekoudaquan.view.IconToastView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Paging, request dispatch, the list view and the root layout come from
 * BanTangHttpFrameXlvActivity; this class fills in the buildRequest, toList and applyData hooks
 * and overrides how content and network errors are shown.
 */
public class CommentListAct extends BanTangHttpFrameXlvActivity implements LayoutConstants {

    /**
     * Icon toast overlay, added on top of the root view in initListeners and hidden until needed.
     */
    IconToastView toastView;
    private Context context;

    /**
     * One image view per product picture, rebuilt by bindPictures; its length is zero when the
     * product has no pictures.
     */
    private AsyncImageView[] picViews;
    /**
     * Always three avatar slots in the navigation bar, created by bindLikeAvatars and refreshed by
     * refreshLikeAvatars.
     */
    private AsyncImageView[] avatarViews;

    /**
     * Bottom bar buttons, replaced each time addBottomBar inflates a new bar; refreshLikeButton
     * and refreshCommentIcon draw into whichever bar is current.
     */
    private BantangFontText likeView;
    private BantangFontText commentView;

    /**
     * Created lazily on the first share and reused afterwards, so its content reflects the product
     * at that moment.
     */
    private ShareDialog shareDialog;
    /**
     * Static product header, the first header view added to the list.
     */
    private View headerView;
    private LinearLayout picContainer;
    private LinearLayout avatarContainer;

    /**
     * Starts as the intent's product, which may hold only an id, and is replaced by the server's
     * copy in parseComments; finish returns it to the caller.
     */
    ProductItem product;
    CommentAdapter commentAdapter;
    private final int initialState = 1;
    /**
     * Last first-page response; its likes list is the one toggleLike edits and the avatar slots
     * read.
     */
    CommentList commentList;

    ArrayList<Author> likesList;
    int startIndex = 2;
    int pageLimit = 2;
    View bottomBar;
    /**
     * When set elsewhere, the next first-page applyData puts the comment adapter back on the list.
     */
    boolean adapterPending = false;
    /**
     * Folder the next like goes into: the default box "0" from toggleCollect, or the box chosen in
     * the picker result.
     */
    Folder likeFolder;
    /**
     * Header carrying the counts and avatars; a new one replaces the old on each first page.
     */
    View navigateBar;


    @Override
    protected void initViews() {
        // Kept for building views in bindPictures and bindProductInfo.
        context = this;

        // A deep link carries only the id, so it is wrapped in a bare ProductItem and written back
        // as the same extras start() sets, letting later code read the product from one place. For
        // a launch through start() getData() returns null and the caught exception skips this
        // block.
        try {
            Uri data = getIntent().getData();
            if (data.getQueryParameter("id") != null) {
                ProductItem originProduct = new ProductItem();
                originProduct.setId(data.getQueryParameter("id"));
                getIntent().putExtra("product", originProduct);
                getIntent().putExtra("scroll", false);
                getIntent().putExtra("FIRST_READ", "1");
            }
        } catch (Exception e) {
        }
        // The rest of the class dereferences product freely, so every launch must supply it by one
        // of the two routes.
        product = (ProductItem) getIntent().getSerializableExtra("product");
        commentAdapter = new CommentAdapter();
        commentAdapter.setListener(new CommentListItemListener(this));
    }

    @Override
    protected void initListeners() {
        // The overlay has to be in the root before it is hidden; it stays hidden until shown.
        toastView = new IconToastView(this);
        getRootView().addView(toastView);
        toastView.hideImmediately();

        // Inflated without a parent and added as a list header before the adapter is set;
        // bindProductInfo fills it in later.
        headerView = getLayoutInflater().inflate(R.layout.item_comment_header, null);
        getListView2().addHeaderView(headerView);

        getListView2().setBackgroundColor(getResources().getColor(R.color.app_bg_white));
        // Pull-to-refresh is off; only the load-more footer remains, labelled for loading more
        // comments.
        getListView2().setRefreshEnabled(false);
        getListView2().setFooterText("加载更多点评");
        getListView2().setAdapter(commentAdapter);
    }

    @Override
    protected void initData() {
        // Back button title and a share icon in the top bar.
        addBackTextView("物品详情");
        addSecondaryImage(R.drawable.ic_browser_share, new CommentListShareClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // loadRecommend comes after initContentView and reads the product extra, so that extra
        // must be in place by then. The page size is set before requestCacheRefresh so the first
        // comment request asks for ten items; automatic refresh is off.
        super.onCreate(savedInstanceState);

        initContentView();
        setErrorCode(R.drawable.ic_net_error);
        loadRecommend();
        setPageSize(10);
        setAutoRefreshEnabled(false);
        requestCacheRefresh();
    }

    private void loadRecommend() {
        // Needs a session user; the related topics and products request uses id 6, the screen
        // width and the product id, and its SearchResult goes to SearchResultCallback.
        String token = BanTangApp.getUserSession().getUser().getAccess_token();
        ProductItem mProductItem = (ProductItem) getIntent().getSerializableExtra("product");
        request(6, ProductApi.productRelation(token, String.valueOf(screenWidth), mProductItem.getId(), "2"), new SearchResultCallback(this, SearchResult.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Reusing the launching intent as the result sends back the product with its updated
        // counts and flags.
        Intent i = getIntent();
        i.putExtra("product", product);
        setResult(RESULT_OK, i);
        super.finish();
    }

    /////////////////////REQUEST////////////////////////
    @Override
    protected RequestInfo buildRequest(int startPage, int pageSize) {
        User user = BanTangApp.getUserSession().getUser();
        // The type "2" is the same value this class passes to the relation, like and share calls
        // for products; page numbers come from the base class.
        return new RequestInfo(ApiRequests.buildCommentList("2", product.getId(), startPage, pageSize), CommentList.class);
    }

    @Override
    protected List toList(Object result, boolean isLoadMore) {
        // The response arrives parsed as the CommentList class named in buildRequest.
        return parseComments((CommentList) result, isLoadMore);
    }

    /**
     * Returns null for a null response, otherwise the page's comments; only a first page reorders
     * hot comments and rebuilds the bars.
     */
    protected List<?> parseComments(CommentList result, boolean isLoadMore) {
        List<CommentItem> data = null;
        if (result != null) {
            // Counts and flags sent with the list are copied onto the product so every view reads
            // one object.
            if (result.getProduct() != null) {
                product = result.getProduct();
                product.setLikes(result.getLikes());
                product.setIslike(result.islike());
                product.setComments(result.getComments());
                product.setIscomments(result.iscomments());
            }
            if (!isLoadMore) {
                // The like tab can leave an AuthorAdapter on the list, and a fresh first page
                // always shows comments.
                if (getListView2().getAdapter() instanceof AuthorAdapter) {
                    getListView2().setAdapter(commentAdapter);
                }
                // commentList must be set before wrapContent, because bindLikeAvatars reads its
                // likes list.
                commentList = result;
                likesList = (ArrayList<Author>) result.getLikes_list();
                // Removing the old bar first keeps a refresh from stacking a second navigation
                // header.
                if (navigateBar != null) {
                    getListView2().removeHeaderView(navigateBar);
                }
                navigateBar = getLayoutInflater().inflate(R.layout.item_comment_navigatebar, null);
                wrapContent(navigateBar);
                // addBottomBar must come before the two refresh calls: it creates likeView and
                // commentView, and refreshCommentCount also needs the navigateBar inflated just
                // above.
                addBottomBar();
                refreshLikeButton();
                refreshCommentIcon();
                getListView2().setOnScrollListener(new CommentListScrollListener(this));
                getListView2().addHeaderView(navigateBar);
                // Sets the list's minimum height to twice the screen width, e.g. 2160 px on a 1080
                // px wide screen.
                getListView2().setMinimumHeight(screenWidth * 2);
                data = result.getComments_list();
                // Hot comments are pulled forward only here, so hot comments on later pages keep
                // their server position.
                data = moveHotCommentsToTop(data);
            } else {
                data = result.getComments_list();
            }
        }
        return data;
    }

    ///////////////BINDER ............./////////////////

    protected void bindRecommend(SearchResult result) {

        // Footer with topics in one container and product rows in another; the local named product
        // is that row container and hides the product field in this method.
        View header = getLayoutInflater().inflate(R.layout.item_guess_like, null);
        LinearLayout proContent = (LinearLayout) header.findViewById(R.id.linProContent);
        LinearLayout product = (LinearLayout) header.findViewById(R.id.linProduct);

        List<Topic> topics = result.getTopic();
        // Each topic becomes a tile with its picture as background and its own click listener.
        if (topics != null && topics.size() > 0) {
            for (int i = 0; i < topics.size(); i++) {
                final Topic ti = topics.get(i);
                View itemTopic = getLayoutInflater().inflate(R.layout.item_scroll_topic, null);
                TextView tvTitle = (BantangFontText) itemTopic.findViewById(R.id.tvTitle);
                AsyncImageView pic = (AsyncImageView) itemTopic.findViewById(R.id.asyTopic);
                pic.loadAsBackground(ti.getPic());
                tvTitle.setText(ti.getTitle());
                itemTopic.setOnClickListener(new RelatedTopicClickListener(this, ti));

                proContent.addView(itemTopic);
            }
        }


        List<Product> proList = result.getProduct();
        if (proList != null && proList.size() > 0) {
            // Two products per row; a row that runs past the list ends the loop through the exception
            try {
                // Each row holds products i*2 and i*2+1; a lone last product leaves the right half
                // invisible. With 4 products, size is 3: rows 0 and 1 are added, and row 2 throws on
                // get(4) before anything else happens.
                int size = proList.size() / 2 + 1;

                // An odd count needs no exception: 3 products give size 2, row 0 shows products 0
                // and 1 and row 1 shows product 2 alone.
                for (int i = 0; i < size; i++) {
                    View itemPr = getLayoutInflater().inflate(R.layout.item_search_product, null);

                    final Product pt = proList.get(i * 2);

                    View left = itemPr.findViewById(R.id.relLeft);
                    View right = itemPr.findViewById(R.id.relRight);


                    left.setOnClickListener(new RelatedProductClickListener(this, pt));
                    AsyncImageView aivProductPic = (AsyncImageView) itemPr.findViewById(R.id.aivProductPic);
                    TextView tvProductName = (BantangFontText) itemPr.findViewById(R.id.tvProductName);
                    TextView tvProductPrice = (BantangFontText) itemPr.findViewById(R.id.tvProductPrice);
                    aivProductPic.loadAsBackground(pt.getPic());
                    tvProductName.setText(pt.getTitle());
                    // Any 元 character in the price string is removed before it goes through
                    // fmt_price.
                    tvProductPrice.setText(getString(R.string.fmt_price, pt.getPrice().replace("元", "")));

                    if (i * 2 + 1 < proList.size()) {
                        final Product pt1 = proList.get(i * 2 + 1);

                        AsyncImageView aivProductPic1 = (AsyncImageView) itemPr.findViewById(R.id.aivProductPic1);
                        TextView tvProductName1 = (BantangFontText) itemPr.findViewById(R.id.tvProductName1);
                        TextView tvProductPrice1 = (BantangFontText) itemPr.findViewById(R.id.tvProductPrice1);
                        aivProductPic1.loadAsBackground(pt1.getPic());
                        tvProductName1.setText(pt1.getTitle());
                        tvProductPrice1.setText(getString(R.string.fmt_price, pt1.getPrice().replace("元", "")));
                        right.setOnClickListener(new RelatedSubjectClickListener(this, pt1));
                    } else {
                        right.setVisibility(View.INVISIBLE);
                    }
                    product.addView(itemPr);
                }
            } catch (Exception e) {

            }

        }

        // A 10 dp light gray strip always follows the comments, even when nothing is recommended.
        View view = new View(this);
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(10)));
        view.setBackgroundColor(Color.parseColor("#f0f0f0"));
        getListView2().addFooterView(view);

        // The recommendation block is attached only when at least one topic or product came back.
        if ((topics != null && topics.size() > 0) || (proList != null && proList.size() > 0))
            getListView2().addFooterView(header);

        // A 49 dp blank footer is added last, leaving space after the final item.
        bottomSpacer = new View(this);
        bottomSpacer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(49)));
        getListView2().addFooterView(bottomSpacer);
    }

    /**
     * Last footer added by bindRecommend.
     */
    View bottomSpacer;


    @Override
    public void onNoMoreData() {
    }

    @Override
    public void onHasMoreData() {
    }

    @Override
    protected void applyData(List data, boolean isLoadMore) {
        // Before the base class applies a first page, a pending adapter swap is undone so the page
        // lands in the comment adapter.
        if (!isLoadMore && adapterPending) {
            getListView2().setAdapter(commentAdapter);
        }
        super.applyData(data, isLoadMore);
    }

    private void bindProductInfo() {
        // Reads its views from headerView on each call; picContainer is stored here and must be
        // set before bindPictures runs.
        ImageView index = (ImageView) headerView.findViewById(R.id.ivIndex);
        TextView title = (TextView) headerView.findViewById(R.id.tvTopicTitle);
        TextView describe = (TextView) headerView.findViewById(R.id.tvDescribe);
        picContainer = (LinearLayout) headerView.findViewById(R.id.linPics);
        TextView price = (TextView) headerView.findViewById(R.id.tvPrice);
        picContainer.setOnClickListener(new SinglePictureShareClickListener(this));

        // Launches from search or from openProductDetail set isSearch, which hides the rank image;
        // otherwise setIndexImage picks one from product.getIndex().
        if (getIntent().getBooleanExtra("isSearch", false)) {
            index.setVisibility(View.GONE);
        } else {
            setIndexImage(index);
        }
        product.getPic();
        bindPictures();

        title.setText(product.getTitle());
        describe.setText(product.getDesc());
        price.setText(context.getString(R.string.fmt_price, product.getPrice().replace("元", "")));
    }

    private void wrapContent(View v) {
        // avatarContainer is taken from the new bar before bindLikeAvatars adds the avatar views
        // into it.
        avatarContainer = (LinearLayout) v.findViewById(R.id.linAvater);
        bindLikeAvatars(v);
        bindCounts(v);
        bindNavigateClicks(v);
    }

    private void bindNavigateClicks(View v) {
        v.findViewById(R.id.linLeft).setOnClickListener(new CommentTabClickListener(this));
        v.findViewById(R.id.frRight).setOnClickListener(new LikeTabClickListener(this));
    }

    private void bindCounts(View v) {
        ((TextView) v.findViewById(R.id.tvCommentNum)).setText(product.getComments());
        ((TextView) v.findViewById(R.id.tvLikeNum)).setText(product.getLikes());
    }

    private void bindLikeAvatars(View v) {
        Author author;
        int likeCount = commentList.getLikes_list().size();
        // Three slots are built whatever the number of likers.
        avatarViews = new AsyncImageView[3];


        // Kept for showEmptyComments, which changes its background.
        navigateContent = (LinearLayout) v.findViewById(R.id.linNavigateContent);

        for (int i = 0; i < 3; i++) {
            author = null;
            // An index past the end of the likes list throws and is caught, leaving author null,
            // so that slot stays in the layout but is GONE. With two likers, slots 0 and 1 load
            // avatars and slot 2 is hidden.
            try {
                author = commentList.getLikes_list().get(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
            avatarViews[i] = new AsyncImageView(this);
            avatarViews[i].useBitmaps = true;
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(DensityUtils.dpToPx(24), DensityUtils.dpToPx(24));
            p.setMargins(0, 0, DensityUtils.dpToPx(6), 0);
            avatarViews[i].setLayoutParams(p);
            // Each avatar is drawn through CircleBitmapTransform as it loads, with the default
            // avatar image as fallback.
            avatarViews[i].setLoadListener(new CircleBitmapTransform(this));
            avatarContainer.addView(avatarViews[i]);
            if (author != null) {
                avatarViews[i].loadBackground(author.getAvatar(), R.drawable.ic_default_avatar);
            } else {
                avatarViews[i].setVisibility(View.GONE);
            }
        }
    }

    private LinearLayout navigateContent;

    private LinearLayout emptyContainer;

    private View emptyView;


    /**
     * Reuses the three slots from bindLikeAvatars instead of adding new ones, so a navigation bar
     * must already exist; a slot becomes visible again when a liker now fills it.
     */
    private void refreshLikeAvatars() {
        Author author;
        for (int i = 0; i < avatarViews.length; i++) {
            author = null;
            try {
                author = commentList.getLikes_list().get(i);
            } catch (Exception e) {
            }
            if (author != null) {
                avatarViews[i].loadBackground(author.getAvatar(), R.drawable.ic_default_avatar);
                avatarViews[i].setVisibility(View.VISIBLE);
            } else {
                avatarViews[i].setVisibility(View.GONE);
            }
        }
    }

    private void addBottomBar() {
        // The old bar is removed from the ExDecorView root so a new first page never leaves two
        // bars stacked.
        if (bottomBar != null) {
            ((ExDecorView) getRootLayout()).removeView(bottomBar);
        }
        bottomBar = getLayoutInflater().inflate(R.layout.item_comment_bottom, null);
        likeView = (BantangFontText) bottomBar.findViewById(R.id.ivLikeProduct);
        commentView = (BantangFontText) bottomBar.findViewById(R.id.tvComments);
        BantangFontText productDetailView = (BantangFontText) bottomBar.findViewById(R.id.tvProductDetail);
        // Like, comment and product-detail buttons each get their own listener bound to this
        // activity.
        likeView.setOnClickListener(new CollectClickListener(this));
        commentView.setOnClickListener(new CommentClickListener(this));
        productDetailView.setOnClickListener(new SubjectBuyClickListener(this));
        ((ExDecorView) getRootLayout()).addBottomView(bottomBar);
    }

    final void toggleCollect() {
        // Guests go to the login screen instead. The liked flag is only read here: a liked product
        // is removed from box "2", and an unliked one is added to the default folder "0" titled
        // for the user's likes.
        if (LoginUtils.isLoggedIn()) {
            User user = BanTangApp.getUserSession().getUser();
            if (product.islike()) {
                cancelCollection(user, "2");
                showToast("clickCancelCollection");
            } else {
                // The default folder is recorded in likeFolder before the add request goes out.
                likeFolder = new Folder();
                likeFolder.setBox_id("0");
                likeFolder.setTitle("我的喜欢");
                addCollection(user, "0");
                showToast("clickAddToCollection");
            }
        } else {
            Login.start(this, false);
        }
    }

    private void addCollection(User user, String boxId) {
        // Request id 8 carries the box id, product id, type "2", topic id and category, and
        // LikeCallback handles the outcome; nothing happens when product is null.
        if (product != null) {

            request(8, ApiRequests.buildLikeBoxAdd(boxId, product.getId(), "2", "" + product.getTopic_id(), product.getCategory()), new LikeCallback(this, Result.class));
        }
    }

    private void cancelCollection(User user, String boxId) {
        // Shares request id 8 with addCollection; UnlikeCallback also receives the box id.
        if (product != null) {
            request(8, ApiRequests.buildLikeRemove("" + product.getId(), boxId, "" + product.getId()), new UnlikeCallback(this, Result.class, boxId));
        }
    }

    final void toggleLike() {
        // Expects product.islike() to hold the new state already, and mirrors it in the bottom
        // button and the likes list. When liked, an Author built from the session user is put
        // first with the time text 刚刚 ('just now'); when not, every entry with the user's id is
        // removed.
        if (product.islike()) {
            TextViewDrawables.setDrawableLeft(likeView, R.drawable.selecter_topic_detail_liked);
            likeView.setText("已喜欢");
            User user = BanTangApp.getUserSession().getUser();
            for (int i = 0; i < commentList.getLikes_list().size(); i++) {
                Author author = commentList.getLikes_list().get(i);

                if (user.getUser_id().equals(author.getUser_id())) {

                }
            }
            Author author = new Author();
            author.setAvatar(user.getAvatar());
            author.setUsername(user.getNickname());
            author.setUser_id(user.getUser_id());
            author.setDatestr("刚刚");
            commentList.getLikes_list().add(0, author);

        } else {
            TextViewDrawables.setDrawableLeft(likeView, R.drawable.selecter_topic_detail_like);
            likeView.setText("喜欢");
            User user = BanTangApp.getUserSession().getUser();
            for (Iterator<Author> iterator = commentList.getLikes_list().iterator(); iterator.hasNext(); ) {
                Author author = iterator.next();
                if (user.getUser_id().equals(author.getUser_id())) {
                    iterator.remove();
                }
            }
        }

        // The avatar slots are redrawn from the edited list.
        refreshLikeAvatars();
    }

    void openProductDetail(Product item) {
        // Builds a minimal ProductItem with only the ids, an empty picture list and an empty
        // price, then opens another instance of this screen with isSearch true and request code 1,
        // so its result comes back through onCommentPosted.
        ProductItem pi = new ProductItem();
        pi.setId(item.getId());
        pi.setItem_id(item.getItem_id());
        pi.setPic(new ArrayList<PicItem>());
        pi.setPrice("");
        CommentListAct.start(this, pi, false, pi.getComments(), pi.getLikes(), true, 1);
    }

    private void bindPictures() {
        List<PicItem> pictures = product.getPic();
        // Sizing from the picture count keeps the array at length zero when pictures is null.
        picViews = new AsyncImageView[pictures == null ? 0 : pictures.size()];

        if (pictures != null && pictures.size() > 0) {
            for (int i = 0; i < pictures.size(); i++) {
                // 80 dp is the height kept when the size calculation throws.
                int height = DensityUtils.dpToPx(80);

                PicItem pic = pictures.get(i);
                try {
                    // Height keeps the picture's aspect ratio against screenWidth less
                    // dividerHeight*24: a 600 x 400 picture with a base width of 1000 px gets 400
                    // / 600 * 1000, truncated to 666 px.
                    float baseWidth = screenWidth - dividerHeight * 24;
                    height = (int) (IdConverter.toFloat(pic.getHeight()) / IdConverter.toFloat(pic.getWidth()) * baseWidth);
                } catch (Exception e) {


                }

                // Layers: a gray border layout, a white placeholder icon inset by 1 px on each
                // side so the gray shows as a thin frame, and the picture added last so it draws
                // on top.
                RelativeLayout borderLayout = new RelativeLayout(context);

                AsyncImageView view = new AsyncImageView(context);
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                picViews[i] = view;

                ImageView iconView = new ImageView(context);
                iconView.setScaleType(ImageView.ScaleType.CENTER);
                iconView.setImageResource(R.drawable.ic_default_launcher);
                iconView.setBackgroundColor(context.getResources().getColor(R.color.app_bg_white));
                borderLayout.setBackgroundColor(context.getResources().getColor(R.color.app_bg_border_gray));

                ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, height);

                TextView divider = new BantangFontText(context);
                RelativeLayout.LayoutParams paramIcon = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
                paramIcon.setMargins(1, 1, 1, 1);
                paramIcon.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                divider.setBackgroundColor(context.getResources().getColor(R.color.app_bg_gray));
                ViewGroup.LayoutParams dividerParams = new ViewGroup.LayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, DensityUtils.dpToPx(1));
                view.loadAsBackground(pictures.get(i).getPic());
                borderLayout.addView(iconView, paramIcon);

                borderLayout.addView(view, margin);
                // The same margin params size both the picture and its border layout, and a 1 dp
                // gray divider follows each picture.
                picContainer.addView(borderLayout, margin);
                picContainer.addView(divider, dividerParams);
            }
        } else {
            // With no pictures the container is emptied.
            picContainer.removeAllViews();
        }
    }

    private void setIndexImage(ImageView index) {
        // Indexes 0 to 14 map to ind01 to ind15, e.g. index 3 shows ind04; any other value leaves
        // the image as the layout set it.
        switch (product.getIndex()) {
            case 0:
                index.setImageResource(R.drawable.ind01);
                break;
            case 1:
                index.setImageResource(R.drawable.ind02);
                break;
            case 2:
                index.setImageResource(R.drawable.ind03);
                break;
            case 3:
                index.setImageResource(R.drawable.ind04);
                break;
            case 4:
                index.setImageResource(R.drawable.ind05);
                break;
            case 5:
                index.setImageResource(R.drawable.ind06);
                break;
            case 6:
                index.setImageResource(R.drawable.ind07);
                break;
            case 7:
                index.setImageResource(R.drawable.ind08);
                break;
            case 8:
                index.setImageResource(R.drawable.ind09);
                break;
            case 9:
                index.setImageResource(R.drawable.ind10);
                break;
            case 10:
                index.setImageResource(R.drawable.ind11);
                break;
            case 11:
                index.setImageResource(R.drawable.ind12);
                break;
            case 12:
                index.setImageResource(R.drawable.ind13);
                break;
            case 13:
                index.setImageResource(R.drawable.ind14);
                break;
            case 14:
                index.setImageResource(R.drawable.ind15);
                break;
        }
    }

    /**
     * Called with state 1 from showContentView; both old empty views are removed first, so
     * repeated calls never stack placeholders.
     */
    void showEmptyComments(int state) {
        int[] pos = new int[2];
        headerView.getLocationOnScreen(pos);
        // Screen height less one pixel, 52 dp and 72 dp: on a 1920 px tall screen at 3x density
        // that is 1920 - 1 - 156 - 216 = 1547, and only a positive value lets the empty state be
        // built.
        int remain = screenHeight - 1 - DensityUtils.dpToPx(52) - DensityUtils.dpToPx(72);

        getListView2().removeEmptyView(emptyView);
        getListView2().removeEmptyView(emptyContainer);

        if (remain > 0) {
            emptyContainer = new LinearLayout(this);
            emptyContainer.setGravity(Gravity.CENTER_HORIZONTAL);
            emptyContainer.setBackgroundColor(Color.WHITE);
            LinearLayout.LayoutParams paramEmptyContainer = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(210));
            // 评论
            if (state == 1 && commentAdapter.getCount() == 0) {
                // With no comments, a placeholder with a comment button becomes the list's empty
                // view and the navigation area turns white to match.
                View emptyView = getLayoutInflater().inflate(R.layout.empty_comment, null);
                emptyView.findViewById(R.id.tvEmptyCommit).setOnClickListener(new CommentButtonClickListener(this));
                if (navigateContent != null) {
                    navigateContent.setBackgroundColor(Color.WHITE);
                }
                emptyContainer.addView(emptyView);
                emptyContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                getListView2().addEmptyView(emptyContainer);


            } else if (state == 1 && commentAdapter.getCount() > 0) {
                // Once comments exist, the navigation area goes transparent.
                navigateContent.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }


    public void showShareDialog() {
        // Built once; later calls only show it when hidden. Its text, link and images are taken
        // from product at creation, and the first picture's URL fills both image fields, so
        // product needs at least one picture by then.
        if (shareDialog == null) {
            shareDialog = DialogFactory.createPickerDialog(this, ShareDialog.SHARE_TYPE_SHARE, new CommentListDismissListener(this));
            shareDialog.setSourceTag("2");
            shareDialog.setShareContent(product.getDesc());
            shareDialog.setShareUrl(product.getShare_url());
            shareDialog.setShareTitle(product.getTitle());
            shareDialog.setSinaImageUrl(product.getPic().get(0).getPic());
            shareDialog.setImageUrl(product.getPic().get(0).getPic());
            // The target id is the product id converted to an int.
            shareDialog.setTargetId(IdConverter.toInt(product.getId()));
        }
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    @Override
    protected void showNetworkError() {
        // A network error shows the content view instead of an error page, so the header and empty
        // state still appear.
        showContentView();
    }

    @Override
    protected void showContentView() {
        // The base class shows content, the empty state is rebuilt, an optional jump runs, then
        // the header is bound. With scroll true the list jumps to position 2, counting header
        // views, 9 dp from the top.
        super.showContentView();
        showEmptyComments(1);
        if (getIntent().getBooleanExtra("scroll", false)) {
            getListView2().setSmoothScrollbarEnabled(true);
            getListView2().setSelectionFromTop(2, DensityUtils.dpToPx(9));
        }
        bindProductInfo();
    }

    @Override
    protected RequestInfo buildRequest(Object... params) {
        // Ignores its arguments and uses the base class's current page and page size.
        return buildRequest(getStartPage(), getPageSize());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1 and 2 are handled alike by onCommentPosted, code 3 raises a reply count, and
        // code 6 carries a chosen box into which the product is then added.
        switch (requestCode) {
            case 1:
                onCommentPosted(resultCode, data);
                break;
            case 2:
                onCommentPosted(resultCode, data);
                break;
            case 3:
                onReplyResult(resultCode, data);
                break;
            case 6:
                if (resultCode == RESULT_OK) {
                    try {
                        EditBoxId saveBox = (EditBoxId) data.getSerializableExtra("result");
                        // likeFolder takes the chosen box's title and the product is collected
                        // into saveBox.getBox_id(); an exception in this block is caught and
                        // nothing further happens.
                        if (saveBox != null) {
                            if (likeFolder != null) {
                                likeFolder.setBox_id("" + saveBox);
                                likeFolder.setTitle(saveBox.getTitle());
                            } else {
                                likeFolder = new Folder();
                                likeFolder.setBox_id("" + saveBox);
                                likeFolder.setTitle(saveBox.getTitle());
                            }
                            User user = BanTangApp.getUserSession().getUser();
                            addCollection(user, saveBox.getBox_id());
                        }
                    } catch (Exception e) {

                    }
                }
                break;
            default:
                break;
        }
    }

    private void onCommentPosted(int resultCode, Intent data) {
        // Only an OK result holding an EditId does anything.
        if (resultCode == RESULT_OK && data != null) {
            CommentItem comment = null;
            EditId editId = (EditId) data.getSerializableExtra("result");
            if (editId != null) {
                // An id already in the adapter means an edit: that item is taken out, gets the new
                // content and loses its hot flag, and the count stays the same.
                for (int i = 0; i < commentAdapter.getItems().size(); i++) {
                    CommentItem commentItem = commentAdapter.getItem(i);
                    if (editId.getId().equals(commentItem.getId())) {
                        comment = commentAdapter.getItems().remove(i);
                    }
                }
                if (comment != null) {
                    comment.setConent(data.getStringExtra("content"));
                    comment.setId(editId.getId());
                    comment.setIs_hot(false);
                } else {
                    // Otherwise a new item is built from the session user with 刚刚 and zero
                    // replies, and the product's comment count goes up by one, e.g. "12" becomes
                    // "13".
                    comment = new CommentItem();
                    comment.setConent(data.getStringExtra("content"));
                    comment.setId(editId.getId());
                    comment.setUser_id(BanTangApp.getUserSession().getUser().getUser_id());
                    comment.setUsername(BanTangApp.getUserSession().getUser().getNickname());
                    comment.setAvatar(BanTangApp.getUserSession().getUser().getAvatar());
                    comment.setDatestr("刚刚");
                    comment.setReplys("0");
                    comment.setIs_hot(false);

                    try {
                        int commentNum = IdConverter.toInt(product.getComments());
                        product.setComments((commentNum + 1) + "");
                    } catch (Exception e) {

                    }
                }

                // commentList also records the latest content and id.
                commentList.setConent(data.getStringExtra("content"));
                commentList.setId(editId.getId());

                // The item goes first; when hot comments lead the list, moveHotCommentsToTop
                // reorders the adapter's own list in place. With hot A and B on top and new C
                // inserted, [C, A, B, ...] becomes [A, B, C, ...] and the selected position is 1.
                commentAdapter.getItems().add(0, comment);
                if (commentAdapter.getSelectedPosition() >= 0) {
                    List<CommentItem> sortComments = moveHotCommentsToTop(commentAdapter.getItems());
                }
                LogUtil.debug("split : " + commentAdapter.getSelectedPosition());
                // Notifying after the reorder lets one redraw cover both changes.
                commentAdapter.notifyDataSetChanged();
                try {
                    // The placeholder is cleared and the product marked as commented, which
                    // switches the bottom comment icon to its non-gray drawable.
                    emptyContainer.removeAllViews();
                    product.setIscomments(true);
                    refreshCommentIcon();
                } catch (Exception e) {
                }
            }
        }
    }

    final void refreshCommentIcon() {
        // Needs navigateBar and commentView, both built in parseComments; the icon follows
        // iscomments.
        refreshCommentCount();
        if (product.iscomments()) {
            TextViewDrawables.setDrawableLeft(commentView, R.drawable.selector_topic_detail_comment);
        } else {
            TextViewDrawables.setDrawableLeft(commentView, R.drawable.selector_topic_detail_comment_gray);
        }
    }

    private void refreshCommentCount() {
        // The count is parsed and written back as an integer string, e.g. "12" shows 12.
        int commentNum = IdConverter.toInt(product.getComments());
        ((TextView) navigateBar.findViewById(R.id.tvCommentNum)).setText("" + commentNum);
    }

    private void refreshLikeButton() {
        // Text and icon follow islike: 已喜欢 ('liked') or 喜欢 ('like').
        if (product.islike()) {
            likeView.setText("已喜欢");
            TextViewDrawables.setDrawableLeft(likeView, R.drawable.selecter_topic_detail_liked);
        } else {
            likeView.setText("喜欢");
            TextViewDrawables.setDrawableLeft(likeView, R.drawable.selecter_topic_detail_like);
        }
    }

    public void onPraiseClicked(final CommentItem item, final View view) {
        User user = BanTangApp.getUserSession().getUser();
        // action is 1 when the item is already praised and 0 otherwise; the request uses id 3, and
        // PraiseCallback receives the item and its view.
        int action = item.getIs_praise() ? 1 : 0;
        request(3, ApiRequests.buildCommentPraise(user.getAccess_token(), item.getId(), "" + action), new PraiseCallback(this, Result.class, item, view));
    }

    // Moves up to three hot comments to the top and remembers the index of the last one
    private List<CommentItem> moveHotCommentsToTop(List<CommentItem> data) {
        // Hot items keep their relative order, and the scan stops at the third, so later hot items
        // stay where they were. For example [a, H1, b, H2] becomes [H1, H2, a, b] with selected
        // position 1, and no hot items gives -1. The list passed in is changed in place and also
        // returned.
        List<CommentItem> hotComments = new ArrayList<CommentItem>();
        for (Iterator<CommentItem> iterator = data.iterator(); iterator.hasNext(); ) {
            CommentItem hotItem = iterator.next();
            if (hotItem.getIs_hot()) {
                hotComments.add(hotItem);
                iterator.remove();
                if (hotComments.size() >= 3) {
                    break;
                }
            }
        }
        if (hotComments.size() == 0) {
            commentAdapter.setSelectedPosition(-1);
        } else {
            commentAdapter.setSelectedPosition(hotComments.size() - 1);
            data.addAll(0, hotComments);
        }
        return data;
    }

    private void onReplyResult(int resultCode, Intent data) {
        // Finds the comment whose id equals replyTargetId, set outside this method, and raises its
        // reply count by one, e.g. "4" becomes "5", then clears the target. Without an EditId in
        // the result it returns before notifying the adapter.
        if (resultCode == RESULT_OK && data != null) {
            EditId editId = (EditId) data.getSerializableExtra("result");
            if (editId != null) {
                CommentItem commentItem = null;
                for (int i = 0; i < commentAdapter.getItems().size(); i++) {
                    commentItem = commentAdapter.getItem(i);
                    if (commentItem.getId().equals(replyTargetId)) {
                        int replyCount = IdConverter.toInt(commentItem.getReplys());
                        commentItem.setReplys((replyCount + 1) + "");
                        break;
                    }
                }
            } else {
                return;
            }
            commentAdapter.notifyDataSetChanged();
            replyTargetId = "";
        }
    }

    /**
     * Id of the comment being replied to; the empty string means none.
     */
    String replyTargetId = "";

    void copyToClipboard(String url) {
        // Puts the text on the system clipboard as plain text with no label, then shows a 复制成功
        // ('copied') toast.
        android.content.ClipboardManager cmb = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        android.content.ClipData clipData = android.content.ClipData.newPlainText(null, url);
        cmb.setPrimaryClip(clipData);
        SystemUtils.showToast("复制成功");
    }

    /**
     * Launch for result: the product goes in as a serializable extra with scroll, the count
     * strings and isSearch, and requestCode decides how the caller's onActivityResult treats the
     * return.
     */
    public static void start(Activity fromActivity, ProductItem origin, boolean scroll, String comments, String likes, boolean isSearch, int requestCode) {
        Intent i = new Intent();
        i.setClass(fromActivity, CommentListAct.class);
        i.putExtra("product", origin);
        i.putExtra("scroll", scroll);
        i.putExtra("comments", comments);
        i.putExtra("likes", likes);
        i.putExtra("isSearch", isSearch);
        fromActivity.startActivityForResult(i, requestCode);
    }

    /**
     * Launch from a link: only the URI is set, and initViews turns its id query parameter into the
     * product extra; started without a request code, so no result is expected.
     */
    public static void startFromUri(Activity fromActivity, String uri) {
        Intent i = new Intent();
        i.setClass(fromActivity, CommentListAct.class);
        Uri data = Uri.parse(uri);
        i.setData(data);
        fromActivity.startActivity(i);
    }

}
