// Stand-in for com.umeng.update.UmengDialogButtonListener of the Umeng update SDK (not served); the app only passes null for it.
package com.umeng.update;

public interface UmengDialogButtonListener {
}
