/*
 * Fetches the ad for a page position from the server and reports the result as store change
 * events. onAction filters incoming actions and hands UPDATE_AD to updateAd. updateAd enqueues an
 * asynchronous Retrofit call, and its callback parses the JSON body. The callback then emits
 * UPDATE_AD with an AdBean, CLEAR_AD or UPDATE_AD_FAIL. Each emitted type and payload is wrapped
 * by changeEvent into a MainStoreEvent.
 */
package com.lorvedex.bookscn.androidFlux.stores;

import com.google.gson.reflect.TypeToken;
import com.lorvedex.bookscn.androidFlux.actions.Action;
import com.lorvedex.bookscn.androidFlux.actions.BookActivityAction;
import com.lorvedex.bookscn.module.bean.AdBean;
import com.lorvedex.bookscn.network.HttpUtil;
import com.lorvedex.bookscn.network.ResponseCode;
import com.lorvedex.bookscn.util.JsonParserHelper;
import com.lorvedex.bookscn.util.Logger;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookActivityStore extends Store {

    private static final String tag = "BookActivityStore";

    /**
     * These names serve both as accepted action types and as emitted event types; only UPDATE_AD
     * starts a request, and the other two are outcomes sent back to listeners.
     */
    public enum UpdateAdEvent {
        UPDATE_AD, UPDATE_AD_FAIL, CLEAR_AD
    }

    public class MainStoreEvent extends StoreChangeEvent {
        public MainStoreEvent(String type, Object data) {
            super(type, data);
        }
    }

    @Override
    public StoreChangeEvent changeEvent(String type, Object data) {
        // Every event this store emits is wrapped here, so listeners always receive a
        // MainStoreEvent carrying the type string and payload.
        return new MainStoreEvent(type, data);
    }

    @Override
    public void onAction(Action action) {
        if (action instanceof BookActivityAction) {
            String eventType = action.getType();
            // valueOf throws for any type outside UpdateAdEvent, so such actions return here
            // before getData is cast.
            try {
                UpdateAdEvent.valueOf(eventType);
            } catch (Exception e) {
                return;
            }
            BookActivityAction.UpdateAdActionEntity messageAction = (BookActivityAction.UpdateAdActionEntity) action.getData();
            UpdateAdEvent uae = UpdateAdEvent.valueOf(eventType);
            // UPDATE_AD_FAIL and CLEAR_AD pass the check above but match no case, so they start no
            // work.
            switch (uae) {
                case UPDATE_AD:
                    Map<String, String> updateAdMap = messageAction.getMap();
                    // eventType is "UPDATE_AD" on this path, and the callback reuses it as the
                    // success event name.
                    updateAd(updateAdMap, eventType);
                    break;
            }
        }
    }



    /**
     * 更新广告栏数据
     *
     * @param updateAdMap 请求参数 map
     */
    private void updateAd(Map<String, String> updateAdMap, final String eventType) {
        // Only the "position" entry of the map is sent; other entries are ignored.
        Call<ResponseBody> call = HttpUtil.getInstance().apiUpdateAd().updateAdData(updateAdMap.get("position"));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ResponseBody responseBody = response.body();
                    if (responseBody == null) {
                        Logger.d(tag, "responseBody == null");
                        emitStoreChange(UpdateAdEvent.UPDATE_AD_FAIL.name(), null);
                    } else {
                        // string() reads and consumes the whole body, so all later parsing works
                        // from this one string.
                        String jsonStr = response.body().string();
                        Logger.d(tag, jsonStr);
                        JSONObject rootJsonObj = new JSONObject(jsonStr);
                        // getInt throws JSONException when code is absent or not numeric, which
                        // ends in the catch below as UPDATE_AD_FAIL.
                        int code = rootJsonObj.getInt("code");
                        // code == 0 时，返回请求成功
                        if (response.code() == 200 && code == ResponseCode.OK) {
                            // An empty data array, like a missing one, means there is no ad.
                            if(jsonStr.contains("data") && rootJsonObj.getJSONArray("data").length() != 0){
                                // Only the first ad is used; when data holds two objects, the
                                // second is ignored.
                                JSONObject dataJsonObj = rootJsonObj.getJSONArray("data").getJSONObject(0);
                                if (dataJsonObj != null) {
                                    AdBean adBean = JsonParserHelper.getInstance().gsonObj(dataJsonObj.toString(), new TypeToken<AdBean>() {
                                    }.getType());
                                    emitStoreChange(eventType, adBean);
                                }
                            }else{
                                emitStoreChange(UpdateAdEvent.CLEAR_AD.name(), null);
                            }

                        } else {
                            emitStoreChange(UpdateAdEvent.UPDATE_AD_FAIL.name(), null);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    emitStoreChange(UpdateAdEvent.UPDATE_AD_FAIL.name(), null);
                } catch (JSONException e) {
                    e.printStackTrace();
                    emitStoreChange(UpdateAdEvent.UPDATE_AD_FAIL.name(), null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network errors and cancelled calls both report UPDATE_AD_FAIL with no payload.
                emitStoreChange(UpdateAdEvent.UPDATE_AD_FAIL.name(), null);
            }
        });
    }


}
