/*
 * Mutable bean holding a label, symbol, name, description and enabled flag, read and written
 * through plain getters and setters.
 */
package unnamed;

public class ConfigItem {
    public String description;
    /**
     * New items start enabled.
     */
    public boolean enabled = true;
    public String label;
    public String name;
    public String symbol;

    public String getLabel() {
        return this.label;
    }

    public String getSymbol() {
        return this.symbol;
    }

    public String getName() {
        return this.name;
    }

    public String getDescription() {
        return this.description;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
