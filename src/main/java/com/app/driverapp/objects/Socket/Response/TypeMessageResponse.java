package com.app.driverapp.objects.Socket.Response;

/**
 * Base of socket replies about a message ("code", "error_message").
 */
public class TypeMessageResponse extends CodeSocketResponse {
}
