/*
 * Callbacks that SubjectTabView fires when a tab is tapped, before that tab's indicator updates.
 */
package com.valrabex.zhekoudaquan.view.subject;

public interface TabListener {
    public void onNewPostSelected();
    public void onChoicePostSelected();
}
