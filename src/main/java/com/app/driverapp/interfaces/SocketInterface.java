package com.app.driverapp.interfaces;

public interface SocketInterface {
    interface stateSocket {
        void connect();

        void disconnect();

        void connectError();

        void connectTimeout();
    }

    interface verifySocket {
        void verifySuccess();

        void verifyFailure(String message);
    }

    /**
     * data is the parsed reply (or raw JSON text) when ok, the error message otherwise.
     */
    interface socketResponse {
        void response(Object data, boolean ok);
    }
}
