/*
 * Immutable tab description handed to the tab layout library through its CustomTabEntity
 * interface: the constructor fixes the title and the two icon values, and the three overrides
 * return them unchanged.
 */
package com.belvarex.skit.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A bottom tab: its title and its selected and unselected icons.
 */
public class TabEntity implements CustomTabEntity {

    private final String title;
    private final int selectedIcon;
    private final int unselectedIcon;

    /**
     * No argument is checked, so a null title is returned as it is.
     */
    public TabEntity(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
