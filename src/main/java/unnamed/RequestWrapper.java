/*
 * Pairs an NftaRequest with the instrument id it concerns, plus mutable extras: an optional
 * application request id, a StudyListener, a tag and a Boolean flag. The request and instrument id
 * are fixed at construction, while the rest can be set later. Identity rests on the request alone,
 * so wrappers act as keys for their NftaRequest in hash collections.
 */
package unnamed;

import com.veldefen.nfta.client.requests.NftaRequest;

public class RequestWrapper {

    public final NftaRequest nftaRequest;

    public final String instrumentId;

    public Integer appReqId;

    public StudyListener listener;

    public String tag;

    public Boolean flag;

    public RequestWrapper(NftaRequest nftaRequest, String instrumentId, StudyListener listener) {
        // Both are required; listener may be null and can be supplied later with setListener.
        if (nftaRequest == null || instrumentId == null) {
            throw new NullPointerException("Reqeust and instrument id cannot be null");
        }
        this.nftaRequest = nftaRequest;
        this.instrumentId = instrumentId;
        this.listener = listener;
    }

    public int getAppReqId() {
        // Returns -1 when no id was set; use hasAppReqId to tell this apart from an id set to -1
        // on purpose.
        return this.appReqId == null ? -1 : this.appReqId.intValue();
    }

    public String getInstrumentId() {
        return this.instrumentId;
    }

    public StudyListener getListener() {
        return this.listener;
    }

    public NftaRequest getNftaRequest() {
        return this.nftaRequest;
    }

    public String getTag() {
        return this.tag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RequestWrapper that = (RequestWrapper) o;
        // Only nftaRequest counts, so wrappers around equal requests are equal even with different
        // listeners, tags or flags. Using getClass rather than instanceof keeps subclass instances
        // unequal to this class.
        return this.nftaRequest.equals(that.nftaRequest);
    }

    public final boolean hasAppReqId() {
        return this.appReqId != null;
    }

    public Boolean getFlag() {
        return this.flag;
    }

    public void setAppReqId(int appReqId) {
        this.appReqId = Integer.valueOf(appReqId);
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only the request, so changing the mutable fields never moves a
        // wrapper within a hash set.
        return this.nftaRequest.hashCode();
    }

    public void setListener(StudyListener listener) {
        this.listener = listener;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

    @Override
    public String toString() {
        return "RequestWrapper{nftaRequest=" + this.nftaRequest + ", instrumentId='" + this.instrumentId + "', appReqId=" + this.appReqId + ", listener=" + this.listener + "}";
    }
}
