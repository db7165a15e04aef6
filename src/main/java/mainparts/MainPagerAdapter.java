package mainparts;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.catalog2.CatalogFragment;
import app.diary.ui.DiaryFragment;

/**
 * The two pages of the main screen: 0 is the catalog, 1 the diary. Only the shown page is resumed,
 * so a page that is swiped away is paused.
 */
public final class MainPagerAdapter extends FragmentPagerAdapter {

    public MainPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new CatalogFragment();
            case 1:
                return new DiaryFragment();
            default:
                throw new IllegalArgumentException("No page " + position);
        }
    }
}
