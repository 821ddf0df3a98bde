/*
 * Closes a dialog and then finishes EditInfoAct after a short pause, as one Runnable step.
 */
package com.valrabex.zhekoudaquan.activity.pesonal;

import android.app.Dialog;

import com.rentalor.util.ThreadUtils;

class DismissAndFinishRunnable
    implements Runnable
{
    final EditInfoAct editInfoAct;
    final Dialog dialog;

    DismissAndFinishRunnable(EditInfoAct editinfoact, Dialog dialog1)
    {
        editInfoAct = editinfoact;
        dialog = dialog1;
    }

    @Override
    public void run()
    {
        // Any exception from dismiss is swallowed, so finish() still runs when the dialog can no
        // longer be dismissed.
        try
        {
            dialog.dismiss();
        }
        catch(Exception exception) { }
        // Blocks whichever thread runs this for 600 ms between the dismiss and the finish.
        ThreadUtils.sleep(600L);
        editInfoAct.finish();
    }
}
