/*
 * Points the OSS SDK at this server, keeps each PUT object under its key with an uppercase-hex MD5
 * ETag, and dispatches the upload callback in-process so the PUT answers with the callback route's
 * file record; GET serves objects back.
 */
package stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import stub.server.StubServer.Raw;

/**
 * Uploads. The policy endpoint points the app's object-storage SDK (Aliyun OSS) at this server.
 * The SDK then PUTs the object to /{bucket}/{key} with an x-oss-callback header; as OSS does, the
 * stand-in keeps the bytes, posts the callback body to the callback URL (here, to itself) and
 * answers the PUT with what the callback answered: {"code":200,"data":{PostFile}}. Stored objects
 * are served back at their URL.
 */
final class OssRoutes {

    static final String BUCKET = "atinvoice";

    static void register(final StubServer server) {
        final Store store = server.store;

        server.route("POST", "/api/v8/oss/policy", call -> {
            AccountRoutes.user(store, call);
            String path = call.str("fileName");
            String name = path.substring(path.lastIndexOf('/') + 1);
            String key = call.str("bizCode") + "/" + UUID.randomUUID() + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
            String type = URLConnection.guessContentTypeFromName(name);
            JsonObject callback = new JsonObject();
            callback.addProperty("callbackUrl", call.base + "/api/v8/oss/callback");
            callback.addProperty("callbackBody", "object=${object}&etag=${etag}&size=${size}&mimeType=${mimeType}&fileName="
                    + URLEncoder.encode(name, "UTF-8"));
            callback.addProperty("callbackBodyType", "application/x-www-form-urlencoded");
            Map<String, Object> policy = new LinkedHashMap<>();
            policy.put("endpoint", call.base);
            policy.put("host", call.base + "/" + BUCKET);
            policy.put("bucket", BUCKET);
            policy.put("key", key);
            policy.put("accessKeyId", "stub-key");
            policy.put("accessKeySecret", UUID.randomUUID().toString());
            policy.put("contentType", type != null ? type : "application/octet-stream");
            policy.put("objectAcl", call.integer(1, "isPrivate") == 1 ? "private" : "public-read");
            policy.put("callBack", Base64.getEncoder().encodeToString(callback.toString().getBytes(StandardCharsets.UTF_8)));
            return policy;
        });

        // PutObject: path-style /bucket/key for an IP endpoint, /key for a host name.
        server.route("PUT", "/*", call -> {
            String key = call.rest.startsWith(BUCKET + "/") ? call.rest.substring(BUCKET.length() + 1) : call.rest;
            Store.StoredObject object = new Store.StoredObject();
            object.contentType = call.header("Content-Type");
            object.bytes = call.body;
            StringBuilder md5 = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(call.body)) md5.append(String.format("%02X", b));
            object.etag = md5.toString();
            store.objects.put(key, object);
            Raw reply = new Raw(200, "application/xml", new byte[0]);
            String header = call.header("x-oss-callback");
            if (!header.isEmpty()) {
                JsonObject callback = new JsonParser().parse(new String(Base64.getDecoder().decode(header), StandardCharsets.UTF_8)).getAsJsonObject();
                String body = callback.get("callbackBody").getAsString()
                        .replace("${bucket}", BUCKET).replace("${object}", URLEncoder.encode(key, "UTF-8"))
                        .replace("${etag}", object.etag).replace("${size}", String.valueOf(call.body.length))
                        .replace("${mimeType}", URLEncoder.encode(object.contentType, "UTF-8"));
                URI url = URI.create(callback.get("callbackUrl").getAsString());
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", callback.get("callbackBodyType").getAsString());
                // Unlike OSS, which checks each request's signature and signs its callback
                // request, this stub checks none and posts the callback with only a Content-Type
                // header.
                reply = server.dispatch(new Call("POST", url.getPath(), url.getRawQuery(), headers,
                        body.getBytes(StandardCharsets.UTF_8), url.getScheme() + "://" + url.getRawAuthority()));
            }
            return reply.header("ETag", "\"" + object.etag + "\"").header("x-oss-request-id", UUID.randomUUID().toString());
        });

        // The app server's side of the upload callback: records the file.
        server.route("POST", "/api/v8/oss/callback", call -> {
            Store.StoredObject object = store.objects.get(call.str("object"));
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("_id", Integer.parseInt(store.nextId()));
            record.put("etag", call.str("etag"));
            record.put("fileName", call.str("fileName"));
            record.put("key", call.str("object"));
            record.put("length", object.bytes.length);
            record.put("url", call.base + "/" + BUCKET + "/" + call.str("object"));
            object.record = record;
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("code", 200);
            answer.put("data", record);
            return new Raw(200, "application/json", StubServer.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        });

        server.route("GET", "/" + BUCKET + "/*", call -> {
            Store.StoredObject object = store.objects.get(call.rest);
            // Unlike OSS, objects are served with no ACL or signature check, and a missing key
            // gets plain text instead of an XML NoSuchKey error.
            if (object == null) return new Raw(404, "text/plain", "no such object".getBytes(StandardCharsets.UTF_8));
            return new Raw(200, object.contentType, object.bytes);
        });
    }
}
