/*
 * Callback that receives request-body progress as bytes written, total content length and a done
 * flag.
 */
package com.lorvedex.bookscn.network.okhttpprogress;

public interface ProgressRequestListener {
    void onRequestProgress(long bytesWritten, long contentLength, boolean done);
}
