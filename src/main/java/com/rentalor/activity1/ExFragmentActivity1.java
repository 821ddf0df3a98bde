package com.rentalor.activity1;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

/**
 * ExActivity1 whose content can be one fragment.
 */
public abstract class ExFragmentActivity1 extends ExActivity1 {

    private Fragment contentFragment;

    protected void setContentFragment(String className) {
        setContentFragment(className, null);
    }

    /**
     * Makes a container the content of the screen and puts a new instance of the named fragment,
     * with the given arguments, into it.
     */
    protected void setContentFragment(String className, Bundle args) {
        FrameLayout container = new FrameLayout(this);
        // Gives the container a fixed id, because the fragment transaction places the fragment by
        // id.
        container.setId(android.R.id.primary);
        // Goes through ExActivity1.setContentView, so the init hooks run before the fragment is
        // created.
        setContentView(container);
        contentFragment = Fragment.instantiate(this, className, args);
        // commit is asynchronous, so the fragment's view does not exist yet when this returns.
        getSupportFragmentManager().beginTransaction().replace(container.getId(), contentFragment).commit();
    }

    protected Fragment getContentFragment() {
        return contentFragment;
    }
}
