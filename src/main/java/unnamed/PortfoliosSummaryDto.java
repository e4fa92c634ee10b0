/*
 * Carries a portfolio count and a list of portfolio summaries, with lookup by id.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * DTO for holding response with list of portolio summaries.
 * 
 */
public class PortfoliosSummaryDto {

	/**
	 * Set on its own through setCount, not derived from the list size.
	 */
	public int count;

	public List portfolios = new ArrayList();

	public int getCount() {
		return count;
	}

	public PortfolioSummaryDto findPortfolio(String id) {

		// Linear scan that returns the first portfolio whose id equals the given one, or null.
		for (PortfolioSummaryDto portfolio : (List<PortfolioSummaryDto>) portfolios) {
			if (portfolio.getId().equals(id)) {
				return portfolio;
			}
		}
		return null;

	}

	public List getPortfolios() {
		return portfolios;
	}

	public void setCount(int count) {
		this.count = count;
	}

	@Override
	public String toString() {
		final StringBuffer sb = new StringBuffer("PortfoliosSummaryDto{");
		sb.append("portfolioSummaryDtoList=").append(portfolios);
		sb.append('}');
		return sb.toString();
	}
}
