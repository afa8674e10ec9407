/*
 * Retrofit endpoints: a form-encoded feedback post, plus GET calls for game data and config,
 * converted by Gson.
 */
package com.jaltevik.headsup.network

import com.jaltevik.headsup.data.RawData
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface ApiService {

    /**
     * Each map entry is sent as one field of the url-encoded request body.
     */
    @FormUrlEncoded
    @POST("api/save_feedback_android")
    fun sendPost(
        @FieldMap fields: Map<String, String>,
    ): Call<ResponseBody>

    @GET("data/headsup/game.json")
    fun getGame(): Call<RawData>

    @GET("data/configs/SokG8A.txt")
    fun getConfig(): Call<ConfigResponse>

}
