/*
 * Builds one request's view from its method, path, headers and body: query pairs and a urlencoded
 * form go into case-insensitive fields, where an empty value never replaces a value already
 * stored, a JSON body is parsed once into json, and a multipart body is split on its boundary into
 * fields for plain parts and files lists for parts with a filename. str walks the given names in
 * order, trying fields first and then same-named top-level JSON primitives, and returns the first
 * non-empty value; need, integer and token build on it. rest starts empty and is set from outside.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One request to the stand-in, read whatever way the app sent it: query, form, JSON body or
 * multipart. Field names are matched without regard to case, and a lookup may name several
 * spellings of the same field.
 */
public class Call {

    public final String method;
    public final String path;
    /** What follows the route's prefix, for routes ending in "/*". */
    public String rest = "";
    /** Scheme and host the app reached the stand-in under, e.g. http://127.0.0.1:8080. */
    public final String base;
    public final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    public final Map<String, String> fields = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    public final Map<String, List<Part>> files = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    public final byte[] body;
    public JsonElement json;

    /** A file sent in a multipart body. */
    public static class Part {
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Part(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public Call(String method, String path, String rawQuery, Map<String, String> headers, byte[] body, String base) {
        this.method = method;
        this.path = path;
        this.headers.putAll(headers);
        this.body = body;
        this.base = base;
        parseForm(rawQuery);
        String type = header("Content-Type");
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("application/json") && body.length > 0) {
            json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        }
    }

    public String header(String name) {
        String value = headers.get(name);
        return value == null ? "" : value;
    }

    /**
     * The first of the named fields that is present and not empty, from the fields or the top
     * level of a JSON body; "" when there is none.
     */
    public String str(String... names) {
        for (String name : names) {
            String value = fields.get(name);
            if ((value == null || value.isEmpty()) && json != null && json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> member : json.getAsJsonObject().entrySet()) {
                    if (member.getKey().equalsIgnoreCase(name) && member.getValue().isJsonPrimitive()) {
                        value = member.getValue().getAsString();
                    }
                }
            }
            if (value != null && !value.isEmpty()) return value;
        }
        return "";
    }

    /** As str, but a missing field fails the call with the message given. */
    public String need(String message, String... names) {
        String value = str(names);
        if (value.isEmpty()) throw new StubServer.Fail(StubServer.BAD_REQUEST, message);
        return value;
    }

    public int integer(int defaultValue, String... names) {
        String value = str(names);
        return value.isEmpty() ? defaultValue : (int) Double.parseDouble(value);
    }

    /** The JSON body read as the given class. */
    public <T> T body(Class<T> type) {
        return new Gson().fromJson(json == null ? new JsonObject() : json, type);
    }

    /** The login token, from a header, the query, the form or the JSON body. */
    public String token() {
        String token = header("token");
        if (token.isEmpty()) token = header("Authorization").replaceFirst("^(?i)bearer\\s+", "");
        return token.isEmpty() ? str("token") : token;
    }

    private void parseForm(String text) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (!fields.containsKey(key) || !value.isEmpty()) fields.put(key, value);
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    private void parseMultipart(String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int headersEnd = indexOf(body, blank, start);
            String partHeaders = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + blank.length, next - 2);
            String name = attribute(partHeaders, "name");
            String fileName = attribute(partHeaders, "filename");
            if (fileName == null) {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                Matcher type = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(partHeaders);
                if (!files.containsKey(name)) files.put(name, new ArrayList<Part>());
                files.get(name).add(new Part(fileName, type.find() ? type.group(1) : "application/octet-stream", content));
            }
            at = next;
        }
    }

    private static String attribute(String partHeaders, String name) {
        Matcher matcher = Pattern.compile(";\\s*" + name + "=\"([^\"]*)\"").matcher(partHeaders);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
