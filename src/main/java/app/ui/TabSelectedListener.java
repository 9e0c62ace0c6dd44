package app.ui;

import com.prisanex.dogwallpaper.MainActivity;

import devlight.io.library.ntb.NavigationTabBar;

public class TabSelectedListener implements NavigationTabBar.m_2 {
    /**
     * Holds no state; the activity argument is not kept.
     */
    public TabSelectedListener(MainActivity activity) {
    }
}
