/*
 * State contract around a KycStatus: the current status, loading and submitted flags with setters,
 * pending VerificationOption items and their formatted messages, refresh, and loadStatus, a
 * suspending call that yields a Flow of statuses.
 */
package unnamed;

import com.veldefen.ouinex.trading.KycStatus;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface KycStateStore {
   KycStatus getStatus();

   boolean isLoading();

   void setLoading(boolean loading);

   boolean isSubmitted();

   void setSubmitted(boolean submitted);

   List<VerificationOption> getPendingItems();

   String formatMessage(VerificationOption option);

   Object loadStatus(Continuation<? super Flow<KycStatus>> continuation);

   void refresh();
}
