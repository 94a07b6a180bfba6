/*
 * Wraps each remote call the driver app makes in a static method that turns plain Java arguments
 * into a Retrofit Call from ApiClient.getService(), enqueues it, and returns before the server
 * answers. Each reply that carries an HTTP response, whatever its status, goes to a static handler
 * from the base class picked by response type (profile, single drop, drop list, code and others).
 * Every transport or conversion failure goes to callbackFail. Upload methods first wrap files as
 * multipart parts through FileUtils, and editProfile wraps its text fields as plain-text bodies.
 * The class keeps no per-call state, so the methods can be called in any order and side by side.
 */
package com.app.driverapp.networks;

import com.app.driverapp.bases.BaseCallbackApi;
import com.app.driverapp.interfaces.NetworkInterface;
import com.app.driverapp.objects.Responses.AllDropsResponse;
import com.app.driverapp.objects.Responses.AppDataResponse;
import com.app.driverapp.objects.Responses.AverageResponse;
import com.app.driverapp.objects.Responses.CodeResponse;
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
import com.app.driverapp.utils.FileUtils;
import com.app.driverapp.utils.ObjectUtils;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The unqualified callback* and callBack* calls resolve to static handlers of BaseCallbackApi.
 * Every method here is static, so no instance of this class is needed to make a call.
 */
public class CallServices extends BaseCallbackApi {

    private static String TAG = "CallServices";

    /**
     * Sends email and password together with udId, platform, deviceVersion, versionApp and battery
     * in the order the service method declares them. The reply is a ProfileResponse, so the caller
     * gets the same success path as getProfile, editProfile, updateDevice and sendBattery.
     */
    public static void login(String email, String password, String udId, int platform ,String deviceVersion, String versionApp,int battery
            , NetworkInterface.OnService callback) {
        Call<ProfileResponse> call = ApiClient.getService().login(email, password, udId, platform, deviceVersion, versionApp, battery);
        // enqueue runs the request asynchronously and returns at once, so login itself yields
        // nothing. The outcome arrives only through callback, after this method has already
        // returned.
        call.enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                // Retrofit calls onResponse for any HTTP reply, including error statuses. Telling
                // a success from a server-side rejection is therefore left to
                // callbackProfileSuccess.
                callbackProfileSuccess(response, callback);
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                // Reached when there is no usable reply, such as a network error, a cancelled call
                // or a body that could not be converted. The Throwable is handed on unchanged
                // together with the same callback.
                callbackFail(t, callback);
            }
        });
    }
    /**
     * Sends no identifying argument of its own. The reply uses the same ProfileResponse handler as
     * login, so callers see one result shape for both.
     */
    public static void getProfile (NetworkInterface.OnService callback){
        Call<ProfileResponse> call = ApiClient.getService().getProfile();
        call.enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                callbackProfileSuccess(response, callback);
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                callbackFail(t, callback);
            }
        });
    }
    /**
     * Every field except the avatar is wrapped as a text/plain part, so the service receives the
     * edit as a multipart form. Each text argument is converted exactly as given, so an empty
     * string is sent as an empty field rather than being left out.
     */
    public static void editProfile (String firstName, String lastName, String phoneNumber,String vehicleType, String vehicleModel,
                                    String vehicleColor,String licensePlate, String languageCode, String powerSavingMode,
                                    String mapsType, File avatar, NetworkInterface.OnService callback){
        // OkHttp encodes the String as UTF-8 because text/plain names no charset. Every text field
        // below goes through the same conversion.
        RequestBody firstNameRB = RequestBody.create(MediaType.parse("text/plain"), firstName);
        RequestBody lastNameRB = RequestBody.create(MediaType.parse("text/plain"), lastName);
        RequestBody phoneNumberRB = RequestBody.create(MediaType.parse("text/plain"), phoneNumber);
        RequestBody vehicleTypeRB = RequestBody.create(MediaType.parse("text/plain"), vehicleType);
        RequestBody vehicleModelRB = RequestBody.create(MediaType.parse("text/plain"), vehicleModel);
        RequestBody vehicleColorRB = RequestBody.create(MediaType.parse("text/plain"), vehicleColor);
        RequestBody licensePlateRB = RequestBody.create(MediaType.parse("text/plain"), licensePlate);
        RequestBody languageCodeRB = RequestBody.create(MediaType.parse("text/plain"), languageCode);
        RequestBody powerSavingModeRB = RequestBody.create(MediaType.parse("text/plain"), powerSavingMode);
        RequestBody mapsTypeRB = RequestBody.create(MediaType.parse("text/plain"), mapsType);
        // Starts as null so that an edit without a new picture still makes the call. Retrofit
        // skips a null part, so in that case no file is sent.
        MultipartBody.Part photo = null;
        if (avatar != null){
            photo = FileUtils.createFileBody(avatar, "avatar");

        }
        // The eleven arguments must stay in the order the service method declares. Ten of them are
        // RequestBody values of the same type, so swapping two still compiles and silently changes
        // which field carries which text.
        Call<ProfileResponse> call = ApiClient.getService().editProfile(firstNameRB, lastNameRB, phoneNumberRB, vehicleTypeRB, vehicleModelRB,
                vehicleColorRB, licensePlateRB, languageCodeRB, powerSavingModeRB, mapsTypeRB, photo);
        // A new callback pair is built for each request and captures only callback. Two
        // overlapping editProfile calls therefore each report to their own caller.
        call.enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                callbackProfileSuccess(response, callback);
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                callbackFail(t, callback);
            }
        });
    }

    /**
     * Reports the device identity and state, including deviceToken, and reuses the ProfileResponse
     * handler. A successful device update reaches the caller in the same form as a login.
     */
    public static void updateDevice(String deviceUid, String deviceToken, int deviceType, String deviceVersion,String versionApp, int battery, NetworkInterface.OnService callback){
        Call<ProfileResponse> call = ApiClient.getService().updateDevice(deviceUid, deviceToken, deviceType, deviceVersion, versionApp, battery);
        call.enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                callbackProfileSuccess(response, callback);
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                callbackFail(t, callback);
            }
        });
    }
    /**
     * Sends only the battery value. The reply still goes through callbackProfileSuccess, so a
     * caller handles it like any other profile reply.
     */
    public static void sendBattery(int value, NetworkInterface.OnService callback){
        Call<ProfileResponse> call = ApiClient.getService().sendBattery(value);
        call.enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                callbackProfileSuccess(response, callback);
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                callbackFail(t, callback);
            }
        });
    }
    /**
     * This is the only method with a ForgotPasswordResponse reply. It has its own handler,
     * callbackForgotPasswordSuccess.
     */
    public static void forgotPassword(String email, NetworkInterface.OnService callback){
        Call<ForgotPasswordResponse> call = ApiClient.getService().forgotPassword(email);
        call.enqueue(new Callback<ForgotPasswordResponse>() {
            @Override
            public void onResponse(Call<ForgotPasswordResponse> call, Response<ForgotPasswordResponse> response) {
                callbackForgotPasswordSuccess(response, callback);
            }

            @Override
            public void onFailure(Call<ForgotPasswordResponse> call, Throwable t) {
                callbackFail(t, callback);
            }
        });
    }
    /**
     * newPass comes first and oldPass second. Both are Strings, so passing them the other way
     * round still compiles and sends the passwords in the wrong fields.
     */
    public static void changePassword(String newPass, String oldPass, NetworkInterface.OnService callback){
        Call<CodeResponse> call = ApiClient.getService().changePassword(newPass, oldPass);
        call.enqueue(new Callback<CodeResponse>() {
            @Override
            public void onResponse(Call<CodeResponse> call, Response<CodeResponse> response) {
                callbackCodeResponseSuccess(response, callback);
            }

            @Override
            public void onFailure(Call<CodeResponse> call, Throwable t) {
                callbackFail(t, callback);
            }
        });
    }
    /**
     * Unlike changePassword, sends no old password. Both reply with a CodeResponse through
     * callbackCodeResponseSuccess.
     */
    public static void setPassword(String newPass, NetworkInterface.OnService callback){
        Call<CodeResponse> call = ApiClient.getService().setPassword(newPass);
        call.enqueue(new Callback<CodeResponse>() {
            @Override
            public void onResponse(Call<CodeResponse> call, Response<CodeResponse> response) {
                callbackCodeResponseSuccess(response, callback);
            }

            @Override
            public void onFailure(Call<CodeResponse> call, Throwable t) {
                callbackFail(t, callback);
            }
        });
    }
    /**
     * getDropToday, getAllDrops and getTaskHistory all return AllDropsResponse and share
     * callbackAllDropsSuccess. They differ only in the service method called.
     */
    public static void getDropToday(NetworkInterface.OnService callback){
        Call<AllDropsResponse> call = ApiClient.getService().getDropToday();
        call.enqueue(new Callback<AllDropsResponse>() {
            @Override
            public void onResponse(Call<AllDropsResponse> call, Response<AllDropsResponse> response) {
                callbackAllDropsSuccess(response, callback);
            }

            @Override
            public void onFailure(Call<AllDropsResponse> call, Throwable t) {
                callbackFail(t, callback);
            }
        });
    }
    /**
     * No filter argument is passed, so which drops come back is decided entirely by the service
     * method.
     */
    public static void getAllDrops(NetworkInterface.OnService callback){
        Call<AllDropsResponse> call = ApiClient.getService().getAllDrops();
        call.enqueue(new Callback<AllDropsResponse>() {
            @Override
            public void onResponse(Call<AllDropsResponse> call, Response<AllDropsResponse> response) {
                callbackAllDropsSuccess(response, callback);
            }

            @Override
            public void onFailure(Call<AllDropsResponse> call, Throwable t) {
                callbackFail(t, callback);
            }
        });
    }
    /**
     * Fetches one drop by id. getDropV1 takes the same id and feeds the same DropResponse handler,
     * so to the caller the two look the same and differ only in the service method used.
     */
    public static void getDrop(int dropId, NetworkInterface.OnService callback){
        Call<DropResponse> call = ApiClient.getService().getDrop(dropId);
        call.enqueue(new Callback<DropResponse>() {
            @Override
            public void onResponse(Call<DropResponse> call, Response<DropResponse> response) {
                callbackDropSuccess(response, callback);
            }

            @Override
            public void onFailure(Call<DropResponse> call, Throwable t) {
                callbackFail(t, callback);
            }
        });
    }
    public static void getDropV1(int dropId, NetworkInterface.OnService callback){
        Call<DropResponse> call = ApiClient.getService().getDropV1(dropId);
        call.enqueue(new Callback<DropResponse>() {
            @Override
            public void onResponse(Call<DropResponse> call, Response<DropResponse> response) {
                callbackDropSuccess(response, callback);
            }

            @Override
            public void onFailure(Call<DropResponse> call, Throwable t) {
                callbackFail(t, callback);
            }
        });
    }
    /**
     * Returns a TimelineResponse for the given drop id. It is the only method here that uses
     * callbackTimeLineSuccess.
     */
    public static void getTimeLine(int dropId, NetworkInterface.OnService callback){
        Call<TimelineResponse> call = ApiClient.getService().getTimeLine(dropId);
        call.enqueue(new Callback<TimelineResponse>() {
            @Override
            public void onResponse(Call<TimelineResponse> call, Response<TimelineResponse> response) {
                callbackTimeLineSuccess(response, callback);
            }

            @Override
            public void onFailure(Call<TimelineResponse> call, Throwable t) {
                callbackFail(t, callback);
            }
        });
    }
    /**
     * A null signature is not rejected. photoMultipart stays null and the request for dropId is
     * still sent, with no file part.
     */
    public static void sendSignature(int dropId, File signature, NetworkInterface.OnService callback){
        MultipartBody.Part photoMultipart = null;
        if (signature != null){
            photoMultipart = FileUtils.createFileBody(signature, "singed_photo");
        }
        Call<DropResponse> call = ApiClient.getService().sendSignature(dropId, photoMultipart);
        call.enqueue(new Callback<DropResponse>() {
            @Override
            public void onResponse(Call<DropResponse> call, Response<DropResponse> response) {
                callbackDropSuccess(response, callback);
            }

            @Override
            public void onFailure(Call<DropResponse> call, Throwable t) {
                callbackFail(t, callback);
            }
        });
    }
    /**
     * Has the same shape as sendSignature: an optional file, one request per call and a
     * DropResponse reply. Only the name passed to FileUtils and the service method differ.
     */
    public static void sendVerification(int dropId, File photo, NetworkInterface.OnService callback){
        MultipartBody.Part photoMultipart = null;
        if (photo != null){
            photoMultipart = FileUtils.createFileBody(photo, "card_photo");
        }
        Call<DropResponse> call = ApiClient.getService().sendVerification(dropId, photoMultipart);
        call.enqueue(new Callback<DropResponse>() {
            @Override
            public void onResponse(Call<DropResponse> call, Response<DropResponse> response) {
                callbackDropSuccess(response, callback);
            }

            @Override
            public void onFailure(Call<DropResponse> call, Throwable t) {
                callbackFail(t, callback);
            }
        });
    }
    /**
     * Uploads any number of files in one request, all for the same dropId. The reply goes through
     * the same DropResponse handler as the single-file uploads.
     */
    public static void sendAttachments(int dropId, ArrayList<File> attachments, NetworkInterface.OnService callback){
        // When ObjectUtils.isNullArray is true, nothing is enqueued. Neither onResponse nor
        // onFailure ever runs, so callback gets no call on this path.
        if (ObjectUtils.isNullArray(attachments)){
            return;
        }
        ArrayList<MultipartBody.Part> parts = new ArrayList<>();
        // Every file is passed to FileUtils.createFileBody with the same "attachments[]" string.
        // Three files give three parts, added in list order.
        for (int i = 0; i < attachments.size(); ++i){
            parts.add(FileUtils.createFileBody(attachments.get(i), "attachments[]"));

        }
        // The whole list goes to the service method as one argument. Every file therefore travels
        // in a single request, and one reply covers them all.
        Call<DropResponse> call = ApiClient.getService().sendAttachments(dropId, parts);
        call.enqueue(new Callback<DropResponse>() {
            @Override
            public void onResponse(Call<DropResponse> call, Response<DropResponse> response) {
                callbackDropSuccess(response, callback);
            }

            @Override
            public void onFailure(Call<DropResponse> call, Throwable t) {
                callbackFail(t, callback);
            }
        });
    }
    /**
     * Calls the service method addCustomerDocuments, whose name differs from this method's. A null
     * attachment still sends the request, without a file part.
     */
    public static void sendAttachCustomerDocuments(int dropId, File attachment, NetworkInterface.OnService callback){
        MultipartBody.Part photoMultipart = null;
        if (attachment != null){
            photoMultipart = FileUtils.createFileBody(attachment, "file");
        }
        Call<DropResponse> call = ApiClient.getService().addCustomerDocuments(dropId, photoMultipart);
        call.enqueue(new Callback<DropResponse>() {
            @Override
            public void onResponse(Call<DropResponse> call, Response<DropResponse> response) {
                callbackDropSuccess(response, callback);
            }

            @Override
            public void onFailure(Call<DropResponse> call, Throwable t) {
                callbackFail(t, callback);
            }
        });
    }
    /**
     * Sends the note text as given, with no trimming or empty check. The reply goes through the
     * DropResponse handler.
     */
    public static void sendNotes(int dropId, String notes, NetworkInterface.OnService callback){
        Call<DropResponse> call = ApiClient.getService().sendNotes(dropId, notes);
        call.enqueue(new Callback<DropResponse>() {
            @Override
            public void onResponse(Call<DropResponse> call, Response<DropResponse> response) {
                callbackDropSuccess(response, callback);
            }

            @Override
            public void onFailure(Call<DropResponse> call, Throwable t) {
                callbackFail(t, callback);
            }
        });
    }
    /**
     * task_note_id is a boxed Integer, so it may be null. It is passed through untouched, and what
     * null means is decided by the service method.
     */
    public static void updateNotes(int dropId, String notes,Integer task_note_id, NetworkInterface.OnService callback){
        Call<DropResponse> call = ApiClient.getService().updateNotes(dropId, notes,task_note_id);
        call.enqueue(new Callback<DropResponse>() {
            @Override
            public void onResponse(Call<DropResponse> call, Response<DropResponse> response) {
                callbackDropSuccess(response, callback);
            }

            @Override
            public void onFailure(Call<DropResponse> call, Throwable t) {
                callbackFail(t, callback);
            }
        });
    }
    /**
     * notes comes before reason. reason is a plain int passed through unchecked, and this method
     * gives it no meaning.
     */
    public static void sendFailure(int dropId, String notes,int reason, NetworkInterface.OnService callback){
        Call<DropResponse> call = ApiClient.getService().sendFailure(dropId, notes,reason);
        call.enqueue(new Callback<DropResponse>() {
            @Override
            public void onResponse(Call<DropResponse> call, Response<DropResponse> response) {
                callbackDropSuccess(response, callback);
            }

            @Override
            public void onFailure(Call<DropResponse> call, Throwable t) {
                callbackFail(t, callback);
            }
        });
    }
    /**
     * Sends playerId, deviceId and deviceOs and replies through the CodeResponse handler. The
     * service method it calls is spelled summitPlayer.
     */
    public static void submitPlayer (String playerId, String deviceId, int deviceOs, NetworkInterface.OnService callback){
        Call<CodeResponse> call = ApiClient.getService().summitPlayer(playerId, deviceId, deviceOs);
        call.enqueue(new Callback<CodeResponse>() {
            @Override
            public void onResponse(Call<CodeResponse> call, Response<CodeResponse> response) {
                callbackCodeResponseSuccess(response, callback);
            }

            @Override
            public void onFailure(Call<CodeResponse> call, Throwable t) {
                callbackFail(t, callback);
            }
        });
    }
    /**
     * This is the only method with an UploadPhotoResponse reply. Unlike the drop uploads it takes
     * no drop id, and a null file still sends the request.
     */
    public static void sendPhotoChat(File attachment, NetworkInterface.OnService callback){
        MultipartBody.Part photoMultipart = null;
        if (attachment != null){
            photoMultipart = FileUtils.createFileBody(attachment, "photo");
        }
        Call<UploadPhotoResponse> call = ApiClient.getService().sendPhotoChat(photoMultipart);
        call.enqueue(new Callback<UploadPhotoResponse>() {
            @Override
            public void onResponse(Call<UploadPhotoResponse> call, Response<UploadPhotoResponse> response) {
                callbackUploadPhotoSuccess(response, callback);
            }

            @Override
            public void onFailure(Call<UploadPhotoResponse> call, Throwable t) {
                callbackFail(t, callback);
            }
        });
    }
    /**
     * Shares its reply type and handler with getDropToday and getAllDrops. A caller reusing one
     * callback object across these calls must keep track of which request it made to tell the
     * lists apart.
     */
    public static void getTaskHistory(NetworkInterface.OnService callback){
        Call<AllDropsResponse> call = ApiClient.getService().getTaskHistory();
        call.enqueue(new Callback<AllDropsResponse>() {
            @Override
            public void onResponse(Call<AllDropsResponse> call, Response<AllDropsResponse> response) {
                callbackAllDropsSuccess(response, callback);
            }

            @Override
            public void onFailure(Call<AllDropsResponse> call, Throwable t) {
                callbackFail(t, callback);
            }
        });
    }
    /**
     * Sends udId and replies through callbackCodeResponseSuccess. This method clears nothing
     * locally, so it changes no client state by itself.
     */
    public static void logout(String udId, NetworkInterface.OnService callback){
        Call<CodeResponse> call = ApiClient.getService().logout(udId);
        call.enqueue(new Callback<CodeResponse>() {
            @Override
            public void onResponse(Call<CodeResponse> call, Response<CodeResponse> response) {
                callbackCodeResponseSuccess(response, callback);
            }

            @Override
            public void onFailure(Call<CodeResponse> call, Throwable t) {
                callbackFail(t, callback);
            }
        });
    }
    /**
     * This overload sends travel statistics and the current lat and lng along with the status
     * change. The shorter overload below sends only id and status, and both reply through
     * callbackDropSuccess.
     */
    public static void updateStatusDelivery(int id, int status, double travelledDistance, long totalMoving,long lastMoving,
                                     long totalStoppage, long lastStoppage, double lat, double lng, NetworkInterface.OnService callback){
        // Arguments are positional and several share a type. Swapping two of the same type still
        // compiles and sends wrong values, so this order must match the service method exactly.
        Call<DropResponse> call = ApiClient.getService().updateStatusDelivery(id, status, travelledDistance, totalMoving,
                lastMoving, totalStoppage, lastStoppage, lat, lng);
        call.enqueue(new Callback<DropResponse>() {
            @Override
            public void onResponse(Call<DropResponse> call, Response<DropResponse> response) {
                callbackDropSuccess(response, callback);
            }

            @Override
            public void onFailure(Call<DropResponse> call, Throwable t) {
                callbackFail(t, callback);
            }
        });
    }
    /**
     * Only id and status are sent, so no distance, timing or position values reach the service
     * through this path. Java picks this overload by its three-argument form.
     */
    public static void updateStatusDelivery(int id, int status, NetworkInterface.OnService callback){
        Call<DropResponse> call = ApiClient.getService().updateStatusDelivery(id, status);
        call.enqueue(new Callback<DropResponse>() {
            @Override
            public void onResponse(Call<DropResponse> call, Response<DropResponse> response) {
                callbackDropSuccess(response, callback);
            }

            @Override
            public void onFailure(Call<DropResponse> call, Throwable t) {
                callbackFail(t, callback);
            }
        });
    }
    /**
     * Takes no status and replies with a CodeResponse rather than a drop. trackings is a single
     * String passed through as given.
     */
    public static void updateDriverTracking(int id, double travelledDistance, long totalMoving,long lastMoving,
                                            long totalStoppage, long lastStoppage, double lat, double lng,String trackings, NetworkInterface.OnService callback){
        // The same positional rule as updateStatusDelivery applies, and trackings goes last.
        Call<CodeResponse> call = ApiClient.getService().updateDriverTracking(id, travelledDistance, totalMoving,
                lastMoving, totalStoppage, lastStoppage, lat, lng,trackings);
        call.enqueue(new Callback<CodeResponse>() {
            @Override
            public void onResponse(Call<CodeResponse> call, Response<CodeResponse> response) {
                callbackCodeResponseSuccess(response, callback);
            }

            @Override
            public void onFailure(Call<CodeResponse> call, Throwable t) {
                callbackFail(t, callback);
            }
        });
    }
    /**
     * getAverageData, getTaskData, getDrivenData and getDutyData all pass a startDate and endDate
     * String pair through unformatted, in that order. Each has its own response type and handler.
     */
    public static void getAverageData(String startDate,String endDate, NetworkInterface.OnService callback){
        Call<AverageResponse> call = ApiClient.getService().getAverageData(startDate,endDate);
        call.enqueue(new Callback<AverageResponse>() {
            @Override
            public void onResponse(Call<AverageResponse> call, Response<AverageResponse> response) {
                callBackAverageData(response, callback);
            }

            @Override
            public void onFailure(Call<AverageResponse> call, Throwable t) {
                callbackFail(t, callback);
            }
        });
    }
    /**
     * Uses the same date pair as getAverageData. A reversed pair still compiles, because both
     * parameters are Strings.
     */
    public static void getTaskData(String startDate,String endDate, NetworkInterface.OnService callback){
        Call<TaskResponse> call = ApiClient.getService().getTaskData(startDate,endDate);
        call.enqueue(new Callback<TaskResponse>() {
            @Override
            public void onResponse(Call<TaskResponse> call, Response<TaskResponse> response) {
                callBackTaskData(response, callback);
            }

            @Override
            public void onFailure(Call<TaskResponse> call, Throwable t) {
                callbackFail(t, callback);
            }
        });
    }
    public static void getDrivenData(String startDate,String endDate, NetworkInterface.OnService callback){
        Call<DrivenResponse> call = ApiClient.getService().getDrivenData(startDate,endDate);
        call.enqueue(new Callback<DrivenResponse>() {
            @Override
            public void onResponse(Call<DrivenResponse> call, Response<DrivenResponse> response) {
                callBackDrivenData(response, callback);
            }

            @Override
            public void onFailure(Call<DrivenResponse> call, Throwable t) {
                callbackFail(t, callback);
            }
        });
    }
    public static void getDutyData(String startDate,String endDate, NetworkInterface.OnService callback){
        Call<DutyResponse> call = ApiClient.getService().getDutyData(startDate,endDate);
        call.enqueue(new Callback<DutyResponse>() {
            @Override
            public void onResponse(Call<DutyResponse> call, Response<DutyResponse> response) {
                callBackDutyData(response, callback);
            }

            @Override
            public void onFailure(Call<DutyResponse> call, Throwable t) {
                callbackFail(t, callback);
            }
        });
    }
    /**
     * Sends lat and then lng. Both are doubles, so swapping them compiles but asks about a
     * different point. The reply goes to callBackGetTrackingId.
     */
    public static void getTrackingId(double lat, double lng, NetworkInterface.OnService callback){
        Call<TrackingIdResponse> call = ApiClient.getService().getTrackingId(lat,lng);
        call.enqueue(new Callback<TrackingIdResponse>() {
            @Override
            public void onResponse(Call<TrackingIdResponse> call, Response<TrackingIdResponse> response) {
                callBackGetTrackingId(response, callback);
            }

            @Override
            public void onFailure(Call<TrackingIdResponse> call, Throwable t) {
                callbackFail(t, callback);
            }
        });
    }
    /**
     * Takes the same coordinates as getTrackingId but is answered with a TrackingListResponse and
     * its own handler. Switching between the two changes the result type the caller receives.
     */
    public static void getTrackingIdV2(double lat, double lng, NetworkInterface.OnService callback){
        Call<TrackingListResponse> call = ApiClient.getService().getTrackingIdV2(lat,lng);
        call.enqueue(new Callback<TrackingListResponse>() {
            @Override
            public void onResponse(Call<TrackingListResponse> call, Response<TrackingListResponse> response) {
                callBackGetTrackingIdV2(response, callback);
            }

            @Override
            public void onFailure(Call<TrackingListResponse> call, Throwable t) {
                callbackFail(t, callback);
            }
        });
    }

    /**
     * Takes no arguments. The AppDataResponse goes to callBackGetAppData, which no other method
     * here uses.
     */
    public static void getAppData(NetworkInterface.OnService callback){
        Call<AppDataResponse> call = ApiClient.getService().getAppData();
        call.enqueue(new Callback<AppDataResponse>() {
            @Override
            public void onResponse(Call<AppDataResponse> call, Response<AppDataResponse> response) {
                callBackGetAppData(response, callback);
            }

            @Override
            public void onFailure(Call<AppDataResponse> call, Throwable t) {
                callbackFail(t, callback);
            }
        });
    }
    /**
     * The service method is spelled updateDriverStatus. status is an int passed through unchecked,
     * and the reply is a CodeResponse.
     */
    public static void updateDriveStatus(int status, NetworkInterface.OnService callback){
        Call<CodeResponse> call = ApiClient.getService().updateDriverStatus(status);
        call.enqueue(new Callback<CodeResponse>() {
            @Override
            public void onResponse(Call<CodeResponse> call, Response<CodeResponse> response) {
                callbackCodeResponseSuccess(response, callback);
            }

            @Override
            public void onFailure(Call<CodeResponse> call, Throwable t) {
                callbackFail(t, callback);
            }
        });
    }
    public static void sendCustomerNote(int drop_id,String note, NetworkInterface.OnService callback){
        // The drop id is also sent as the customer note id
        Call<DropResponse> call = ApiClient.getService().sendCustomerNote(drop_id,drop_id,note);
        // Like the other note methods, the reply arrives as a DropResponse through
        // callbackDropSuccess.
        call.enqueue(new Callback<DropResponse>() {
            @Override
            public void onResponse(Call<DropResponse> call, Response<DropResponse> response) {
                callbackDropSuccess(response, callback);
            }

            @Override
            public void onFailure(Call<DropResponse> call, Throwable t) {
                callbackFail(t, callback);
            }
        });
    }

}
