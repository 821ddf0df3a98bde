// Stand-in for com.umeng.update.UmengUpdateAgent of the Umeng update SDK (not served).
// The check always answers "no update" (UpdateStatus.No) to the listener, on the main thread.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

    private static UmengUpdateListener updateListener;

    /**
     * These settings are ignored here, and every check answers UpdateStatus.No whatever they are.
     */
    public static void setUpdateCheckConfig(boolean check) {
    }

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    public static void setDownloadListener(UmengDownloadListener listener) {
    }

    public static void setDialogListener(UmengDialogButtonListener listener) {
    }

    public static void update(Context context) {
        // As in the SDK, the answer comes later, to the listener set by then.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UmengUpdateListener listener = updateListener;
                if (listener != null) {
                    listener.onUpdateReturned(UpdateStatus.No, new UpdateResponse());
                }
            }
        });
    }

    public static void showUpdateDialog(Context context, UpdateResponse response) {
    }
}
