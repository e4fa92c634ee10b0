/*
 * Stands in for: the classic back end's packet server, the shared channel that the app's
 * ScheduledWork (CalendarProvider) POSTs its requests to at the configuration's host path
 * ("/stream"). A request body is a run of MapObject packets (type byte 34, int request id, flag
 * byte, the object); each is answered, in the response body, by packets of the same form under
 * the request's id, with data from files under stubs/data/classic/:
 *   101 news search, 100 news monitor: the items of news/<provider> (the provider is the part of
 *       the request's descriptor after its last '|'), from the first index asked, as many as asked;
 *       an analyses monitor (100 whose descriptor is NftaClient's JSON query with its "rt", '|', the instrument):
 *       all items of analyses/<the instrument's symbol>, each STORY_ID the analysis' headline JSON (partner,
 *       headline, trend, instrument, strategy1/2 and chart levels) and HEADLINE its id JSON (rt, tf, aid), as
 *       AnalysisDetail reads them;
 *       a news sources request (its query names a requestType): the node list of news/<provider>.sources;
 *   104 calendar subscription, 105 events between two times (with a target: those whose headline,
 *       country or currency contain it), 106 the history of one story: the items of calendar;
 *   110 chart subscription (its last quote), 111 a series of a symbol: the quotes of bars/<symbol>.csv
 *       that fall in its last count periods of its time scale, one answer a quote, then one without fields
 *       (a symbol ending in ^A, ^B or ^L: the symbol's quotes with their ask, bid or price as the price);
 *   58 the alert list, 12 triggered and 13 deleted alerts between two times, 11 one alert: alerts.json
 *       and the alerts created here; 6 creates an alert: kept as the request wrote it, under a new
 *       alert id, and answered with its fields; 0 edits an alert: its fields kept over those of the
 *       alert with its id, and answered with them; 5 deletes alerts (ALERT_ID): each kept as deleted at
 *       that moment, and answered as notification 25 of type 2 with the ids in ascending order;
 *       66 the user's alert limit: accepted (no error code);
 *   65 the user's alert templates (67: ids, and name, description, path of each), 66 with a
 *       template's id (field 3) that template (66: its information, condition script and version):
 *       templates.json (9 id, 3 name, 4 description, 5 path, 6 script, 7 version) and those saved here:
 *       63 creates a template (under a new id), 73 replaces the one with its id (9); not answered;
 *       68 the user's default template: none, answered with error 83;
 *   1 binds the push device: answered with the device id 501; 17 the pushes kept for the device
 *       (17: its news, alerts and trades): pushes.json, each item's "type" its object type, and the
 *       pushes sent since the start (ClassicServer.sendPush); 57 the push sources offered (at
 *       PUSH_SOURCES: 1 id, 2 parent id, 3 name, 4 display order, 8 configurable, ...): pushsources.json;
 *       76 a push source's status on the device (1 the device, 2 the status: 1 source id, 2 on, 3 time zone,
 *       4 and 5 the interval's minutes, 6 sound, 8 filters): kept by source id, and answered, as 77 (the
 *       user's devices) is, with the bound device 501 (when it asks) and the statuses kept for it;
 *   142 loads a quote list (field 0 its name): quotes/<name>.json, its instruments as a JSON array;
 *   140 looks an instrument up, 141 searches (field 0 the text, 3 the first, 4 how many): the
 *       instruments of all quotes/*.json whose name or symbol holds the text, and whether that was all;
 * Items and alerts are JSON objects keyed by the names of the Fields table (or by field numbers);
 * a text value goes out as a string, a nested object as its JSON text, a list of objects as objects.
 * A time may be given relative to the answer's moment, for data that must fall in the current week:
 * ${now}, ${now+7d} or ${now-7d} in milliseconds, with ":s" (${now+7d:s}) in seconds.
 * Other requests (push device binding and the like) get no answer.
 * Quotes (ConfigFactory's classic quote monitor): a price request (type byte 1, int request id,
 * flag byte, symbol and market as UTF strings, a 0 byte) is answered by the instrument's current
 * quote (type byte 2, int request id, flag byte, short count, each field as a short id and its
 * text: 10 bid, 11 ask, 6 price, 17 time), from the newest row of bars/<symbol>.csv (time, bid,
 * ask, price, size) or from the quote a test set (ClassicServer.setQuote); with flag 1 the
 * request id stays monitored, and each later answer body carries the quote again whenever it has
 * changed, until a stop (type byte 3, int request id, flag byte, symbol and market as UTF
 * strings, a short) ends it.
 */
package stubs.classic;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.veldefen.core.alerts.map.Fields;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PacketChannel {
    static final String PATH = "/stream";
    /** The alerts the app created (type 6), as it wrote them, each with the alert id given to it. */
    static final List<Obj> created = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The alerts the app edited (type 0), as it wrote them, by alert id. */
    static final Map<Long, Obj> edited = new java.util.concurrent.ConcurrentHashMap<>();
    /** The alerts the app deleted (type 5), by alert id: the deletion time. */
    static final Map<Long, Long> deletions = new java.util.concurrent.ConcurrentHashMap<>();
    /** The templates the app saved (63 created, 73 replaced), as it wrote them, by template id. */
    static final Map<Long, Obj> savedTemplates = new java.util.concurrent.ConcurrentHashMap<>();
    /** The pushes sent to the device since the start (ClassicServer.sendPush). */
    static final List<Obj> sent = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The push source statuses the app sent (76) for the bound device, by push source id. */
    static final Map<Long, Obj> pushStatuses = new java.util.concurrent.ConcurrentHashMap<>();
    /** The monitored price requests, by request id: the symbol, the market and the quote last sent. */
    static final Map<Integer, String[]> monitored = new java.util.concurrent.ConcurrentHashMap<>();
    /** The quotes a test set, by symbol: bid, ask (ClassicServer.setQuote). */
    static final Map<String, String[]> setQuotes = new java.util.concurrent.ConcurrentHashMap<>();

    /** A MapObject: its type and fields, each value an array of its kind (Obj[], String[], int[], ...). */
    static final class Obj {
        final int type;
        final Map<Integer, Object> fields = new LinkedHashMap<>();

        Obj(int type) {
            this.type = type;
        }

        Obj put(int field, Object values) {
            fields.put(field, values);
            return this;
        }

        String text(int field) {
            Object v = fields.get(field);
            return v instanceof String[] && ((String[]) v).length > 0 ? ((String[]) v)[0] : null;
        }

        long number(int field, long fallback) {
            Object v = fields.get(field);
            if (v == null || java.lang.reflect.Array.getLength(v) == 0 || v instanceof String[] || v instanceof Obj[]) {
                return fallback;
            }
            Object first = java.lang.reflect.Array.get(v, 0);
            return first instanceof Number ? ((Number) first).longValue() : first instanceof Character ? (Character) first : fallback;
        }
    }

    static byte[] answer(Path root, byte[] body) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(body));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // MapObject requests (34), price requests (1) and their stops (3); anything else cannot be framed
        for (int type = in.read(); type == 34 || type == 1 || type == 3; type = in.read()) {
            int id = in.readInt();
            boolean keep = in.readByte() == 1;
            if (type != 34) {
                String symbol = in.readUTF();
                String market = in.readUTF();
                if (type == 3) {
                    in.readShort();
                    monitored.remove(id);
                    continue;
                }
                in.readByte();
                String[] quote = quote(root, symbol);
                if (quote != null) {
                    writeQuote(out, id, quote);
                }
                if (keep) {
                    monitored.put(id, new String[] {symbol, market, quote == null ? null : String.join(",", quote)});
                }
                continue;
            }
            for (Obj answer : answers(root, read(in))) {
                out.writeByte(34);
                out.writeInt(id);
                out.writeByte(0);
                write(out, answer);
            }
        }
        // the monitored quotes that changed since they were last sent
        for (Map.Entry<Integer, String[]> e : monitored.entrySet()) {
            String[] quote = quote(root, e.getValue()[0]);
            if (quote != null && !String.join(",", quote).equals(e.getValue()[2])) {
                e.getValue()[2] = String.join(",", quote);
                writeQuote(out, e.getKey(), quote);
            }
        }
        return bytes.toByteArray();
    }

    /** The symbol's current quote (time, bid, ask, price), or null when there is no data for it. */
    static String[] quote(Path root, String symbol) throws IOException {
        Path bars = file(root, "bars/" + symbol + ".csv");
        String[] newest = null;
        if (bars != null) {
            for (String line : Files.readAllLines(bars, StandardCharsets.UTF_8)) {
                String[] cells = line.split(",");
                if (cells.length >= 4 && !cells[0].equals("time")) {
                    newest = new String[] {cells[0].trim(), cells[1].trim(), cells[2].trim(), cells[3].trim()};
                }
            }
        }
        String[] set = setQuotes.get(symbol);
        if (set != null) {
            newest = new String[] {Instant.now().toString(), set[0], set[1], newest == null ? set[0] : newest[3]};
        }
        return newest;
    }

    static void writeQuote(DataOutputStream out, int id, String[] quote) throws IOException {
        out.writeByte(2);
        out.writeInt(id);
        out.writeByte(0);
        out.writeShort(4);
        out.writeShort(10);
        out.writeUTF(quote[1]);
        out.writeShort(11);
        out.writeUTF(quote[2]);
        out.writeShort(6);
        out.writeUTF(quote[3]);
        out.writeShort(17);
        // field 17 is the quote's time in seconds, as the app reads it (NumberFormatting.formatDate)
        out.writeUTF(String.valueOf(Instant.parse(quote[0]).getEpochSecond()));
    }

    static List<Obj> answers(Path root, Obj request) throws IOException {
        List<Obj> answers = new ArrayList<>();
        int holder = Fields.NEWS_HOLDER.ordinal();
        switch (request.type) {
            case 100:
            case 101: {
                // CalendarProvider's fields: 0 name (monitor), 2 source, 6 first index, 1 count
                String descriptor = String.valueOf(request.text(request.type == 100 ? 0 : 2));
                Path tree = file(root, "news/" + descriptor.substring(descriptor.lastIndexOf('|') + 1) + ".sources");
                if (request.type == 101 && String.valueOf(request.text(3)).contains("requestType") && tree != null) {
                    // a news sources request (field 3 its query): the provider's source tree, as one item's NEWS text
                    answers.add(new Obj(101).put(holder, new Obj[] {new Obj(0).put(Fields.NEWS.ordinal(), new String[] {Files.readString(tree)})}));
                    break;
                }
                // an analyses monitor (NftaClient: the request's JSON with its "rt", then '|' and the instrument, its
                // symbol before any '|') is answered from analyses/<symbol>, all its items
                boolean analyses = descriptor.contains("\"rt\":");
                List<Obj> items = items(file(root, analyses ? "analyses/" + descriptor.substring(descriptor.lastIndexOf('}') + 2).split("\\|")[0]
                        : "news/" + descriptor.substring(descriptor.lastIndexOf('|') + 1)));
                if (items == null && request.type == 100) {
                    break;
                }
                items = items == null ? new ArrayList<>() : items;
                int first = (int) Math.min(items.size(), Math.max(0, request.number(6, 0)));
                int count = analyses ? -1 : (int) request.number(1, -1);
                items = items.subList(first, count < 0 ? items.size() : Math.min(items.size(), first + count));
                answers.add(new Obj(request.type).put(holder, items.toArray(new Obj[0])));
                break;
            }
            case 104:
            case 105:
            case 106: {
                // fields: 6 start and 11 end in ms, 1 count, 10 the target (106: {"StoryId": ...}|...)
                List<Obj> items = items(file(root, "calendar"));
                List<Obj> chosen = new ArrayList<>();
                String story = null;
                if (request.type == 106) {
                    String target = request.text(10);
                    story = JsonParser.parseString(target.substring(0, target.lastIndexOf('|'))).getAsJsonObject().get("StoryId").getAsString();
                }
                long start = request.number(6, Long.MIN_VALUE);
                long end = request.number(11, Long.MAX_VALUE);
                int count = request.type == 105 ? (int) request.number(1, -1) : -1;
                for (Obj item : items == null ? new ArrayList<Obj>() : items) {
                    long time = item.number(Fields.TIMESTAMP.ordinal(), 0);
                    if ((story == null || story.equals(item.text(Fields.STORY_ID.ordinal()))) && time >= start && time <= end
                            && (count < 0 || chosen.size() < count) && (request.type != 105 || matches(item, request.text(10)))) {
                        chosen.add(item);
                    }
                }
                answers.add(new Obj(request.type).put(holder, chosen.toArray(new Obj[0])));
                break;
            }
            case 110:
            case 111: {
                // FeedGateway's fields: 0 symbol, 4 time scale in seconds (0: each quote its own period),
                // 5 start and 6 end in seconds (0: open), 7 count of periods;
                // an answer is StreamClient's quote: 0 time in ms, 1 bid, 2 ask, 3 price, 4 size
                // a symbol ending in ^A, ^B or ^L asks for its ask, bid or last series (ChartFieldResolver):
                // the symbol's quotes, with that side as their price
                String symbol = request.text(0);
                int side = symbol.endsWith("^A") ? 2 : symbol.endsWith("^B") ? 1 : 3;
                Path bars = file(root, "bars/" + symbol.replaceAll("\\^[ABL]$", "") + ".csv");
                if (bars == null) {
                    break;
                }
                long start = request.number(5, 0) * 1000;
                long end = request.number(6, 0) * 1000;
                long scale = Math.max(1, request.number(4, 0)) * 1000;
                List<Long> periods = new ArrayList<>();
                for (String line : Files.readAllLines(bars, StandardCharsets.UTF_8)) {
                    String[] cells = line.split(",");
                    if (cells.length < 5 || cells[0].equals("time")) {
                        continue;
                    }
                    long time = Instant.parse(cells[0].trim()).toEpochMilli();
                    if (time >= start && (end <= 0 || time <= end)) {
                        answers.add(new Obj(request.type).put(0, new long[] {time}).put(1, new String[] {cells[1].trim()})
                                .put(2, new String[] {cells[2].trim()}).put(3, new String[] {cells[side].trim()}).put(4, new String[] {cells[4].trim()}));
                        periods.add(Math.floorDiv(time, scale));
                    }
                }
                if (request.type == 110) {
                    answers = new ArrayList<>(answers.subList(Math.max(0, answers.size() - 1), answers.size()));
                    break;
                }
                // the quotes of the last count periods (the file is in time order), then the answer's end
                int count = (int) request.number(7, 0);
                int first = 0;
                for (int i = answers.size() - 1, seen = 0; count > 0 && i >= 0; i--) {
                    if (i == answers.size() - 1 || !periods.get(i).equals(periods.get(i + 1))) {
                        seen++;
                    }
                    if (seen > count) {
                        first = i + 1;
                        break;
                    }
                }
                answers = new ArrayList<>(answers.subList(first, answers.size()));
                answers.add(new Obj(request.type));
                break;
            }
            case 66: {
                // GetAlertTemplateDetailsRequest: 2 the template's owner, 3 its id, 4 what to include
                // (1 to 3); else the alert limits (3 and 4): accepted
                Obj answer = new Obj(66);
                for (Obj template : templates(root)) {
                    if (template.number(9, -1) == request.number(3, -2) && request.number(4, 0) <= 3) {
                        answer.fields.putAll(template.fields);
                    }
                }
                answers.add(answer);
                break;
            }
            case 63:
            case 73:
                synchronized (savedTemplates) {
                    request.put(9, new int[] {(int) (request.type == 73 ? request.number(9, -1) : 800 + savedTemplates.size() + 1)});
                    savedTemplates.put(request.number(9, -1), request);
                }
                break;
            case 68:
                // UserRequest3, the user's default alert template: none is kept, error 83 (no default template)
                answers.add(new Obj(68).put(Fields.ERROR_CODE.ordinal(), new byte[] {83}));
                break;
            case 65: {
                List<Obj> templates = templates(root);
                int[] ids = new int[templates.size()];
                for (int i = 0; i < ids.length; i++) {
                    ids[i] = (int) templates.get(i).number(9, -1);
                }
                answers.add(new Obj(67).put(2, ids).put(3, templates.toArray(new Obj[0])));
                break;
            }
            case 57: {
                List<Obj> sources = items(file(root, "pushsources.json"));
                answers.add(new Obj(57).put(Fields.PUSH_SOURCES.ordinal(), (sources == null ? new ArrayList<Obj>() : sources).toArray(new Obj[0])));
                break;
            }
            case 1:
                answers.add(new Obj(1).put(Fields.PUSH_DEVICES_ID.ordinal(), new int[] {501}));
                break;
            case 76:
                for (Obj status : (Obj[]) request.fields.get(2)) {
                    pushStatuses.put(status.number(1, -1), status);
                }
                // fall through: the user's devices, with the status kept
            case 77:
                // DeviceGroup's device: 32 its id, 43 name, 68 active, 94 its push source statuses
                if (request.number(request.type == 76 ? 1 : Fields.PUSH_DEVICES_ID.ordinal(), -1) == 501) {
                    answers.add(new Obj(77).put(Fields.PUSH_DEVICES_ARRAY.ordinal(), new Obj[] {new Obj(0)
                            .put(Fields.PUSH_DEVICES_ID.ordinal(), new int[] {501}).put(Fields.PUSH_DEVICES_NAME.ordinal(), new String[] {"this device"})
                            .put(Fields.PUSH_DEVICE_STATE.ordinal(), new boolean[] {true})
                            .put(Fields.PUSH_SOURCES.ordinal(), pushStatuses.values().toArray(new Obj[0]))}));
                }
                break;
            case 17: {
                // PushEventHandler reads each holder's items by their object type
                List<Obj> pushes = items(file(root, "pushes.json"));
                pushes = pushes == null ? new ArrayList<Obj>() : pushes;
                pushes.addAll(sent);
                Map<Integer, List<Obj>> holders = new LinkedHashMap<>();
                for (Obj push : pushes) {
                    int field = push.type == 16 ? holder : push.type == 44 ? Fields.TRADES_HOLDER.ordinal() : Fields.ALERTS_HOLDER.ordinal();
                    holders.computeIfAbsent(field, k -> new ArrayList<>()).add(push);
                }
                Obj answer = new Obj(17);
                holders.forEach((field, list) -> answer.put(field, list.toArray(new Obj[0])));
                answers.add(answer);
                break;
            }
            case 0: {
                edited.put(request.number(Fields.ALERT_ID.ordinal(), -1), request);
                Obj answer = new Obj(0);
                answer.fields.putAll(request.fields);
                answers.add(answer);
                break;
            }
            case 5: {
                int[] ids = ((int[]) request.fields.get(Fields.ALERT_ID.ordinal())).clone();
                java.util.Arrays.sort(ids);
                for (int alertId : ids) {
                    deletions.put((long) alertId, System.currentTimeMillis());
                }
                answers.add(new Obj(25).put(Fields.USER_ID.ordinal(), new String[] {request.text(Fields.USER_ID.ordinal())})
                        .put(Fields.NOTIFICATION_TYPE.ordinal(), new int[] {2}).put(Fields.ALERT_ID.ordinal(), ids));
                break;
            }
            case 6: {
                Obj alert = new Obj(0);
                alert.fields.putAll(request.fields);
                synchronized (created) {
                    alert.put(Fields.ALERT_ID.ordinal(), new int[] {3200 + created.size() + 1});
                    created.add(alert);
                }
                Obj answer = new Obj(6);
                answer.fields.putAll(alert.fields);
                answers.add(answer);
                break;
            }
            case 11:
            case 12:
            case 13:
            case 58: {
                List<Obj> alerts = items(file(root, "alerts.json"));
                alerts = alerts == null ? new ArrayList<Obj>() : alerts;
                alerts.addAll(created);
                List<Obj> chosen = new ArrayList<>();
                long start = request.number(Fields.STARTDATE.ordinal(), Long.MIN_VALUE);
                long end = request.number(Fields.ENDDATE.ordinal(), Long.MAX_VALUE);
                for (Obj alert : alerts) {
                    Obj edit = edited.get(alert.number(Fields.ALERT_ID.ordinal(), -1));
                    if (edit != null) {
                        alert.fields.putAll(edit.fields);
                    }
                    Long deletedAt = deletions.get(alert.number(Fields.ALERT_ID.ordinal(), -1));
                    if (deletedAt != null) {
                        alert.put(Fields.DELETION_DATE.ordinal(), new long[] {deletedAt});
                    }
                    long triggered = alert.number(Fields.TRIGGER_DATE.ordinal(), -1);
                    long deleted = alert.number(Fields.DELETION_DATE.ordinal(), -1);
                    if (request.type == 11 ? alert.number(Fields.ALERT_ID.ordinal(), -1) == request.number(Fields.ALERT_ID.ordinal(), -2)
                            : request.type == 58 ? triggered < 0 && deleted < 0
                            : (request.type == 12 ? triggered : deleted) >= Math.max(0, start) && (request.type == 12 ? triggered : deleted) <= end) {
                        chosen.add(alert);
                    }
                }
                if (request.type == 11) {
                    // one alert: its own fields make the answer
                    if (!chosen.isEmpty()) {
                        Obj answer = new Obj(11);
                        answer.fields.putAll(chosen.get(0).fields);
                        answers.add(answer);
                    }
                } else {
                    answers.add(new Obj(request.type).put(Fields.ALERTS_HOLDER.ordinal(), chosen.toArray(new Obj[0])));
                }
                break;
            }
            case 140:
            case 141: {
                // LocalCacheStore's lookup by code (140) and search page (141): 0 the text, 3 the
                // first result, 4 how many (0: all the rest); answered with the instruments of all
                // quotes/*.json whose name or symbol holds the text (field 5, a JSON array) and
                // whether no more follow (6)
                String text = String.valueOf(request.text(0)).toLowerCase();
                JsonArray found = new JsonArray();
                List<String> seen = new ArrayList<>();
                Path lists = root.resolve("quotes");
                try (java.util.stream.Stream<Path> files = Files.list(lists)) {
                    for (Path list : (Iterable<Path>) files.sorted()::iterator) {
                        for (JsonElement e : JsonParser.parseString(Files.readString(list)).getAsJsonArray()) {
                            JsonObject i = e.getAsJsonObject();
                            String symbol = i.get("psymbol").getAsString();
                            if (!seen.contains(symbol) && (i.get("name").getAsString().toLowerCase().contains(text)
                                    || symbol.toLowerCase().contains(text))) {
                                seen.add(symbol);
                                found.add(i);
                            }
                        }
                    }
                }
                int first = (int) Math.min(found.size(), Math.max(0, request.number(3, 0)));
                int count = (int) request.number(4, 0);
                int end = count <= 0 ? found.size() : Math.min(found.size(), first + count);
                JsonArray page = new JsonArray();
                for (int i = first; i < end; i++) {
                    page.add(found.get(i));
                }
                answers.add(new Obj(request.type).put(5, new String[] {page.toString()}).put(6, new boolean[] {end == found.size()}));
                break;
            }
            case 142: {
                // LocalCacheStore's quote list load: 0 the list's name; answered with its
                // instruments (field 5, a JSON array of InstrumentInfo2 objects): quotes/<name>.json
                Path quotes = file(root, "quotes/" + request.text(0) + ".json");
                if (quotes != null) {
                    answers.add(new Obj(142).put(5, new String[] {Files.readString(quotes)}));
                }
                break;
            }
            default:
                break;
        }
        return answers;
    }

    /** The alert templates of templates.json (9 id, 3 name, 4 description, 5 path, 6 script, 7 version), as saved here. */
    static List<Obj> templates(Path root) throws IOException {
        List<Obj> templates = items(file(root, "templates.json"));
        templates = templates == null ? new ArrayList<Obj>() : templates;
        templates.removeIf(template -> savedTemplates.containsKey(template.number(9, -1)));
        templates.addAll(savedTemplates.values());
        return templates;
    }

    /** Whether a calendar item's headline, country or currency contains the target (any item for none). */
    static boolean matches(Obj item, String target) {
        if (target == null || target.isEmpty()) {
            return true;
        }
        JsonObject message = JsonParser.parseString(String.valueOf(item.text(Fields.MESSAGE.ordinal()))).getAsJsonObject();
        for (String field : new String[] {"f1", "f4", "f5"}) {
            if (message.has(field) && message.get(field).getAsString().toLowerCase().contains(target.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /** The data file at that path under root, or null when there is none. */
    static Path file(Path root, String name) {
        Path file = root.resolve(name).normalize();
        return file.startsWith(root) && Files.isRegularFile(file) ? file : null;
    }

    /** The JSON array of objects in the file, as objects, or null when there is no file. */
    static List<Obj> items(Path file) throws IOException {
        if (file == null) {
            return null;
        }
        List<Obj> items = new ArrayList<>();
        long now = System.currentTimeMillis();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\$\\{now(?:([+-]\\d+)d)?(:s)?\\}").matcher(Files.readString(file));
        StringBuilder text = new StringBuilder();
        while (m.find()) {
            long time = now + (m.group(1) == null ? 0 : Long.parseLong(m.group(1)) * 24 * 3600 * 1000);
            m.appendReplacement(text, String.valueOf(m.group(2) == null ? time : time / 1000));
        }
        m.appendTail(text);
        for (JsonElement element : JsonParser.parseString(text.toString()).getAsJsonArray()) {
            items.add(object(element.getAsJsonObject()));
        }
        return items;
    }

    static Obj object(JsonObject json) {
        Obj obj = new Obj(json.has("type") ? json.get("type").getAsInt() : 0);
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            if (e.getKey().equals("type")) {
                continue;
            }
            int field = e.getKey().matches("\\d+") ? Integer.parseInt(e.getKey()) : Fields.valueOf(e.getKey()).ordinal();
            JsonElement v = e.getValue();
            if (v.isJsonObject()) {
                obj.put(field, new String[] {v.toString()});
            } else if (v.isJsonArray()) {
                obj.put(field, array(v.getAsJsonArray()));
            } else {
                JsonArray one = new JsonArray();
                one.add(v);
                obj.put(field, array(one));
            }
        }
        return obj;
    }

    /** Objects, texts, booleans, or numbers (ints, longs past the int range, doubles with a fraction). */
    static Object array(JsonArray json) {
        int n = json.size();
        JsonElement first = n == 0 ? new JsonArray() : json.get(0);
        if (first.isJsonObject()) {
            Obj[] objects = new Obj[n];
            for (int i = 0; i < n; i++) {
                objects[i] = object(json.get(i).getAsJsonObject());
            }
            return objects;
        }
        if (n == 0 || !(first instanceof JsonPrimitive) || ((JsonPrimitive) first).isString()) {
            String[] texts = new String[n];
            for (int i = 0; i < n; i++) {
                texts[i] = json.get(i).getAsString();
            }
            return texts;
        }
        if (((JsonPrimitive) first).isBoolean()) {
            boolean[] flags = new boolean[n];
            for (int i = 0; i < n; i++) {
                flags[i] = json.get(i).getAsBoolean();
            }
            return flags;
        }
        boolean fraction = false;
        boolean wide = false;
        for (JsonElement e : json) {
            double d = e.getAsDouble();
            fraction |= d != Math.rint(d);
            wide |= d > Integer.MAX_VALUE || d < Integer.MIN_VALUE;
        }
        if (fraction) {
            double[] values = new double[n];
            for (int i = 0; i < n; i++) {
                values[i] = json.get(i).getAsDouble();
            }
            return values;
        }
        if (wide) {
            long[] values = new long[n];
            for (int i = 0; i < n; i++) {
                values[i] = json.get(i).getAsLong();
            }
            return values;
        }
        int[] values = new int[n];
        for (int i = 0; i < n; i++) {
            values[i] = json.get(i).getAsInt();
        }
        return values;
    }

    // The wire form of an object: its int type, then each field as a type code byte (the kind,
    // 1 object, 2 text, 3 boolean, 4 byte, 5 short, 6 char, 7 int, 8 long, 9 float, 10 double;
    // 0x80 for more or fewer than one value), the int field id, the int count of an array, the
    // values; a 0 code ends the object.

    static Obj read(DataInputStream in) throws IOException {
        Obj obj = new Obj(in.readInt());
        for (int code = in.readByte(); (code & 0x7f) != 0; code = in.readByte()) {
            int field = in.readInt();
            int n = (code & 0x80) != 0 ? in.readInt() : 1;
            Object values;
            switch (code & 0x7f) {
                case 1: values = new Obj[n]; for (int i = 0; i < n; i++) ((Obj[]) values)[i] = read(in); break;
                case 2: values = new String[n]; for (int i = 0; i < n; i++) ((String[]) values)[i] = in.readUTF(); break;
                case 3: values = new boolean[n]; for (int i = 0; i < n; i++) ((boolean[]) values)[i] = in.readBoolean(); break;
                case 4: values = new byte[n]; for (int i = 0; i < n; i++) ((byte[]) values)[i] = in.readByte(); break;
                case 5: values = new short[n]; for (int i = 0; i < n; i++) ((short[]) values)[i] = in.readShort(); break;
                case 6: values = new char[n]; for (int i = 0; i < n; i++) ((char[]) values)[i] = in.readChar(); break;
                case 7: values = new int[n]; for (int i = 0; i < n; i++) ((int[]) values)[i] = in.readInt(); break;
                case 8: values = new long[n]; for (int i = 0; i < n; i++) ((long[]) values)[i] = in.readLong(); break;
                case 9: values = new float[n]; for (int i = 0; i < n; i++) ((float[]) values)[i] = in.readFloat(); break;
                case 10: values = new double[n]; for (int i = 0; i < n; i++) ((double[]) values)[i] = in.readDouble(); break;
                default: throw new IOException("unknown field kind " + (code & 0x7f));
            }
            obj.put(field, values);
        }
        return obj;
    }

    static void write(DataOutputStream out, Obj obj) throws IOException {
        out.writeInt(obj.type);
        for (Map.Entry<Integer, Object> e : obj.fields.entrySet()) {
            Object v = e.getValue();
            int n = java.lang.reflect.Array.getLength(v);
            int kind = v instanceof Obj[] ? 1 : v instanceof String[] ? 2 : v instanceof boolean[] ? 3 : v instanceof byte[] ? 4
                    : v instanceof short[] ? 5 : v instanceof char[] ? 6 : v instanceof int[] ? 7 : v instanceof long[] ? 8
                    : v instanceof float[] ? 9 : 10;
            out.writeByte(n == 1 ? kind : kind | 0x80);
            out.writeInt(e.getKey());
            if (n != 1) {
                out.writeInt(n);
            }
            for (int i = 0; i < n; i++) {
                switch (kind) {
                    case 1: write(out, ((Obj[]) v)[i]); break;
                    case 2: out.writeUTF(((String[]) v)[i]); break;
                    case 3: out.writeBoolean(((boolean[]) v)[i]); break;
                    case 4: out.writeByte(((byte[]) v)[i]); break;
                    case 5: out.writeShort(((short[]) v)[i]); break;
                    case 6: out.writeChar(((char[]) v)[i]); break;
                    case 7: out.writeInt(((int[]) v)[i]); break;
                    case 8: out.writeLong(((long[]) v)[i]); break;
                    case 9: out.writeFloat(((float[]) v)[i]); break;
                    default: out.writeDouble(((double[]) v)[i]); break;
                }
            }
        }
        out.writeByte(0);
    }
}
