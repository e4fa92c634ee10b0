/*
 * Plain data holder for one quote's descriptive fields: type, lot size, pip position, currency,
 * code, name, volume, symbol provider and precision. Each field has a getter and a setter, and
 * nothing checks or derives values.
 */
package unnamed;

public class QuoteDto {

	public String type;

	public int lotSize;

	public int pipPosition;

	public String currency;

	public String code;

	public String name;

	public int volume;

	public String symbolProvider;

	public int precision;

	public String getSymbolProvider() {
		return symbolProvider;
	}

	public int getPrecision() {
		return precision;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setLotSize(int lotSize) {
		this.lotSize = lotSize;
	}

	public void setPipPosition(int pipPosition) {
		this.pipPosition = pipPosition;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setVolume(int volume) {
		this.volume = volume;
	}

	public void setSymbolProvider(String symbolProvider) {
		this.symbolProvider = symbolProvider;
	}

	@Override
	public String toString() {
		// Only symbolProvider and name appear in the text; the other fields are left out.
		final StringBuffer sb = new StringBuffer("QuoteDto{");
		sb.append("symbolProvider='").append(symbolProvider).append('\'');
		sb.append(", name='").append(name).append('\'');
		sb.append('}');
		return sb.toString();
	}

	public String getType() {
		return type;
	}

	public int getLotSize() {
		return lotSize;
	}

	public int getPipPosition() {
		return pipPosition;
	}

	public String getCurrency() {
		return currency;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public int getVolume() {
		return volume;
	}

	public void setPrecision(int precision) {
		this.precision = precision;
	}
}
