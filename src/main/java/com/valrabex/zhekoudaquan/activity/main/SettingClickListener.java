/*
 * Opens the settings screen through SettingAct.start2 from the PesonalFra's activity, then reports
 * a settings click.
 */
package com.valrabex.zhekoudaquan.activity.main;

import android.view.View;

import com.valrabex.zhekoudaquan.activity.setting.SettingAct;

class SettingClickListener implements View.OnClickListener{

    final PesonalFra fragment;

    SettingClickListener(PesonalFra fra) {
        this.fragment = fra;
    }

    @Override
    public void onClick(View v) {
        SettingAct.start2(fragment.getActivity());
        fragment.onUmengEvent("clickSetting");
    }
}
