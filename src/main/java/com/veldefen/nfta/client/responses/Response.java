package com.veldefen.nfta.client.responses;

/**
 * The response class serves for holding all information returned from the Technical Analysis feed.
 *
 * @see NftaRequest
 */
public abstract class Response {
    public Type type;

    /**
     * These values carry no numeric code. GET_ANALYSES_INSTRUMENTS has no counterpart here.
     */
    public enum Type {
        MONITOR_ANALYSES,
        MONITOR_ANALYSES_HEADLINES,

        SNAPSHOT_ANALYSES,
        SNAPSHOT_ANALYSES_HEADLINES,

        GET_ANALYSIS,
        GET_ANALYSIS_STORY,

        MONITOR_ANALYSIS,
        MONITOR_SIGNAL,

        MONITOR_SIGNALS,
        MONITOR_SIGNALS_HEADLINES,
        SNAPSHOT_SIGNALS,
        SNAPSHOT_SIGNALS_HEADLINES,
        GET_SIGNAL,
        GET_SIGNALS_STORY,

        OTHER
    }

    public Response(Type type) {
        this.type = type;
    }
}
