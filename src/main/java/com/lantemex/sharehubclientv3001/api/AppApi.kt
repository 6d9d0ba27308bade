/*
 * Declares the backend's HTTP endpoints as a Retrofit interface: each method maps to one path
 * under the client's base URL, and Retrofit generates the implementation. Every response except
 * the download is a Single that emits one BaseJsonEntity envelope around a typed payload, so a
 * caller subscribes once and gets one result or one error. downloadFile instead returns an
 * Observable of the raw body for a full URL, outside the envelope.
 */
package com.lantemex.sharehubclientv3001.api

import com.lantemex.sharehubclientv3001.data.http.AddLibraryFile
import com.lantemex.sharehubclientv3001.data.http.Attach
import com.lantemex.sharehubclientv3001.data.http.BaseJsonEntity
import com.lantemex.sharehubclientv3001.data.http.CreateVote
import com.lantemex.sharehubclientv3001.data.http.EditVote
import com.lantemex.sharehubclientv3001.data.http.InteractionDetail
import com.lantemex.sharehubclientv3001.data.http.JoinInteractionResponse
import com.lantemex.sharehubclientv3001.data.http.LoginData
import com.lantemex.sharehubclientv3001.data.http.LoginResponse
import com.lantemex.sharehubclientv3001.data.http.ReleaseFileRequest
import com.lantemex.sharehubclientv3001.data.http.StartInteractionResponse
import com.lantemex.sharehubclientv3001.data.http.StartVoteRequest
import com.lantemex.sharehubclientv3001.data.http.SubmitVoteAnswerRequest
import com.lantemex.sharehubclientv3001.data.http.UserInfo
import com.lantemex.sharehubclientv3001.data.http.VoteDetailResponse
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Streaming
import retrofit2.http.Url

interface AppApi {
    // login
    @POST("app/smsLogin")
    fun login(@Body loginData: LoginData): Single<BaseJsonEntity<LoginResponse>>

    /**
     * Takes no parameters, so the request has no body, and which user comes back depends only on
     * how the HTTP client builds the request.
     */
    @POST("app/user/getUserInfo")
    fun getUserInfo(): Single<BaseJsonEntity<UserInfo>>

    // file
    @Multipart
    @POST("app/file/upload")
    fun uploadFile(
        @Part("description") description: RequestBody,
        @Part file: MultipartBody.Part
    ): Single<BaseJsonEntity<Attach>>


    // resource
    @POST("app/resource/addFile")
    fun addLibraryFile(@Body addLibraryFile: AddLibraryFile): Single<BaseJsonEntity<Any>>

    /**
     * Like addLibraryFile, the payload type is Any, so callers get no typed result and can only
     * rely on the envelope itself.
     */
    @POST("app/resource/addVote")
    fun addVote(@Body createVote: CreateVote): Single<BaseJsonEntity<Any>>

    @POST("app/resource/updateVote")
    fun updateVote(@Body editVote: EditVote): Single<BaseJsonEntity<Any>>


    // user
    @POST("app/user/updateAvatar")
    fun updateAvatar(@Body attach: Attach): Single<BaseJsonEntity<Any>>

    // interact
    @POST("app/interact/findById/{interactId}")
    fun findInteractionById(@Path("interactId") interactId: Long): Single<BaseJsonEntity<InteractionDetail>>

    @POST("app/interact/releaseFile")
    fun releaseFile(@Body releaseFileRequest: ReleaseFileRequest): Single<BaseJsonEntity<Any>>

    /**
     * Unlike releaseFile, this returns a typed StartInteractionResponse payload.
     */
    @POST("app/interact/releaseVote")
    fun releaseVote(@Body startVoteRequest: StartVoteRequest): Single<BaseJsonEntity<StartInteractionResponse>>

    @POST("app/interact/attendVote")
    fun attendVote(@Body submitVoteAnswerRequest: SubmitVoteAnswerRequest): Single<BaseJsonEntity<Any>>

    /**
     * The Long interactId is written into the URL path as text, so 42 gives
     * app/interact/getVoteDetail/42.
     */
    @GET("app/interact/getVoteDetail/{interactId}")
    fun getVoteDetail(@Path("interactId") interactId: Long):
            Single<BaseJsonEntity<VoteDetailResponse>>

    @GET("app/interact/getInteractDetail/{interactId}")
    fun getInteractDetail(@Path("interactId") interactId: Long):
            Single<BaseJsonEntity<List<JoinInteractionResponse>>>

    @Streaming
    @GET
    fun downloadFile(
        @Url url: String?
    ): Observable<ResponseBody?>
}
