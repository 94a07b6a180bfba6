/*
 * Runs one chat room over the shared socket. When the view is ready it either creates a room or
 * joins the given one, then listens for room events and pages history 10 messages at a time.
 * Outgoing text and photos are drawn locally first under a random id and held in listSendMessages
 * until a send-status event swaps in the server id, or an error event drops the oldest one. When
 * opened with unread set, it first asks for the last tracked message id and keeps fetching pages
 * until that id appears, then shows them all and scrolls to it. Leaving the view emits leave and
 * tracking events and removes the conversation and room-event listeners.
 */
package com.app.driverapp.fragments.chat;

import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.app.driverapp.R;
import com.app.driverapp.bases.BaseFragmentCamera;
import com.app.driverapp.bases.BaseSocket;
import com.app.driverapp.interfaces.EventBusListener;
import com.app.driverapp.managers.AppPreference;
import com.app.driverapp.networks.CallServices;
import com.app.driverapp.objects.Responses.UploadPhotoResponse;
import com.app.driverapp.objects.Socket.Message;
import com.app.driverapp.objects.Socket.Response.ConversationResponse;
import com.app.driverapp.objects.Socket.Response.MessageResponse;
import com.app.driverapp.objects.Socket.Response.TrackingMessageResponse;
import com.app.driverapp.objects.Socket.TypeMessage;
import com.app.driverapp.utils.ObjectUtils;
import com.app.driverapp.utils.StringUtil;
import com.app.driverapp.views.ChatKit.commons.ImageLoader;
import com.app.driverapp.views.ChatKit.messages.MessageHolders;
import com.app.driverapp.views.ChatKit.messages.MessageInput;
import com.app.driverapp.views.ChatKit.messages.MessagesList;
import com.app.driverapp.views.ChatKit.messages.MessagesListAdapter;
import com.app.driverapp.views.NavigationTopBar;
import com.esafirm.imagepicker.model.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.jcodec.common.StringUtils;

/**
 * Handles the input's attachment and submit callbacks and the adapter's load-more and
 * message-click callbacks, all wired in onFragmentReady and initAdapter.
 */
public class ChatMessageFragment extends BaseFragmentCamera implements
        MessageInput.AttachmentsListener
        , MessageInput.InputListener
        , MessagesListAdapter.OnLoadMoreListener
        , MessagesListAdapter.OnMessageClickListener<Message> {

    //    ViewBinder
    @BindView(R.id.messagesList)
    MessagesList messagesList;
    @BindView(R.id.inputMessage)
    MessageInput inputMessage;
    //    Variables
    protected final String senderId = "driver" + AppPreference.INSTANCE.getProfile().getDriverId();
    //    Variables holders
    protected ImageLoader imageLoader;
    protected MessagesListAdapter<Message> messagesAdapter;
    private MessageHolders holdersConfig;
    /**
     * Set by newInstance, but goCreateRoom replaces it with an id built from the profile.
     */
    private String roomId = "", roomName = "";
    /**
     * The next history page to request, starting at 1. Each handled page raises it by one.
     */
    private int page = 1;
    private final int perPage = 10;
    /**
     * The last outgoing message built locally. onSingleImagePicked reads it right after sendPhoto
     * to keep hold of the photo.
     */
    private Message message;
    private String TAG = getClass().getSimpleName();
    /**
     * Kept current by the message list's last-message callback and passed as the scroll flag when
     * incoming and history messages are added.
     */
    private boolean scroll = true;
    /**
     * Cleared when a page comes back short or the conversation request fails. After that,
     * onLoadMore does nothing.
     */
    private boolean allowLoadMore = true;
    private boolean createRoom = false;
    /**
     * Set only by a successful join or create. It gates sending, attachments and marking the room
     * again on resume.
     */
    private boolean isJoinRoomSuccess = false;
    /**
     * While true, history pages feed the seek for lastMessageId instead of being shown. It is
     * reset when the seek ends or when the tracking request fails.
     */
    private boolean unread = false;
    private String lastMessageId = "";
    /**
     * Pages gathered during the unread seek, each reversed before it is appended, and shown all at
     * once by loadListMessage.
     */
    private ArrayList<Message> listMessagesUnread = new ArrayList<>();
    // Locally shown messages waiting for the server's confirmation, keyed by temporary id, in the
    // order they were emitted, which is the order the confirmations come in
    private HashMap<String, Message> listSendMessages = new LinkedHashMap<>();

    /**
     * createRoom picks create or join in onFragmentReady, and unread picks the seek path in
     * onJoinRoom.
     */
    public static ChatMessageFragment newInstance(String roomId, String roomName,
                                                  boolean createRoom, boolean unread) {
        ChatMessageFragment fragment = new ChatMessageFragment();
        fragment.roomId = roomId;
        fragment.roomName = roomName;
        fragment.createRoom = createRoom;
        fragment.unread = unread;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat_message;
    }

    @Override
    public void onFragmentReady(View view) {
        // The adapter is built before the join or create starts, because socket replies add
        // messages to it.
        setupUI(messagesList);
        initAdapter();
        inputMessage.setAttachmentsListener(this);
        inputMessage.setInputListener(this);
        if (createRoom)
            goCreateRoom();
        else
            goJoinRoom();
    }

    @Override
    public void onNavigationTopUpdate(NavigationTopBar navigationTopBar) {
        navigationTopBar.changeMode(NavigationTopBar.CHAT_MODE);
        navigationTopBar.setTitle(roomName);
    }

    @Override
    public void onLeftClicked() {
        super.onLeftClicked();
        goBack(R.anim.slide_from_left_out);
    }

    @Override
    public void updateData() {

    }

    /**
     * Both this and onSubmit refuse with an alert until a join or create has succeeded.
     */
    @Override
    public void onAddAttachments() {
        if (isJoinRoomSuccess) {
            showDialogTakePhoto(false, false);
        } else {
            showAlert("Error");
        }
    }

    @Override
    public boolean onSubmit(CharSequence input) {
        if (isJoinRoomSuccess) {
            sendMessage(input.toString().trim(), true);
        } else {
            showAlert("Error");
        }
        // Returns true whether or not the text was sent. Trimmed empty text is dropped in
        // sendMessage.
        return true;
    }

    private void initAdapter() {
        // Text and image messages each get an incoming and an outgoing layout.
        holdersConfig = new MessageHolders()
                .setIncomingTextLayout(R.layout.item_incoming_text_message)
                .setOutcomingTextLayout(R.layout.item_outcoming_text_message)
                .setIncomingImageLayout(R.layout.item_incoming_image_message)
                .setOutcomingImageLayout(R.layout.item_outcoming_image_message);

        messagesAdapter = new MessagesListAdapter<>(senderId, holdersConfig, imageLoader, true, messagesList);
        messagesAdapter.setLoadMoreListener(this);
        messagesAdapter.setOnMessageClickListener(this);
        messagesList.setOnLoadLastMessage(scroll -> this.scroll = scroll);
        messagesList.setAdapter(messagesAdapter, false);
    }

    /**
     * The adapter's page and count are ignored. The request uses this fragment's own page counter
     * and is skipped once allowLoadMore is cleared.
     */
    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        if (allowLoadMore) {
            getListMessage();
        }
    }

    public void sendMessage(Message message, boolean scroll) {
        // Every adapter change here is posted to the UI thread.
        runOnUiThread(() -> messagesAdapter.addToStart(message, scroll));
    }

    /**
     * Copies the socket reply field by field into a Message, using the timestamp as createdAt,
     * then adds it at the start of the list.
     */
    public void sendMessage(MessageResponse messageResponse, boolean scroll) {
        Message message = new Message();
        message.setId(messageResponse.getId());
        message.setRoomId(messageResponse.getRoomId());
        message.setFrom(messageResponse.getFrom());
        message.setMsg(messageResponse.getMsg());
        message.setFullName(messageResponse.getFullName());
        message.setAvatar(messageResponse.getAvatar());
        message.setCreatedAt(messageResponse.getTimestamp());
        message.setUserId(messageResponse.getUserId());
        runOnUiThread(() -> messagesAdapter.addToStart(message, scroll));
    }

    /**
     * The join listener is registered before the join is emitted. On success onJoinRoom loads the
     * room, and on failure the reply is shown as an alert.
     */
    private void goJoinRoom() {
        BaseSocket.joinRoom((data, isSuccess) -> {
            if (isSuccess) {
                onJoinRoom();
            } else {
                isJoinRoomSuccess = false;
                showAlert(String.valueOf(data));
            }
        });
        BaseSocket.emitJoinRoom(roomId);
    }

    private void roomEvents() {
        // A successful event is either a new message or a send confirmation. Any failed event
        // removes the oldest pending local message.
        BaseSocket.roomEvents((data, isSuccess) -> {
            if (isSuccess) {
                onGetMessage((MessageResponse) data);
            } else {
                removeMessage();
                showAlert(String.valueOf(data));
            }
        });
    }

    /**
     * Both listeners are registered before any history request is emitted, so the first page reply
     * is handled. Only then is the room marked as the open chat in preferences.
     */
    private void onJoinRoom() {
        roomEvents();
        getConversation();
        if (unread)
            getTrackingMessage();
        else
            getListMessage();
        AppPreference.INSTANCE.joinRoomChat(roomId);
        isJoinRoomSuccess = true;
    }

    private void getListMessage() {
        // Asks for the page held in page, 10 messages at a time. The reply arrives through the
        // getConversation listener.
        emitGetConversation(roomId,
                String.valueOf(page),
                String.valueOf(perPage));
    }

    private void onGetMessage(MessageResponse messageResponse) {
        // Events with neither status are ignored.
        if (messageResponse.isStatusNewMessage())
            sendMessage(messageResponse, scroll);
        else if (messageResponse.isStatusSendMessage()) {
            updateMessage(messageResponse);
        }
    }

    private void emitGetConversation(String room, String page, String perPage) {
        BaseSocket.emitGetConversation(room, page, perPage);
    }

    private void getConversation() {
        // One listener serves both modes: while unread is set, pages go to the seek, and otherwise
        // they are shown. A failed reply stops further loading.
        BaseSocket.getConversation((data, isSuccess) -> {
            if (isSuccess && unread) {
                loadListUnreadMessage(((ConversationResponse) data).getRes());
            } else if (isSuccess) {
                addListChat((ConversationResponse) data);
            } else {
                allowLoadMore = false;
            }
        });
    }

    /**
     * Undoes the join: it emits leave, removes both listeners and clears the room from
     * preferences.
     */
    private void leftRoom() {
        BaseSocket.emitLeftRoom(roomId);
        BaseSocket.offGetConversation();
        BaseSocket.offGetRoomEvents();
        AppPreference.INSTANCE.leftRoomChat(roomId);
    }

    /**
     * For example, a reply of 7 messages raises page from 1 to 2 and clears allowLoadMore, since 7
     * < 10. A full page of 10 leaves loading on, and a null list stops it.
     */
    private void addListChat(ConversationResponse conversationResponse) {
        runOnUiThread(() -> messagesAdapter.addToEnd(conversationResponse.getRes(), true, scroll));
        page++;
        if (ObjectUtils.isNullObject(conversationResponse.getRes())
                || conversationResponse.getRes().size() < perPage) {
            allowLoadMore = false;
        }
    }

    /**
     * Runs only when the unread seek ends. It still raises page, so the next load-more asks for
     * the page after the last one fetched.
     */
    private void addListChat(ArrayList<Message> messages) {
        page++;
        runOnUiThread(() -> messagesAdapter.addToEnd(messages, false, true));
    }

    /**
     * Empty text is dropped before anything is emitted. A local copy with a random 20-character
     * id is shown and kept in listSendMessages first; the text is emitted last, so the server's
     * send status always finds it.
     */
    private void sendMessage(String message, boolean scroll) {
        if (StringUtils.isEmpty(message))
            return;
        this.message = new Message();
        String id = StringUtil.randomString(20);
        // Draws again while the id is already pending, so two pending messages never share a key.
        while (!ObjectUtils.isNullObject(listSendMessages.get(id)))
            id = StringUtil.randomString(20);

        this.message.setId(id);
        this.message.setRoomId(roomId);
        this.message.setFrom(senderId);

        TypeMessage typeMessage = new TypeMessage();
        typeMessage.setContent(message);
        typeMessage.setContentType("plain");

        this.message.setMsg(typeMessage);
        this.message.setFullName("");
        this.message.setAvatar("");
        this.message.setCreatedAt(new Date().getTime());
        this.message.setUserId(senderId);
        Log.d(TAG, "sendMessage: " + id);
        listSendMessages.put(id, this.message);
        sendMessage(this.message, scroll);
        BaseSocket.emitSendMessage(roomId, "newMessage", message, "plain");
    }

    /**
     * Shows the picked file as a photo with no content. Its URL is emitted only after the upload in
     * onSingleImagePicked, which keeps it pending from then on.
     */
    private void sendPhoto(File file, boolean scroll) {
        // Unlike text, the photo is not put into listSendMessages here.
        message = new Message();
        String id = StringUtil.randomString(20);
        while (!ObjectUtils.isNullObject(listSendMessages.get(id)))
            id = StringUtil.randomString(20);

        message.setId(id);
        message.setRoomId(roomId);
        message.setFrom(senderId);

        TypeMessage typeMessage = new TypeMessage();
        typeMessage.setContent(null);
        typeMessage.setContentType("photo");

        message.setMsg(typeMessage);
        message.setFullName("");
        message.setAvatar("");
        message.setCreatedAt(new Date().getTime());
        message.setUserId(senderId);
        // The local file lets the list and the preview show the photo before any URL exists.
        message.setFileImage(file);
        Log.d(TAG, "sendPhoto: " + id);
        sendMessage(message, scroll);
    }

    @Override
    public void onMessageClick(Message message) {
        // Messages that are not text open in the full-screen preview.
        if (!message.getMsg().isTextMessage())
            pushFragment(PreviewPhotoFragment.newInstance(message), R.anim.slide_from_right_to_left_in);
    }

    private boolean isRoomAll() {
        return roomId.contains("all");
    }

    @Override
    public void onMultiImagePicked(ArrayList<Image> imageList) {

    }

    @Override
    public void onSingleImagePicked(File file) {
        if (file != null) {
            // The local preview appears before the upload starts. If isSessionValid is false, the
            // error alert is shown. If isSessionValid and isSuccess are both true, the returned
            // file URL is emitted as a photo message. Otherwise data is shown as an alert.
            sendPhoto(file, true);
            // Captured now, because the message field is overwritten by the next send.
            Message photo = message;
            // The compressed file is uploaded, not the picked original.
            CallServices.sendPhotoChat(compressFile(file), (data, isSuccess, isSessionValid) -> {
                if (!isSessionValid)
                    showAlertError(String.valueOf(data));
                else if (isSuccess) {
                    listSendMessages.put(photo.getId(), photo);
                    BaseSocket.emitSendMessage(roomId, "newMessage",
                            ((UploadPhotoResponse) data).getFileUrl(), "photo");
                } else {
                    showAlert(String.valueOf(data));
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        leftRoom();
        trackingMessage();
        super.onDestroyView();
    }

    private void goCreateRoom() {
        // For example, dispensary id 5 and driver id 12 give "5_driver12", and on success this
        // becomes "dispensary5_driver12".
        roomId = AppPreference.INSTANCE.getProfile().getDispId()
                + "_" + senderId;
        // The reply's listener is registered before the create is emitted, so a fast reply is not
        // missed.
        BaseSocket.getCreateRoom((data, isSuccess) -> {
            if (isSuccess) {
                // Later events use the prefixed id. On this path no history is requested, and only
                // room events are listened to.
                roomId = "dispensary" + roomId;
                AppPreference.INSTANCE.joinRoomChat(roomId);
                isJoinRoomSuccess = true;
                roomEvents();
            } else {
                isJoinRoomSuccess = false;
                showAlert((String) data);
            }
        });
        BaseSocket.emitCreateRoom(roomId);
    }

    /**
     * Reports the id of the adapter's last message, and a successful reply posts an UpdateMessage
     * with null on the default EventBus. Nothing is sent when the list is empty.
     */
    private void trackingMessage() {
        Message messageLast =
                messagesAdapter.getLastMessage();
        if (!ObjectUtils.isNullObject(messageLast)) {
            Log.d(TAG, "trackingMessage: " + messageLast.getId());
            BaseSocket.getTrackingMessage("trackingMessage", (data, isSuccess) -> {
                if (isSuccess) {
                    EventBus.getDefault().post(new EventBusListener.UpdateMessage(null));
                }
            });
            BaseSocket.emitTrackingMessage(roomId, messageLast.getId());
        }
    }

    /**
     * While paused the room is no longer marked as open. onResume marks it again, but only after a
     * successful join or create.
     */
    @Override
    public void onPause() {
        super.onPause();
        AppPreference.INSTANCE.leftRoomChat(roomId);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isJoinRoomSuccess)
            AppPreference.INSTANCE.joinRoomChat(roomId);
    }

    private void updateMessage(MessageResponse messageResponse) {
        // The confirmation is matched to the first key of the pending map, the oldest one emitted.
        // That message takes the server id and is redrawn under its old local id. It is then
        // dropped from the map, which only the main thread touches.
        runOnUiThread(() -> {
            String id = new ArrayList<>(listSendMessages.keySet()).get(0);
            Log.d(TAG, "updateMessage: " + messageResponse.getId());
            Message message = listSendMessages.get(id);
            message.setId(messageResponse.getId());
            messagesAdapter.update(id, message);
            listSendMessages.remove(id);
        });
    }

    private void removeMessage() {
        // On a room-event error, the first pending local message, if any, is removed from both the
        // list and the map.
        runOnUiThread(() -> {
            if (listSendMessages.isEmpty()) return;
            String id = new ArrayList<>(listSendMessages.keySet()).get(0);
            messagesAdapter.deleteById(id);
            listSendMessages.remove(id);
        });
    }

    /**
     * The first history request waits for this reply. Either way page 1 is asked for. A failure
     * turns unread off so the page is handled as plain history, and a success stores the id to
     * seek.
     */
    private void getTrackingMessage() {
        BaseSocket.getTrackingMessage("getTrackingMessage", (data, isSuccess) -> {
            getListMessage();
            if (!isSuccess) {
                unread = false;
            } else {
                lastMessageId = ((TrackingMessageResponse) data).getMessageId();

            }
        });
        BaseSocket.emitGetTrackingMessage(roomId);
    }

    /**
     * If lastMessageId is in this page, or there is none, everything collected is shown. Otherwise
     * page is raised and the next page is fetched. For example, if the id sits on page 2, page
     * goes from 1 to 2 here, and addListChat then raises it to 3 for the next load-more.
     */
    private void loadListUnreadMessage(ArrayList<Message> messages) {
        if (messages.size() < perPage) {
            allowLoadMore = false;
        }
        Collections.reverse(messages);
        this.listMessagesUnread.addAll(messages);
        if (findIndexMessage(messages)) {
            Log.d(TAG, "loadListUnreadMessage: true");
            loadListMessage();
        } else {
            Log.d(TAG, "loadListUnreadMessage: false");
            page++;
            getListMessage();
        }
    }

    private boolean findIndexMessage(ArrayList<Message> messages) {
        // An empty lastMessageId counts as found, so the seek stops after the first page.
        if (StringUtils.isEmpty(lastMessageId))
            return true;
        for (Message message : messages) {
            if (message.getId().equals(lastMessageId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows every collected page in one add, ends the seek, then scrolls to the tracked message.
     */
    private void loadListMessage() {
        addListChat(listMessagesUnread);
        unread = false;
        runOnUiThread(() -> messagesAdapter.scrollToMessage(lastMessageId));
    }
}
