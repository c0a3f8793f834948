package com.daltaza.atinvoice.utils.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.daltaza.atinvoice.constant.ImageOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Shrinks photos before upload, and uploads a file with form fields to the invoice server.
 */
public class ImageCompressor {

    /**
     * Code given to onUploadDone when the server accepted the upload; the message is then the
     * response body. Any other code comes with the error text.
     */
    public static final int UPLOAD_SUCCESS = 10;
    public static final int UPLOAD_FAILURE = -1;

    private static final int MAX_SIDE = 1280;
    private static ImageCompressor instance;

    private final OkHttpClient client = new OkHttpClient();
    private UploadListener uploadListener;

    public interface UploadListener {
        void onUploadDone(int responseCode, String message);
    }

    public static synchronized ImageCompressor getInstance() {
        if (instance == null) {
            instance = new ImageCompressor();
        }
        return instance;
    }

    public void setUploadListener(UploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    /**
     * A JPEG copy of the picture in the cache folder, scaled down so neither side exceeds 1280
     * pixels. Null when the file is not a picture.
     */
    public File compress(File source) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            return null;
        }
        File target = new File(ImageOptions.getCacheDirectory(), "compress_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(target);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return target;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Posts the file and the form fields as multipart data to path on the server saved under
     * SP_BASEURL. The listener is called on a worker thread.
     */
    public void uploadFile(File file, String path, Map<?, ?> form) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<?, ?> entry : form.entrySet()) {
            body.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
        body.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        Request request = new Request.Builder()
                .url(SpUtils.getString("SP_BASEURL") + path)
                .post(body.build())
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyDone(UPLOAD_FAILURE, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() == null ? "" : response.body().string();
                notifyDone(response.isSuccessful() ? UPLOAD_SUCCESS : UPLOAD_FAILURE, text);
            }
        });
    }

    private void notifyDone(int code, String message) {
        if (uploadListener != null) {
            uploadListener.onUploadDone(code, message);
        }
    }
}
