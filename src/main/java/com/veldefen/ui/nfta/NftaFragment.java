package com.veldefen.ui.nfta;

import java.util.List;

/**
 * The analysis (NFTA) panel's contract with the chart fragment it is shown with.
 */
public final class NftaFragment {

    /**
     * Told when the analysis account of a chart changes or its account list is reloaded.
     */
    public interface ChartFragmentCallback {
        void onAccountChanged(String key, boolean primary);

        void onAccountsUpdated(String key, List list);
    }

    private NftaFragment() {
    }
}
