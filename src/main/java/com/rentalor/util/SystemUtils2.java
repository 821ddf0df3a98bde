package com.rentalor.util;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.rentalor.context.ExApplication;

public class SystemUtils2 {

    /**
     * A short toast with the application context; safe to call from any thread.
     */
    public static void showToast(final String text) {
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
        showToast(ExApplication.getAppContext().getString(textResId));
    }

    /**
     * Colours the status bar of the window (Android 5.0 and later).
     */
    public static void applyStatusBarColor(Window window, int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }
}
