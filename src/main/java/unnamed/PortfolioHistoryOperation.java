package unnamed;

/**
 * A type for the portfolio history operation that adds no members of its own.
 */
public interface PortfolioHistoryOperation extends com.apollographql.apollo3.api.j {}
