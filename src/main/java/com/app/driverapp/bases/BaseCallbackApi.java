/*
 * Converts each Retrofit outcome for the app's endpoints into a call on an OnService listener.
 * Transport failures go through callbackFail. Every other public method takes a completed Response
 * and checks three things in order: the HTTP status, then the body's own success flag, then, only
 * for a failed body, whether its code ends the session. All deliveries pass through
 * sendServiceResponse or callbackError, which differ only in the isSessionValid flag they send. No
 * method reads a field of this class, so the methods can be called from any callback in any order.
 */
package com.app.driverapp.bases;

import com.app.driverapp.interfaces.NetworkInterface.OnService;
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
import com.app.driverapp.utils.Constant;

import java.util.Objects;

import retrofit2.Response;

/**
 * Turns Retrofit responses into exactly one OnService.dataResponse(result, isSuccess,
 * isSessionValid) call.
 * The result is the response body on success and a String on failure, so listeners must check
 * isSuccess before casting. The third argument is false only for body codes -1002 and -1003.
 */
public class BaseCallbackApi {

    private static String TAG = BaseCallbackApi.class.getSimpleName();

    /**
     * Handles failures that produced no HTTP response at all. The throwable's message becomes the
     * result, so a throwable without a message delivers null. The session is still reported as
     * valid.
     */
    public static void callbackFail(Throwable t, OnService onService){
        sendServiceResponse(onService, t.getMessage(), false);
    }

    /**
     * Every success and every ordinary failure goes through here, which is why those deliveries
     * always carry isSessionValid true.
     */
    private static void sendServiceResponse(OnService onService, Object resultObject, boolean isSuccess){
        onService.dataResponse(resultObject, isSuccess, true);
    }

    /**
     * Sends false for both flags, so a listener can tell a forced logout from an ordinary failure
     * by the third argument alone.
     */
    private static void callbackError(String erroMsg, OnService onService) {
        onService.dataResponse(erroMsg, false, false);
    }

    /**
     * Codes -1002 and -1003 end the session; a body without a code ends nothing.
     */
    private static boolean isSessionEnded(Integer code) {
        // Objects.equals compares by value, so a boxed code matches its constant even outside the
        // small Integer cache, where two Integer objects compared with == could differ.
        return Objects.equals(code, Constant.CODE_LOGOUT) || Objects.equals(code, Constant.CODE_LOGIN_OTHER_DEVICE);
    }

    // Profile
    public static void callbackProfileSuccess(Response<ProfileResponse> response, OnService onService) {
        String errorMsg = "";
        // The HTTP check comes first, so a non-2xx status never reads the body and takes its
        // message from the status line instead. For example, a 404 whose reason phrase is Not
        // Found delivers ("Not Found", false, true).
        if (response.isSuccessful()) {
            if (response.body().isSuccess()) {
                sendServiceResponse(onService, response.body(), true);
                return;
            } else {
                // Checked before the generic message fallback so these two codes reach the
                // listener with isSessionValid false instead of true.
                if (isSessionEnded(response.body().getCode())) {
                    callbackError(response.body().getErrorMessage(), onService);
                    return;
                } else {
                    // Any other failed body, whatever its code, reports its own error message with
                    // the session still marked valid.
                    errorMsg = response.body().getErrorMessage();
                }
            }
        } else {
            errorMsg = response.message();
        }

        sendServiceResponse(onService, errorMsg, false);
    }

    // Forgot password
    public static void callbackForgotPasswordSuccess(Response<ForgotPasswordResponse> response, OnService onService) {
        // Follows the profile callback's three-way outcome: the body on success, callbackError for
        // a session-ending code, and otherwise a String message.
        String errorMsg = "";
        if (response.isSuccessful()) {
            if (response.body().isSuccess()) {
                sendServiceResponse(onService, response.body(), true);
                return;
            } else {
                if (isSessionEnded(response.body().getCode())) {
                    callbackError(response.body().getErrorMessage(), onService);
                    return;
                } else {
                    errorMsg = response.body().getErrorMessage();
                }
            }
        } else {
            errorMsg = response.message();
        }

        sendServiceResponse(onService, errorMsg, false);
    }

    // Code response
    public static void callbackCodeResponseSuccess(Response<CodeResponse> response, OnService onService) {
        // Worked case: HTTP 200 with isSuccess false and a code equal to Constant.CODE_LOGOUT
        // delivers (errorMessage, false, false). The same body with any other code delivers
        // (errorMessage, false, true).
        String errorMsg = "";
        if (response.isSuccessful()) {
            if (response.body().isSuccess()) {
                sendServiceResponse(onService, response.body(), true);
                return;
            } else {
                if (isSessionEnded(response.body().getCode())) {
                    callbackError(response.body().getErrorMessage(), onService);
                    return;
                } else {
                    errorMsg = response.body().getErrorMessage();
                }
            }
        } else {
            errorMsg = response.message();
        }

        sendServiceResponse(onService, errorMsg, false);
    }

    // AllDrops
    public static void callbackAllDropsSuccess(Response<AllDropsResponse> response, OnService onService) {
        // errorMsg starts empty, but every path that reaches the final send overwrites it, either
        // from the body or from response.message().
        String errorMsg = "";
        if (response.isSuccessful()) {
            if (response.body().isSuccess()) {
                sendServiceResponse(onService, response.body(), true);
                return;
            } else {
                if (isSessionEnded(response.body().getCode())) {
                    callbackError(response.body().getErrorMessage(), onService);
                    return;
                } else {
                    errorMsg = response.body().getErrorMessage();
                }
            }
        } else {
            errorMsg = response.message();
        }

        sendServiceResponse(onService, errorMsg, false);
    }

    // Drop
    public static void callbackDropSuccess(Response<DropResponse> response, OnService onService) {
        // The early returns matter here. Without them, the success and session branches would fall
        // through to the final send and the listener would be called twice.
        String errorMsg = "";
        if (response.isSuccessful()) {
            if (response.body().isSuccess()) {
                sendServiceResponse(onService, response.body(), true);
                return;
            } else {
                if (isSessionEnded(response.body().getCode())) {
                    callbackError(response.body().getErrorMessage(), onService);
                    return;
                } else {
                    errorMsg = response.body().getErrorMessage();
                }
            }
        } else {
            errorMsg = response.message();
        }

        sendServiceResponse(onService, errorMsg, false);
    }

    // Timeline
    public static void callbackTimeLineSuccess(Response<TimelineResponse> response, OnService onService) {
        // The listener receives a TimelineResponse object only when isSuccess is true. Every other
        // outcome gives it a String.
        String errorMsg = "";
        if (response.isSuccessful()) {
            if (response.body().isSuccess()) {
                sendServiceResponse(onService, response.body(), true);
                return;
            } else {
                if (isSessionEnded(response.body().getCode())) {
                    callbackError(response.body().getErrorMessage(), onService);
                    return;
                } else {
                    errorMsg = response.body().getErrorMessage();
                }
            }
        } else {
            errorMsg = response.message();
        }

        sendServiceResponse(onService, errorMsg, false);
    }

    // Upload photo
    public static void callbackUploadPhotoSuccess(Response<UploadPhotoResponse> response, OnService onService) {
        // Upload results follow the same flow. A rejected upload with an ordinary code arrives as
        // the server's error message with the session still valid.
        String errorMsg = "";
        if (response.isSuccessful()) {
            if (response.body().isSuccess()) {
                sendServiceResponse(onService, response.body(), true);
                return;
            } else {
                if (isSessionEnded(response.body().getCode())) {
                    callbackError(response.body().getErrorMessage(), onService);
                    return;
                } else {
                    errorMsg = response.body().getErrorMessage();
                }
            }
        } else {
            errorMsg = response.message();
        }

        sendServiceResponse(onService, errorMsg, false);
    }

    // Map direction
    public static void callbackDirectionSuccess(Response<DirectionResponse> response, OnService onService) {
        // Success is judged by the body's status text rather than by isSuccess or getCode, and
        // only the exact string OK counts. Any other status text is delivered as the failure
        // message. No session check happens here, so this method always reports isSessionValid
        // true.
        String errorMsg = "";
        if (response.isSuccessful()) {

            if (response.body().getStatus().equals("OK")) {
                sendServiceResponse(onService, response.body(), true);
                return;
            } else {
                errorMsg = response.body().getStatus();
            }
        } else {
            errorMsg = response.message();
        }

        sendServiceResponse(onService, errorMsg, false);
    }

    // Get average data
    public static void callBackAverageData(Response<AverageResponse> response, OnService onService) {
        // For an HTTP error the body is never parsed, so a session-ending code sent with a non-2xx
        // status is reported as an ordinary failure with isSessionValid true.
        String errorMsg = "";
        if (response.isSuccessful()) {
            if (response.body().isSuccess()) {
                sendServiceResponse(onService, response.body(), true);
                return;
            } else {
                if (isSessionEnded(response.body().getCode())) {
                    callbackError(response.body().getErrorMessage(), onService);
                    return;
                } else {
                    errorMsg = response.body().getErrorMessage();
                }
            }
        } else {
            errorMsg = response.message();
        }

        sendServiceResponse(onService, errorMsg, false);
    }

    // Get task data
    public static void callBackTaskData(Response<TaskResponse> response, OnService onService) {
        // On the HTTP error path the message is the reason phrase from the status line, not text
        // written by the server. It can be empty.
        String errorMsg = "";
        if (response.isSuccessful()) {
            if (response.body().isSuccess()) {
                sendServiceResponse(onService, response.body(), true);
                return;
            } else {
                if (isSessionEnded(response.body().getCode())) {
                    callbackError(response.body().getErrorMessage(), onService);
                    return;
                } else {
                    errorMsg = response.body().getErrorMessage();
                }
            }
        } else {
            errorMsg = response.message();
        }

        sendServiceResponse(onService, errorMsg, false);
    }

    // Get driven data
    public static void callBackDrivenData(Response<DrivenResponse> response, OnService onService) {
        // Same flow. The listener must check isSuccess before casting the result to
        // DrivenResponse.
        String errorMsg = "";
        if (response.isSuccessful()) {
            if (response.body().isSuccess()) {
                sendServiceResponse(onService, response.body(), true);
                return;
            } else {
                if (isSessionEnded(response.body().getCode())) {
                    callbackError(response.body().getErrorMessage(), onService);
                    return;
                } else {
                    errorMsg = response.body().getErrorMessage();
                }
            }
        } else {
            errorMsg = response.message();
        }

        sendServiceResponse(onService, errorMsg, false);
    }

    // Get Duty data
    public static void callBackDutyData(Response<DutyResponse> response, OnService onService) {
        // Same flow. A session-ending code here reaches the listener with isSessionValid false,
        // like every other body-checked endpoint.
        String errorMsg = "";
        if (response.isSuccessful()) {
            if (response.body().isSuccess()) {
                sendServiceResponse(onService, response.body(), true);
                return;
            } else {
                if (isSessionEnded(response.body().getCode())) {
                    callbackError(response.body().getErrorMessage(), onService);
                    return;
                } else {
                    errorMsg = response.body().getErrorMessage();
                }
            }
        } else {
            errorMsg = response.message();
        }

        sendServiceResponse(onService, errorMsg, false);
    }

    // Get trackingId
    public static void callBackGetTrackingId(Response<TrackingIdResponse> response, OnService onService) {
        // Same flow. Only a body that reports success is handed over as a TrackingIdResponse.
        String errorMsg = "";
        if (response.isSuccessful()) {
            if (response.body().isSuccess()) {
                sendServiceResponse(onService, response.body(), true);
                return;
            } else {
                if (isSessionEnded(response.body().getCode())) {
                    callbackError(response.body().getErrorMessage(), onService);
                    return;
                } else {
                    errorMsg = response.body().getErrorMessage();
                }
            }
        } else {
            errorMsg = response.message();
        }

        sendServiceResponse(onService, errorMsg, false);
    }

    // Get tracking list
    public static void callBackGetTrackingIdV2(Response<TrackingListResponse> response, OnService onService) {
        // This one is for the tracking list endpoint despite the V2 name. The outcome rules are
        // unchanged.
        String errorMsg = "";
        if (response.isSuccessful()) {
            if (response.body().isSuccess()) {
                sendServiceResponse(onService, response.body(), true);
                return;
            } else {
                if (isSessionEnded(response.body().getCode())) {
                    callbackError(response.body().getErrorMessage(), onService);
                    return;
                } else {
                    errorMsg = response.body().getErrorMessage();
                }
            }
        } else {
            errorMsg = response.message();
        }

        sendServiceResponse(onService, errorMsg, false);
    }

    // Get app data
    public static void callBackGetAppData(Response<AppDataResponse> response, OnService onService) {
        // Same flow. The app data body is delivered only when isSuccess is true. Otherwise the
        // listener gets a message String.
        String errorMsg = "";
        if (response.isSuccessful()) {
            if (response.body().isSuccess()) {
                sendServiceResponse(onService, response.body(), true);
                return;
            } else {
                if (isSessionEnded(response.body().getCode())) {
                    callbackError(response.body().getErrorMessage(), onService);
                    return;
                } else {
                    errorMsg = response.body().getErrorMessage();
                }
            }
        } else {
            errorMsg = response.message();
        }

        sendServiceResponse(onService, errorMsg, false);
    }
}
