/*
 * Mutable holder for one series: its index, name, code, symbol and two flags, active and
 * highlighted. Each field has a plain getter and setter with no validation, so any field may be
 * null or set in any order.
 */
package unnamed;

public class SeriesInfo {
  public int index;
  public String name;
  public String code;
  public String symbol;
  public boolean active;
  public boolean highlighted;

  public int getIndex() { return index; }
  public String getName() { return name; }
  public String getSymbol() { return symbol; }
  public String getCode() { return code; }
  public boolean isHighlighted() { return highlighted; }
  public boolean isActive() { return active; }

  public void setHighlighted(boolean off) { highlighted = off; }
  public void setActive(boolean off) { active = off; }
  public void setIndex(int val) { index = val; }
  public void setName(String val) { name = val; }
  public void setSymbol(String val) { symbol = val; }
  public void setCode(String val) { code = val; }
}
