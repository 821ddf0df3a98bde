/*
 * Lists the posts of one subject read from the activity intent, with the subject header, a tab bar
 * inside the list, a floating copy of that bar and a join button pinned at the bottom. initData
 * must set subject before createRequest, loadSubjectDetail or showShareDialog read it. Detail
 * replies go to SubjectDetailCallback, and list pages are requested for the current tabType. Each
 * page is kept in newPosts or choicePosts by tab, and both tab bars share one TabSwitchListener.
 */
package com.valrabex.zhekoudaquan.fragment.community;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import com.rentalor.util.DensityUtils;
import com.rentalor.view.ExDecorView;
import com.valrabex.lib.http.RequestInfo;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.api.PostApi;
import com.valrabex.zhekoudaquan.bean.community.ChoiceList;
import com.valrabex.zhekoudaquan.bean.community.PostInfo;
import com.valrabex.zhekoudaquan.bean.community.Subject;
import com.valrabex.zhekoudaquan.bean.community.SubjectDetail;
import com.valrabex.zhekoudaquan.dialog.DialogFactory;
import com.valrabex.zhekoudaquan.dialog.ShareDialog;
import com.valrabex.zhekoudaquan.pimage.IdConverter;
import com.valrabex.zhekoudaquan.view.subject.SubjectHeader;
import com.valrabex.zhekoudaquan.view.subject.SubjectTabView;

import java.util.List;

/**
 * 热门话题列表
 */
public class SubjectInfoFra extends BasePostListFra {

    Subject subject;
    private SubjectHeader subjectHeader;
    SubjectTabView headerTabView;
    SubjectTabView floatTabView;
    List<PostInfo> newPosts;

    List<PostInfo> choicePosts;
    private ShareDialog shareDialog;
    String tabType = "0";// 0-最新，１-精选
    int pageIndex = 0;
    int selectedIndex = -1;

    int newPostNum = 0;
    int choicePostNum = 0;
    boolean headerAdded = false;
    int newScrollY = 0;
    int choiceScrollY = 0;
    int newFirstPosition = 0;
    int choiceFirstPosition = 0;
    boolean choiceLoaded = false;

    /** The list's scroll offset, counted in rows of the first visible row's height. */
    int getListScrollY() {
        View first = getXListView().getChildAt(0);
        if (first == null) {
            return 0;
        }
        // For example, first visible position 3, row height 100 px and top -20 give 3*100+20 = 320
        // px. Rows of unequal height make this an estimate.
        return getXListView().getFirstVisiblePosition() * first.getHeight() - first.getTop();
    }

    void restoreListScrollY(int scrollY) {
        // Negative values are skipped. Otherwise row 0 is placed scrollY pixels above the list
        // top, so 320 puts it at -320.
        if (scrollY >= 0) {
            getXListView().setSelectionFromTop(0, -scrollY);
        }
    }

    /**
     * Created in the field initializer, so setupHeaderViews can give the same instance to both tab
     * bars.
     */
    private com.valrabex.zhekoudaquan.view.subject.TabListener tabListener = new TabSwitchListener(this);

    final void setupHeaderViews() {
        // Only the first call creates the header, the tab bars and their list headers. The
        // join-subject bottom view below is inflated and added on every call.
        if (subjectHeader == null) {
            subjectHeader = new SubjectHeader(getActivity());
            subjectHeader.bindSubject(subject);
            floatTabView = new SubjectTabView(getActivity());
            ExDecorView d = (ExDecorView) getExDecorView();
            d.addFloatView(floatTabView.getView());
            floatTabView.hide();
            headerTabView = new SubjectTabView(getActivity());
            headerTabView.setListener(tabListener);
            floatTabView.setListener(tabListener);
            getXListView().addHeaderView(subjectHeader.getView());
            getXListView().addHeaderView(headerTabView.getView());
        }
        View joinSubjectView = getActivity().getLayoutInflater().inflate(R.layout.item_join_subject_widget, null);
        joinSubjectView.findViewById(R.id.ivJoinSubject).setOnClickListener(new PublishClickListener(this));
        ExDecorView d = (ExDecorView) getExDecorView();
        d.addBottomView(joinSubjectView);
    }

    private void loadSubjectDetail() {
        // Uses request type 2, and an empty id when subject is null.
        executeHttpTask(2, PostApi.subjectInfo(subject == null ? "" : subject.getId()),
                new SubjectDetailCallback(this, SubjectDetail.class));
    }

    @Override
    protected RequestInfo createRequest(int page, int pageSize) {
        int realPage = page;
        // A page of -1 is sent as page 0. subject is then dereferenced without a null check, so it
        // must already be loaded.
        if (realPage == -1) {
            realPage = 0;
        }
        return new RequestInfo(PostApi.subjectPostList(realPage, pageSize, subject.getId(), tabType, ""), ChoiceList.class);
    }

    @Override
    protected List toList(Object response) {
        ChoiceList cl = (ChoiceList) response;
        return extractList(cl);
    }

    @Override
    protected List extractList(ChoiceList cl) {
        // Any tabType other than "0" stores the page in choicePosts. The same list is returned in
        // both cases.
        if (tabType.equals("0")) {
            newPosts = cl.getList();
        } else {
            choicePosts = cl.getList();
        }
        return cl.getList();
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        onUmengEvent("click_Community_HotTopicDetail_Lastesttab");
        loadSubjectDetail();
    }

    @Override
    protected void initData() {
        super.initData();
        // Read after super.initData from the "subject" serializable extra. A missing extra leaves
        // subject null.
        subject = (Subject) getActivity().getIntent().getSerializableExtra("subject");
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack("本期话题");
        addTitleRightImageView(R.drawable.ic_browser_share, new ShareClickListener(this));
    }

    @Override
    public void onNoMoreData() {
        // Returns early while the activity is finishing. Otherwise the earlier footer is removed
        // before a new 50 dp blank one is added, so repeated calls keep a single spacer.
        // Exceptions are ignored.
        if (isActivityFinishing()) {
            return;
        }
        try {
            if (footerView != null) {
                getXListView().removeFooterView(footerView);
            }
            footerView = new View(getActivity());
            footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(50.0F)));
            getXListView().addFooterView(footerView);
        } catch (Exception e) {
        }
    }

    public void showShareDialog() {
        // The dialog, its texts, URL and target id are built once from the subject on the first
        // call. Later calls only show it if it is not already showing.
        if (shareDialog == null) {
            shareDialog = DialogFactory.createPickerDialog(getActivity(), ShareDialog.SHARE_TYPE_SHARE, new DismissListener(this));
            String shareTitle = String.format("双11折扣大全热门话题#%s#，一起来参加", subject.getTitle());
            String shareContent = String.format("双11折扣大全话题#%s#%s", subject.getTitle(), subject.getDescription());
            shareDialog.setSourceTag("5");
            shareDialog.setShareTitle(shareTitle);
            shareDialog.setShareContent(shareContent);
            shareDialog.setShareUrl(subject.getShare_url());
            shareDialog.setTargetId(IdConverter.toInt(subject.getId()));
        }
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        try {
            // The floating bar shows once the first visible position is 2 or more and hides
            // otherwise. Exceptions, such as floatTabView still being null, are swallowed.
            if (firstVisibleItem >= 2) {
                floatTabView.show();
            } else {
                floatTabView.hide();
            }
        } catch (Exception e) {
        }
    }

}
