/*
 * Holds one template tree entry and converts it to and from a pipe-separated line of id, label,
 * text, type, data and selected flag. toString writes the six columns in that order. parse reads
 * them back and finds the type column by name, so extra pipes in the other columns can still be
 * handled.
 */
package com.veldefen.ui.alert.template;

public class TemplateTreeItem
{

  public boolean selected;
  public int id;
  public String label;
  public String text;
  public TEMPLATE_ITEM_TYPE type;
  public String data;

  public TemplateTreeItem(int id, String label, String text, TEMPLATE_ITEM_TYPE type, String data)
  {
    this.id = id;
    this.label = label;
    this.text = text;
    this.type = type;
    this.data = data;
  }

  public static TemplateTreeItem parse(String serializedData)
  {
    // A string without any '|' gives an item with id -1, all text fields null and selected false.
    // Otherwise the first column must be an integer, or parseInt throws.
    if (!serializedData.contains("|")) {
      return new TemplateTreeItem(-1, null, null, null, null);
    }

    String[] values = serializedData.split("\\|");
    int id = values.length >= 1 ? Integer.parseInt(values[0]) : -1;
    String label = values.length >= 2 ? values[1] : null;
    String text = values.length >= 3 ? values[2] : null;
    TEMPLATE_ITEM_TYPE type = null;
    int typeColumn = 3;
    if (values.length >= 4) {
      String typeName = values[3];
      // An empty type column is skipped by taking the next column and writing its value back into
      // values[3].
      if (typeName.isEmpty())
      {
        typeName = values[4];
        values[3] = typeName;
        typeColumn = 4;
      }

      // the type may sit in a later column, e.g. when a label contains '|'
      if (!TEMPLATE_ITEM_TYPE.contains(typeName)) {
        typeName = values[4];
        typeColumn = 4;
        if (!TEMPLATE_ITEM_TYPE.contains(typeName)) {
          // When neither column 3 nor column 4 names a type, every column is scanned and the last
          // match wins.
          for (int i = 0; i < values.length; i++) {
            if (TEMPLATE_ITEM_TYPE.contains(values[i])) {
              typeName = values[i];
              typeColumn = i;
            }
          }
        }
      }
      type = TEMPLATE_ITEM_TYPE.valueOf(typeName);
    }
    // data and selected follow the column the type was found in; data may itself hold '|' (an
    // owner "email|group"), and selected is the last column.
    String data = values.length > typeColumn + 1 ? values[typeColumn + 1] : null;
    // selected is read from the last column only when at least two columns follow the type column.
    boolean selected = values.length > typeColumn + 2 ? Boolean.parseBoolean(values[values.length - 1]) : false;
    // With more than two columns after the type, every column between the type and the last one is
    // joined back into data. Example: 7|Gold|Above|SHARED|u|g|true splits into seven values with
    // typeColumn 3, so data becomes u|g and selected is true.
    if (values.length > typeColumn + 3) {
      data = String.join("|", java.util.Arrays.copyOfRange(values, typeColumn + 1, values.length - 1));
    }

    TemplateTreeItem item = new TemplateTreeItem(id, label, text, type, data);
    item.setSelected(selected);

    return item;
  }

  public String getText()
  {
    return this.text;
  }

  public int getId() {
    return this.id;
  }

  public String getLabel() {
    return this.label;
  }

  public String getData()
  {
    return this.data;
  }

  public boolean isSelected() {
    return this.selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();

    sb.append(this.id);
    sb.append("|");
    sb.append(this.label);
    sb.append("|");
    sb.append(this.text);
    sb.append("|");
    sb.append(this.type.toString());
    sb.append("|");
    sb.append(this.data);
    sb.append("|");
    // Written as true or false, which Boolean.parseBoolean in parse reads back.
    sb.append(this.selected);

    return sb.toString();
  }

  public static enum TEMPLATE_ITEM_TYPE {
    PRIVATE, SHARED, NETWORK;

    /**
     * Matches the exact constant name only, so null or differently cased text returns false; parse
     * calls this before valueOf.
     */
    public static boolean contains(String value) {
      for (TEMPLATE_ITEM_TYPE item : values()) {
        if (item.name().equals(value)) {
          return true;
        }
      }

      return false;
    }
  }
}
