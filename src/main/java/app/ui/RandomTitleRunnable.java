package app.ui;

import com.prisanex.dogwallpaper.MainActivity;

import devlight.io.library.ntb.NavigationTabBar;

import java.util.Random;

public class RandomTitleRunnable implements Runnable {
    public final NavigationTabBar.Model tab;

    public RandomTitleRunnable(MainActivity activity, NavigationTabBar.Model tab) {
        this.tab = tab;
    }

    @Override
    public void run() {
        // nextInt(50) gives 0 to 49, so the title is a number from 1 to 50.
        String title = String.valueOf(new Random().nextInt(50) + 1);
      
        // Same branch as TabTitleUpdater: store the title and show the badge, or update the title.
        if (!this.tab.isBadgeShowed) {
            this.tab.badgeTitle = title;
            this.tab.showBadge();
            return;
        }
        this.tab.updateBadgeTitle(title);
    }
}
