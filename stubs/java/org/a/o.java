// Stand-in for one filter of the Instagram-style GPUImage filter pack, under the obfuscated name org.a.o
// the app uses (not served): a plain subclass of the stand-in base filter org.a.s.
package org.a;

import android.content.Context;

public class o extends s {

    public o(Context context) {
        super(context);
    }
}
