package unnamed;

/**
 * One portfolio in a list of portfolio summaries (see PortfoliosSummaryDto).
 */
public class PortfolioSummaryDto {

	public String id;

	public String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return "PortfolioSummaryDto{id=" + id + ", name=" + name + '}';
	}
}
