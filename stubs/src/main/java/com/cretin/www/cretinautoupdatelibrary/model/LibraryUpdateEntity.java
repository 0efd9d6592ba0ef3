// Replacement of CretinAutoUpdate (com.cretin.www.cretinautoupdatelibrary), which is not served:
// the answer of the update URL as the transition object (Builder.setTransition) reads it.
package com.cretin.www.cretinautoupdatelibrary.model;

public interface LibraryUpdateEntity {
    int getVersionCode();

    String getVersionName();

    String getUpdateLog();

    String getDownurl();

    /** 0: the update may be declined; otherwise declining it closes the app. */
    int getIsForceUpdate();
}
