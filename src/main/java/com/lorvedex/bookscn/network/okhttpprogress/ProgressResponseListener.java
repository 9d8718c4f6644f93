/*
 * Callback that receives response-body progress as bytes read, total content length and a done
 * flag.
 */
package com.lorvedex.bookscn.network.okhttpprogress;

public interface ProgressResponseListener {
    void onResponseProgress(long bytesRead, long contentLength, boolean done);
}
