/*
 * Handles the avatar option dialog from PesonalFra: option 0 starts image picking, option 1 opens
 * the info editor, and every option closes the dialog.
 */
package com.valrabex.zhekoudaquan.activity.main;

import android.view.View;

import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.activity.pesonal.EditInfoAct;
import com.valrabex.zhekoudaquan.dialog.ListDialog;
import com.valrabex.zhekoudaquan.dialog.OnOptionClickListener;

class PortraitDialogListener implements OnOptionClickListener{

    final PesonalFra fragment;
    final ListDialog dialog;

    PortraitDialogListener(PesonalFra fra, ListDialog dialog) {
        this.fragment = fra;
        this.dialog = dialog;
    }

    @Override
    public void onOptionClick(int index, String text, View view) {
        switch (index) {
            case 0:
                fragment.onUmengEvent("click_EditPortrait");
                // The fragment is passed as well as the activity, so the picked image comes back
                // to the fragment.
                com.soundcloud.android.crop.Crop.pickImage(fragment.getActivity(), fragment);
                break;

            case 1:
                fragment.onUmengEvent("click_EditNickName");
                EditInfoAct.launch(fragment.getActivity(), BanTangApp.getUserSession().getUser());
                break;
        }
        // This runs after the switch for every index, so index 2 and any other index only dismiss
        // the dialog.
        dialog.dismiss();
    }
}
