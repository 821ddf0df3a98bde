// Stand-in for one filter of the Instagram-style GPUImage filter pack, under the obfuscated name org.a.l
// the app uses (not served): a plain subclass of the stand-in base filter org.a.s.
package org.a;

import android.content.Context;

public class l extends s {

    public l(Context context) {
        super(context);
    }
}
