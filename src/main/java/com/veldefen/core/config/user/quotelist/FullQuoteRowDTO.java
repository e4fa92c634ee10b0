/*
 * Parses a row layout, given as a pipe-separated column spec plus optional pipe-separated column
 * names, into Column objects. Each Column holds the field ids it uses, a format string with those
 * ids turned into $<id>s placeholders, its name and any alternative field ids. Each Column copies
 * the row's font size at parse time, so setFontSize has to be called before parseColumns. The row
 * also keeps flags and sizes set through plain setters, and its equality covers the parsed columns
 * and the raw spec.
 */
package com.veldefen.core.config.user.quotelist;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FullQuoteRowDTO implements Serializable {

    private Column[] columns;

    private String originalColumns;

    private String name;

    private int align = -1;

    private boolean separator, padOnly = false;

    private int fontSize, rowHeight;

    public int getAlign() {
        return align;
    }

    public Column[] getColumns() {
        return columns;
    }

    public int getFontSize() {
        return fontSize;
    }

    public String getOriginalColumns() {
        return originalColumns;
    }

    public int getRowHeight() {
        return rowHeight;
    }

    /**
     * fontSize and rowHeight take no part in equality, and hashCode mixes the same six values as
     * this method, so equal rows hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FullQuoteRowDTO)) return false;

        FullQuoteRowDTO that = (FullQuoteRowDTO) o;

        if (padOnly != that.padOnly) return false;
        if (align != that.align) return false;
        if (separator != that.separator) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (!Arrays.equals(columns, that.columns)) return false;
        return originalColumns.equals(that.originalColumns);
    }

    public boolean isPadOnly() {
        return padOnly;
    }

    public boolean isSeparator() {
        return separator;
    }

    public String getName() {
        return name;
    }

    public void setAlign(int align) {
        this.align = align;
    }

    @Override
    public int hashCode() {
        int result = (padOnly ? 1 : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + align;
        result = 31 * result + Arrays.hashCode(columns);
        result = 31 * result + (separator ? 1 : 0);
        result = 31 * result + originalColumns.hashCode();
        return result;
    }

    /**
     * Worked example: columns "12;13 / 7|5" with rowNames "Bid|Ask" gives two columns. The first
     * has fields [12, 13, 7], format "$12s / $7s", name Bid and alternatives {12: [13]}. The
     * second has fields [5], format "$5s", name Ask and no alternative map.
     */
    public void parseColumns(String columns, String rowNames) {
        originalColumns = columns;
        name = rowNames;

        String[] names = null;
        if (rowNames != null ) {
            names = rowNames.split("\\|");
        }

        // String.split drops trailing empty pieces, so "1|2|" yields two columns, while an empty
        // piece in the middle yields a column with no fields.
        String[] colsSplit = columns.split("\\|");
        this.columns = new Column[colsSplit.length];
        for (int k = 0; k < colsSplit.length; k++) {
            String col = colsSplit[k];
            Pattern pattern;
            Matcher matcher;
            Map<String, String[]> alternativeFieldsMap = new HashMap<String, String[]>();

            // each "id;alt" group keeps only its first id in the format; the rest become its alternative fields
            pattern = Pattern.compile("\\d+;\\d+");
            matcher = pattern.matcher(col);
            String colParsed = col;
            // The pattern takes exactly two ids per match, so each alternatives array holds one
            // id; replace rewrites every copy of the group text, and a primary id seen in two
            // groups keeps only the later entry.
            while (matcher.find()) {
                String group = matcher.group();
                String[] split  = group.split(";");
                colParsed = colParsed.replace(group, split[0]);
                String[] fields = Arrays.copyOfRange(split, 1, split.length);
                alternativeFieldsMap.put(split[0], fields);
            }

            // collect every field id found in the original column
            pattern = Pattern.compile("\\d+");
            matcher = pattern.matcher(col);
            List<String> fieldsList = new ArrayList<String>();
            // Ids are read from the unreduced column, so fields also lists alternative ids and
            // keeps repeats; a column without digits leaves fields null.
            while (matcher.find()) {
                fieldsList.add(matcher.group());
            }
            String[] fields = null;
            if (!fieldsList.isEmpty()) {
                fields = fieldsList.toArray(new String[fieldsList.size()]);
            }

            String name = null;
            // Columns beyond the number of names, or every column when rowNames is null, get a
            // null name.
            if (names != null && k < names.length) {
                name = names[k];
            }

            // turn each field id of the parsed column into a "$<id>s" placeholder
            pattern = Pattern.compile("\\d+");
            matcher = pattern.matcher(colParsed);
            // In the replacement, \$ is a literal dollar and $0 the whole match, so id 7 becomes
            // "$7s".
            colParsed = matcher.replaceAll("\\$$0s");

            // The map is passed as null when the column has no alternatives, which
            // getAlternativeFields checks first.
            this.columns[k] = new Column(fields, colParsed,  name, alternativeFieldsMap.isEmpty() ? null : alternativeFieldsMap, fontSize);
        }
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPadOnly(boolean padOnly) {
        this.padOnly = padOnly;
    }

    public void setRowHeight(int rowHeight) {
        this.rowHeight = rowHeight;
    }

    public void setSeparator(boolean separator) {
        this.separator = separator;
    }

    public static class Column implements Serializable {
        private String[] fields;

        private String format, name;

        private Map<String, String[]> alternativeFieldsMap;

        private int fontSize;

        public Column(String[] fields, String format, String name, Map<String, String[]> alternativeFieldsMap, int fontSize) {
            this.format = format;
            this.name = name;
            this.fields = fields;
            this.alternativeFieldsMap = alternativeFieldsMap;
            this.fontSize = fontSize;

        }

        /**
         * Returns null both when the column has no alternatives and when idInst is not a primary
         * id with alternatives.
         */
        public String[] getAlternativeFields(String idInst) {
            if (alternativeFieldsMap == null) return null;
            return alternativeFieldsMap.get(idInst);
        }

        public String[] getFields() {
            return fields;
        }

        public int getFontSize() {
            return fontSize;
        }

        /**
         * fontSize is ignored here and in hashCode, so columns differing only in font size are
         * equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Column)) return false;

            Column column = (Column) o;

            if (!format.equals(column.format)) return false;
            if (name != null ? !name.equals(column.name) : column.name != null) return false;
            if (!Arrays.equals(fields, column.fields)) return false;
            return alternativeFieldsMap != null ? alternativeFieldsMap.equals(column.alternativeFieldsMap) : column.alternativeFieldsMap == null;
        }

        public String getFormat() {
            return format;
        }

        public String getName() {
            return name;
        }

        @Override
        public int hashCode() {
            int result = format.hashCode();
            result = 31 * result + (name != null ? name.hashCode() : 0);
            result = 31 * result + Arrays.hashCode(fields);
            result = 31 * result + (alternativeFieldsMap != null ? alternativeFieldsMap.hashCode() : 0);
            return result;
        }
    }
}
