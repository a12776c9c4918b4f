/*
 * Declares the Retrofit GET endpoints honored and version, each taking any query parameters and
 * returning the raw, unconverted response body.
 */
package com.calvotro.ihour.net;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface AppService {
    @GET("honored")
    Call<ResponseBody> requestHonored(@QueryMap Map<String, String> params);

    @GET("version")
    Call<ResponseBody> requestUpdate(@QueryMap Map<String, String> params);

}
