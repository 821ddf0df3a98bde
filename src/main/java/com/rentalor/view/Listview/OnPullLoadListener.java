package com.rentalor.view.Listview;

/**
 * Listener of an {@link XListView}: pull to refresh and the two ways of loading the next page.
 */
public interface OnPullLoadListener {

    /**
     * A refresh started (the header shows the refreshing state until stopRefresh).
     *
     * @param byUser true when pulled by the user or asked with startRefresh(true)
     */
    void onRefresh(boolean byUser);

    /**
     * The user asked for the next page (pulled up past the footer or tapped it).
     *
     * @return whether a load started; false leaves the footer in the failed state
     */
    boolean onLoadMore();

    /**
     * The list was scrolled to its end while load more is on.
     *
     * @return whether a load started; false leaves the footer in the failed state
     */
    boolean onAutoLoadMore();

    /**
     * The list stopped scrolling.
     */
    void onIdle();
}
