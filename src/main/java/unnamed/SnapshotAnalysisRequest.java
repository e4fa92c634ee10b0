package unnamed;

import com.veldefen.nfta.client.requests.NftaRequest;

public class SnapshotAnalysisRequest extends NftaTypedRequest {
   public SnapshotAnalysisRequest(int id, String user) {
      // The request type is fixed to SNAPSHOT_ANALYSES; id and user pass through.
      super(NftaRequest.Type.SNAPSHOT_ANALYSES, id, user);
   }
}
