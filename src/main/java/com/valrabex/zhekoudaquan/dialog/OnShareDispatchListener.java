/*
 * ShareDynamicDialog closes without sharing when this returns true.
 */
package com.valrabex.zhekoudaquan.dialog;

/**
 * 网页分享弹层的渠道点击回调；返回 true 表示已自行处理，弹层不再分享。
 */
public interface OnShareDispatchListener {

    boolean onShareClick(String channel);
}
