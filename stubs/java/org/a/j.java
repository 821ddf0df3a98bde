// Stand-in for one filter of the Instagram-style GPUImage filter pack, under the obfuscated name org.a.j
// the app uses (not served): a plain subclass of the stand-in base filter org.a.s.
package org.a;

import android.content.Context;

public class j extends s {

    public j(Context context) {
        super(context);
    }
}
