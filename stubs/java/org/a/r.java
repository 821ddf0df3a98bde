// Stand-in for one filter of the Instagram-style GPUImage filter pack, under the obfuscated name org.a.r
// the app uses (not served): a plain subclass of the stand-in base filter org.a.s.
package org.a;

import android.content.Context;

public class r extends s {

    public r(Context context) {
        super(context);
    }
}
