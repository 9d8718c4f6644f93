/*
 * Wraps the body's source in a counting source, so whoever reads the body drives the progress
 * calls, one per read, each with the running total and the body's declared length.
 */
package com.lorvedex.bookscn.network.okhttpprogress;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Wraps a response body and reports to the listener how many of its bytes were read.
 */
public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody responseBody;
    private final ProgressResponseListener progressListener;
    /**
     * Built once and reused, because wrapping the source again on a second source() call would
     * give two buffers that each hold bytes, splitting the count between them.
     */
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressResponseListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ForwardingSource(responseBody.source()) {
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // read answers -1 once the body is exhausted: that is when it is done.
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    // Done means a read returned -1, not that the total reached the length: a
                    // 1000-byte body read as 800, 200, then -1 reports (800, 1000, false), (1000,
                    // 1000, false), (1000, 1000, true).
                    progressListener.onResponseProgress(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                    return bytesRead;
                }
            });
        }
        return bufferedSource;
    }
}
