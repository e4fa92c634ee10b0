/*
 * Workspace chart fragment that disables the watermark and takes its page id from the fragment
 * tag.
 */
package unnamed;

import com.veldefen.core.data.model.Workspace;

public class WorkspaceEntry2 extends ChartFragment2 {
    @Override
    public final boolean isWatermarkAllowed() {
        return false;
    }

    @Override
    public final Integer getPageId() {
        // The tag must be a decimal integer; a null or non-numeric tag makes parseInt throw
        // NumberFormatException.
        return Integer.parseInt(getTag());
    }

    public WorkspaceEntry2(Workspace workspace) {
        super(null, workspace);
    }
}
