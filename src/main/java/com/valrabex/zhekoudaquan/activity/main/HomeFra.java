/*
 * Home tab list fragment that pages recommended topics, splices first-page banner elements into
 * the topic list, drops items that repeat the tail of what is already shown, and sends taps on
 * topics, banners and small banners to matching screens. Results that reach invalidateContent or
 * onDataLoaded both go through applyMainList, which copies response switches into AppState, posts
 * message 3 to the handler after 100 ms and rebinds the header. isFirstPage is set in
 * createRequest and read and cleared in getTopicList, so a page's request must come before
 * converting its result. The header's auto scroll follows the fragment's start, stop and hidden
 * state.
 */
package com.valrabex.zhekoudaquan.activity.main;

import com.rentalor.util.NumberUtils;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.valrabex.lib.fragment.BanTangHttpFrameXlvFragment;
import com.valrabex.lib.http.RequestInfo;
import com.valrabex.zhekoudaquan.AppState;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.a.LayoutConstants;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.CategoryListAct;
import com.valrabex.zhekoudaquan.activity.Login;
import com.valrabex.zhekoudaquan.activity.ProductListAct;
import com.valrabex.zhekoudaquan.activity.SubscribeAtc;
import com.valrabex.zhekoudaquan.activity.community.PostInfoAct;
import com.valrabex.zhekoudaquan.activity.community.SubjectInfoAct;
import com.valrabex.zhekoudaquan.activity.goods.GoodThingsAllActivity;
import com.valrabex.zhekoudaquan.activity.pesonal.SignInAtc;
import com.valrabex.zhekoudaquan.activity.topic.TopicInfoAct;
import com.valrabex.zhekoudaquan.activity.web.BrowserActivity;
import com.valrabex.zhekoudaquan.adapter.TopicAdapter;
import com.valrabex.zhekoudaquan.api.TopicApi;
import com.valrabex.zhekoudaquan.bean.MainList;
import com.valrabex.zhekoudaquan.bean.User;
import com.valrabex.zhekoudaquan.bean.main.HomeSmallBanner;
import com.valrabex.zhekoudaquan.bean.topic.TopicItem;
import com.valrabex.zhekoudaquan.bean.topic.TopicItemBanner;
import com.valrabex.zhekoudaquan.view.guide.GuidePopupManager;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.StringUtils;
import com.umeng.update.UmengUpdateAgent;

import java.util.Iterator;
import java.util.List;

public class HomeFra extends BanTangHttpFrameXlvFragment implements LayoutConstants {
	
	/**
	 * Created in initHeader; the lifecycle callbacks and onSmallBannerClick dereference it, so
	 * they rely on initContentView having run.
	 */
	HomeHeaderView bannerHeader;
	
	private TopicAdapter					topicAdapter;
	private View footerView;
	GuidePopupManager loadingDialog;

	// 当前Tab下标
	public final int tabIndex = 1;
	
	boolean pending = false;

	/**
	 * Dispatches by type string; an unmatched or null type does nothing. For topic_detail, extend
	 * is parsed as an int with -1 as the fallback. The item is registered with the push manager,
	 * and "1" is passed as the flag only when addTopicItem returns 3, otherwise "0". The detail
	 * screen opens only when the id parsed.
	 */
	final void openLink(String type, String title, String extend) {
		if ("webview".equals(type))
			BrowserActivity.startActivity(getActivity(), extend, title);
		else if ("topic_list".equals(type))
			CategoryListAct.startFromPushTopic(getActivity(), extend, title);
		else if ("topic_detail".equals(type)) {
			String userId = BanTangApp.getUserSession().getUser().getUser_id();
			TopicItem item = new TopicItem();
			item.setId(NumberUtils.parseInt(extend, -1));
			int favoriteFlag = BanTangApp.getPushManager().addTopicItem(userId, item);
			String flag = "0";
			if (3 == favoriteFlag)
				flag = "1";
			int topicId = NumberUtils.parseInt(extend, -1);
			if (-1 != topicId)
				TopicInfoAct.startForResult(getActivity(), topicId , 1,flag);
		} else if ("product_list".equals(type))
			ProductListAct.startPush(getActivity(), extend,title);
		else if("post_detail".equals(type))
			PostInfoAct.startById(getActivity(),extend);
		else if("subject_detail".equals(type))
			SubjectInfoAct.startById(getActivity(),extend);
		else if ("appview_share".equals(type))
			BrowserActivity.startActivity(getActivity(), extend, title);
		else if ("scheme_url".equals(type))
			BrowserActivity.startActivity(getActivity(), extend, title);
		else if ("activity".equals(type)) {
			// Requires login; a logged-out user gets the login screen and the link is dropped.
			// Otherwise extend gets "?random=TOKEN&user_id=ID&type=2" appended from the current
			// session.
			if(!BanTangApp.getUserSession().getUser().isLogin())
				Login.start(getActivity(),false);
			else {
				String param = "?random=" + BanTangApp.getUserSession().getUser().getAccess_token() + "&user_id=" + BanTangApp.getUserSession().getUser().getUser_id() + "&type=2";
				BrowserActivity.startActivity(getActivity(), extend+param, title);
			}
		}
	}
	
	/**
	 * Logs the click with its index, then opens a screen by the small banner's type; a null banner
	 * or unmatched type only logs.
	 */
	void onSmallBannerClick(int index) {
		onUmengEvent("CLICK_HOME_SMALL_BANNER",String.valueOf(index));
		HomeSmallBanner banner = bannerHeader.getSmallBanner(index);
		if (banner != null) {
			if ("goods".equals(banner.getType())) {
				GoodThingsAllActivity.startActivity(getActivity());
				onUmengEvent("click_NewGoodThingsList_DigitalTab");
			} else if ("signin".equals(banner.getType())) {
				// false makes onSignInClick log the new check-in event rather than the older one.
				onSignInClick(false);
			} else if ("subject_detail".equals(banner.getType()))
				SubjectInfoAct.startById(getActivity(), banner.getId());
		}
	}

	/**
	 * Positions 0 to 15 log click_topic_1 to click_topic_16; later positions are not logged.
	 * Banner entries spliced in by insertBanners go through openLink, plain topics open their
	 * detail screen from this fragment.
	 */
	void onTopicClick(int position) {
		if(position<16)
			onUmengEvent("click_topic_"+(position+1));

		TopicItem item = topicAdapter.getItem(position);
		if (item != null) {
			if (item instanceof TopicItemBanner) {
				TopicItemBanner banner = (TopicItemBanner) item;
				openLink(banner.getType(), banner.getTitle(), banner.getExtend());
			} else {
				String userId = BanTangApp.getUserSession().getUser().getUser_id();
				int favoriteFlag = BanTangApp.getPushManager().addTopicItem(userId, item);
				String flag = "0";
				if (3 == favoriteFlag)
					flag = "1";
				TopicInfoAct.startFromFragment(this, item.getId() , 1, flag);
			}
		}
		
	}

	/**
	 * Inserts each first-page element at its 1-based index, in list order, skipping indexes that
	 * are not valid for the list as it stands. Each insert shifts later items, so later indexes
	 * count banners already added: banners at 1 and 3 into [A,B,C] give [b1,A,B,C] then
	 * [b1,A,b3,B,C]. Nothing is inserted when either list is empty.
	 */
	private void insertBanners(MainList mainList) {
		List<TopicItemBanner> bannerList = mainList.getFirstpage_element();
		List<TopicItem> itemList = mainList.getTopic();
		if (!CollectionUtils.isEmpty(bannerList) && !CollectionUtils.isEmpty(itemList)) {
			for (int i = 0; i < bannerList.size(); i++) {
				TopicItemBanner bannerItm = bannerList.get(i);
				// banner index is 1-based
                int index = bannerItm.getIndex() - 1;
				if(CollectionUtils.isValidIndex(itemList, index))
					itemList.add(index, bannerItm);
			}
		}
	}

	/**
	 * Logged-in users open the check-in screen, others the login screen. The flag only picks which
	 * entry-point event is logged, and that event is logged in both cases.
	 */
	void onSignInClick(boolean user) {
		if(BanTangApp.getUserSession().getUser().isLogin()){
			SignInAtc.start(getActivity());
			onUmengEvent("click_Check");
		}else
			Login.start(getActivity(),false);

		if(user)
			onUmengEvent("click_Main_CheckIn");
		else
			onUmengEvent("click_Main_NewCheckIn");

	}

	/**
	 * AppState is updated only for a non-null response, but message 3 is still posted and the
	 * possibly null response still reaches the header.
	 */
	private void applyMainList(MainList mainList) {
		if(mainList!=null){
			AppState.isEnabled = mainList.is_baichuan();
			AppState.pageIndex = mainList.getMi_isonline();
			AppState.pendingUrl = mainList.getToday();
			AppState.weiboList = mainList.getWeibo();
			AppState.isEnabled = mainList.is_baichuan();
		}
		handler.sendEmptyMessageDelayed(3, 100);
		bannerHeader.bindData(mainList);
	}
	
	final void onSubscribeClick() {
		if (BanTangApp.getUserSession().getUser().isLogin()) {
			SubscribeAtc.startSubscribe(getActivity());
			onUmengEvent("click_Subscribe");
		} else
			Login.start(getActivity(), false);
	}

	/**
	 * Sends device activation with request id 2 only until the session records that device info
	 * was sent.
	 */
	private void loadConfig() {
		if (!BanTangApp.getUserSession().isDeviceInfoSended()) {
			executeHttpTask(2, TopicApi.activateDevice(), new HomeRefreshCallback(this, String.class));
		}
	}
	
	/**
	 * Allows the update check on any network, clears any earlier listener, then starts the check
	 * for the host activity.
	 */
	private void checkUpdate() {
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.setUpdateListener(null);
		UmengUpdateAgent.update(getActivity());

	}
	
	/**
	 * Set per request in createRequest and cleared once banners are spliced, so banners go only
	 * into the start page.
	 */
	private boolean isFirstPage;
	
	/**
	 * Builds the recommend request from the user's access token, screen width, page and page size,
	 * with the response parsed as MainList.
	 */
	@Override
	protected RequestInfo createRequest(int page, int pageCount) {
		if (page == getStartPage())
			isFirstPage = true;
		else
			isFirstPage = false;
		User user = BanTangApp.getUserSession().getUser();
		return new RequestInfo(TopicApi.recommendIndex(user.getAccess_token(), String.valueOf(screenWidth), page, pageCount,""),
				MainList.class);
	}

	@Override
	protected List toList(Object result) {
		return getTopicList((MainList) result);
	}

	/**
	 * Removes each incoming item whose id matches one of the last eight adapter items; nothing is
	 * removed when the adapter has no list.
	 */
	@Override
	protected List filterList(List list) {
		if(topicAdapter.getItems()!=null){
			// With 20 items shown, end is 19 and start 11, so indexes 19 down to 12 are compared;
			// with 5 shown, start clamps to -1 and all five are compared.
			int end=topicAdapter.getItems().size()-1;
			// compare only with the last 8 items already shown
			int start=Math.max(end-8, -1);
			Iterator iterator=list.iterator();
			while (iterator.hasNext()) {
				TopicItem topicItem= (TopicItem) iterator.next();
				for(int j=end;j>start;j--){
					TopicItem topicItem2= topicAdapter.getItems().get(j);
					if(topicItem.getId() == topicItem2.getId()) {
						iterator.remove();
						break;
					}
				}
			}
		}
		return list;
	}

	/**
	 * Base-class handling runs first, then applyMainList; content counts as present only when it
	 * has at least one banner or topic.
	 */
	protected boolean handleMainList(MainList content) {
		super.invalidateContent(content);
		applyMainList(content);
		return content != null && (!CollectionUtils.isEmpty(content.getBanner()) || !CollectionUtils.isEmpty(content.getTopic()));
	}

	/**
	 * Same applyMainList step as handleMainList, after the base class has taken the data.
	 */
	protected void onMainListLoaded(MainList content) {
		super.onDataLoaded(content);
		applyMainList(content);
	}
	
	@Override
	protected void onDataLoaded(Object result) {
		onMainListLoaded((MainList) result);
	}

	/**
	 * The flag is cleared right after splicing so converting another result without a new
	 * start-page request adds no banners.
	 */
	protected List<?> getTopicList(MainList mainList) {
		if (isFirstPage) {
			insertBanners(mainList);
			isFirstPage = false;
		}
		
		return mainList.getTopic();
	}

	/**
	 * Frame executions always ask for the start page, so createRequest sets isFirstPage and
	 * banners are spliced.
	 */
	@Override
	protected RequestInfo getHttpParamsOnFrameExecute(Object... params) {
		return createRequest(getStartPage(), getPageSize());
	}

	/**
	 * Attaches topicAdapter, so initData must already have created it.
	 */
	@Override
	protected void initContentView() {
		initHeader();
		getXListView().setOnScrollListener(new HomeScrollListener(this));
		getXListView().setBottomPadding(DensityUtils.dpToPx(54));
		getXListView().setAdapter(topicAdapter);

		setRefreshEnabled(true);
		setLoadMoreEnabled(true);
	}

	@Override
	protected void initData() {
		topicAdapter = new TopicAdapter();
		topicAdapter.setListener(new HomeItemViewClickListener(this));
	}

	@Override
	protected void initTitleView() {
		addTitleMiddleTextView(getString(R.string.app_name));
		addTitleLeftImageView(R.drawable.ic_subscribe, new RefreshClickListener(this));
		addTitleRightImageView(R.drawable.ic_sign_in, new SearchToggleClickListener(this));
	}
	
	@Override
	protected boolean invalidateContent(Object result) {
		return handleMainList((MainList) result);
	}
	
	/**
	 * Removes any earlier footer before inflating a new logo footer, so repeated calls never stack
	 * footers. The layout's first child must carry margin layout params, since the cast sets its
	 * bottom margin to 66 dp.
	 */
	@Override
	public void onNoMoreData() {
		if(footerView != null){

			getXListView().removeFooterView(footerView);
		}
		footerView= getActivity().getLayoutInflater().inflate(R.layout.list_bottom_logo,null);
		ViewGroup.MarginLayoutParams params= (ViewGroup.MarginLayoutParams) ((ViewGroup) footerView).getChildAt(0).getLayoutParams();
		params.bottomMargin=DensityUtils.dpToPx(66);

		getXListView().addFooterView(footerView);
	}

	@Override
	public void onRefreshDone() {
		if(footerView != null){
			getXListView().removeFooterView(footerView);
		}
	}

	/**
	 * Reruns the cache-then-refresh load; MainTabFraAct calls it from onResume when needRefresh is
	 * set.
	 */
	public void cancelLoadTask(){
		executeFrameCacheAndRefresh();
	}

	/**
	 * The list view is set up and the footer hidden before the first load starts; update check and
	 * device activation follow.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setupListView();
		setFooterVisible(false);
		executeFrameCacheAndRefresh();
		checkUpdate();
		loadConfig();
		loadingDialog = new GuidePopupManager(getActivity());
	}

	/**
	 * For request 1 with RESULT_OK, copies likes and like state from the TOPIC extra onto the
	 * first adapter item with the same id; any exception, such as a missing extra, is swallowed.
	 * The adapter is refreshed for every result code on request 1.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 1:
				if (resultCode == Activity.RESULT_OK) {
					try {
						TopicItem item = (TopicItem) data.getSerializableExtra("TOPIC");
						List<TopicItem> list = topicAdapter.getItems();
						for (int i = 0; i < list.size(); i++) {
							if (item.getId() == list.get(i).getId()) {
								list.get(i).setLikes(item.getLikes());
								list.get(i).setIslike(item.isIslike());
								break;
							}
						}
					} catch (Exception ex) {
					}
				}
				topicAdapter.notifyDataSetChanged();
				break;
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	/**
	 * Auto scroll runs only while the fragment is both started and visible; onStart and onStop
	 * apply the same rule.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden)
			bannerHeader.stopAutoScroll();
		else
			bannerHeader.startAutoScroll();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		try {
			topicAdapter.notifyDataSetChanged();
		} catch (Exception ex) {
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		if (!isHidden())
			bannerHeader.startAutoScroll();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		bannerHeader.stopAutoScroll();
	}

	public void initHeader() {
		bannerHeader = new HomeHeaderView(getActivity());
		getXListView().addHeaderView(bannerHeader.getView());

		bannerHeader.setBannerListener(new BannerClickListener(this));

        bannerHeader.setSmallBannerListener(new HomeItemClickListener(this));
	}


	@Override
	protected void showContent() {
		super.showContent();
	}

	/**
	 * Error 100001 clears the stored user and broadcasts the logout action that MainTabFraAct's
	 * receiver is registered for.
	 */
	@Override
	protected void showFailed(int error, String errorMsg) {
		super.showFailed(error, errorMsg);
		if (error == 100001) {
			BanTangApp.getUserSession().clearUser();
			Intent intent = new Intent();
			intent.setAction("com.valrabex.bantang.logout");
			intent.putExtra("msg", "");
			getActivity().sendBroadcast(intent);
		}
		
	}

	/**
	 * Receives message 3 posted by applyMainList.
	 */
	private Handler handler = new HomeHandler(this);
}
