/*
 * Retrofit calls for uploading: a GET returns a token body as a String, and a multipart POST takes
 * that token in the x-csrf-token header alongside form fields and file parts.
 */
package co.quarira.mobilemanagebac.data.service

import java.util.ArrayList

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Url

interface ShareAPI {
    @GET
    fun retrieveCSFRToken(@Url url: String): Call<String>

    @Multipart
    @Headers("accept: */*")
    @POST
    fun upload(
        @Url url: String,
        @Header("x-csrf-token") token: String,
        @Header("User-Agent") agent: String,
        @PartMap params: Map<String, RequestBody>,
        @Part file: ArrayList<MultipartBody.Part>
    ): Call<ResponseBody>
}
