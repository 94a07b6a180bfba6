package com.app.driverapp.objects.Socket.Response;

import com.app.driverapp.objects.Responses.CodeResponse;

/**
 * Socket reply carrying "code" (0 = success) and "error_message", like the REST replies.
 */
public class CodeSocketResponse extends CodeResponse {
}
