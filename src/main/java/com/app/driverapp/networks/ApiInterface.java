/*
 * Declares the driver endpoints as a Retrofit service that ApiClient.getService turns into a
 * working proxy. Every path is relative to the shared base URL, and each method only returns a
 * Call that the caller must execute or enqueue. Form-encoded POSTs send their @Field values as the
 * request body. Multipart methods upload files as parts, and GETs put their arguments into the
 * path or the query string. The access token is never passed here, because the client's
 * interceptor adds it to each request.
 */
package com.app.driverapp.networks;

import com.app.driverapp.objects.Responses.AllDropsResponse;
import com.app.driverapp.objects.Responses.AppDataResponse;
import com.app.driverapp.objects.Responses.AverageResponse;
import com.app.driverapp.objects.Responses.CodeResponse;
import com.app.driverapp.objects.Responses.DirectionResponse;
import com.app.driverapp.objects.Responses.DrivenResponse;
import com.app.driverapp.objects.Responses.DropResponse;
import com.app.driverapp.objects.Responses.DutyResponse;
import com.app.driverapp.objects.Responses.ForgotPasswordResponse;
import com.app.driverapp.objects.Responses.ProfileResponse;
import com.app.driverapp.objects.Responses.TaskResponse;
import com.app.driverapp.objects.Responses.TimelineResponse;
import com.app.driverapp.objects.Responses.TrackingIdResponse;
import com.app.driverapp.objects.Responses.TrackingListResponse;
import com.app.driverapp.objects.Responses.UploadPhotoResponse;

import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiInterface {

    @FormUrlEncoded
    @POST("driver/changePassword")
    Call<CodeResponse> changePassword(@Field("password") String password,
                                      @Field("old_password") String oldPassword);

    @FormUrlEncoded
    @POST("driver/forgotPassword")
    Call<ForgotPasswordResponse> forgotPassword(@Field("email") String email);

    /**
     * The device and version fields go in the same body as the credentials. The ProfileResponse
     * that comes back is what the interceptor's stored token would later be drawn from, and that
     * happens outside this interface.
     */
    @FormUrlEncoded
    @POST("driver/login")
    Call<ProfileResponse> login(@Field("email") String email,
                                @Field("password") String password,
                                @Field("device_id") String deviceId,
                                @Field("device_os") int deviceOs,
                                @Field("device_version") String deviceVersion,
                                @Field("version") String version,
                                @Field("battery") int battery);

    @FormUrlEncoded
    @POST("driver/logout")
    Call<CodeResponse> logout(@Field("device_id") String deviceId);

    /**
     * File upload request*/
    @Multipart
    @POST("driver/editProfile")
    Call<ProfileResponse> editProfile(@Part("first_name") RequestBody firstName,
                                      @Part("last_name") RequestBody lastName,
                                      @Part("phone_number") RequestBody phoneNumber,
                                      @Part("vehicle_type") RequestBody vehicleType,
                                      @Part("vehicle_model") RequestBody vehicleModel,
                                      @Part("vehicle_color") RequestBody vehicleColor,
                                      @Part("license_plate") RequestBody licensePlate,
                                      @Part("language_code") RequestBody languageCode,
                                      @Part("power_saving_mode") RequestBody powerSavingMode,
                                      @Part("maps_type") RequestBody mapsType,
                                      @Part MultipartBody.Part driverPhoto);

    @FormUrlEncoded
    @POST("driver/updateStatus")
    Call<CodeResponse> updateDriverStatus(@Field("status") int status);

    @FormUrlEncoded
    @POST("driver/battery")
    Call<ProfileResponse> sendBattery(@Field("battery") int battery);

    @GET("driver/profile")
    Call<ProfileResponse> getProfile();

    @FormUrlEncoded
    @POST("driver/updateDevice")
    Call<ProfileResponse> updateDevice(@Field("device_id") String deviceId,
                                       @Field("device_token") String deviceToken,
                                       @Field("device_os") int deviceOs,
                                       @Field("device_version") String deviceVersion,
                                       @Field("version") String version,
                                       @Field("battery") int battery
                                       );

    /**
     * The method keeps the name summitPlayer while posting to driver/submitPlayer, so callers must
     * use the name as written.
     */
    @FormUrlEncoded
    @POST("driver/submitPlayer")
    Call<CodeResponse> summitPlayer(@Field("player_id") String playerId,
                                    @Field("device_id") String deviceId,
                                    @Field("device_os") int deviceOs);

    @FormUrlEncoded
    @POST("driver/setPassword")
    Call<CodeResponse> setPassword(@Field("password") String password);

    @GET("data")
    Call<AppDataResponse> getAppData();

    /**
     * This builds exactly the same URL as getDutyData. Only the declared response type differs, so
     * the same body is parsed into CodeResponse here. The static type=duty query is part of the
     * relative URL, and Retrofit keeps it next to the filled-in path segments.
     */
    @GET("analytic/data/{from_date}/{to_date}?type=duty")
    Call<CodeResponse> getAllData(@Path("from_date") String fromDate,
                                  @Path("to_date") String toDate);

    @GET("drop/allDrops")
    Call<AllDropsResponse> getAllDrops();

    /**
     * Returns all tasks, which driver have on that moment*/
    @GET("drop/today")
    Call<AllDropsResponse> getDropToday();

    /**
     * Updating driver tracking information*/
    @FormUrlEncoded
    @POST("tracking/{tracking_id}/update")
    Call<CodeResponse> updateDriverTracking(@Path("tracking_id") int tracking_id,
                                            @Field("travelled_distance") double travelledDistance,
                                            @Field("total_moving") long totalMoving,
                                            @Field("last_moving") long lastMoving,
                                            @Field("total_stoppage") long totalStoppage,
                                            @Field("last_stoppage") long lastStoppage,
                                            @Field("lat") double lat,
                                            @Field("lng") double lng,
                                            @Field("trackings") String trackings);

    /**
     * Returns history of tasks of driver*/
    @GET("drop/history")
    Call<AllDropsResponse> getTaskHistory();

    @GET("drop/{id}")
    Call<DropResponse> getDrop(@Path("id") int id);

    @GET("drop/indexV1/{id}")
    Call<DropResponse> getDropV1(@Path("id") int id);

    /**
     * This variant sends the new delivery status together with the same distance, time and
     * position metrics used by tracking updates.
     */
    @FormUrlEncoded
    @POST("drop/updateStatus/{drop_id}")
    Call<DropResponse> updateStatusDelivery(@Path("drop_id") int drop_id,
                                            @Field("delivery_status") int deliveryStatus,
                                            @Field("travelled_distance") double travelledDistance,
                                            @Field("total_moving") long totalMoving,
                                            @Field("last_moving") long lastMoving,
                                            @Field("total_stoppage") long totalStoppage,
                                            @Field("last_stoppage") long lastStoppage,
                                            @Field("lat") double lat,
                                            @Field("lng") double lng
                                            );

    /**
     * This overload posts to the same URL but sends only delivery_status, so the server receives
     * none of the metric fields.
     */
    @FormUrlEncoded
    @POST("drop/updateStatus/{drop_id}")
    Call<DropResponse> updateStatusDelivery(@Path("drop_id") int drop_id,
                                            @Field("delivery_status") int deliveryStatus
    );

    @FormUrlEncoded
    @POST("drop/notesV1/{id}")
    Call<DropResponse> sendNotes(@Path("id") int id,
                                 @Field("driver_notes") String notes);

    /**
     * note_id is a boxed Integer. When it is null Retrofit leaves the field out, and the request
     * carries only driver_notes.
     */
    @FormUrlEncoded
    @POST("drop/notesUpdateV1/{id}")
    Call<DropResponse> updateNotes(@Path("id") int id,
                                 @Field("driver_notes") String notes,
                                   @Field("note_id") Integer note_id);

    @FormUrlEncoded
    @POST("drop/failure/{id}")
    Call<DropResponse> sendFailure(@Path("id") int id,
                                   @Field("failure_notes") String failureNotes,
                                   @Field("failure_reason") int failureReason);

    @Multipart
    @POST("drop/attachments/{id}")
    Call<DropResponse> sendAttachments(@Path("id") int id, @Part ArrayList<MultipartBody.Part> files);

    @Multipart
    @POST("drop/sign/{id}")
    Call<DropResponse> sendSignature(@Path("id") int id, @Part MultipartBody.Part sing);

    /**
     * The drop id goes twice: once in the path and once as a drop_id form field.
     */
    @FormUrlEncoded
    @POST("drop/customerNotes/{id}")
    Call<DropResponse> sendCustomerNote(@Path("id") int id, @Field("drop_id") int dropId,
                                        @Field("driver_customer_notes") String customerNote);

    @Multipart
    @POST("drop/verification/{id}")
    Call<DropResponse> sendVerification(@Path("id") int id, @Part MultipartBody.Part photo);

    @Multipart
    @POST("drop/addCustomerDocuments/{drop_id}")
    Call<DropResponse> addCustomerDocuments(@Path("drop_id") int dropId, @Part MultipartBody.Part photo);

    /**
     * Unlike the other uploads, this one is not tied to a drop id. It returns an
     * UploadPhotoResponse rather than a DropResponse.
     */
    @Multipart
    @POST("index/sendPhoto")
    Call<UploadPhotoResponse> sendPhotoChat(@Part MultipartBody.Part photo);

    @GET("drop/timeLine/{id}")
    Call<TimelineResponse> getTimeLine(@Path("id") int id);

    /**
     * This GET resolves against the same driverapi base URL as every other method. Its five
     * arguments become query parameters, and the boolean sensor is written as true or false.
     */
    @GET("directions/json")
    Call<DirectionResponse> getDirection(@Query("origin") String origin,
                                         @Query("destination") String destination,
                                         @Query("sensor") boolean sensor,
                                         @Query("mode") String mode,
                                         @Query("key") String key);

    /**
     * Starts tracking at the given position. The returned id is what updateDriverTracking later
     * puts in its path.
     */
    @FormUrlEncoded
    @POST("tracking/start")
    Call<TrackingIdResponse> getTrackingId(@Field("lat") double lat,
                                           @Field("lng") double lng);

    /**
     * Sends the same two fields as getTrackingId but to the v2 path, and parses the reply into a
     * TrackingListResponse.
     */
    @FormUrlEncoded
    @POST("v2/tracking/start")
    Call<TrackingListResponse> getTrackingIdV2(@Field("lat") double lat,
                                               @Field("lng") double lng);

    /**
     * The analytic methods share one template: the two dates become path segments and a fixed type
     * query picks the report. For example, "a" and "b" give analytic/data/a/b?type=driven. Path
     * values are URL-encoded, so a slash inside a date would be escaped rather than add a segment.
     */
    @GET("analytic/data/{from_date}/{to_date}?type=driven")
    Call<DrivenResponse> getDrivenData(@Path("from_date") String fromDate,
                               @Path("to_date") String toDate);

    /**
     * This uses the same template with type=task, and the result is parsed into TaskResponse.
     */
    @GET("analytic/data/{from_date}/{to_date}?type=task")
    Call<TaskResponse> getTaskData(@Path("from_date") String fromDate,
                                   @Path("to_date") String toDate);

    /**
     * This uses the same template with type=duty and is parsed into DutyResponse. getAllData sends
     * the identical request.
     */
    @GET("analytic/data/{from_date}/{to_date}?type=duty")
    Call<DutyResponse> getDutyData(@Path("from_date") String fromDate,
                                   @Path("to_date") String toDate);

    /**
     * This uses the same template with type=average, and the result is parsed into
     * AverageResponse.
     */
    @GET("analytic/data/{from_date}/{to_date}?type=average")
    Call<AverageResponse> getAverageData(@Path("from_date") String fromDate,
                                   @Path("to_date") String toDate);

}
