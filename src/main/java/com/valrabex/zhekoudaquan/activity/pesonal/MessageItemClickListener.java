/*
 * Routes taps on a message row by the id of the tapped view. Content opens the message URL in the
 * in-app browser. Name or avatar opens the sender's profile. Other views open the related post for
 * some message types.
 */
package com.valrabex.zhekoudaquan.activity.pesonal;

import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.OtherPesonalCenter;
import com.valrabex.zhekoudaquan.activity.community.PostInfoAct;
import com.valrabex.zhekoudaquan.activity.web.BrowserActivity;
import com.valrabex.zhekoudaquan.bean.community.Message;
import com.valrabex.zhekoudaquan.bean.community.PostInfo;
import com.valrabex.zhekoudaquan.pimage.IdConverter;

class MessageItemClickListener
    implements OnItemViewClickListener
{
    final MessageListAct messageListAct;

    MessageItemClickListener(MessageListAct messagelistact)
    {
        messageListAct = messagelistact;
    }

    @Override
    public void onItemViewClick(int i, View view)
    {
        // The adapter position i is resolved before the switch, so every branch uses the same
        // Message.
        Message message = (Message)messageListAct.adapter.getItem(i);
        switch(view.getId())
        {
        case R.id.tvContent:
            BrowserActivity.startActivity(messageListAct, message.getMsg_url(), "\u6D88\u606F");
            break;

        case R.id.tvName:
        case R.id.aivAvatar:
            // Messages of type 1 do not open a profile when the name or avatar is tapped.
            if(IdConverter.toInt(message.getType_id()) != 1)
            {
                OtherPesonalCenter.start(messageListAct, message.getSrc_user_id(), message.getSrc_user_name(), message.getSrc_user_avatar());
            }
            break;

        default:
            // Only message types 3 to 6 open the related post
            int typeId = IdConverter.toInt(message.getType_id());
            if(typeId == 3 || typeId == 4 || typeId == 5 || typeId == 6)
            {
                PostInfo postinfo = new PostInfo();
                postinfo.setId(message.getMsg_id());
                // The PostInfo carries only the message id; request code 1 marks the result as
                // coming from this launch.
                PostInfoAct.launchForResult(messageListAct, postinfo, false, 1);
            }
            break;
        }
    }
}
