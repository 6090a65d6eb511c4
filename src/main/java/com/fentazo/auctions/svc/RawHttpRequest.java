/*
 * Builds and runs one HTTP request through a fluent API over an HttpURLConnection that OkHttp's
 * URL factory opens. Callers first set the method, headers and an optional upload listener. They
 * then supply a body, either as raw text through send or as multipart file parts gathered by part.
 * code or stream finishes the body through closeOutput and then reads the response. The
 * connection, the lazily opened output stream and the pending multipart builder are shared across
 * calls. Headers and the listener must be set before the output stream is opened, because opening
 * it connects.
 */
package com.fentazo.auctions.svc;

import android.text.TextUtils;
import android.util.Base64;

import com.fentazo.auctions.util.RESTServerPrefs;
import com.squareup.mimecraft.Multipart;

import app.multipart.body.FilePart;

import app.mime.core.shared.checks.Preconditions;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.OkUrlFactory;

public class RawHttpRequest {

    private static final int BUFFER_SIZE = 8192;
    /**
     * Null until the body is first opened; closeOutput closes it and resets it to null.
     */
    private OutputStream mOutputStream;
    private HttpURLConnection mURLConnection;
    /**
     * Collects file parts until closeOutput writes them; null when no multipart body is pending.
     */
    private com.squareup.mimecraft.Multipart.Builder mMultipart;
    private UploadProgressListener mOutputStreamListener;

    public interface UploadProgressListener{
        void onBytesWritten(long bytesWritten);
    }

    public RawHttpRequest(OkHttpClient client, String url) throws MalformedURLException {
        OkUrlFactory okFactory = new OkUrlFactory(client);
        // Only opens the connection object; no network traffic happens until output is opened or
        // the response is read.
        mURLConnection = okFactory.open(new URL(url));
        mURLConnection.setConnectTimeout(60000);
        mURLConnection.setReadTimeout(60000);
        header("User-agent", RESTServerPrefs.getInstance().getUserAgentString());
    }

    public RawHttpRequest accepts(final String accepts) {
        mURLConnection.setRequestProperty("Accept", accepts);
        return this;
    }

    public RawHttpRequest acceptsJson() {
        return accepts("application/json");
    }

    public RawHttpRequest authorization(final String token) {
        return header("Authorization", token);
    }

    public RawHttpRequest basicAuth(final String name, final String password) {
        // The credentials are joined as name:password using the platform default charset, then
        // Base64-encoded with NO_WRAP so no line break ends up inside the header value.
        return authorization("Basic " + Base64.encodeToString((name + ":" + password).getBytes(), Base64.NO_WRAP));
    }

    public RawHttpRequest bearerToken(final String token) {
        return authorization("Bearer " + token);
    }

    public RawHttpRequest closeOutput() throws IOException {
        // Multipart headers must be copied onto the connection before openOutput, because request
        // properties can no longer change once getOutputStream has connected.
        if(mMultipart != null) {
            Multipart multipart = mMultipart.build();
            Set<Map.Entry<String,String>> set = multipart.getHeaders().entrySet();
            for( Map.Entry<String, String> entry : set)
                    header(entry.getKey(), entry.getValue());

            openOutput();
            multipart.writeBodyTo(mOutputStream);
            mOutputStream.write("\r\n".getBytes());
            // Clearing the builder makes a second closeOutput call, such as the one inside code,
            // skip writing the body again.
            mMultipart = null;
        }

        if (mOutputStream == null)
            return this;
        // Closing flushes the buffered stream, which delivers the last buffered bytes and reports
        // them to the listener.
        mOutputStream.close();
        mOutputStream = null;
        return this;
    }

    public int code() throws IOException {
        // The request body is finished before asking for the status, so calling code directly
        // after send or part is enough.
        closeOutput();
        return mURLConnection.getResponseCode();
    }

    public RawHttpRequest contentType(final String contentType, final String charset) {
        // An empty or null charset leaves the parameter off; ("text/plain", "utf-8") gives
        // "text/plain;charset=utf-8".
        if (TextUtils.isEmpty(charset))
            return header("Content-Type", contentType);
        else
            return header("Content-Type", contentType + ";charset=" + charset);
    }

    public RawHttpRequest delete() throws ProtocolException {
        mURLConnection.setRequestMethod("DELETE");
        return this;
    }

    public RawHttpRequest get() throws ProtocolException {
        mURLConnection.setRequestMethod("GET");
        return this;
    }

    public RawHttpRequest header(final String name, final String value) {
        mURLConnection.setRequestProperty(name, value);
        return this;
    }

    public RawHttpRequest openOutput() throws IOException {
        // Calling this more than once keeps the first stream, so send can be called repeatedly to
        // append to one body.
        if (mOutputStream != null) {
            return this;
        }
        mURLConnection.setDoOutput(true);
        if(mOutputStreamListener != null) {
            // Both branches buffer BUFFER_SIZE bytes; the listener can only be attached here, when
            // the stream is created.
            mOutputStream = new ProgressOutputStream(mURLConnection.getOutputStream(), BUFFER_SIZE, mOutputStreamListener);
        } else {
            mOutputStream = new ProgressOutputStream(mURLConnection.getOutputStream(), BUFFER_SIZE);
        }
        return this;
    }

    public RawHttpRequest part(String name, File file, String type) {


        com.squareup.mimecraft.Multipart.Builder pBuilder = getBuilder();
        Preconditions.checkNotEmpty(type, "Type must not be empty.");
        Preconditions.checkNull(null, "Type header already set.");
        Preconditions.checkNull(null, "Type cannot be set with multipart body.");
        // The disposition names both the form field and the file's own name, so the server sees
        // the part as a file upload.
        String disposition = "form-data; name=\"" + name + "\"; filename=\"" + file.getName() + "\"";
        Preconditions.checkNotEmpty(disposition, "Disposition must not be empty.");
        Preconditions.checkNull(null, "Disposition header already set.");
        Preconditions.checkNotNull(file, "File body must not be null.");
        Preconditions.checkNotEmpty("binary", "Encoding must not be empty.");
        Preconditions.checkNull(null, "Encoding header already set.");
        Map<String, String> partHeaders = new LinkedHashMap<>();
        partHeaders.put("Content-Disposition", disposition);
        partHeaders.put("Content-Type", type);
        partHeaders.put("Content-Transfer-Encoding", "binary");
        // The part is only queued on the shared builder; the file is read when closeOutput writes
        // the body.
        FilePart filePart = new FilePart(partHeaders, file, null);

        Preconditions.checkNotNull(filePart, "Part must not be null.");
        pBuilder.addPart(filePart);
        return this;
    }

    public RawHttpRequest post() throws ProtocolException {
        mURLConnection.setRequestMethod("POST");
        return this;
    }

    public RawHttpRequest send(final String value) throws IOException {
        openOutput();
        // The text is encoded with the platform default charset, not with any charset given to
        // contentType.
        mOutputStream.write(value.getBytes());
        return this;
    }

    public RawHttpRequest setUploadProgressListener(UploadProgressListener progressListener) {
        // The listener is bound when the stream is created, so setting it afterwards would have no
        // effect; failing here makes that ordering mistake visible.
        if(mOutputStream != null) {
            throw new IllegalStateException("You must specify a listener before opening the outputs stream");
        }
        mOutputStreamListener = progressListener;
        return this;
    }

    public InputStream stream() throws IOException {
        // Statuses below 400 return the normal body, and anything else returns the error body; for
        // example a 404 returns getErrorStream.
        if (code() < 400)
            return mURLConnection.getInputStream();
        else
            return mURLConnection.getErrorStream();
    }

    private com.squareup.mimecraft.Multipart.Builder getBuilder() {
        // Created lazily on the first part and typed as a form, so every file part joins one form
        // body.
        if(mMultipart == null) {
            mMultipart = new com.squareup.mimecraft.Multipart.Builder();
            com.squareup.mimecraft.Multipart.Type formType = com.squareup.mimecraft.Multipart.Type.FORM;
            Preconditions.checkNotNull(formType, "Type must not be null.");
            mMultipart.type(formType);
        }
        return mMultipart;
    }

    public static class ProgressOutputStream extends BufferedOutputStream {

        public UploadProgressListener listener;
        /**
         * A running total of bytes accepted into the buffer, so it can run up to one buffer ahead
         * of what has reached the connection.
         */
        public long bytesWritten = 0;

        public ProgressOutputStream(OutputStream os, int bufferSize) {
            super(os, bufferSize);
        }

        public ProgressOutputStream(OutputStream os, int bufferSize, UploadProgressListener listener) {
            super(os, bufferSize);
            this.listener = listener;
        }

        @Override
        public void write(byte[] data) throws IOException {
            // FilterOutputStream routes this through the three-argument write, so whole-array
            // writes are counted there.
            super.write(data);
        }

        @Override
        public synchronized void write(byte[] buffer, int offset, int length) throws IOException {
            super.write(buffer, offset, length);
            // The total is cumulative; for example, writes of 8192 and then 100 bytes report 8192
            // and then 8292.
            bytesWritten += length;
            if(listener != null){
                listener.onBytesWritten(bytesWritten);
            }
        }
    }
}
