// Stand-in for one filter of the Instagram-style GPUImage filter pack, under the obfuscated name org.a.q
// the app uses (not served): a plain subclass of the stand-in base filter org.a.s.
package org.a;

import android.content.Context;

public class q extends s {

    public q(Context context) {
        super(context);
    }
}
