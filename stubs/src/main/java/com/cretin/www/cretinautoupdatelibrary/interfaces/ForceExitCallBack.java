// Replacement of CretinAutoUpdate (com.cretin.www.cretinautoupdatelibrary), which is not served:
// what the app is told when the user declines a forced update.
package com.cretin.www.cretinautoupdatelibrary.interfaces;

public interface ForceExitCallBack {
    void exit();
}
