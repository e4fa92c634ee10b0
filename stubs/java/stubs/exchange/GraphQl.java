/*
 * Stands in for: the GraphQL layer of the exchange back end (the part that reads the operation
 * documents the app's Apollo client sends and shapes each answer to the selection set asked for).
 * A small reader of executable GraphQL documents: operations, fields with aliases and arguments,
 * variables, list and object values, @include/@skip, inline fragments and named fragments.
 */
package stubs.exchange;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class GraphQl {
    private GraphQl() {
    }

    /** One selected field; selection is null for a leaf. */
    static final class Field {
        String alias;
        String name;
        final Map<String, Object> args = new LinkedHashMap<>();
        final List<Object[]> directives = new ArrayList<>(); // {name, Map<String,Object> args}
        List<Object> selection; // Field, or Spread (fragment name / inline selection)

        String key() {
            return alias != null ? alias : name;
        }
    }

    static final class Spread {
        String fragment;          // named spread
        List<Object> selection;   // inline fragment
        final List<Object[]> directives = new ArrayList<>();
    }

    static final class Variable {
        final String name;

        Variable(String name) {
            this.name = name;
        }
    }

    static final class Operation {
        String type = "query";
        String name;
        List<Object> selection;
        final Map<String, JsonElement> defaults = new HashMap<>();
        final Map<String, List<Object>> fragments = new HashMap<>();
    }

    /** Supplies a value for a field that takes arguments (or is absent) on an object. */
    interface FieldSource {
        JsonElement field(JsonObject parent, String name, JsonObject args);
    }

    // ---- parsing ----

    static Operation parse(String document, String operationName) {
        Parser p = new Parser(document);
        Operation chosen = null;
        Operation first = null;
        Map<String, List<Object>> fragments = new HashMap<>();
        while (p.peek() != null) {
            if (p.peekIs("fragment")) {
                p.next();
                String name = p.name();
                p.expectName("on");
                // The type condition of a named fragment is read and dropped, so the fragment's
                // fields apply to any object, unlike GraphQL, which applies them only when the
                // object's type matches.
                p.name();
                p.directives(new ArrayList<>());
                fragments.put(name, p.selectionSet());
                continue;
            }
            Operation op = new Operation();
            if (p.peekIs("{")) {
                op.selection = p.selectionSet();
            } else {
                op.type = p.name();
                if (!p.peekIs("(") && !p.peekIs("{") && !p.peekIs("@")) {
                    op.name = p.name();
                }
                if (p.peekIs("(")) {
                    p.expect("(");
                    while (!p.peekIs(")")) {
                        p.expect("$");
                        String var = p.name();
                        p.expect(":");
                        p.type();
                        if (p.peekIs("=")) {
                            p.next();
                            op.defaults.put(var, resolve(p.value(), new JsonObject()));
                        }
                        p.directives(new ArrayList<>());
                    }
                    p.expect(")");
                }
                p.directives(new ArrayList<>());
                op.selection = p.selectionSet();
            }
            if (first == null) {
                first = op;
            }
            if (operationName != null && operationName.equals(op.name)) {
                chosen = op;
            }
        }
        // An operation name that matches nothing, or a missing name when the document holds
        // several operations, falls back to the first operation here, unlike GraphQL, which
        // reports an error in both cases.
        if (chosen == null) {
            chosen = first;
        }
        if (chosen == null) {
            throw new IllegalArgumentException("No operation in document");
        }
        chosen.fragments.putAll(fragments);
        return chosen;
    }

    private static final class Parser {
        private final String s;
        private int i;
        private String tok;

        Parser(String s) {
            this.s = s;
            advance();
        }

        String peek() {
            return tok;
        }

        boolean peekIs(String t) {
            return t.equals(tok);
        }

        String next() {
            String t = tok;
            advance();
            return t;
        }

        void expect(String t) {
            if (!t.equals(tok)) {
                throw new IllegalArgumentException("Expected " + t + " but found " + tok + " at " + i);
            }
            advance();
        }

        void expectName(String t) {
            expect(t);
        }

        String name() {
            if (tok == null || !(Character.isLetter(tok.charAt(0)) || tok.charAt(0) == '_')) {
                throw new IllegalArgumentException("Expected a name but found " + tok + " at " + i);
            }
            return next();
        }

        private void advance() {
            while (i < s.length()) {
                char c = s.charAt(i);
                if (c == '#') {
                    while (i < s.length() && s.charAt(i) != '\n') {
                        i++;
                    }
                } else if (Character.isWhitespace(c) || c == ',' || c == '\uFEFF') {
                    i++;
                } else {
                    break;
                }
            }
            if (i >= s.length()) {
                tok = null;
                return;
            }
            char c = s.charAt(i);
            int start = i;
            if (c == '"') {
                StringBuilder sb = new StringBuilder("\"");
                i++;
                while (i < s.length() && s.charAt(i) != '"') {
                    char d = s.charAt(i++);
                    if (d == '\\' && i < s.length()) {
                        char e = s.charAt(i++);
                        switch (e) {
                            case 'n': sb.append('\n'); break;
                            case 't': sb.append('\t'); break;
                            case 'r': sb.append('\r'); break;
                            case 'b': sb.append('\b'); break;
                            case 'f': sb.append('\f'); break;
                            case 'u': sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                            default: sb.append(e);
                        }
                    } else {
                        sb.append(d);
                    }
                }
                i++;
                tok = sb.toString();
            } else if (c == '.' && s.startsWith("...", i)) {
                i += 3;
                tok = "...";
            } else if (Character.isLetter(c) || c == '_') {
                while (i < s.length() && (Character.isLetterOrDigit(s.charAt(i)) || s.charAt(i) == '_')) {
                    i++;
                }
                tok = s.substring(start, i);
            } else if (Character.isDigit(c) || c == '-') {
                i++;
                while (i < s.length() && (Character.isDigit(s.charAt(i)) || ".eE+-".indexOf(s.charAt(i)) >= 0)) {
                    i++;
                }
                tok = "#" + s.substring(start, i);
            } else {
                i++;
                tok = String.valueOf(c);
            }
        }

        void type() {
            if (peekIs("[")) {
                next();
                type();
                expect("]");
            } else {
                name();
            }
            if (peekIs("!")) {
                next();
            }
        }

        List<Object> selectionSet() {
            expect("{");
            List<Object> out = new ArrayList<>();
            while (!peekIs("}")) {
                if (peekIs("...")) {
                    next();
                    Spread sp = new Spread();
                    if (peekIs("on") || peekIs("{") || peekIs("@")) {
                        if (peekIs("on")) {
                            next();
                            // The inline fragment's type name is discarded, so its fields are
                            // always merged into the parent selection, unlike GraphQL, which
                            // merges them only for objects of that type.
                            name();
                        }
                        directives(sp.directives);
                        sp.selection = selectionSet();
                    } else {
                        sp.fragment = name();
                        directives(sp.directives);
                    }
                    out.add(sp);
                    continue;
                }
                Field f = new Field();
                f.name = name();
                if (peekIs(":")) {
                    next();
                    f.alias = f.name;
                    f.name = name();
                }
                if (peekIs("(")) {
                    arguments(f.args);
                }
                directives(f.directives);
                if (peekIs("{")) {
                    f.selection = selectionSet();
                }
                out.add(f);
            }
            expect("}");
            return out;
        }

        void arguments(Map<String, Object> into) {
            expect("(");
            while (!peekIs(")")) {
                String n = name();
                expect(":");
                into.put(n, value());
            }
            expect(")");
        }

        void directives(List<Object[]> into) {
            while (peekIs("@")) {
                next();
                String n = name();
                Map<String, Object> a = new LinkedHashMap<>();
                if (peekIs("(")) {
                    arguments(a);
                }
                into.add(new Object[]{n, a});
            }
        }

        Object value() {
            String t = next();
            if (t == null) {
                throw new IllegalArgumentException("Unexpected end of document");
            }
            if (t.equals("$")) {
                return new Variable(name());
            }
            if (t.startsWith("\"")) {
                return new JsonPrimitive(t.substring(1));
            }
            if (t.startsWith("#")) {
                String n = t.substring(1);
                if (n.contains(".") || n.contains("e") || n.contains("E")) {
                    return new JsonPrimitive(Double.parseDouble(n));
                }
                return new JsonPrimitive(Long.parseLong(n));
            }
            if (t.equals("[")) {
                List<Object> list = new ArrayList<>();
                while (!peekIs("]")) {
                    list.add(value());
                }
                next();
                return list;
            }
            if (t.equals("{")) {
                Map<String, Object> obj = new LinkedHashMap<>();
                while (!peekIs("}")) {
                    String n = name();
                    expect(":");
                    obj.put(n, value());
                }
                next();
                return obj;
            }
            if (t.equals("true") || t.equals("false")) {
                return new JsonPrimitive(Boolean.parseBoolean(t));
            }
            if (t.equals("null")) {
                return JsonNull.INSTANCE;
            }
            return new JsonPrimitive(t); // enum value
        }
    }

    // ---- execution helpers ----

    @SuppressWarnings("unchecked")
    static JsonElement resolve(Object value, JsonObject vars) {
        if (value instanceof Variable) {
            JsonElement v = vars.get(((Variable) value).name);
            return v == null ? JsonNull.INSTANCE : v;
        }
        if (value instanceof List) {
            JsonArray a = new JsonArray();
            for (Object o : (List<Object>) value) {
                a.add(resolve(o, vars));
            }
            return a;
        }
        if (value instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                o.add(e.getKey(), resolve(e.getValue(), vars));
            }
            return o;
        }
        return (JsonElement) value;
    }

    static JsonObject args(Field f, JsonObject vars) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, Object> e : f.args.entrySet()) {
            JsonElement v = resolve(e.getValue(), vars);
            // An argument bound to a variable the request did not send counts as not given.
            if (!(e.getValue() instanceof Variable && !vars.has(((Variable) e.getValue()).name))) {
                o.add(e.getKey(), v);
            }
        }
        return o;
    }

    @SuppressWarnings("unchecked")
    static boolean included(List<Object[]> directives, JsonObject vars) {
        for (Object[] d : directives) {
            JsonElement cond = resolve(((Map<String, Object>) d[1]).get("if"), vars);
            // A missing or non-boolean if argument counts as false here, so @include drops the
            // field and @skip keeps it, unlike GraphQL, which rejects such a directive during
            // validation.
            boolean value = cond != null && cond.isJsonPrimitive() && cond.getAsBoolean();
            if ("include".equals(d[0]) && !value) {
                return false;
            }
            if ("skip".equals(d[0]) && value) {
                return false;
            }
        }
        return true;
    }

    /** The fields of a selection set that apply, fragments flattened, in document order. */
    static List<Field> fields(List<Object> selection, Operation op, JsonObject vars) {
        List<Field> out = new ArrayList<>();
        for (Object o : selection) {
            if (o instanceof Field) {
                if (included(((Field) o).directives, vars)) {
                    out.add((Field) o);
                }
            } else {
                Spread sp = (Spread) o;
                if (!included(sp.directives, vars)) {
                    continue;
                }
                List<Object> sel = sp.fragment != null ? op.fragments.get(sp.fragment) : sp.selection;
                if (sel != null) {
                    out.addAll(fields(sel, op, vars));
                }
            }
        }
        return out;
    }

    /** Shapes a value to the field's selection set: objects keep only the selected fields. */
    static JsonElement project(JsonElement value, Field f, Operation op, JsonObject vars, FieldSource source) {
        if (value == null || value.isJsonNull()) {
            return JsonNull.INSTANCE;
        }
        if (f.selection == null) {
            return value;
        }
        if (value.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement e : value.getAsJsonArray()) {
                out.add(project(e, f, op, vars, source));
            }
            return out;
        }
        if (!value.isJsonObject()) {
            return value;
        }
        JsonObject parent = value.getAsJsonObject();
        JsonObject out = new JsonObject();
        for (Field child : fields(f.selection, op, vars)) {
            JsonElement v;
            if (!child.args.isEmpty() || !parent.has(child.name)) {
                v = source.field(parent, child.name, args(child, vars));
            } else {
                v = parent.get(child.name);
            }
            out.add(child.key(), project(v, child, op, vars, source));
        }
        return out;
    }
}
