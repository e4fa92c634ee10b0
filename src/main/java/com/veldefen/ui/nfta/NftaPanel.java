package com.veldefen.ui.nfta;

import java.util.List;

/**
 * The analyses panel shown over a page of charts.
 */
public final class NftaPanel {

    /** The page holding the panel: it orders its charts, follows the panel's items and gives the menu. */
    public interface Host {
        /** Brings the panel of the given id in front of the charts, or sends it behind them. */
        void applyZOrder(String id, boolean bringToFront);

        void onItemsChanged(String id, List items);

        List createMenuItems();
    }
}
