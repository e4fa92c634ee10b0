package unnamed;

import com.veldefen.nfta.client.requests.Field;
import com.veldefen.nfta.client.requests.NftaRequest;

public class SnapshotAnalysisRequest extends InstrumentRequest {
   public SnapshotAnalysisRequest(int id, String user) {
      // The request type is fixed to SNAPSHOT_ANALYSES; id and user pass through.
      super(NftaRequest.Type.SNAPSHOT_ANALYSES, id, user);
   }

   /** How many analyses the snapshot asks for (the count parameter). */
   public Integer getLimit() {
      return (Integer) getValue(Field.COUNT);
   }
}
