/*
 * Handles the server reply to the create-or-edit folder request sent by PublishClickListener,
 * reaching the edit screen through that listener's activity field. A successful reply finishes
 * either an edit of an existing folder or the creation of a new one, puts the reply into the
 * activity result and closes the screen. A false result or a failed request swaps the progress bar
 * back for the confirm button, which the listener hid while waiting.
 */
package com.valrabex.zhekoudaquan.activity.wish;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rentalor.util.SystemUtils;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.activity.pesonal.MoveLikesProductAct;
import com.valrabex.zhekoudaquan.bean.EditBoxId;
import com.valrabex.zhekoudaquan.pimage.IdConverter;

class CreateBoxCallback extends RequestCallback {

    final PublishClickListener owner;

    /**
     * The title and description that were sent are kept so they can be copied into the screen's
     * folder and the reply once the server accepts them.
     */
    private final String title;
    private final String desc;

    CreateBoxCallback(PublishClickListener owner, Class clazz, String title, String desc) {
        super(clazz);
        this.owner = owner;
        this.title = title;
        this.desc = desc;
    }

    public void onCreateResult(EditBoxId editBoxId) {
        // If the result flag is false, the progress bar is hidden and the button shown again.
        if (editBoxId.isResult()) {  //创建或修改收藏夹成功后回调函数
            editBoxId.setTitle(title);
            // A positive box id means the folder existed before this request, so the change was an
            // edit; otherwise the folder was just created.
            if (IdConverter.toInt(owner.activity.folder.getBox_id()) > 0) {  //已存在的收藏夹，修改成功
                SystemUtils.showToast("修改成功");
                Intent i = owner.activity.getIntent();
                i.putExtra("result", editBoxId);
                owner.activity.setResult(Activity.RESULT_OK, i);
                owner.activity.folder.setTitle(title);
                owner.activity.folder.setDesc(desc);
                owner.activity.sendUpdateBroadcast();
                owner.activity.finish();
            } else {  //创建收藏夹成功
                // The add broadcast is built from the reply and the description field before the
                // local folder takes the new box id.
                owner.activity.sendAddBroadcast(editBoxId);
                owner.activity.folder.setBox_id(editBoxId.getBox_id());
                owner.activity.folder.setTitle(title);
                owner.activity.folder.setDesc(desc);
                SystemUtils.showToast("创建成功");
                Intent i = owner.activity.getIntent();
                i.putExtra("result", editBoxId);
                owner.activity.setResult(Activity.RESULT_OK, i);
                // Set by WishProductCallback when the default folder holds products; the move
                // screen then opens with the default folder and the new folder just before this
                // screen finishes.
                if (owner.activity.productsLoaded) {                     //presetBox moveProductTo
                    MoveLikesProductAct.launch(owner.activity, owner.activity.defaultFolder, owner.activity.folder);
                }
                owner.activity.finish();
            }
        } else {
            owner.activity.progressBar.setVisibility(View.INVISIBLE);
            owner.activity.confirmButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(int stCode, String stMessage) {
        // Every request failure shows the same fixed message, whatever stCode and stMessage hold.
        SystemUtils.showToast("创建失败");
        owner.activity.progressBar.setVisibility(View.INVISIBLE);
        owner.activity.confirmButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(Object data) {
        // The cast matches the EditBoxId.class that PublishClickListener passes to the
        // constructor.
        onCreateResult((EditBoxId) data);
    }
}
