/*
 * An abstract activity whose onCreate only calls the superclass implementation.
 */
package com.valrabex.lib.zshare;

import android.app.Activity;
import android.os.Bundle;

public abstract class Test extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
