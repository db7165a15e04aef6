package actions;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

/**
 * A toolbar set up in a layout is not the fragment's options menu: this hands the toolbar's menu
 * clicks to the fragment's onOptionsItemSelected.
 */
public final class NotifyDataChangedAction implements Toolbar.OnMenuItemClickListener {
    public final Fragment fragment;

    public NotifyDataChangedAction(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return fragment.onOptionsItemSelected(item);
    }
}
