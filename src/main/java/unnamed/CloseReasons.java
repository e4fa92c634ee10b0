/*
 * Holds one shared internal-error close reason and decides whether a WebSocket close reason counts
 * as abnormal.
 */
package unnamed;

import io.ktor.websocket.CloseReason;

public abstract class CloseReasons {
    public static final CloseReason INTERNAL_ERROR_REASON = new CloseReason(CloseReason.Codes.INTERNAL_ERROR, "Client failure");

    public static final CloseReason getInternalErrorReason() {
        return INTERNAL_ERROR_REASON;
    }

    public static final boolean isAbnormalClose(CloseReason $this$isAbnormalClose) {
        return isAbnormalCloseReason($this$isAbnormalClose);
    }

    public static final boolean isAbnormalCloseReason(CloseReason $this$isAbnormalCloseReason) {
        // byCode yields null for a code it cannot map, so unknown codes count as abnormal, as does
        // CLOSED_ABNORMALLY.
        CloseReason.Codes codes = CloseReason.Codes.Companion.byCode($this$isAbnormalCloseReason.getCode());
        return codes == null || codes == CloseReason.Codes.CLOSED_ABNORMALLY;
    }
}
