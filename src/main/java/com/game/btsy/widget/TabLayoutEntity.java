package com.game.btsy.widget;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * One tab of the main screen's bottom bar: its title, the icon shown when it is not selected
 * (icon) and the one shown when it is (icon_c).
 */
public class TabLayoutEntity implements CustomTabEntity {

    private String title;
    private int icon;
    private int icon_c;

    public TabLayoutEntity(String title, int icon, int icon_c) {
        this.title = title;
        this.icon = icon;
        this.icon_c = icon_c;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return icon_c;
    }

    @Override
    public int getTabUnselectedIcon() {
        return icon;
    }
}
