package utils;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Dresses the tabs that a TabLayout made from its pager, and reports the pager's page changes,
 * which a tab tap causes, to the screen.
 */
public class MediaTabController implements ViewPager.OnPageChangeListener {

    public interface TabSelectListener {
        void onTabSelected(int index);
    }

    private TabLayout tabLayout;
    private final TabSelectListener listener;
    private int dressedTabs = 0;

    public MediaTabController(TabLayout tabLayout, TabSelectListener listener) {
        this.tabLayout = tabLayout;
        this.listener = listener;
    }

    /** Gives the next of the pager's tabs its title and its icon, tinted with the colour. */
    public void addTab(String title, int iconRes, int colorRes) {
        tabLayout.setTabIconTintResource(colorRes);
        tabLayout.getTabAt(dressedTabs++).setText(title).setIcon(iconRes);
    }

    public void selectTab(int index) {
        tabLayout.getTabAt(index).select();
    }

    public void attachTabLayout(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    public void detachTabLayout() {
        tabLayout = null;
    }

    @Override
    public void onPageSelected(int position) {
        listener.onTabSelected(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
