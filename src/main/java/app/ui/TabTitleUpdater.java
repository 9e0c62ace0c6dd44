package app.ui;

import com.prisanex.dogwallpaper.MainActivity;

import devlight.io.library.ntb.NavigationTabBar;

public class TabTitleUpdater implements Runnable {
    public final NavigationTabBar.Model tabBar;
    public final String title;

    public TabTitleUpdater(MainActivity activity, NavigationTabBar.Model tabBar, String title) {
        this.tabBar = tabBar;
        this.title = title;
    }

    @Override
    public void run() {
        // When h is false the title is stored in e and b() is called; otherwise the title is
        // passed to c().
        if (!this.tabBar.h) {
            this.tabBar.e = this.title;
            this.tabBar.b();
            return;
        }
        this.tabBar.c(this.title);
    }
}
