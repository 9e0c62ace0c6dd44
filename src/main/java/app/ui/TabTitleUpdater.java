package app.ui;

import com.prisanex.dogwallpaper.MainActivity;

import devlight.io.library.ntb.NavigationTabBar;

public class TabTitleUpdater implements Runnable {
    public final NavigationTabBar.Model tab;
    public final String title;

    public TabTitleUpdater(MainActivity activity, NavigationTabBar.Model tab, String title) {
        this.tab = tab;
        this.title = title;
    }

    @Override
    public void run() {
        // Before the badge is shown, the title is stored and the badge shown; afterwards the title
        // is updated.
        if (!this.tab.isBadgeShowed) {
            this.tab.badgeTitle = this.title;
            this.tab.showBadge();
            return;
        }
        this.tab.updateBadgeTitle(this.title);
    }
}
