package unnamed

import com.veldefen.ui.wallet.history.HistoryScreenViewModel

/**
 * Zero-argument click callback that forwards to the view model's showDateSheet.
 */
class ShowDateSheetAction(private val receiver: HistoryScreenViewModel) : Function0<Unit> {
    override fun invoke() {
        receiver.showDateSheet()
    }
}
