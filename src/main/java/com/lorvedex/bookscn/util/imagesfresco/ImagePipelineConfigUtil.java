/*
 * Builds Fresco's pipeline config with OkHttp as the network fetcher; the client type comes from
 * the com.squareup.okhttp package, not the okhttp3 package the progress bodies use.
 */
package com.lorvedex.bookscn.util.imagesfresco;

import android.content.Context;

import com.facebook.imagepipeline.backends.okhttp.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.squareup.okhttp.OkHttpClient;

public class ImagePipelineConfigUtil {

    /**
     * Fresco's image pipeline, fetching its images through the given OkHttp client.
     */
    public static ImagePipelineConfig getDefaultImagePipelineConfig(Context context, OkHttpClient okHttpClient) {
        return OkHttpImagePipelineConfigFactory.newBuilder(context, okHttpClient).build();
    }
}
