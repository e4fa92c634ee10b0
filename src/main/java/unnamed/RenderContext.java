package unnamed;

/**
 * What a chart series is built for, handed from the chart through the series to its data: the
 * series only pass it on.
 */
public interface RenderContext {
}
