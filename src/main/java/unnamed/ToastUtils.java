package unnamed;

import com.veldefen.core.data.model.Workspace;

public final class ToastUtils {

    /**
     * The trends view of a quote list needs a workspace and the session's general analyses
     * configuration, the one AppUtils.hasWorkspace falls back to for any quote.
     */
    public static boolean isTrendsEnabled(Workspace workspace, BaseAppController session) {
        return workspace != null && session != null
                && session.getAnalysesProvider().getConfig("Veldefen_General") != null;
    }
}
