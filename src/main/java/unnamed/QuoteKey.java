package unnamed;

/**
 * Names one quote (an instrument at an information provider) whose online state the analyses
 * client reports; used as a map key, so implementations define equals and hashCode.
 */
public interface QuoteKey {
}
