/*
 * Confirm action for product_list push dialogs. It opens ProductListAct through startFromCategory
 * with the entity's extend string and title, as dispatchEntity does directly when no dialog is
 * shown, and then dismisses the dialog.
 */
package com.valrabex.zhekoudaquan.push;

import com.valrabex.lib.dialog.BaseDialog;
import com.valrabex.lib.dialog.OnDialogActionListener;
import com.valrabex.zhekoudaquan.activity.ProductListAct;

class MiPushProductListener implements OnDialogActionListener
{
    final MiPushReceiver receiver;
    final MiPushEntity entity;

    MiPushProductListener(MiPushReceiver miPushReceiver,MiPushEntity miPushEntity)
    {
        receiver = miPushReceiver;
        entity = miPushEntity;
    }

    @Override
    public void onAction(BaseDialog baseDialog)
    {
        ProductListAct.startFromCategory(entity.getContext(), entity.getExtend(), entity.getTitle());
        baseDialog.dismiss();
    }
}
