package com.rentalor.adapter;

/**
 * Base holder: keeps the position the adapter binds and a stale flag.
 */
public abstract class BaseItemHolder implements ItemHolder {

    /**
     * Stays -1 until the adapter first sets a position.
     */
    public int position = -1;

    private boolean stale;

    public BaseItemHolder() {
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    public void setStale(boolean stale) {
        this.stale = stale;
    }

    public boolean isStale() {
        return stale;
    }
}
