package com.rentalor.ui;

import android.view.View;

/**
 * Told when a controller's view is shown or hidden.
 */
public interface VisibilityListener {

    /**
     * visible is true after a show and false after a hide.
     */
    void onVisibilityChanged(View view, boolean visible);
}
