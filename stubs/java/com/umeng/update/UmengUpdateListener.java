// Stand-in for com.umeng.update.UmengUpdateListener of the Umeng update SDK (not served).
package com.umeng.update;

public interface UmengUpdateListener {

    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
