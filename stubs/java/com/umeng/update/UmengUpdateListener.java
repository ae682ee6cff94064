// Stand-in for Umeng's update SDK (an update service, not rebuilt): the check's result callback.
package com.umeng.update;

public interface UmengUpdateListener {

    /** updateStatus 0: a new version; 1: none */
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
