package unnamed

import com.veldefen.ui.wallet.history.HistoryScreenViewModel

/**
 * Zero-argument click callback that forwards to the view model's showAssetSheet.
 */
class ShowAssetSheetAction(private val receiver: HistoryScreenViewModel) : Function0<Unit> {
    override fun invoke() {
        receiver.showAssetSheet()
    }
}
