/*
 * Declares a Retrofit form-encoded POST to device_token, where one map fills the request body and
 * a second map supplies query parameters.
 */
package com.calvotro.ihour.net;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface LoadService {
    @FormUrlEncoded
    @POST("device_token")
    Call<ResponseBody> postPhoneInfo(@FieldMap Map<String, String> maps,@QueryMap Map<String, String> params);

}
