package app.ui;

import com.prisanex.dogwallpaper.MainActivity;

import devlight.io.library.ntb.NavigationTabBar;

import java.util.Random;

public class RandomTitleRunnable implements Runnable {
    public final NavigationTabBar.Model tabBar;

    public RandomTitleRunnable(MainActivity activity, NavigationTabBar.Model tabBar) {
        this.tabBar = tabBar;
    }

    @Override
    public void run() {
        // nextInt(50) gives 0 to 49, so the title is a number from 1 to 50.
        String title = String.valueOf(new Random().nextInt(50) + 1);
      
        // Same branch on h as TabTitleUpdater: set e and call b(), or call c().
        if (!this.tabBar.h) {
            this.tabBar.e = title;
            this.tabBar.b();
            return;
        }
        this.tabBar.c(title);
    }
}
