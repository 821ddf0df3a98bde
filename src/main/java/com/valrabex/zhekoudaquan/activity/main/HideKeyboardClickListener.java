/*
 * Hides the soft keyboard for a CategeryFra's search field by asking the host MainTabFraAct to do
 * it.
 */
package com.valrabex.zhekoudaquan.activity.main;

import android.view.View;

class HideKeyboardClickListener implements View.OnClickListener{

    final CategeryFra fragment;

    HideKeyboardClickListener(CategeryFra fra) {
        this.fragment = fra;
    }

    @Override
    public void onClick(View v) {
        // A host that is not a MainTabFraAct, or a detached fragment with no activity, throws
        // here; the catch only prints the stack trace.
        try {
            ((MainTabFraAct) fragment.getActivity()).hideSoftInput(fragment.searchEdit);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
