/*
 * Single-method callback that a component calls to ask its owner for a refresh.
 */
package com.valrabex.zhekoudaquan.activity.topic;

public interface RefreshListener
{
    void onRefresh();
}
