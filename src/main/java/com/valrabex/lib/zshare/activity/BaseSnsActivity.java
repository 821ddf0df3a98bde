/*
 * Shared base for the share screens. Subclasses store an sns type with setSnsType, and initHttp
 * and isQqType test it against 1 and 2; any other value, including an unset 0, matches neither.
 */
package com.valrabex.lib.zshare.activity;

import com.valrabex.lib.activity.BanTangHttpActivity;

/**
 * 各个sns界面基类
 *
 */
public abstract class BaseSnsActivity extends BanTangHttpActivity {

    /* sns类型：1 为新浪微博，2 为腾讯 */

    private int snsType;

    /**
     * 设置sns类型。
     *
     * @param snsType
     */
    protected void setSnsType(int snsType) {
        this.snsType = snsType;
    }

    protected boolean initHttp() {
        return snsType == 1;
    }

    protected boolean isQqType() {
        return snsType == 2;
    }
}
