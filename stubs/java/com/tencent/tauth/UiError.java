// Stand-in for com.tencent.tauth.UiError of the Tencent QQ open SDK (not served); no stand-in makes one.
package com.tencent.tauth;

public class UiError {
}
