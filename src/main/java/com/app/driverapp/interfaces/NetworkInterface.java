package com.app.driverapp.interfaces;

public interface NetworkInterface {
    /**
     * result is the response body on success or the error message; isSessionValid is false only
     * when the session's token is missing or invalid.
     */
    interface OnService {
        void dataResponse(Object result, boolean isSuccess, boolean isSessionValid);
    }
}
