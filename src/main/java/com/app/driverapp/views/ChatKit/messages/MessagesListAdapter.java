/*
 * Keeps chat messages newest first and feeds them to a RecyclerView, handing view type choice,
 * holder creation and binding to MessageHolders. addToStart inserts one new message at index 0,
 * and addToEnd appends a page of older ones after those held. Each change is followed by the
 * matching notify call, so only the affected rows are redrawn. MessagesList calls loadMore when
 * scrolling nears the oldest rows, and the call is passed on to the OnLoadMoreListener. update,
 * deleteById and scrollToMessage find messages by id with a linear scan.
 */
package com.app.driverapp.views.ChatKit.messages;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.driverapp.views.ChatKit.commons.ImageLoader;
import com.app.driverapp.views.ChatKit.commons.models.IMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the messages newest first: index 0 is the latest, shown at the bottom of the list.
 */
public class MessagesListAdapter<MESSAGE extends IMessage>
        extends RecyclerView.Adapter<MessageHolders.MessageViewHolder> {

    public interface OnLoadMoreListener {
        void onLoadMore(int page, int totalItemsCount);
    }

    public interface OnMessageClickListener<MESSAGE extends IMessage> {
        void onMessageClick(MESSAGE message);
    }

    /**
     * Positions in this list are the adapter positions used by every notify call and by
     * scrollToPosition.
     */
    private final List<MESSAGE> items = new ArrayList<>();
    private final String senderId;
    private final MessageHolders holders;
    private final ImageLoader imageLoader;
    private final boolean showSenderName;
    /**
     * Used only for scrolling; position 0 is the newest message, which the reversed layout in
     * MessagesList puts at the bottom.
     */
    private final MessagesList messagesList;
    private OnLoadMoreListener loadMoreListener;
    private OnMessageClickListener<MESSAGE> onMessageClickListener;

    /**
     * showSenderName shows the author's name above incoming messages.
     */
    public MessagesListAdapter(String senderId, MessageHolders holders, ImageLoader imageLoader,
                               boolean showSenderName, MessagesList messagesList) {
        this.senderId = senderId;
        this.holders = holders;
        this.imageLoader = imageLoader;
        this.showSenderName = showSenderName;
        this.messagesList = messagesList;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setOnMessageClickListener(OnMessageClickListener<MESSAGE> onMessageClickListener) {
        this.onMessageClickListener = onMessageClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // MessageHolders receives senderId along with each message, so the view type can depend on
        // who wrote the message as well as on its content.
        return holders.getViewType(items.get(position), senderId);
    }

    @NonNull
    @Override
    public MessageHolders.MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return holders.create(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageHolders.MessageViewHolder holder, int position) {
        MESSAGE message = items.get(position);
        holder.bind(message, showSenderName, imageLoader);
        // A fresh listener is set on every bind and captures this position's message, so a
        // recycled row reports the message it currently shows.
        holder.itemView.setOnClickListener(v -> {
            if (onMessageClickListener != null)
                onMessageClickListener.onMessageClick(message);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Adds the newest message; scroll moves the list to it.
     */
    public void addToStart(MESSAGE message, boolean scroll) {
        items.add(0, message);
        // Inserting at 0 moves every held message one position further on, and a single insert
        // notice at 0 is enough for RecyclerView to shift them.
        notifyItemInserted(0);
        if (scroll)
            messagesList.scrollToPosition(0);
    }

    /**
     * Adds older messages after the ones held. reverse turns an oldest-first page around first;
     * scroll keeps the list on the newest message.
     */
    public void addToEnd(List<MESSAGE> messages, boolean reverse, boolean scroll) {
        if (messages == null || messages.isEmpty()) return;
        // The page is copied, so reversing it does not reorder the caller's list.
        List<MESSAGE> older = new ArrayList<>(messages);
        if (reverse)
            Collections.reverse(older);
        // Example: with 10 messages held and a page of 3, start is 10 and positions 10 to 12 are
        // reported as inserted.
        int start = items.size();
        items.addAll(older);
        notifyItemRangeInserted(start, older.size());
        if (scroll)
            messagesList.scrollToPosition(0);
    }

    /**
     * The newest message, or null when there is none.
     */
    public MESSAGE getLastMessage() {
        return items.isEmpty() ? null : items.get(0);
    }

    /**
     * Replaces the message in place at the same position. Returns false and changes nothing when
     * no held message has oldId.
     */
    public boolean update(String oldId, MESSAGE newMessage) {
        int position = indexOf(oldId);
        if (position < 0) return false;
        items.set(position, newMessage);
        notifyItemChanged(position);
        return true;
    }

    /**
     * An unknown id is ignored silently.
     */
    public void deleteById(String id) {
        int position = indexOf(id);
        if (position < 0) return;
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void scrollToMessage(String id) {
        int position = indexOf(id);
        if (position >= 0)
            messagesList.scrollToPosition(position);
    }

    /**
     * Package-private entry point for the MessagesList scroll listener, which passes its page
     * counter and the current item count.
     */
    void loadMore(int page, int totalItemsCount) {
        if (loadMoreListener != null)
            loadMoreListener.onLoadMore(page, totalItemsCount);
    }

    private int indexOf(String id) {
        for (int i = 0; i < items.size(); i++) {
            // Messages whose id is null are never matched, and when ids repeat, the first message
            // from the newest end wins.
            if (items.get(i).getId() != null && items.get(i).getId().equals(id)) return i;
        }
        return -1;
    }
}
