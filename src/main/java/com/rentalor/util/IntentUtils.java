package com.rentalor.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.rentalor.context.ExApplication;

import java.io.File;

/** 
 * 界面调整跳转类
 * 
 */
public class IntentUtils {
	/**
	 * 启动摄像头拍摄
	 * @param activity
	 * @param file		存储文件
	 * @param requestCode
	 * @return	true 启动摄像头成功 false 启动摄像头失败
	 */
	public static boolean startCameraForResult(Activity activity,File file,int requestCode){
		// Returns false without starting anything when file is null; any exception from starting
		// the camera is logged and also yields false.
		boolean result = false;
		try{
			if(file != null){
				Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);		
				Uri uri = Uri.fromFile(file);
				// Passed as an extra alongside EXTRA_OUTPUT; the camera writes the captured image
				// to the Uri built from file.
				intent.putExtra("orientation", 0);  
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);  
				activity.startActivityForResult(intent, requestCode);
				result = true;
			}
		}catch(Exception e) {
			if(LogUtil.isEnabled()){
				LogUtil.error("startCameraActivityForResult",e.toString());
			}
		}
		return result;
	}

	/**
	 * 直接拨打电话
	 * @param uri
	 * @return
	 */
	public static boolean callPhone(Uri uri) {
		boolean result = true;		
		try {
			// Uses the application context rather than an activity, so NEW_TASK is required or
			// startActivity throws.
			Intent intent = new Intent(Intent.ACTION_CALL,uri);
	        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        ExApplication.getAppContext().startActivity(intent);
		} catch (Exception e) {
			result = false;
			if (LogUtil.isEnabled()) {
				e.printStackTrace();
			}
		}
		return result;				
	}

	/**
	 * 调用系统浏览器打开该网址
	 * @param url
	 * @param saveOnStack	为false时另加FLAG_ACTIVITY_NO_HISTORY，不留在历史栈中（总以FLAG_ACTIVITY_NEW_TASK启动）
	 * @return
	 */
	public static boolean openUri(String url,boolean saveOnStack){		
		// Starts true and only becomes false on an exception, so a null or unparseable url is
		// reported through the catch.
		boolean result = true;
		try {			
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW,uri);
			// Starting from the application context needs NEW_TASK either way; without saveOnStack
			// the browser is also kept out of the history.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if(!saveOnStack){
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			}
			ExApplication.getAppContext().startActivity(intent);			
		} catch (Exception e) {
			result = false;
			if (LogUtil.isEnabled()) {
				e.printStackTrace();
			}			
		}
		return result;
	}
}
