// Replacement of FlycoTabLayout (com.flyco.tablayout), whose only served build is for AndroidX.
package com.flyco.tablayout.listener;

import android.support.annotation.DrawableRes;

/** One tab of a CommonTabLayout: its title and the icons for the selected and unselected state. */
public interface CustomTabEntity {
    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
