/*
 * Handler on ProductLikesFragment that shows a one-time guide for managing likes. Message 3 shows
 * the guide when the loading dialog has popups and the fragment is not in select mode. Other
 * messages are ignored.
 */
package com.valrabex.zhekoudaquan.activity.pesonal;

import android.os.Handler;
import android.os.Message;

import com.valrabex.zhekoudaquan.BanTangApp;

class ProductFragmentHandler extends Handler
{
    final ProductLikesFragment productLikesFragment;

    ProductFragmentHandler(ProductLikesFragment productlikesfragment)
    {
        productLikesFragment = productlikesfragment;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 3:
            // Shown only once; the flag is stored even when there is nothing to show
            if(!BanTangApp.getUserSession().isManagerLikeGuide())
            {
                // The guide needs at least one popup; with a null or empty popup list nothing is
                // shown, but the flag below is still stored.
                if(productLikesFragment.loadingDialog.getPopups() != null && productLikesFragment.loadingDialog.getPopups().size() > 0)
                {
                    if(!productLikesFragment.selectMode)
                    {
                        productLikesFragment.loadingDialog.showRemindGuide(productLikesFragment.getFragmentFrameView(), true);
                    }
                    // Set after showing, so a second message 3 before the stored flag is read does
                    // not show the guide twice.
                    productLikesFragment.selectMode = true;
                }
                BanTangApp.getUserSession().setManagerLikeGuide(true);
            }
            break;

        default:
            break;
        }
    }
}
