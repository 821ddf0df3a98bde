/*
 * Confirm action for topic_list push dialogs. It opens CategoryListAct with the entity's extend
 * string and title, matching the direct launch dispatchEntity makes when it skips the dialog, and
 * then dismisses the dialog.
 */
package com.valrabex.zhekoudaquan.push;

import com.valrabex.lib.dialog.BaseDialog;
import com.valrabex.lib.dialog.OnDialogActionListener;
import com.valrabex.zhekoudaquan.activity.CategoryListAct;

class MiPushCategoryListener implements OnDialogActionListener
{
    final MiPushReceiver receiver;
    final MiPushEntity entity;

    MiPushCategoryListener(MiPushReceiver miPushReceiver, MiPushEntity miPushEntity)
    {
        receiver = miPushReceiver;
        entity = miPushEntity;
    }

    @Override
    public void onAction(BaseDialog baseDialog)
    {
        CategoryListAct.startFromPushIds(entity.getContext(), entity.getExtend(), entity.getTitle());
        baseDialog.dismiss();
    }
}
