/*
 * Drives the splash timeline from delayed messages posted to the activity's handler. Message 2
 * extends the wait when a shown advert is already stored. Message 0 clears the queue, opens the
 * main tab screen and finishes the splash.
 */
package com.valrabex.zhekoudaquan.activity.launcher;

import android.os.Handler;
import android.os.Message;

import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.activity.main.MainTabFraAct;

class SplashHandler extends Handler
{
    final SplashActivity splashActivity;

    SplashHandler(SplashActivity activity)
    {
        splashActivity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 2:
                // an advert is shown: postpone leaving the splash screen
                if (splashActivity.advertising != null && splashActivity.advertising.is_show())
                {
                    // The pending exit is removed first so that a single exit message stays
                    // queued, now 1200 ms after this check.
                    splashActivity.handler.removeMessages(0);
                    splashActivity.handler.sendEmptyMessageDelayed(0, 1200);
                }

                break;
            case 0:
                // Skipped once the activity is finishing, so a leftover exit message does nothing.
                if (!splashActivity.isFinishing())
                {
                    if (!BanTangApp.getUserSession()
                            .isFirstLauncher())
                    {
                        BanTangApp.getUserSession()
                                .recordFirstLaunch();
                    }

                    // Clears every message code, including 1 and 3, which this handler does not
                    // act on, before it leaves the screen.
                    splashActivity.handler.removeMessages(0);
                    splashActivity.handler.removeMessages(1);
                    splashActivity.handler.removeMessages(2);
                    splashActivity.handler.removeMessages(3);

                    MainTabFraAct.launch(splashActivity);
                    splashActivity.finish();
                }
                break;
        }
    }
}
