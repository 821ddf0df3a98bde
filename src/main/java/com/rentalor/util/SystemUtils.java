/*
 * Static helpers that query device and app state and perform small UI tasks such as toasts and
 * status bar colouring. Nearly every method reaches the system through ExApplication's application
 * context, so that context must exist before they are called. Most queries turn failures into
 * defaults such as false, 0 or an empty string instead of throwing; the network checks do not
 * catch exceptions.
 */
package com.rentalor.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.rentalor.context.ExApplication;

import java.lang.reflect.Field;

public class SystemUtils{
	/**
	 * SD卡是否可用
	 * @return
	 */
	public static boolean isExternalStorageAvailable(){
	    // Only the mounted read-write state counts; read-only or shared storage returns false.
	    return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && !Environment.getExternalStorageState().equals(Environment.MEDIA_SHARED);
	}
	
	/**
	 * 根据包名判断应用是否安装
	 * 
	 * @param pkgName 包名
	 * @return 状态 true 安装成功 false 没安装
	 */
	public static boolean isPackageInstalled(String pkgName) {
		boolean result = false;
		if (pkgName != null && pkgName.length() != 0) {
			PackageInfo info = null;
			// An unknown package throws NameNotFoundException, which leaves info null, so the
			// result stays false.
			try {
				info = ExApplication.getAppContext().getPackageManager().getPackageInfo(pkgName, 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			if (info != null) { result = true; }
		}
		return result;
	}	
	/**
	 * 获取该程序最大的可用内存
	 * @return		app使用的最大内存
	 */
	public static long getMaxMemory() {
		// The heap limit in bytes that the VM will try to use for this process.
		return Runtime.getRuntime().maxMemory();
	}
	/**
	 * 获取手机的硬件编号
	 * @return		手机硬件内部编号
	 */
	public static String getDeviceId() {
		String result = "";
		try {
			Context context = ExApplication.getAppContext();
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm == null) { return result; }
			// Falls back to ANDROID_ID when the telephony ID is null or empty, and to "" if that
			// is null too; a thrown exception (for example a missing phone-state permission)
			// returns whatever result holds at that point.
			result = tm.getDeviceId();
			if (TextUtils.isEmpty(result)) { result = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID); }
			if (result == null) { result = ""; }
		} catch (Exception e) {
			return result;
		}
		return result;
	}
	/**
	 * 判断网络是否连接
	 * @return true 网络正常 false 没有网络
	 */
	public static boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) ExApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// With no active network the info is null, which counts as unavailable.
		return info != null && info.isAvailable();
	}
	/**
	 * 判断网络是否不可用
	 * @return true 没有网络 false 网络
	 */
	public static boolean isNetworkUnavailable() {
		return !isNetworkAvailable();
	}
	/**
	 * 获取屏幕宽度
	 * @return int
	 */
	public static int getScreenWidth(){
		return ExApplication.getAppContext().getResources().getDisplayMetrics().widthPixels;
	}
	/**
	 * 获取屏幕高度
	 * @return int
	 */
	public static int getScreenHeight(){
		return ExApplication.getAppContext().getResources().getDisplayMetrics().heightPixels;
	}	
	/**
	 * 判断已安装的微博版本号首位是否大于2
	 * @return
	 */
	public static boolean isWeiboNewVersion(){
		boolean result = false;
		try {
			PackageInfo pi = ExApplication.getAppContext().getPackageManager().getPackageInfo("com.sina.weibo", 0);
			// Compares the number before the first dot of versionName with 2; a missing versionName
			// counts as not newer.
			String name = pi == null ? null : pi.versionName;
			// For versionName "5.3.0" the part before the first dot is "5", so the result is true;
			// for "2.8" it is false; 0 is passed as the parse fallback.
			if(name != null && NumberUtils.parseInt(name.split("\\.")[0], 0) > 2) {
				result = true;
			}
		} catch (PackageManager.NameNotFoundException e) {
			 e.printStackTrace();
		}
		return result;
	}
	/**
	 * 获取手机状态栏高度
	 * @return	每个分辨率的手机可能不一样
	 */
	public static int getStatusBarHeight(){	
		int result = 0;
		try {
			// Looks up the platform's internal status_bar_height dimension id by reflection and
			// converts it to pixels; any failure leaves 0.
			Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            // field.get returns the resource id, which is parsed from its string form.
            int x = Integer.parseInt(field.get(obj).toString());
            result = ExApplication.getAppContext().getResources().getDimensionPixelSize(x);             
		} catch (Exception e1) { }
		return result;
	}

	/**
	 * A short toast with the application context; safe to call from any thread.
	 */
	public static void showToast(final String text) {
		// On the main thread the toast shows at once; from any other thread it is posted to the
		// main looper, because a Toast needs a looper thread.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(ExApplication.getAppContext(), text, Toast.LENGTH_SHORT).show();
		} else {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(ExApplication.getAppContext(), text, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	public static void showToast(int textResId) {
		// Resolves the string resource first, then goes through the same thread check.
		showToast(ExApplication.getAppContext().getString(textResId));
	}

	/**
	 * Colours the status bar of the window (Android 5.0 and later).
	 */
	public static void applyStatusBarColor(Window window, int color) {
		// Window.setStatusBarColor exists only from API 21; on older versions the window is left
		// unchanged.
		if (Build.VERSION.SDK_INT >= 21) {
			// Translucent status has to be cleared and system bar background drawing enabled, or
			// the colour set below is not drawn.
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(color);
		}
	}
}
