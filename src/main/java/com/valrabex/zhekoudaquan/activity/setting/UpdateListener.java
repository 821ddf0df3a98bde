package com.valrabex.zhekoudaquan.activity.setting;

import com.rentalor.util.SystemUtils;
import com.valrabex.zhekoudaquan.R;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * Reports the result of SettingAct.checkUpdate: status 0 opens the update dialog for the returned
 * info, status 1 shows the current-version toast, and any other status gives no feedback at all.
 */
class UpdateListener implements UmengUpdateListener {
    final SettingAct activity;

    UpdateListener(SettingAct activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        switch (updateStatus) {
            case 0: // has update
                UmengUpdateAgent.showUpdateDialog(activity, updateInfo);
                break;
            case 1: // has no update
                SystemUtils.showToast(activity.getResources().getString(R.string.check_app_result_version));
                break;
        }
    }
}
