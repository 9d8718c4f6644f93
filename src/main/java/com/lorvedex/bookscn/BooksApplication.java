/*
 * Starts process-wide services when the app launches. It records itself and its application
 * context in static fields, sets up storage paths under the external files directory, and loads
 * preferences. It then configures Fresco image loading over an OkHttp client and initializes
 * ShareSDK.
 */
package com.lorvedex.bookscn;

import android.app.Application;
import android.content.Context;

import cn.sharesdk.framework.ShareSDK;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.lorvedex.bookscn.util.Global;
import com.lorvedex.bookscn.util.imagesfresco.ImagePipelineConfigUtil;
import com.lorvedex.bookscn.util.preferences.BooksPreferences;
import com.squareup.okhttp.OkHttpClient;

public class BooksApplication extends Application {
    private static final String TAG = BooksApplication.class.getSimpleName();

    static Context context;
    public static BooksApplication instance;

    public static BooksApplication getInstance() {
        if (instance == null){
            instance = new BooksApplication();
        }
        return instance;
    }

    public  Context getContext() {
        context = getApplicationContext();
        return getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The static references are set before any of the setup calls below run.
        instance = this;
        Global.CONTEXT = getApplicationContext();
        Global.getInstance().initPath(getExternalFilesDir(null).getAbsolutePath());

        BooksPreferences.load(this);

        initImage();

        ShareSDK.initSDK(this);

    }

    private void initImage() {
        ImagePipelineConfig config = ImagePipelineConfigUtil.getDefaultImagePipelineConfig(
                getApplicationContext() ,new OkHttpClient());
        // Fresco has to be initialized before any drawee view, such as the share icons, is
        // inflated.
        Fresco.initialize(getApplicationContext(), config);
    }
}
