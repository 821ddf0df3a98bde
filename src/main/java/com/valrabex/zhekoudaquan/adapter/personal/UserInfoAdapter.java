/*
 * List adapter over UserInfo items that creates a UserViewHolder, bound to this adapter, for every
 * row.
 */
package com.valrabex.zhekoudaquan.adapter.personal;

import com.rentalor.adapter.HolderListAdapter;
import com.rentalor.adapter.ItemHolder;
import com.valrabex.zhekoudaquan.bean.pesonal.UserInfo;

public class UserInfoAdapter extends HolderListAdapter<UserInfo> {

    @Override
    protected ItemHolder createHolder(int viewType) {
        return new UserViewHolder(this);
    }

}
