/*
 * Handles the server reply to moving liked products into another folder. On success it sets the
 * shared sync flag, shows the folder title and closes the screen.
 */
package com.valrabex.zhekoudaquan.activity.pesonal;

import com.rentalor.util.SystemUtils;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.AppState;
import com.valrabex.zhekoudaquan.bean.common.Result;

class MoveLikesCallback extends RequestCallback
{
    final MoveLikesProductAct moveLikesProductAct;

    MoveLikesCallback(MoveLikesProductAct movelikesproductact, Class class1)
    {
        super(class1);
        moveLikesProductAct = movelikesproductact;
    }

    @Override
    public void onFailure(int i, String s)
    {
        // Shows a fixed toast; the activity stays open and nothing is marked for syncing.
        SystemUtils.showToast("\u79FB\u52A8\u5931\u8D25");
    }

    public void onMoveSuccess(Result result)
    {
        // Sets the shared flag before finishing, so the flag is already raised for whatever code
        // runs after this screen closes.
        AppState.isSyncing = true;
        moveLikesProductAct.selectedCountText.setText(moveLikesProductAct.folder.getTitle());
        moveLikesProductAct.finish();
    }

    @Override
    public void onSuccess(Object obj)
    {
        onMoveSuccess((Result)obj);
    }
}
