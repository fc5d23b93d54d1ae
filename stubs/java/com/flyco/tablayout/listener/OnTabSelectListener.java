// Stand-in for FlycoTabLayout's tab listener (com.flyco.tablayout.listener.OnTabSelectListener), not the real library.
package com.flyco.tablayout.listener;

/**
 * Told when the strip selects a tab (onTabSelect) or when the tab already selected is tapped
 * again (onTabReselect).
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
