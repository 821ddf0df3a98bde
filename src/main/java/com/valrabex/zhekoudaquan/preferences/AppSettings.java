/*
 * Process-wide settings over a PreferenceStore named "setting". getInstance builds one instance
 * from the first context it gets and reuses it until destroy drops it. The logged-in User is
 * cached in memory next to its stored copy. Typed get and put pairs cover flags, guide markers,
 * the config version, first-open time, subscription JSON and login type. recordFirstLaunch and
 * needsUpdate work through BanTangApp.getUserSession() rather than through this instance.
 */
package com.valrabex.zhekoudaquan.preferences;

import android.content.Context;

import com.rentalor.prefs.PreferenceStore;
import com.rentalor.util.PackageUtils;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.bean.User;

public class AppSettings {

	/**
	 * Created lazily by getInstance; destroy resets it so the next getInstance builds a fresh
	 * store.
	 */
	private static AppSettings instance = null;

	private PreferenceStore prefs;

	private final String deviceInfoSendedKey = "deviceInfoSended";

	private final String searchHistoryKey = "searchHistory";

	/**
	 * In-memory copy of the stored user; getUser fills it on demand, and saveUser and clearUser
	 * keep it in step with the store.
	 */
	private User currentUser;

	private final String searchHotKey = "searchHot";

	private AppSettings(Context context) {
		prefs = new PreferenceStore(context, "setting");
	}

	public static AppSettings getInstance(Context context) {
		// Later calls ignore their context argument and return the existing instance.
		if (instance == null) {
			instance = new AppSettings(context);
		}
		return instance;
	}

	public static void destroy() {
		if (null != instance) {
			// clear drops the store reference, so an AppSettings reference held from before
			// destroy must not be used afterwards.
			instance.clear();
			instance = null;
		}
	}

	private void clear() {
		currentUser = null;
		prefs = null;
	}

	/**
	 * 保存用户
	 */
	public boolean saveUser(User user) {
		// The cache is updated even if the store write returns false.
		currentUser = user;
		return prefs.putObject(userKey, user);
	}

	/**
	 * Sets the access token of the stored user and saves the user.
	 */
	public boolean setToken(String token) {
		// getUser never returns null, so with no stored user this saves a fresh User with just the
		// token set.
		User user = getUser();
		user.setAccess_token(token);
		return saveUser(user);
	}

	/**
	 * 保存配置版本
	 */
	public boolean saveConfigVersion(String version) {
		return prefs.putString(configVersionKey, version);
	}

	public void setDeviceInfoSended(boolean isSended) {
		prefs.putBoolean(deviceInfoSendedKey, isSended);
	}

	public boolean isDeviceInfoSended() {
		// Defaults to false when nothing has been stored.
		return prefs.getBoolean(deviceInfoSendedKey, false);
	}

	public final String subscribeGuideKey = "subscribe_gudie";

	public final String topicDetailGuideKey = "topic_detail_gudie";

	public final String likeChangeGuideKey = "like_change_guide";

	public final String newSignInGuideKey = "new_sign_in_gudie";

	public final String delLikeGuideKey = "del_like_gudie";

	public final String darenGuideKey = "daren_gudie";

	public final String cardMoveKey = "card_move";

	public final String managerLikeGuideKey = "manager_like_guide";

	public final String delFolderGuideKey = "del_folder_guide";

	public final String editAvatarGuideKey = "edit_avatar_guide";

	public final String editLikeGuideKey = "edit_like_guide";

	public final String editLikeIsShowGuideKey = "edit_like_is_show_guide";

	public final String syncTopicKey = "sync_topic";
	public final String isShareWeiboKey = "is_share_weibo";
	public final String userSubscribeKey = "user_subscribe";
	public final String loginTypeKey="login_type";

	public void setEditLikeGuide(int formIndex) {
		prefs.putInt(editLikeGuideKey, formIndex);

	}

	public int getEditLikeGuide() {
		return prefs.getIntOrMinusOne(editLikeGuideKey);

	}

	public boolean setNewSignInGuide(boolean isFeatureGuide) {
		return prefs.putBoolean(newSignInGuideKey, isFeatureGuide);
	}

	public boolean isNewSignInGuide() {
		return prefs.getBooleanOrFalse(newSignInGuideKey);
	}

	public boolean setManagerLikeGuide(boolean isManagerLikeGuide) {
		return prefs.putBoolean(managerLikeGuideKey, isManagerLikeGuide);
	}

	public boolean isManagerLikeGuide() {
		return prefs.getBooleanOrFalse(managerLikeGuideKey);
	}

	public boolean setDelFolderGuide(boolean isDelFolderGuide) {
		return prefs.putBoolean(delFolderGuideKey, isDelFolderGuide);
	}

	public boolean isDelFolderGuide() {
		return prefs.getBooleanOrFalse(delFolderGuideKey);
	}

	private final String thirdPartLoginKey = "third_part_login";

	public final String firstLauncherKey = "first_launcher_v3";
	public final String configVersionKey = "config_version";
	public final String firstOpenTimeKey = "first_open_time";

	/**
	 * 用户信息
	 */
	public User getUser() {
		// Lookup order is memory cache, then the object stored under userKey, then a new empty
		// User. That new User is cached but not stored until saveUser runs.
		if (currentUser == null) {
			currentUser = (User) prefs.getObject(userKey);
		}

		if (currentUser == null) {
			currentUser = new User();
		}

		return currentUser;
	}

	/**
	 * 记录是否第一次启动程序
	 */
	public boolean setFirstLauncher(boolean isFirstLauncher) {
		return prefs.putBoolean(firstLauncherKey, isFirstLauncher);
	}

	/**
	 * 保存用户订阅
	 */
	public boolean saveUserSubscribe(String jsonStr) {
		return prefs.putString(userSubscribeKey, jsonStr);
	}

	/**
	 * 获取用户订阅
	 */
	public String getUserSubscribe() {
		return prefs.getString(userSubscribeKey);
	}

	/**
	 * 获取配置版本
	 */
	
	public String getConfigVersion() {
		return prefs.getString(configVersionKey);
	}
	/**
	 * 保存登录方式
	 * */
	public boolean saveLoginType(String type){
		return prefs.putString(loginTypeKey, type);
	}

	/**
	 * 是否是第一次启动程序
	 */
	public boolean isFirstLauncher() {
		return prefs.getBooleanOrFalse(firstLauncherKey);
	}

	public boolean setSyncTopic(boolean isSyncTopic) {
		return prefs.putBoolean(syncTopicKey, isSyncTopic);
	}

	public boolean isSyncTopic() {
		return prefs.getBooleanOrFalse(syncTopicKey);
	}

	public boolean setShareWeibo(boolean isShare) {
		return prefs.putBoolean(isShareWeiboKey, isShare);
	}

	public boolean isShareWeibo() {
		return prefs.getBooleanOrFalse(isShareWeiboKey);
	}

	/**
	 * 保存第一次打开程序的时间
	 */
	public boolean saveFirstOpenTime(long time) {
		return prefs.putLong(firstOpenTimeKey, time);
	}

	/**
	 * 获取第一次打开程序的时间
	 */
	public long getFirstOpenTime() {
		return prefs.getLongOrMinusOne(firstOpenTimeKey);
	}

	/**
	 * 清除user
	 */
	public void clearUser() {
		currentUser = null;
		// Both the cache and the stored entry are removed, so the next getUser returns a fresh
		// empty User.
		prefs.remove(userKey);
	}

	public final String pushStatusKey = "push_status";

	/**
	 * @param pushStatus
	 *            推送状态
	 */
	public boolean setPushStatus(boolean pushStatus) {
		return prefs.putBoolean(pushStatusKey, pushStatus);
	}

	/**
	 * 获取推送状态
	 */
	public boolean isPushStatus() {
		// Push counts as on when no status has been stored.
		return prefs.getBoolean(pushStatusKey, true);
	}

	/**
	 * 记录第一次启动程序
	 */
	public void recordFirstLaunch() {
		BanTangApp.getUserSession().setFirstLauncher(true);
		// The current version code becomes the stored config version that needsUpdate later
		// compares against.
		BanTangApp.getUserSession().saveConfigVersion(
				PackageUtils.getVersionCode());
		long time = System.currentTimeMillis();
		// Stored in seconds: 5,250 ms would be saved as 5.
		BanTangApp.getUserSession().saveFirstOpenTime(time / 1000);
	}

	/**
	 * 配置版本是否更新
	 */
	public boolean needsUpdate() {
		try {
			// Both values are parsed as ints. Stored "12" against current "13" returns true, while
			// equal or higher returns false. A value that fails to parse on either side is printed
			// and returns false.
			if (Integer.parseInt(BanTangApp.getUserSession().getConfigVersion()) < Integer
					.parseInt(PackageUtils.getVersionCode())) {
				return true;
			} else {
				return false;
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Key that saveUser, getUser and clearUser share for the stored user.
	 */
	private final String userKey = "user";

	public boolean isEditLikeIsShow() {
		return prefs.getBooleanOrFalse(editLikeIsShowGuideKey);

	}

}
