package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Base of the instrument and workspace search screens. Their result rows report the row menu's
 * actions through OnMenuActionListener.
 */
public abstract class GlobalSearchFragment extends Fragment {

    public interface OnMenuActionListener {
        /** The add button of the row at this position was pressed. */
        void onItemAddClick(View anchor, int position);

        /** The clear button of the search history header was pressed. */
        void onHistoryCleared();
    }
}
