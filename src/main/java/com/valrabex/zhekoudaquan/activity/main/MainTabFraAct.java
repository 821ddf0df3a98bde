/*
 * Main tabbed activity hosting four tab fragments (home list, goods, search, personal) and keeping
 * the personal tab's icon and badge in step with the signed-in user. A receiver for login, logout,
 * post-add and user-info broadcasts is registered in onCreate and unregistered in onDestroy. Back
 * needs two presses within 2 seconds to finish: the first sets pending and posts message 1, whose
 * handling clears it. On resume the avatar is redrawn and, if needRefresh is set, the home
 * fragment reloads and tab 0 is selected.
 */
package com.valrabex.zhekoudaquan.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;

import com.rentalor.activity.ExMainTab;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.asyncimage.BitmapFetcher;
import com.rentalor.fragment.ExFragmentTabHost;
import com.rentalor.http.RequestSession;
import com.rentalor.ui.KeyboardHelper;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.ImageUtil;
import com.rentalor.util.SystemUtils;
import com.valrabex.lib.analytics.UmengStats;
import com.valrabex.zhekoudaquan.AppState;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.a.LayoutConstants;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.Login;
import com.valrabex.zhekoudaquan.activity.goods.GoodThingsAllFragment;
import com.valrabex.zhekoudaquan.api.ApiRequests;
import com.valrabex.zhekoudaquan.bean.User;
import com.valrabex.zhekoudaquan.bean.pesonal.PesonalMsg;
import com.valrabex.zhekoudaquan.receiver.UserLoginReciver;

import java.util.Calendar;

public class MainTabFraAct extends ExMainTab implements LayoutConstants {

	/**
	 * Returned by getPersonalMsg; clearMessageCount zeroes its number.
	 */
	PesonalMsg personalMsg;
	/**
	 * Once non-null, updateAvatar shows it directly instead of drawing the default and fetching
	 * again.
	 */
	Bitmap avatarBitmap;

	private final int homeTab = 1;
	
	/**
	 * Checked and cleared in onResume.
	 */
	public boolean needRefresh = false;

	private boolean pending;

	public static void launch(Activity activity) {
		Intent myIntent = new Intent();
		myIntent.setClass(activity, MainTabFraAct.class);
		activity.startActivity(myIntent);
	}

	/**
	 * Only FLAG_ACTIVITY_NEW_TASK is set, which lets a non-activity context start it.
	 */
	public static void launchClearTop(Context context) {
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(context, MainTabFraAct.class);
		context.startActivity(intent);
	}

	/**
	 * Tab 3 is the personal tab; the icon is drawn in its selected state when that tab is current.
	 */
	void setAvatar(Bitmap bitmap) {
		setTabIcon(3, bitmap, getCurrentTab2() == 3);
	}

	private UserLoginReciver loginReceiver = new MainTabLoginReceiver(this);

	/**
	 * Message 1 closes the two-press exit window opened in dispatchKeyEvent.
	 */
	void handleExitMessage(Message msg) {
		if (msg.what == 1) {
			pending = false;
		}
	}

	private Handler exitHandler = new MainTabMessageHandler(this);

	/**
	 * With no cached avatar, a 24 dp circular default icon is shown at once and the real avatar is
	 * fetched asynchronously for MainTabAvatarCallback; this repeats on each call until
	 * avatarBitmap is set. Logged-out users get the plain personal-tab icon.
	 */
	void updateAvatar(User user) {
		if (user.isLogin()) {
			BitmapFetcher bf = new BitmapFetcher();
			if (avatarBitmap != null) {
				setAvatar(avatarBitmap);
			} else {
				Bitmap def_avatar = BitmapFactory.decodeResource(getResources(), R.drawable.ic_default_avatar);
				def_avatar = ImageUtil.scaleBitmap(def_avatar, DensityUtils.dpToPx(24), DensityUtils.dpToPx(24));
				setAvatar(ImageUtil.toCircleBitmap(def_avatar));
				bf.createTask(user.getAvatar(), -1, new MainTabAvatarCallback(this));
			}
		} else {
			setTabIconRes(3, R.drawable.selecter_menu_my);
		}
	}

	/**
	 * Sets AppState.isLoaded before broadcasting the post-add action this activity listens for.
	 */
	public static void launchPostAdd(Activity act) {
		Intent intent = new Intent();
		intent.setAction("com.valrabex.bantang.post.add");
		AppState.isLoaded = true;
		act.sendBroadcast(intent);
	}
	
	private void registerReceivers() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.valrabex.bantang.login");
		filter.addAction("com.valrabex.bantang.logout");
		filter.addAction("com.valrabex.bantang.post.add");
		filter.addAction("com.valrabex.bantang.user.change.info");
		registerReceiver(loginReceiver, filter);
	}
	
	/**
	 * Runs MainTabProductRefresher one second later on a handler bound to the calling thread's
	 * looper.
	 */
	final void delayInit() {
		
		new Handler().postDelayed(new MainTabProductRefresher(this), 1000);
	}

	/**
	 * For the personal tab, refreshes its cover and sign-in view, and if a sync or upload flag is
	 * set reloads it and clears both flags; exceptions are printed, not thrown. The image cache is
	 * cleared on every tab selection.
	 */
	@Override
	public void onTabSelected(String tabName, ExFragmentTabHost tabHost, FragmentManager fragmentManager) {
		if("我".equals(tabName)){try {
				PesonalFra fra = (PesonalFra) fragmentManager.findFragmentByTag(tabName);
				if(fra != null){
					fra.showCoverAndSign();
				}

			if(fra != null && (AppState.isSyncing || AppState.isUploading)){

					fra.reload();
					AppState.isSyncing=false;
					AppState.isUploading=false;
			}
			}catch (Exception e){
				e.printStackTrace();
			}
		}
		AsyncImageView.clearCache();
	}

	@Override
	public Class[] getTabClasses() {
		return new Class[]{HomeFra.class, GoodThingsAllFragment.class, CategeryFra.class, PesonalFra.class};
	}

	@Override
	public int[] getTabIcons() {
		return new int[]{R.drawable.selecter_menu_home, R.drawable.selecter_menu_community, R.drawable.selecter_menu_search, R.drawable.selecter_menu_my};
	}

	@Override
	public String[] getTabTitles() {
		return new String[]{"首页", "好物", "搜索", "我"};
	}

	/**
	 * Acts on back release: on the search tab the search is reset first, then the two-press exit
	 * applies. Returning true keeps the default back handling from running.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {

			// 搜索列表back判断
			int tabSelected = getTabHost().getCurrentTab();
			if (tabSelected == 2) {

				try{
					CategeryFra categeryFra = (CategeryFra) getTabFragmentManager().findFragmentByTag("搜索");
					if (categeryFra != null) {
						categeryFra.resetSearch();
					}
				}catch(Exception ex){
					ex.printStackTrace();
				}

			}

			// Second press within 2 s drops the pending reset message and finishes.
			if (pending) {
				exitHandler.removeMessages(1);
				finish();
			} else {
				SystemUtils.showToast(R.string.toast_exit_tip);
				exitHandler.sendEmptyMessageDelayed(1, 2000);
				pending = true;
			}
			return true;
		}
		
		return super.dispatchKeyEvent(event);
	}
	
	/**
	 * Returning false cancels the switch, which happens only for tab 3 when logged out, after
	 * opening login. Tab 1 hides its red dot; any other tab reruns initTabs first. On tab 3 a
	 * logged-in user's edit-like guide counter grows by one per selection until the guide is
	 * marked shown.
	 */
	@Override
	protected boolean shouldSelectTab(int index) {

		if(index != 1)
			initTabs();

		if(1 == index){
			hideTabRedDot(1);
			// umeng
			UmengStats.trackEvent(this, "click_Community_TabBar");
		}else if(0 == index)
			UmengStats.trackEvent(this, "clickHome");
		else if(2 == index)
			UmengStats.trackEvent(this, "clickClassification");
		else if(3 == index){
			UmengStats.trackEvent(this, "clickPersonalCenter");
			User user = BanTangApp.getUserSession().getUser();
			if (user.isLogin()) {
				if (!BanTangApp.getUserSession().isEditLikeIsShow()) {
					int count = BanTangApp.getUserSession().getEditLikeGuide()+1;
					BanTangApp.getUserSession().setEditLikeGuide(count);
				}
			}else{
				Login.start(this,false);
				return false;
			}
		}
		return true;
	}

	/**
	 * Hours of day compared by initTabs.
	 */
	private int[] checks={6,9,12,15,18,21};

	/**
	 * Skipped while tab 1 is current. One calendar is set to a fixed day keeping the current time
	 * of day, the other to the same day at each listed hour with minutes and seconds zeroed; tab
	 * 1's red dot is shown only when the two instants are equal to the millisecond.
	 */
	public void initTabs() {
		if(getCurrentTab2() != 1){
			Calendar compareCalendar = Calendar.getInstance();
			compareCalendar.set(2015, 8, 8);

			Calendar calendar = Calendar.getInstance();

			for(int i=0;i<checks.length;i++){
				int fromHour=checks[i];
				calendar.set(2015, 8, 8, fromHour, 0, 0);
				if(compareCalendar.getTimeInMillis()==calendar.getTimeInMillis()){
					showTabRedDot(1);
				}
			}

		}
	}


	/**
	 * Selects index 1, then runs MainTabSwitchTask 200 ms later.
	 */
	public void showHomeTab() {
		selectTab(homeTab);
		
		new Handler().postDelayed(new MainTabSwitchTask(this), 200);
	}
	
	

	/**
	 * Created in onCreate, so hideSoftInput needs onCreate to have run.
	 */
	private KeyboardHelper inputHelper;
	
	public void hideSoftInput(View view) {
		inputHelper.hideSoftInput(view);
	}

	public PesonalMsg getPersonalMsg() {
		return personalMsg;
	}


	private RequestSession messageLoader;

	/**
	 * Starts the red-spot request only when none is running, so calls while one is in flight are
	 * ignored; the response is parsed as PesonalMsg.
	 */
	public void loadPersonalMsg() {
		if (messageLoader == null || !messageLoader.isRunning()) {
			messageLoader = new RequestSession(ApiRequests.buildRedSpot());
			messageLoader.setCallback(new MessageLoadCallback(this, PesonalMsg.class));
			messageLoader.execute();
		}
	}

	/**
	 * Works before any message has loaded, since the cached count is touched only when present.
	 */
	public void clearMessageCount() {
		clearTabBadge(3);
		if (personalMsg != null) {
			personalMsg.setNumber(0);
		}
	}


	public void clearMessageBadge(){
		clearMessageCount();
	}

	public void reloadMessages() {
		loadPersonalMsg();
	}



	/**
	 * Receivers registered here are matched by the unregister in onDestroy.
	 */
	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		
		UmengStats.setChannel(BanTangApp.getCacheKey());

		inputHelper = new KeyboardHelper(this);
		registerReceivers();
		
		delayInit();
	}


    /**
     * Unregisters the receiver registered in onCreate, then clears app caches.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        unregisterReceiver(loginReceiver);
        BanTangApp.clearCaches();
    }



	@Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case  KeyEvent.KEYCODE_ENTER:
                int tabSelected = getTabHost().getCurrentTab();
                if (tabSelected == 2) {

                    try{
                        CategeryFra categeryFra = (CategeryFra) getTabFragmentManager().findFragmentByTag("搜索");
                    }catch(Exception ex){
                        ex.printStackTrace();
                    }

                }
                break;
        }

            return super.onKeyUp(keyCode, event);
    }

    /**
     * The message request is cancelled only when the activity is finishing, so a pause for another
     * screen lets it complete.
     */
    @Override
    protected void onPause() {
        super.onPause();
        UmengStats.pausePage(this);

        if (isFinishing() && messageLoader != null && messageLoader.isRunning()) {
            messageLoader.cancel();
        }
    }

    /**
     * getFragment(0) is cast to HomeFra, matching the first entry of getTabClasses; initTabs
     * reruns on every resume to refresh the red dot.
     */
    @Override
    protected void onResume() {
        super.onResume();
        UmengStats.resumePage(this);

        updateAvatar(BanTangApp.getUserSession().getUser());
        if (needRefresh) {
			((HomeFra)getFragment(0)).cancelLoadTask();
            selectTab(0);
            needRefresh = false;
        }
		initTabs();

	}
}
