/*
 * get and post run the URL through resolve and the fields through fields, which copies them and
 * adds the stored token. post then picks multipart, JSON or form encoding, and send queues the
 * call. send reads the whole answer on OkHttp's thread, pulls out the code and message and parses
 * the body into the caller's Type. Only then does it post one task to the main thread. download
 * queues the same way and writes the body to a file. One shared instance holds the client, the
 * main-thread handler and the Gson.
 */
package com.daltaza.atinvoice.api.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.daltaza.atinvoice.base.FeiKongBaoApplication;
import com.daltaza.atinvoice.model.UserInfo;
import com.daltaza.atinvoice.utils.annotation.IntentNavigator;
import com.daltaza.atinvoice.utils.common.SpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the app's server calls with OkHttp. A GET puts the fields in the query. A POST sends a
 * body object as JSON (the fields then go in the query), fields with files as multipart, and
 * other fields as a form. The logged-in user's token goes along as the field "token" unless the
 * caller set one. The answer is the envelope {code, message, msg, data}; it is parsed with Gson
 * into the Type given and handed to the ApiCallback on the main thread.
 */
public class FileDownloader {

    /**
     * The host the ApiEndpoints URLs are written with.
     */
    public static final String API_HOST = "https://service.invoicehub.example";
    /**
     * System property naming another server, e.g. http://127.0.0.1:8080. When set, it replaces
     * API_HOST in the URLs sent; when unset, URLs go out as written.
     */
    public static final String SERVER_PROPERTY = "atinvoice.server";
    /**
     * The code of an answer to a token that is no longer valid (it expired, or the user logged in
     * on another device): OffLineActivity opens, then the caller gets the answer as usual. The app
     * names no such code; this is the backend stand-in's.
     */
    public static final int SESSION_ENDED = 10009;

    /**
     * The content type of the body post builds from getBody with Gson.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static FileDownloader instance;

    private final OkHttpClient client = new OkHttpClient();
    /**
     * This is bound to the main looper, so every callback posted through it runs on the UI thread,
     * while OkHttp's own Callback methods run on its worker threads.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    public static synchronized FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    /**
     * Only the fields reach the server; a body set on params is not sent with a GET.
     */
    public void get(String url, RequestParams params, ApiCallback callback, Type resultType) {
        HttpUrl.Builder httpUrl = HttpUrl.parse(resolve(url)).newBuilder();
        for (Map.Entry<String, Object> field : fields(params).entrySet()) {
            httpUrl.addQueryParameter(field.getKey(), text(field.getValue()));
        }
        send(new Request.Builder().url(httpUrl.build()).get().build(), callback, resultType);
    }

    public void post(String url, RequestParams params, ApiCallback callback, Type resultType) {
        Map<String, Object> fields = fields(params);
        HttpUrl.Builder httpUrl = HttpUrl.parse(resolve(url)).newBuilder();
        RequestBody body;
        // Files are checked first: requestType 3 or a File in any field makes the request
        // multipart even when a body is set, since hasFiles looks through every value of the map.
        if (params.getRequestType() == 3 || hasFiles(fields)) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> field : fields.entrySet()) {
                Object value = field.getValue();
                // A List with at least one File gives one part per item under the same key, e.g.
                // "images" with two files gives two "images" parts.
                if (value instanceof List && hasFiles(field.getValue())) {
                    for (Object file : (List) value) {
                        addFile(multipart, field.getKey(), (File) file);
                    }
                } else if (value instanceof File) {
                    addFile(multipart, field.getKey(), (File) value);
                } else {
                    multipart.addFormDataPart(field.getKey(), text(value));
                }
            }
            body = multipart.build();
        } else if (params.getBody() != null) {
            // The JSON body takes the request body, so the fields, token included, move to the
            // query string.
            for (Map.Entry<String, Object> field : fields.entrySet()) {
                httpUrl.addQueryParameter(field.getKey(), text(field.getValue()));
            }
            body = RequestBody.create(JSON, gson.toJson(params.getBody()));
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> field : fields.entrySet()) {
                form.add(field.getKey(), text(field.getValue()));
            }
            body = form.build();
        }
        send(new Request.Builder().url(httpUrl.build()).post(body).build(), callback, resultType);
    }

    /**
     * Saves what the URL returns as dirAbsolutePath/fileName.
     */
    public void download(String url, final String dirAbsolutePath, final String fileName, final DownloadCallback callback) {
        client.newCall(new Request.Builder().url(resolve(url)).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                downloadFailed(callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Closing here gives back the connection without reading the body.
                if (!response.isSuccessful()) {
                    response.close();
                    downloadFailed(callback);
                    return;
                }
                File dir = new File(dirAbsolutePath);
                // The result of mkdirs is not checked; if the folder is missing, opening the file
                // throws and the catch below reports the failure.
                dir.mkdirs();
                final File file = new File(dir, fileName);
                // Both streams are closed whether the copy ends or fails; an existing file of that
                // name is overwritten.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    downloadFailed(callback);
                    return;
                }
                handler.post(() -> callback.onDownloadSuccess(file));
            }
        });
    }

    private void downloadFailed(final DownloadCallback callback) {
        // Both failure methods run, in this order, in one main-thread task, so either override is
        // told.
        handler.post(() -> {
            callback.onDownloadFail();
            callback.onDownloadFailed();
        });
    }

    private void send(Request request, final ApiCallback callback, final Type resultType) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(() -> {
                    // This is set first so that the default onNetWorkFailure can pass the
                    // exception text to onFailure.
                    callback.networkError = e.toString();
                    callback.onNetWorkFailure();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result;
                try {
                    // string() reads the whole body into memory and closes it, on OkHttp's thread
                    // rather than the UI thread.
                    result = response.body().string();
                } catch (IOException e) {
                    // A failed read is handled like a network failure by calling this callback's
                    // own onFailure.
                    onFailure(call, e);
                    return;
                }
                if (!response.isSuccessful()) {
                    // The body was read first so the response is closed; the caller gets text such
                    // as "HTTP 500 Internal Server Error" and never sees the body.
                    fail(callback, "HTTP " + response.code() + " " + response.message());
                    return;
                }
                final int code;
                final String message;
                final Object parsed;
                try {
                    // A body that is not a JSON object, a code that is not a number, or a body
                    // that does not fit resultType throws a RuntimeException here. It is reported
                    // through onFailure before anything reaches the main thread.
                    JsonObject envelope = new JsonParser().parse(result).getAsJsonObject();
                    // A missing code gives 0. The message is "message" when it is present and not
                    // null, otherwise "msg", otherwise null.
                    code = envelope.has("code") ? envelope.get("code").getAsInt() : 0;
                    message = string(envelope, "message") != null ? string(envelope, "message") : string(envelope, "msg");
                    // The whole body is parsed, not only data, so resultType names the envelope,
                    // e.g. BaseResponse<RespETCHomeInfo>.
                    parsed = gson.fromJson(result, resultType);
                } catch (RuntimeException e) {
                    fail(callback, e.toString());
                    return;
                }
                handler.post(() -> {
                    // The offline screen opens first; onSuccess still runs with that code.
                    if (code == SESSION_ENDED) {
                        IntentNavigator.openOffLine(FeiKongBaoApplication.application);
                    }
                    callback.onSuccess(code, message, result, parsed);
                });
            }
        });
    }

    private void fail(final ApiCallback callback, final String message) {
        handler.post(() -> callback.onFailure(message));
    }

    private static String string(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    static String resolve(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null && !server.isEmpty() && url.startsWith(API_HOST)) {
            return server + url.substring(API_HOST.length());
        }
        return url;
    }

    /**
     * Copying leaves the caller's RequestParams without the token, so it can be sent again. The
     * token is not added when no user is stored, the user has none, or the caller put a "token"
     * key, even with a null value.
     */
    private Map<String, Object> fields(RequestParams params) {
        Map<String, Object> fields = new LinkedHashMap<>(params.getParams());
        UserInfo user = SpUtils.getUserInfo();
        if (user != null && user.getLoginToken() != null && !fields.containsKey("token")) {
            fields.put("token", user.getLoginToken());
        }
        return fields;
    }

    /**
     * A Map counts when any of its values does, a List when one of its items is itself a File, and
     * anything else only when it is a File; a File inside a List inside a List is not found.
     */
    private static boolean hasFiles(Object value) {
        if (value instanceof Map) {
            for (Object field : ((Map) value).values()) {
                if (hasFiles(field)) return true;
            }
        }
        if (value instanceof List) {
            for (Object item : (List) value) {
                if (item instanceof File) return true;
            }
        }
        return value instanceof File;
    }

    private static void addFile(MultipartBody.Builder multipart, String key, File file) {
        // The type is guessed from the file name, e.g. photo.jpg gives image/jpeg; an unknown name
        // gives null, and the part then goes as application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        multipart.addFormDataPart(key, file.getName(),
                RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file));
    }

    /**
     * null becomes "", so the field is still sent, but empty. Strings, numbers, booleans and chars
     * go as their text, e.g. 3 becomes "3". Any other object, such as a List or Map, becomes its
     * Gson JSON, e.g. ["a","b"].
     */
    private String text(Object value) {
        if (value == null) return "";
        if (value instanceof String || value instanceof Number || value instanceof Boolean || value instanceof Character) {
            return String.valueOf(value);
        }
        return gson.toJson(value);
    }
}
