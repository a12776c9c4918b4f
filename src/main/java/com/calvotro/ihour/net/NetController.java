/*
 * Sends the app's network requests through Retrofit: it fetches honored data and version info from
 * a CDN host and posts device details to a push host. One shared instance, reached through
 * getInstance, holds the application context and the Retrofit clients and services, which are
 * built on first use and reused across calls. Each request carries the common query parameters
 * from buildCommonParams. Results go out as EventBus messages, and the honored JSON is also saved
 * to shared preferences.
 */
package com.calvotro.ihour.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.calvotro.clover_app.UpdateCheckController;
import com.calvotro.clover_app.models.HonoredModel;
import com.calvotro.clover_app.models.MessageHonored;
import com.calvotro.clover_app.models.MessageUpdateInfo;
import com.calvotro.clover_app.models.UpdateInfoModel;
import com.calvotro.ihour.config.CommonApi;
import com.calvotro.ihour.ui.utils.SharedPreferencesHelper;
import com.calvotro.ihour.ui.utils.ThreadpoolHelper;
import com.google.gson.Gson;

import io.realm.Realm;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetController {
    /**
     * Built on first use by requestHonoredInfo or requestUpdateInfo and shared by both, together
     * with appService.
     */
    private Retrofit cdnRetrofit;
    /**
     * Built on first use by postPhoneInfo and aimed at the push host rather than the CDN host.
     */
    private Retrofit pushRetrofit;
    /**
     * Set by getInstance to the application context; every request method and buildCommonParams
     * dereference it, so none may run before getInstance.
     */
    private Context context;
    private AppService appService;
    private LoadService loadService;
    private Realm realm = Realm.getDefaultInstance();

    public Context getContext() {
        return context;
    }

    /**
     * Returns this so calls can chain; unlike getInstance, it overwrites any context already set.
     */
    public NetController setContext(Context context) {
        this.context = context;
        return this;
    }

    //保证获取到的都是有context的实例
    public static NetController getInstance(Context context) {
        // Only the first context is kept, and later callers' contexts are ignored. Storing the
        // application context rather than the passed one keeps the static instance from holding an
        // activity.
        if (ControllerHolder.instance.getContext() == null)
            ControllerHolder.instance.setContext(context.getApplicationContext());
        return ControllerHolder.instance;
    }


    /**
     * Holder idiom: the JVM creates instance only when this class is first loaded, on the first
     * getInstance call, and class loading ensures that happens once.
     */
    private static class ControllerHolder {
        @SuppressLint("StaticFieldLeak")
        private static final NetController instance = new NetController();
    }

    private NetController() {
    }

    /**
     * The system property ihour.server (e.g. http://127.0.0.1:8080/) replaces the host of the
     * given URL, to reach a local server; without it the URL stays.
     */
    private static String baseUrl(String url) {
        String server = System.getProperty("ihour.server");
        return server == null ? url : server + url.substring(url.indexOf("app/"));
    }

    public void requestHonoredInfo() {
        if (cdnRetrofit == null)
            cdnRetrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(baseUrl("https://app-cdn.example/app/ihour_android/"))
                    .build();
        if (appService == null)
            appService = cdnRetrofit.create(AppService.class);
        Map<String, String> params = buildCommonParams();
        Call<ResponseBody> call = appService.requestHonored(params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (response == null)
                    return;
                // The body is read and parsed on a pool thread rather than in the Retrofit
                // callback, which Retrofit on Android runs on the main thread.
                ThreadpoolHelper.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        String body = null;
                        HonoredModel info = null;
                        Gson gson = new Gson();
                        try {
                            // string() consumes the body, which can be read only once; an
                            // IOException leaves body null, so nothing is stored.
                            if (response.body() != null)
                                body = response.body().string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (body != null) {
                            try {
                                // Malformed JSON is swallowed and leaves info null, which skips
                                // the save and the event below.
                                info =  gson.fromJson(body, HonoredModel.class);
                            }catch (Exception ignored){
                            }
                        }
                        if (info != null) {
                            SharedPreferences sharedPreferences = SharedPreferencesHelper.getHonoredPreference(context);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            // clear() drops every earlier key, so the preference file holds only
                            // the latest honored JSON, kept as the raw response text.
                            editor.clear();
                            editor.putString("honored", body);
                            editor.apply();
                            // Sticky, so subscribers that register after this post still receive
                            // the last HonoredModel.
                            EventBus.getDefault().postSticky(new MessageHonored(info));
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    public void requestUpdateInfo(final boolean isMustShow) {
        if (cdnRetrofit == null)
            cdnRetrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(baseUrl("https://app-cdn.example/app/ihour_android/"))
                    .build();
        if (appService == null)
            appService = cdnRetrofit.create(AppService.class);

        Map<String, String> params = buildCommonParams();
        Call<ResponseBody> call = appService.requestUpdate(params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (response == null)
                    return;
                // Unlike requestHonoredInfo, reading and parsing happen directly in the callback.
                String body = null;
                UpdateInfoModel info = null;
                Gson gson = new Gson();
                try {
                    if (response.body() != null)
                        body = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (body != null) {
                    try {
                        info = gson.fromJson(body, UpdateInfoModel.class);
                    }catch (Exception ignored){
                    }
                }
                // info is null when the body was missing or unparseable; the controller still runs
                // and reports through the listener. The 7 is the same value sent as app_ver in
                // buildCommonParams.
                UpdateCheckController updateCheckController = new UpdateCheckController(context, info, 7, isMustShow);
                updateCheckController.setOnUpdateCheckListener(new UpdateCheckController.OnUpdateCheckListener() {
                    @Override
                    public void OnUpdate(boolean isCheckSuccess, UpdateInfoModel updateInfo) {
                        // Three outcomes: a successful check with data posts the model, a
                        // successful check without data posts true, and a failed check posts
                        // false.
                        if (isCheckSuccess){
                            if(updateInfo != null)
                                EventBus.getDefault().post(new MessageUpdateInfo(updateInfo));
                            else
                                EventBus.getDefault().post(new MessageUpdateInfo(true));
                        }else
                            EventBus.getDefault().post(new MessageUpdateInfo(false));
                    }
                });
                updateCheckController.checkUpdate();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure is posted only when isMustShow is true; otherwise no message
                // is sent.
                if (isMustShow)
                    EventBus.getDefault().post(new MessageUpdateInfo(false));
            }
        });
    }

    public void postPhoneInfo() {
        if (pushRetrofit == null)
            pushRetrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(baseUrl("https://app-push.example/app/ihour_android/"))
                    .build();
        if(loadService==null)
            loadService=pushRetrofit.create(LoadService.class);
        // ANDROID_ID is sent as the device's uuid form field.
        String uuid= Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        int versionCode = 7;
        Map<String, String> maps = new HashMap<>();
        maps.put("uuid",uuid);
        maps.put("version",String.valueOf(versionCode));
        // The form field vendor is the constant 1, while the query parameters from
        // buildCommonParams carry vendor as the channel, so the request sends both.
        maps.put("vendor",String.valueOf(1));
        Map<String, String> params = buildCommonParams();
        // The maps go into the url-encoded POST body and params into the query string; the
        // response is not examined.
        Call<ResponseBody> call=loadService.postPhoneInfo(maps,params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * 配置公共参数
     *
     * @return 配置后的参数
     */
    protected HashMap<String, String> buildCommonParams() {
        HashMap<String, String> params = new HashMap<>();
        // This is the same fixed 7 as versionCode in postPhoneInfo.
        params.put("app_ver", String.valueOf(7));

        //设置语言
        String country = context.getApplicationContext().getResources().getConfiguration().locale.getCountry();
        String lang;
        // The choice follows the locale's country, not its language: HK or TW gives zh_hant, CN
        // gives zh_hans, JP gives jp, and any other country, such as US, falls back to en.
        switch (country) {
            case "CN":
                lang = "zh_hans";
                break;
            case "TW":
            case "HK":
                lang = "zh_hant";
                break;
            case "JP":
                lang = "jp";
                break;
            default:
                lang = "en";
                break;
        }
        // The channel from CommonApi is sent under the vendor key.
        String channel = CommonApi.getChannel(context);
        params.put("lang", lang);
        params.put("vendor", channel);
        return params;
    }

}
