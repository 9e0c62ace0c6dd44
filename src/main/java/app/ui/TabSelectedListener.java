/*
 * Tab-selection listener whose body is empty; the constructor does not keep the MainActivity it is
 * given.
 */
package app.ui;

import com.prisanex.dogwallpaper.MainActivity;

import devlight.io.library.ntb.NavigationTabBar;

public class TabSelectedListener implements NavigationTabBar.OnTabBarSelectedIndexListener {
    public TabSelectedListener(MainActivity activity) {
    }
}
