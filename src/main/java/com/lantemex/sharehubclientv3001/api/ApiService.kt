/*
 * Declares the Retrofit HTTP contract the client uses for login and account changes, classes and
 * meetings (groups), the resource library, in-class interactions (votes, quickfire, person
 * picking, tasks and surveys), devices and meeting-room bookings. Each method only builds a Call,
 * and nothing is sent until the caller executes or enqueues it. A Call runs once, so a retry needs
 * clone(). Relative paths resolve against the base URL of the Retrofit instance that creates the
 * implementation. Every response except uploadFile's is wrapped in BaseJsonEntity<T>, with Any
 * where the payload is not read. Paged lists send a PageData<filter> body and get back a
 * PageDataResponse<item>.
 */
package com.lantemex.sharehubclientv3001.api

import com.lantemex.sharehubclientv3001.data.http.AddDeviceRequest
import com.lantemex.sharehubclientv3001.data.http.AddLibraryFile
import com.lantemex.sharehubclientv3001.data.http.AddMembersRequest
import com.lantemex.sharehubclientv3001.data.http.AddTaskInfo
import com.lantemex.sharehubclientv3001.data.http.AppointmentDataResponse
import com.lantemex.sharehubclientv3001.data.http.BaseJsonEntity
import com.lantemex.sharehubclientv3001.data.http.ClassroomMeetingInfoResponse
import com.lantemex.sharehubclientv3001.data.http.ClearSelectPersonRequest
import com.lantemex.sharehubclientv3001.data.http.CreateFolderInfo
import com.lantemex.sharehubclientv3001.data.http.CreateMeetingOrClassData
import com.lantemex.sharehubclientv3001.data.http.CreateRushToAnswerInfo
import com.lantemex.sharehubclientv3001.data.http.CreateSelectPersonInfo
import com.lantemex.sharehubclientv3001.data.http.CreateVote
import com.lantemex.sharehubclientv3001.data.http.DeviceAppointmentData
import com.lantemex.sharehubclientv3001.data.http.DeviceAppointmentDateData
import com.lantemex.sharehubclientv3001.data.http.DeviceAppointmentRequest
import com.lantemex.sharehubclientv3001.data.http.DeviceInfo
import com.lantemex.sharehubclientv3001.data.http.DeviceRecordRequest
import com.lantemex.sharehubclientv3001.data.http.DeviceStatus
import com.lantemex.sharehubclientv3001.data.http.EditAppointmentRequest
import com.lantemex.sharehubclientv3001.data.http.EditMeetingOrClassRequest
import com.lantemex.sharehubclientv3001.data.http.EditPersonalInfoRequest
import com.lantemex.sharehubclientv3001.data.http.EditRushToAnswerRequest
import com.lantemex.sharehubclientv3001.data.http.EditVote
import com.lantemex.sharehubclientv3001.data.http.GetDataListInfo
import com.lantemex.sharehubclientv3001.data.http.GetDataListInfoResponse
import com.lantemex.sharehubclientv3001.data.http.GetInteractionData
import com.lantemex.sharehubclientv3001.data.http.GetInteractionResponse
import com.lantemex.sharehubclientv3001.data.http.GetMeetingOrClassData
import com.lantemex.sharehubclientv3001.data.http.GetMeetingOrClassResponseData
import com.lantemex.sharehubclientv3001.data.http.GetQuestionnaireBlankAnswerResultResponse
import com.lantemex.sharehubclientv3001.data.http.GetQuestionnaireChoiceResultResponse
import com.lantemex.sharehubclientv3001.data.http.GetStartTaskListRequest
import com.lantemex.sharehubclientv3001.data.http.InteractionDetail
import com.lantemex.sharehubclientv3001.data.http.JoinInteractionResponse
import com.lantemex.sharehubclientv3001.data.http.JoinMeetingInfo
import com.lantemex.sharehubclientv3001.data.http.JoinMeetingResponse
import com.lantemex.sharehubclientv3001.data.http.ManualSelectPersonRequest
import com.lantemex.sharehubclientv3001.data.http.MeetingOrClassInfo
import com.lantemex.sharehubclientv3001.data.http.MeetingRecordShareRequest
import com.lantemex.sharehubclientv3001.data.http.MeetingRecordShareResponse
import com.lantemex.sharehubclientv3001.data.http.MembersInfo
import com.lantemex.sharehubclientv3001.data.http.MoveResourceRequest
import com.lantemex.sharehubclientv3001.data.http.NoClassRecordRequest
import com.lantemex.sharehubclientv3001.data.http.PageData
import com.lantemex.sharehubclientv3001.data.http.PageDataResponse
import com.lantemex.sharehubclientv3001.data.http.QuestionnaireStatistics
import com.lantemex.sharehubclientv3001.data.http.RecordRequest
import com.lantemex.sharehubclientv3001.data.http.RecordResponse
import com.lantemex.sharehubclientv3001.data.http.RenameResourceRequest
import com.lantemex.sharehubclientv3001.data.http.RepairRequest
import com.lantemex.sharehubclientv3001.data.http.ReserveMeetingRoomRequest
import com.lantemex.sharehubclientv3001.data.http.ResourceDetail
import com.lantemex.sharehubclientv3001.data.http.SelectPersonResponse
import com.lantemex.sharehubclientv3001.data.http.SetMemberRequest
import com.lantemex.sharehubclientv3001.data.http.SetTrueAnswerRequest
import com.lantemex.sharehubclientv3001.data.http.StartClassMeetingRequest
import com.lantemex.sharehubclientv3001.data.http.StartClassMeetingResponse
import com.lantemex.sharehubclientv3001.data.http.StartInteractionInfo
import com.lantemex.sharehubclientv3001.data.http.StartInteractionResponse
import com.lantemex.sharehubclientv3001.data.http.StartLibraryInteractionRequest
import com.lantemex.sharehubclientv3001.data.http.StartTaskRequest
import com.lantemex.sharehubclientv3001.data.http.StartVoteRequest
import com.lantemex.sharehubclientv3001.data.http.UpdateMobile
import com.lantemex.sharehubclientv3001.data.http.UpdateSignatureTypeRequest
import com.lantemex.sharehubclientv3001.data.http.UserData
import com.lantemex.sharehubclientv3001.data.http.VoteDetailResponse
import com.lantemex.sharehubclientv3001.data.http.VoteJoinListResponse

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface ApiService {

    // 退出登录
    @GET("app/logout")
    fun logout(): Call<BaseJsonEntity<Any>>
    //申请加入群组
    @POST("app/group/joinGroup/{groupId}")
    fun joinGroup(
        @Path("groupId")  groupId:Int,
    ): Call<BaseJsonEntity<Any>>
    // 获取投票信息
    @GET("app/interact/getVoteDetail/{interactId}")
    fun getVoteDetail(@Path("interactId") interactId: Long): Call<BaseJsonEntity<VoteDetailResponse>>
    // 添加设备
    @POST("app/device/addDevice")
    fun addDevice(@Body request: AddDeviceRequest): Call<BaseJsonEntity<Any>>

    // 资料库添加文件
    @POST("app/resource/addFile")
    fun addLibraryFile(@Body request: AddLibraryFile): Call<BaseJsonEntity<Any>>

    // 通过手机号添加成员
    @POST("app/group/addStudentByMobile")
    fun addMembers(@Body request: AddMembersRequest): Call<BaseJsonEntity<Any>>

    // 添加任务
    @POST("app/resource/addTask")
    fun addTask(@Body request: AddTaskInfo): Call<BaseJsonEntity<Any>>

    // 清空选人
    @POST("app/interact/clearExtract")
    fun clearSelectPerson(@Body request: ClearSelectPersonRequest): Call<BaseJsonEntity<Any>>

    // 创建文件夹
    @POST("app/resource/addFolder")
    fun createFolder(@Body request: CreateFolderInfo): Call<BaseJsonEntity<Any>>

    // 创建班级/会议
    @POST("app/group/createGroup")
    fun createMeetingOrClass(@Body request: CreateMeetingOrClassData): Call<BaseJsonEntity<Any>>

    // 创建抢答
    @POST("app/resource/addQuickfire")
    fun createRushToAnswer(@Body request: CreateRushToAnswerInfo): Call<BaseJsonEntity<Any>>

    // 创建选人
    @POST("app/resource/addExtract")
    fun createSelectPerson(@Body request: CreateSelectPersonInfo): Call<BaseJsonEntity<Any>>

    // 创建投票
    @POST("app/resource/addVote")
    fun createVote(@Body request: CreateVote): Call<BaseJsonEntity<Any>>

    // 根据设备和日期查找预约
    @POST("app/meetingSchedule/findByDeviceAndDate")
    fun findDeviceAppointmentsByDate(@Body request: DeviceAppointmentRequest): Call<BaseJsonEntity<List<DeviceAppointmentDateData>>>

    // 编辑预约
    @POST("app/meetingSchedule/edit")
    fun editAppointment(@Body request: EditAppointmentRequest): Call<BaseJsonEntity<Any>>

    // 编辑班级/会议
    @POST("app/group/updateGroup")
    fun editMeetingOrClass(@Body request: EditMeetingOrClassRequest): Call<BaseJsonEntity<Any>>

    // 编辑个人资料
    @POST("app/user/updateUserInfo")
    fun editPersonalInfo(@Body request: EditPersonalInfoRequest): Call<BaseJsonEntity<Any>>

    // 编辑抢答
    @POST("app/resource/updateQuickfire")
    fun editRushToAnswer(@Body request: EditRushToAnswerRequest): Call<BaseJsonEntity<Any>>

    // 编辑投票
    @POST("app/resource/updateVote")
    fun editVote(@Body request: EditVote): Call<BaseJsonEntity<Any>>



    // 加入会议
    @POST("app/meeting/joinMeeting")
    fun joinMeeting(@Body request: JoinMeetingInfo): Call<BaseJsonEntity<JoinMeetingResponse>>


    // 手动选人
    @POST("app/interact/manualExtract")
    fun manualSelectPerson(@Body request: ManualSelectPersonRequest): Call<BaseJsonEntity<Any>>

    // 添加会议记录分享
    @POST("app/meetingRecordShare/add")
    fun addMeetingRecordShare(@Body request: MeetingRecordShareRequest): Call<BaseJsonEntity<MeetingRecordShareResponse>>

    // 移动资料
    @POST("app/resource/move")
    fun moveResource(@Body request: MoveResourceRequest): Call<BaseJsonEntity<Any>>
    // 获取我接收的任务列表
    @POST("app/interact/getMyReceivedTaskPage")
    fun getReceivedTaskPage(@Body request: PageData<GetStartTaskListRequest>): Call<BaseJsonEntity<PageDataResponse<RecordResponse>>>

    // 重命名资料
    @POST("app/resource/updateName")
    fun renameResource(@Body request: RenameResourceRequest): Call<BaseJsonEntity<Any>>

    // 修改设备状态
    @POST("app/device/changeDeviceStatus")
    fun changeDeviceStatus(@Body request: RepairRequest): Call<BaseJsonEntity<Any>>

    // 预约会议室
    @POST("app/meetingSchedule/add")
    fun reserveMeetingRoom(@Body request: ReserveMeetingRoomRequest): Call<BaseJsonEntity<Any>>

    // 从班级/会议移除成员
    @POST("app/group/removeStudent")
    fun removeStudent(@Body request: SetMemberRequest): Call<BaseJsonEntity<Any>>

    // 设置是否为正确答案
    @POST("app/interact/setRightAnswer")
    fun setRightAnswer(@Body request: SetTrueAnswerRequest): Call<BaseJsonEntity<Any>>

    // 开始班级会议
    @POST("app/meeting/classBegin")
    fun startClassMeeting(@Body request: StartClassMeetingRequest): Call<BaseJsonEntity<StartClassMeetingResponse>>

    // 发送选人
    @POST("app/interact/releaseExtract")
    fun releaseExtract(@Body request: StartInteractionInfo): Call<BaseJsonEntity<StartInteractionResponse>>

    // 从资料库发送互动
    @POST("app/interact/releaseFromResource")
    fun releaseFromResource(@Body request: StartLibraryInteractionRequest): Call<BaseJsonEntity<Any>>

    // 发布任务
    @POST("app/interact/resourceRelease")
    fun resourceRelease(@Body request: StartTaskRequest): Call<BaseJsonEntity<Any>>

    // 发送投票
    @POST("app/interact/releaseVote")
    fun releaseVote(@Body request: StartVoteRequest): Call<BaseJsonEntity<StartInteractionResponse>>

    // 修改手机号
    @POST("app/user/updateMobile")
    fun updateMobile(@Body request: UpdateMobile): Call<BaseJsonEntity<Any>>

    // 更新签名类型
    @POST("app/meeting/updateSignatureType")
    fun updateSignatureType(@Body request: UpdateSignatureTypeRequest): Call<BaseJsonEntity<Any>>

    // 文件上传
    @Multipart
    @POST("upload/{id}/{instance}")
    fun uploadFile(
        @Part file: MultipartBody.Part,
        @Path("id") id: String,
        @Path("instance") instance: String
    ): Call<String>

    /**
     * Unlike deleteResource, which takes one Long, this call puts every ID into a single String in
     * one path segment, so the caller must join the IDs into that string before calling. Because
     * the value is percent-encoded, a '/' inside it does not create extra segments. For example,
     * "12/15" is sent as 12%2F15 within deleteMulti/. This is a GET that changes server state, so
     * the whole request lives in the URL. Its result is typed Any, so only the BaseJsonEntity
     * envelope tells the caller whether the deletion was accepted.
     */
    @GET("app/resource/deleteMulti/{ids}")
    fun deleteMultiResources(@Path("ids") resourceIds: String): Call<BaseJsonEntity<Any>>

    @GET("app/interact/restartQuickfire/{serialNumber}/{interactId}")
    fun restartQuickfire(
        @Path("serialNumber") serialNumber: String,
        @Path("interactId") interactId: Long
    ): Call<BaseJsonEntity<Any>>

    @POST("app/user/closeAccount")
    fun closeAccount(): Call<BaseJsonEntity<Any>>

    /**
     * This is a lookup sent as a POST with no body, and the interaction ID in the path is its only
     * input. getVoteDetail and getAttendUsers take the same kind of ID but use GET. Keep each verb
     * as declared, because each one is the route this client calls. The payload is decoded as
     * InteractionDetail inside the BaseJsonEntity envelope.
     */
    @POST("app/interact/findById/{interactId}")
    fun findInteractionById(@Path("interactId") interactId: Long): Call<BaseJsonEntity<InteractionDetail>>

    // 取消选人
    @POST("app/interact/cancelExtract")
    fun cancelExtract(@Body request: ManualSelectPersonRequest): Call<BaseJsonEntity<Any>>

    // 获取我管理的设备列表
    @POST("app/device/getMyManagedDevices")
    fun getManagedDevicesPage(@Body request: PageData<Any>): Call<BaseJsonEntity<PageDataResponse<DeviceInfo>>>

    // 取消成员备案
    @POST("app/group/cancelMemberFiling")
    fun cancelMemberFiling(@Body request: SetMemberRequest): Call<BaseJsonEntity<Any>>

    // 发送抢答
    @POST("app/interact/releaseQuickfire")
    fun releaseQuickfire(@Body request: StartInteractionInfo): Call<BaseJsonEntity<StartInteractionResponse>>

    // 查询设备是否设置密码
    @GET("app/device/ifSetPassword/{registerCode}")
    fun ifSetPassword(@Path("registerCode") registerCode: String): Call<BaseJsonEntity<Boolean>>

    // 参与抢答
    @GET("app/interact/attendQuickfire/{serialNumber}/{interactId}")
    fun attendQuickfire(
        @Path("serialNumber") serialNumber: String,
        @Path("interactId") interactId: Long
    ): Call<BaseJsonEntity<JoinInteractionResponse>>

    // 获取我的设备统计信息
    @GET("app/device/getMyDeviceStatistics")
    fun getDeviceStatistics(): Call<BaseJsonEntity<DeviceStatus>>

    // 移除设备
    @GET("app/device/removeDevice/{deviceId}")
    fun removeDevice(@Path("deviceId") deviceId: Long): Call<BaseJsonEntity<Any>>
    // 获取会议/课堂所有互动分页
    @POST("app/interact/getAllInteractPage")
    fun getAllInteractPage(@Body request: PageData<GetInteractionData>): Call<BaseJsonEntity<PageDataResponse<GetInteractionResponse>>>

    // 设置成员备案
    @POST("app/group/setMemberFiling")
    fun setMemberFiling(@Body request: SetMemberRequest): Call<BaseJsonEntity<Any>>

    @GET("app/sms/login/{phone}")
    fun smsLogin(@Path("phone") phone: String): Call<BaseJsonEntity<Any>>

    // 结束互动
    @GET("app/interact/overInteract/{serialNumber}/{interactId}")
    fun overInteract(
        @Path("serialNumber") serialNumber: String,
        @Path("interactId") interactId: Long
    ): Call<BaseJsonEntity<Any>>

    /**
     * This is the single-item counterpart of deleteMultiResources: one Long ID in the path of a
     * GET that changes state. The result is typed Any, so the BaseJsonEntity envelope is the only
     * signal of whether the resource was removed.
     */
    @GET("app/resource/delete/{resourceId}")
    fun deleteResource(@Path("resourceId") resourceId: Long): Call<BaseJsonEntity<Any>>

    // 获取未归组记录
    @POST("app/interact/getRecordNotInGroupPage")
    fun getRecordNotInGroupPage(@Body request: PageData<NoClassRecordRequest>): Call<BaseJsonEntity<PageDataResponse<RecordResponse>>>

    // 根据邀请码获取群组
    @POST("app/group/getGroupByInviteCode/{inviteCode}")
    fun getGroupByInviteCode(@Path("inviteCode") inviteCode: String): Call<BaseJsonEntity<MeetingOrClassInfo>>
    // 开始选人
    @GET("app/interact/startExtract/{serialNumber}/{interactId}")
    fun startExtract(
        @Path("serialNumber") serialNumber: String,
        @Path("interactId") interactId: Long
    ): Call<BaseJsonEntity<SelectPersonResponse>>

    // 退出某个群组
    @POST("app/group/exitGroup/{groupId}")
    fun exitGroup( @Path("groupId") groupId: Long): Call<BaseJsonEntity<Any>>

    // 获取我发布的任务列表
    @POST("app/interact/getMyReleasedTaskPage")
    fun getReleasedTaskPage(@Body request: PageData<GetStartTaskListRequest>): Call<BaseJsonEntity<PageDataResponse<RecordResponse>>>

    // 获取参与投票人员列表
    @GET("app/interact/getAttendUsers/{interactId}")
    fun getAttendUsers(@Path("interactId") interactId: Long): Call<BaseJsonEntity<VoteJoinListResponse>>
    // 获取群组内记录列表
    @POST("app/interact/getRecordInGroupPage")
    fun getRecordInGroupPage(@Body request: PageData<RecordRequest>): Call<BaseJsonEntity<PageDataResponse<RecordResponse>>>

    // 获取问卷题目选择题的填写数据
    @GET("app/interact/getSurveySelectStats/{questionId}")
    fun getSurveySelectStats(@Path("questionId") questionId: Long): Call<BaseJsonEntity<GetQuestionnaireChoiceResultResponse>>

    // 我的预约分页
    @POST("app/meetingSchedule/myPage")
    fun getMyMeetingSchedulePage(@Body request: PageData<Any>): Call<BaseJsonEntity<PageDataResponse<DeviceInfo>>>

    // 获取会议参与人员列表
    @GET("app/interact/getAttendUserList/{meetingId}")
    fun getAttendUserList(@Path("meetingId") meetingId: Long): Call<BaseJsonEntity<List<UserData>>>

    // 设备预约分页
    @POST("app/meetingSchedule/page")
    fun getDeviceAppointmentPage(@Body request: PageData<DeviceAppointmentRequest>): Call<BaseJsonEntity<PageDataResponse<DeviceAppointmentData>>>

    // 删除互动
    @GET("app/interact/delete/{interactId}")
    fun deleteInteract(@Path("interactId") interactId: Long): Call<BaseJsonEntity<Any>>

    // 获取班级或会议列表
    @POST("app/group/page")
    fun getMeetingOrClassPage(@Body request: PageData<GetMeetingOrClassData>): Call<BaseJsonEntity<PageDataResponse<GetMeetingOrClassResponseData>>>

    // 解散群组
    @POST("app/group/deleteGroup/{groupId}")
    fun deleteGroup(@Path("groupId") groupId: Long): Call<BaseJsonEntity<Any>>

    // 获取设备的会议/课堂记录
    @POST("app/interact/getRecordByDevicePage")
    fun getRecordByDevicePage(@Body request: PageData<DeviceRecordRequest>): Call<BaseJsonEntity<PageDataResponse<RecordResponse>>>

    // 获取群组内成员
    @POST("app/group/getMembers/{groupId}")
    fun getMembers(@Path("groupId") resourceId: Long): Call<BaseJsonEntity<List<MembersInfo>>>

    // 查询目录下资源
    @POST("app/resource/select")
    fun selectResources(@Body request: PageData<GetDataListInfo>): Call<BaseJsonEntity<PageDataResponse<GetDataListInfoResponse>>>

    // 根据资源id获取资源详情
    @GET("app/resource/info/{resourceId}")
    fun getResourceInfo(@Path("resourceId") resourceId: Long): Call<BaseJsonEntity<ResourceDetail>>

    // 根据id获取群组信息
    @POST("app/group/getById/{id}")
    fun getGroupById(@Path("id") id: Long): Call<BaseJsonEntity<ClassroomMeetingInfoResponse>>

    // 取消会议室预约
    @GET("app/meetingSchedule/cancelReserve/{scheduleId}")
    fun cancelReserve(@Path("scheduleId") scheduleId: Long): Call<BaseJsonEntity<Any>>

    // 结束任务
    @GET("app/interact/overTask/{interactId}")
    fun overTask(@Path("interactId") interactId: Long): Call<BaseJsonEntity<Any>>

    // 根据预约id获取预约详情
    @GET("app/meetingSchedule/findById/{scheduleId}")
    fun findAppointmentById(@Path("scheduleId") scheduleId: Long): Call<BaseJsonEntity<AppointmentDataResponse>>

    // 获取调查问卷分数填写数据
    @GET("app/interact/getSurveyGradeStats/{optionId}")
    fun getSurveyGradeStats(@Path("optionId") optionId: Long): Call<BaseJsonEntity<List<QuestionnaireStatistics>>>

    // 获取填空题的填写数据
    @GET("app/interact/getSurveyFillStats/{questionId}")
    fun getSurveyFillStats(@Path("questionId") questionId: Long): Call<BaseJsonEntity<List<GetQuestionnaireBlankAnswerResultResponse>>>

}
