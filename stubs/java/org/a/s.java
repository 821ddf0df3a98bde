// Stand-in for the base filter class of the Instagram-style GPUImage filter pack, under the obfuscated name
// org.a.s the app uses (not served). The filters org.a.a to org.a.r extend it; the stand-in
// renderer (jp.co.cyberagent.android.gpuimage.a_2) returns a copy of the bitmap for any of them.
package org.a;

import android.content.Context;

public class s {

    public s(Context context) {
    }
}
