/*
 * Updates MainTabFraAct in response to the login, logout, user-info-change and post-add
 * broadcasts. Each account-related action clears the cached avatarBitmap so it is loaded again,
 * and login and logout also set needRefresh. Login re-runs delayInit, marks AppState.isSyncing and
 * reloads messages. Logout clears the message badge. An info change pushes the session user's
 * nickname and avatar into the fragment tagged "我" and then updates the tab avatar. Post-add
 * switches to the home tab.
 */
package com.valrabex.zhekoudaquan.activity.main;

import android.content.Context;
import android.content.Intent;

import com.valrabex.zhekoudaquan.AppState;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.bean.User;
import com.valrabex.zhekoudaquan.bean.pesonal.UserInfo;
import com.valrabex.zhekoudaquan.receiver.UserLoginReciver;

class MainTabLoginReceiver extends UserLoginReciver
{
	final MainTabFraAct activity;

	MainTabLoginReceiver(MainTabFraAct baseact)
	{
		activity = baseact;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (intent.getAction().equals("com.valrabex.bantang.login"))
		{
			activity.avatarBitmap = null;
			activity.needRefresh = true;
			activity.delayInit();
			AppState.isSyncing = true;
			activity.reloadMessages();
		}
		else
		{
			if (intent.getAction().equals("com.valrabex.bantang.logout"))
			{
				activity.avatarBitmap = null;
				activity.needRefresh = true;
				activity.clearMessageBadge();
			}
			else
			{
				if (intent.getAction().equals("com.valrabex.bantang.user.change.info"))
				{
					activity.avatarBitmap = null;
					User user = BanTangApp.getUserSession().getUser();
					try
					{
						// The lookup and cast are inside the try, so a fragment of another type
						// only prints a stack trace and updateAvatar below still runs.
						PesonalFra fra = (PesonalFra) activity.fragmentManager.findFragmentByTag("我");
						if (fra != null)
						{
							UserInfo info = new UserInfo();
							// The session user's nickname fills both the username and the nickname
							// fields.
							info.setUsername(user.getNickname());
							info.setNickname(user.getNickname());
							info.setAvatar(user.getAvatar());
							fra.showUserInfo(info);
						}
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
					}
					activity.updateAvatar(user);
				}
				else
				{
					if (intent.getAction().equals("com.valrabex.bantang.post.add"))
					{
						activity.showHomeTab();
					}
				}
			}
		}
	}
}
