// Stand-in for the Sophix hot-patch service (com.taobao.sophix), which is not served: it records
// each patch query instead of contacting the service.
package com.taobao.sophix;

public class SophixManager {
    private static final SophixManager INSTANCE = new SophixManager();

    private int mQueryCount;

    private SophixManager() {
    }

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    /** Asks for a new patch; here the query is only counted. */
    public synchronized void queryAndLoadNewPatch() {
        mQueryCount++;
    }

    /** How many patch queries were made since the process started. */
    public synchronized int getQueryCount() {
        return mQueryCount;
    }
}
