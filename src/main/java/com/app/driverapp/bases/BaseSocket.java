/*
 * Wraps one shared Socket.IO client in static methods for token authentication, chat rooms, live
 * location tracking and driver status. A connectSocket overload must run first. It stores the
 * socket, token and callbacks in static fields and connects. Each connect event then sends the
 * token and waits for an "authenticate" or "infoMessage" reply that decides verifySuccess or
 * verifyFailure. Emit methods send a JSON request only while connected. Listener methods attach a
 * handler that parses the reply with the shared Gson instance and calls socketResponse.response,
 * with either the parsed object and true or an error message and false. Most handlers remove their
 * own event on the first reply, so they must be attached again for each request, ahead of the
 * matching emit so the reply is not missed.
 */
package com.app.driverapp.bases;

import android.util.Log;

import com.app.driverapp.interfaces.SocketInterface;
import com.app.driverapp.managers.AppPreference;
import com.app.driverapp.objects.Socket.MessageContent;
import com.app.driverapp.objects.Socket.Response.CodeSocketResponse;
import com.app.driverapp.objects.Socket.Response.ConversationResponse;
import com.app.driverapp.objects.Socket.Response.MessageResponse;
import com.app.driverapp.objects.Socket.Response.SocketInfoResponse;
import com.app.driverapp.objects.Socket.Response.TrackingMessageResponse;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseSocket {
    /**
     * Public and static, so every screen shares this one client; every method but emitJoinTracking
     * dereferences it without a null check, so a connectSocket overload must have run.
     */
    public static Socket socket;
    /**
     * Set only by the four-argument connectSocket; the three-argument overload keeps whatever was
     * stored before, which may be null, so the lifecycle listeners check it.
     */
    private static SocketInterface.stateSocket stateSocket;
    /**
     * Sent again on every connect event, so a reconnection authenticates with the last token
     * stored here.
     */
    private static String token;
    private static SocketInterface.verifySocket verifySocket;
    private static final String TAG = BaseSocket.class.getSimpleName();

    public static void connectSocket(Socket socketIO, SocketInterface.stateSocket stateSocketP,
                                     String tokenP, SocketInterface.verifySocket verifySocketP) {
        socket = socketIO;
        stateSocket = stateSocketP;
        token = tokenP;
        verifySocket = verifySocketP;
        connectSocket();
    }

    public static void connectSocket(Socket socketIO,
                                     String tokenP, SocketInterface.verifySocket verifySocketP) {
        socket = socketIO;
        token = tokenP;
        verifySocket = verifySocketP;
        connectSocket();
    }

    /**
     * Sends the token first and only then attaches handlers for the two possible replies;
     * whichever runs first calls offAuthenticate, which removes both events, so verifySocket hears
     * one verdict per attempt.
     */
    private static void verifyToken(String token) {
        BaseSocket.emitMessage("authenticate", BaseSocket.putJsonObject("token", token));
        authenticateFailure();
        getAuthenticate();
    }


    /**
     * Listeners are added only while disconnected, so a call on a connected socket adds no
     * duplicates; each is taken off first, so neither does a call while still connecting.
     */
    private static void connectSocket() {
        if (!socket.connected()) {
            socket.connect();
            socket.off(Socket.EVENT_CONNECT, onConnect).on(Socket.EVENT_CONNECT, onConnect);
            socket.off(Socket.EVENT_DISCONNECT, onDisconnect).on(Socket.EVENT_DISCONNECT, onDisconnect);
            socket.off(Socket.EVENT_CONNECT_ERROR, onConnectError).on(Socket.EVENT_CONNECT_ERROR, onConnectError);
            socket.off(Socket.EVENT_CONNECT_TIMEOUT, onConnectTimeout).on(Socket.EVENT_CONNECT_TIMEOUT, onConnectTimeout);
        }
    }

    /**
     * Acts only while connected, and removes every listener on the four lifecycle events,
     * including any added elsewhere; room, tracking and status listeners stay attached.
     */
    public static void disconnectSocket() {
        if (socket.connected()) {
            socket.disconnect();
            socket.off(Socket.EVENT_CONNECT);
            socket.off(Socket.EVENT_DISCONNECT);
            socket.off(Socket.EVENT_CONNECT_ERROR);
            socket.off(Socket.EVENT_CONNECT_TIMEOUT);
        }
    }

    /**
     * These overloads do not check the connection; each public emit method checks
     * socket.connected() itself and drops the request silently when offline.
     */
    private static void emitMessage(String topic, JSONObject jsonObject) {
        socket.emit(topic, jsonObject);
    }

    private static void emitMessage(String topic, JSONArray jsonArray) {
        socket.emit(topic, jsonArray);
    }

    private static void emitMessage(String topic) {
        socket.emit(topic);
    }

    private static void emitMessage(String topic, String message) {
        socket.emit(topic, message);
    }

    private static Emitter.Listener onConnect = args -> {
        // Each connect, including a reconnection, re-runs authentication before notifying
        // stateSocket.
        if (BaseSocket.socket.connected()) {
            Log.d(TAG, "connect: ");
            BaseSocket.verifyToken(BaseSocket.token);
            if (BaseSocket.stateSocket != null)
                BaseSocket.stateSocket.connect();
        }
    };

    private static Emitter.Listener onDisconnect = args -> {
        // Like the error and timeout listeners below, this forwards only when a stateSocket was
        // supplied.
        if (BaseSocket.stateSocket != null)
            BaseSocket.stateSocket.disconnect();
        Log.d(TAG, "disconnect: ");
    };

    private static Emitter.Listener onConnectError = args -> {
        if (BaseSocket.stateSocket != null)
            BaseSocket.stateSocket.connectError();
        Log.d(TAG, "onConnectError: ");
    };

    private static Emitter.Listener onConnectTimeout = args -> {
        if (BaseSocket.stateSocket != null)
            BaseSocket.stateSocket.connectTimeout();
        Log.d(TAG, "onConnectTimeout: ");
    };

    private static void getAuthenticate() {
        // An error flag in the reply reports its type to verifyFailure and drops the connection;
        // any other reply counts as success. verifySocket is not null-checked, so it must have
        // been supplied.
        socket.on("infoMessage", args -> {
            Log.d(TAG, "onInfoMessage: " + args[0]);
            BaseSocket.offAuthenticate();
            SocketInfoResponse socketInfoResponse = AppPreference.INSTANCE.mGson.fromJson(String.valueOf(args[0]), SocketInfoResponse.class);
            if (socketInfoResponse.getError()) {
                verifySocket.verifyFailure(socketInfoResponse.getType());
                socket.disconnect();
            } else
                verifySocket.verifySuccess();
        });
    }

    public static void getListRooms(SocketInterface.socketResponse socketResponse) {
        // One-shot: the handler removes its event on the first reply and passes the raw JSON text
        // with success true, whatever it contains; pair with emitListRooms.
        socket.on("getListRooms", args -> {
            Log.d(TAG, "getListRooms: " + args[0]);
            BaseSocket.offGetListRooms();
            socketResponse(String.valueOf(args[0]), socketResponse);
        });
    }

    public static void getListRoomsCanJoin(SocketInterface.socketResponse socketResponse) {
        // Same one-shot pattern as getListRooms, for the reply to emitListRoomsCanJoin.
        socket.on("getListRoomsDriverCanJoin", args -> {
            Log.d(TAG, "getListRoomsCanJoin: " + args[0]);
            BaseSocket.offGetListRoomsCanJoin();
            socketResponse(String.valueOf(args[0]), socketResponse);
        });
    }

    public static void joinRoom(SocketInterface.socketResponse socketResponse) {
        // One-shot; the first argument of the response is a MessageContent on success and an error
        // message otherwise, so receivers must check the boolean before casting.
        socket.on("joinRoom", args -> {
            offJoinRoom();
            Log.d(TAG, "joinRoom: " + args[0]);
            MessageContent messageResponse = AppPreference.INSTANCE.mGson.fromJson(String.valueOf(args[0]), MessageContent.class);
            if (messageResponse.isSuccess()) {
                socketResponse.response(messageResponse,true);
            } else {
                socketResponse.response(messageResponse.getErrorMessage(), false);
            }
        });
    }

    public static void getConversation(SocketInterface.socketResponse socketResponse) {
        // Stays attached until offGetConversation; each further call adds another handler, so
        // every reply is then delivered once per call.
        socket.on("getConversation", args -> {
            Log.d(TAG, "getConversation: " + args[0]);
            ConversationResponse response = AppPreference.INSTANCE.mGson.fromJson(String.valueOf(args[0]), ConversationResponse.class);
            if (response.isSuccess()) {
                socketResponse.response(response,true);
            } else {
                socketResponse.response(response.getErrorMessage(), false);
            }
        });
    }


    public static void roomEvents(SocketInterface.socketResponse socketResponse) {
        // Also stays attached until offGetRoomEvents, with the same duplicate rule as
        // getConversation.
        socket.on("roomEvents", args -> {
            Log.d(TAG, "roomEvents: " + args[0]);
            MessageResponse messageResponse = AppPreference.INSTANCE.mGson.fromJson(String.valueOf(args[0]), MessageResponse.class);
            if (messageResponse.isSuccess()) {
                socketResponse.response(messageResponse,true);
            } else {
                socketResponse.response(messageResponse.getErrorMessage(), false);
            }
        });
    }

    public static void getCreateRoom(SocketInterface.socketResponse socketResponse) {
        // Shares the "infoMessage" event with authentication: offCreateRoom removes every
        // "infoMessage" handler, including one still waiting for the authentication reply, and
        // offAuthenticate likewise removes this one.
        socket.on("infoMessage", args -> {
            Log.d(TAG, "getCreateRoom: " + args[0]);
            offCreateRoom();
            SocketInfoResponse socketInfoResponse = AppPreference.INSTANCE.mGson.fromJson(String.valueOf(args[0]), SocketInfoResponse.class);
            if (socketInfoResponse.isSuccess()) {
                socketResponse.response(socketInfoResponse,true);
            } else {
                socketResponse.response(socketInfoResponse.getErrorMessage(), false);
            }
        });
    }

    public static void getTrackingMessage(String status, SocketInterface.socketResponse socketResponse) {
        // The event name comes from the caller, but offTrackingMessage removes only
        // "trackingMessage" and "getTrackingMessage", so the handler is one-shot only when status
        // is one of those two names.
        socket.on(status, args -> {
            offTrackingMessage();
            Log.d(TAG, "getTrackingMessage: " + args[0]);
            TrackingMessageResponse messageResponse = AppPreference.INSTANCE.mGson.fromJson(String.valueOf(args[0]), TrackingMessageResponse.class);
            if (messageResponse.isSuccess()) {
                socketResponse.response(messageResponse,true);
            } else {
                socketResponse.response(messageResponse.getErrorMessage(), false);
            }
        });
    }

    private static void authenticateFailure() {
        socket.on("authenticate", onAuthenticateFailure);
    }

    /**
     * Failure is reported only when the error flag is set and err equals "unauthenticated"; an
     * error with any other err value goes to verifySuccess.
     */
    private static Emitter.Listener onAuthenticateFailure = args -> {
        Log.d(TAG, "onAuthenticateFailure: " + args[0]);
        BaseSocket.offAuthenticate();
        SocketInfoResponse socketInfoResponse = AppPreference.INSTANCE.mGson.fromJson(String.valueOf(args[0]), SocketInfoResponse.class);
        if (socketInfoResponse.getError() && socketInfoResponse.getErr().equals("unauthenticated")) {
            verifySocket.verifyFailure(socketInfoResponse.getErrorMessage());
        } else {
            verifySocket.verifySuccess();
        }
    };

    /**
     * If put throws, the exception is printed and the object is returned without the key.
     */
    private static JSONObject putJsonObject(String key, String value) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static void emitCreateRoom(String userId) {
        if (socket.connected())
            emitMessage("createRoom", putJsonObject("toUserId", userId));
    }

    public static void emitJoinRoom(String roomId) {
        if (socket.connected())
            emitMessage("joinRoom", putJsonObject("roomId", roomId));
    }

    public static void emitLeftRoom(String roomId) {
        if (socket.connected())
            emitMessage("leftRoom", putJsonObject("roomId", roomId));
    }

    /**
     * Sends a nested payload: {"roomId": roomId, "type": type, "message": {"content": content,
     * "contentType": contentType}}.
     */
    public static void emitSendMessage(String roomId, String type, String content, String contentType) {
        if (socket.connected()) {
            try {
                JSONObject mContent = new JSONObject();
                mContent.put("content", content);
                mContent.put("contentType", contentType);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("roomId", roomId);
                jsonObject.put("type", type);
                jsonObject.put("message", mContent);
                emitMessage("roomEvents", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Ids and coordinates travel as strings: ids [3, 7] with lat 10.5 and lng 106.25 become
     * {"trackingIds":["3","7"],"lat":"10.5","lng":"106.25"}.
     */
    public static void emitTrackingLocation(ArrayList<Integer> trackIds, double lat, double lng, SocketInterface.socketResponse socketResponse) {
        if (socket.connected()) {
            try {
                JSONObject mContent = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < trackIds.size(); i++) {
                    jsonArray.put(String.valueOf(trackIds.get(i)));
                }
                mContent.put("trackingIds", jsonArray);
                mContent.put("lat", String.valueOf(lat));
                mContent.put("lng", String.valueOf(lng));
                Log.d(TAG, "emitTrackingLocation: " + mContent.toString());
                socket.emit("updateTrackingLocation", mContent);
                // The reply handler is attached after the emit and removed only on a success
                // reply; after a failure it stays, and each further call adds another one.
                socket.on("updateTrackingLocation", args -> {
                    Log.d(TAG, "emitTrackingLocation: " + args[0]);
                    CodeSocketResponse response = AppPreference.INSTANCE.mGson.fromJson(String.valueOf(args[0]), CodeSocketResponse.class);
                    if (response.isSuccess()) {
                        socket.off("updateTrackingLocation");
                        socketResponse.response(response,true);
                    } else {
                        socketResponse.response(response.getErrorMessage(), false);
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The only method here that tolerates a null socket; it returns without any callback.
     */
    public static void emitJoinTracking(int trackId, SocketInterface.socketResponse socketResponse) {
        if (BaseSocket.socket == null)
            return;
        if (BaseSocket.socket.connected()) {
            try {
                JSONObject mContent = new JSONObject();
                mContent.put("trackingId", String.valueOf(trackId));
                Log.d(TAG, "emitJoinTracking: " + mContent.toString());
                BaseSocket.socket.emit("trackingLocation", mContent);
                // Same pattern as emitTrackingLocation: removed on success, kept after a failure
                // reply.
                BaseSocket.socket.on("trackingLocation", args -> {
                    Log.d(TAG, "emitJoinTracking: " + args[0]);
                    CodeSocketResponse response = AppPreference.INSTANCE.mGson.fromJson(String.valueOf(args[0]), CodeSocketResponse.class);
                    if (response.isSuccess()) {
                        BaseSocket.socket.off("trackingLocation");
                        socketResponse.response(response,true);
                    } else {
                        socketResponse.response(response.getErrorMessage(), false);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes no callback; a success reply removes the join, update and leave tracking handlers
     * together, while a failure reply leaves all of them attached.
     */
    public static void emitLeftTracking(int trackId) {
        if (socket.connected()) {
            try {
                JSONObject mContent = new JSONObject();
                mContent.put("trackingId", String.valueOf(trackId));
                Log.d(TAG, "emitLeftTracking: " + mContent.toString());
                socket.emit("leftTrackingLocation", mContent);
                socket.on("leftTrackingLocation", args -> {
                    Log.d(TAG, "emitLeftTracking: " + args[0]);
                    CodeSocketResponse response = AppPreference.INSTANCE.mGson.fromJson(String.valueOf(args[0]), CodeSocketResponse.class);
                    if (response.isSuccess()) {
                        socket.off("trackingLocation");
                        socket.off("updateTrackingLocation");
                        socket.off("leftTrackingLocation");
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void emitListRooms() {
        if (socket.connected())
            emitMessage("getListRooms");
    }

    public static void emitListRoomsCanJoin() {
        if (socket.connected())
            emitMessage("getListRoomsDriverCanJoin");
    }

    /**
     * putOpt skips null values, so a null page or perPage leaves that key out of the request.
     */
    public static void emitGetConversation(String roomId, String page, String perPage) {
        if (socket.connected()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.putOpt("roomId", roomId);
                jsonObject.putOpt("page", page);
                jsonObject.putOpt("perPage", perPage);
                emitMessage("getConversation", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void emitTrackingMessage(String roomId, String messageId) {
        if (socket.connected()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.putOpt("roomId", roomId);
                jsonObject.putOpt("messageId", messageId);
                emitMessage("trackingMessage", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Always reports success true with the raw payload string.
     */
    private static void socketResponse(String arg, SocketInterface.socketResponse socketResponse) {
        socketResponse.response(arg, true);
    }

    private static void offGetListRooms() {
        Log.d(TAG, "offGetListRooms: ");
        socket.off("getListRooms");
    }

    private static void offGetListRoomsCanJoin() {
        Log.d(TAG, "offGetListRoomsCanJoin: ");
        socket.off("getListRoomsDriverCanJoin");
    }

    public static void offGetRoomEvents() {
        Log.d(TAG, "offGetRoomEvents: ");
        socket.off("roomEvents");
    }

    public static void offGetConversation() {
        Log.d(TAG, "offGetConversation: ");
        socket.off("getConversation");
    }

    private static void offCreateRoom() {
        Log.d(TAG, "offCreateRoom: ");
        socket.off("infoMessage");
    }

    private static void offTrackingMessage() {
        Log.d(TAG, "offTrackingMessage: ");
        socket.off("trackingMessage");
        socket.off("getTrackingMessage");
    }

    public static void emitUpdateStatusDriver(boolean isActive, SocketInterface.socketResponse socketResponse) {
        if (socket.connected()) {
            try {
                JSONObject mContent = new JSONObject();
                // The status travels as a string flag: true sends "1", false sends "0".
                mContent.put("driverStatus", isActive ? "1" : "0");
                socket.emit("setStatusDriver", mContent);
                Log.d(TAG, "emitUpdateStatusDriver: " + mContent.toString());
                // Removed on success only, as in the tracking methods.
                socket.on("setStatusDriver", args -> {
                    Log.d(TAG, "emitUpdateStatus: " + args[0]);
                    CodeSocketResponse response = AppPreference.INSTANCE.mGson.fromJson(String.valueOf(args[0]), CodeSocketResponse.class);
                    if (response.isSuccess()) {
                        socket.off("setStatusDriver");
                        socketResponse.response(response,true);
                    } else {
                        socketResponse.response(response.getErrorMessage(), false);
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called from both authentication handlers; removes every handler on the two events, not just
     * its own.
     */
    private static void offAuthenticate() {
        Log.d(TAG, "offAuthenticate: ");
        socket.off("authenticate");
        socket.off("infoMessage");
    }

    public static void emitGetTrackingMessage(String roomId) {
        if (socket.connected())
            emitMessage("getTrackingMessage", putJsonObject("roomId", roomId));
    }

    private static void offJoinRoom() {
        Log.d(TAG, "offAuthenticate: ");
        socket.off("joinRoom");
    }
}
