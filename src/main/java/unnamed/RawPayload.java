package unnamed;

import java.util.List;

/**
 * One item as the news and analysis feed delivers it (see TradeEventListener). AnalysisDetail
 * is built from getId, getName and getData, headlines parse getContent, instrument lists parse
 * getJson.
 */
public interface RawPayload {
    String getId();

    String getName();

    int getData();

    String getContent();

    String getJson();

    String getSourceKey();

    List getAttachments();
}
