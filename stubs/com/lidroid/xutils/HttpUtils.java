package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for xUtils 2's HttpUtils (xUtils is not served). Each request runs over
 * HttpURLConnection on its own background thread, so the JVM's proxy settings (http.proxyHost /
 * http.proxyPort) apply to it, and its callback runs on the main thread.
 */
public class HttpUtils {
    private final Handler main = new Handler(Looper.getMainLooper());

    /** Sends the params as a form body and hands the reply's text to the callback. */
    public void send(final HttpRequest.HttpMethod method, final String url, RequestParams params,
            final RequestCallBack<String> callBack) {
        // send returns nothing here, so a request cannot be cancelled; xUtils returns an
        // HttpHandler for that.
        final byte[] body = params.toFormBody().getBytes(StandardCharsets.UTF_8);
        callBack.onStart();
        run(callBack, new Call<String>() {
            @Override
            public ResponseInfo<String> call() throws IOException, HttpException {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setRequestMethod(method.name());
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body);
                }
                int status = check(c);
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                copy(c, text, 0, callBack);
                return new ResponseInfo<String>(status, new String(text.toByteArray(), StandardCharsets.UTF_8));
            }
        });
    }

    /**
     * Downloads url into the file target. autoResume continues a partial file (a Range request);
     * autoRename names the file as the server's Content-Disposition does, in target's folder.
     */
    public void download(final String url, final String target, final boolean autoResume, final boolean autoRename,
            final RequestCallBack<File> callBack) {
        callBack.onStart();
        run(callBack, new Call<File>() {
            @Override
            public ResponseInfo<File> call() throws IOException, HttpException {
                File file = new File(target);
                long have = autoResume && file.isFile() ? file.length() : 0;
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                if (have > 0) c.setRequestProperty("Range", "bytes=" + have + "-");
                int status = check(c);
                boolean append = status == HttpURLConnection.HTTP_PARTIAL;
                try (OutputStream out = new FileOutputStream(file, append)) {
                    copy(c, out, append ? have : 0, callBack);
                }
                String disposition = c.getHeaderField("Content-Disposition");
                if (autoRename && disposition != null && disposition.contains("filename=")) {
                    String name = disposition.substring(disposition.indexOf("filename=") + 9).replace("\"", "").trim();
                    File renamed = new File(file.getParentFile(), new File(name).getName());
                    if (!name.isEmpty() && file.renameTo(renamed)) file = renamed;
                }
                return new ResponseInfo<File>(status, file);
            }
        });
    }

    private interface Call<T> {
        ResponseInfo<T> call() throws IOException, HttpException;
    }

    /** Runs the call on a background thread and reports its outcome on the main thread. */
    private <T> void run(final RequestCallBack<T> callBack, final Call<T> call) {
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final ResponseInfo<T> info = call.call();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(info);
                        }
                    });
                } catch (final HttpException e) {
                    fail(callBack, e);
                } catch (final IOException e) {
                    fail(callBack, new HttpException(0, String.valueOf(e), e));
                }
            }
        }, "xutils-http");
        worker.setDaemon(true);
        worker.start();
    }

    private void fail(final RequestCallBack<?> callBack, final HttpException e) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(e, e.getMessage());
            }
        });
    }

    /** The reply's status; anything but 2xx fails the request. */
    private static int check(HttpURLConnection c) throws IOException, HttpException {
        int status = c.getResponseCode();
        if (status / 100 != 2) throw new HttpException(status, status + " " + c.getResponseMessage(), null);
        return status;
    }

    /** Copies the reply body to out, reporting the bytes so far (from start) to onLoading. */
    private void copy(HttpURLConnection c, OutputStream out, final long start, final RequestCallBack<?> callBack)
            throws IOException {
        final long total = c.getContentLengthLong() < 0 ? -1 : start + c.getContentLengthLong();
        byte[] buffer = new byte[8192];
        long done = start;
        try (InputStream in = c.getInputStream()) {
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                done += n;
                final long current = done;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onLoading(total, current, false);
                    }
                });
            }
        }
    }
}
