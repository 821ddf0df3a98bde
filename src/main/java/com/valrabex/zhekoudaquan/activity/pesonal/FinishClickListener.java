/*
 * Closes EditInfoAct on click, with no save or confirmation step.
 */
package com.valrabex.zhekoudaquan.activity.pesonal;

import android.view.View;

class FinishClickListener
    implements android.view.View.OnClickListener
{
    final EditInfoAct editInfoAct;

    FinishClickListener(EditInfoAct editinfoact)
    {
        editInfoAct = editinfoact;
    }

    @Override
    public void onClick(View view)
    {
        editInfoAct.finish();
    }
}
