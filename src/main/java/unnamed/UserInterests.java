package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The "userInterests" element: whether the interests page shows, the types it ignores and the interests offered. */
public class UserInterests {
    public boolean showInterestsPage;
    public String ignoredTypes;
    public final List<InterestItem> interests = new ArrayList<InterestItem>();

    public boolean isShowInterestsPage() {
        return showInterestsPage;
    }

    public String getIgnoredTypes() {
        return ignoredTypes;
    }

    public List<InterestItem> getInterests() {
        return interests;
    }
}
