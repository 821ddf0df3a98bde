// Stand-in for com.umeng.update.UmengDownloadListener of the Umeng update SDK (not served); the app only passes null for it.
package com.umeng.update;

public interface UmengDownloadListener {
}
