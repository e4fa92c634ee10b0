package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Parent fragment of an account tab; its children ask it to rebuild the menu when their items
 * change.
 */
public class AccountTabFragment extends Fragment {

    public void refreshItems() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }
}
