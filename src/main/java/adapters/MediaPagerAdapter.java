package adapters;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/** The pager adapter that both media screens fill with their pages. */
public abstract class MediaPagerAdapter extends FragmentPagerAdapter {

    public MediaPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }
}
