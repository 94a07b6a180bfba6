/*
 * Shows chat rooms in a RecyclerView in a mode chosen by screen. On the room list screen it
 * inflates item_list_chat and shows room-name initials, a visible dot and a dispatch label. Any
 * other screen uses item_chats and shows the latest message's sender initials, avatar, preview
 * text, relative time and an unread dot. addData replaces the rooms, sorting them first on the
 * chat message screen, and addDataNoti patches one room in place from a pushed message. Row taps
 * report the adapter position to the click callback.
 */
package com.app.driverapp.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.driverapp.R;
import com.app.driverapp.bases.BaseViewHolder;
import com.app.driverapp.interfaces.ClickItemAdapter;
import com.app.driverapp.objects.Socket.MessageNotification;
import com.app.driverapp.objects.Socket.Response.ListRoomsResponse;
import com.app.driverapp.utils.Constant;
import com.app.driverapp.utils.ObjectUtils;
import com.app.driverapp.views.GlideImage;
import com.github.marlonlom.utilities.timeago.TimeAgo;
import com.github.marlonlom.utilities.timeago.TimeAgoMessages;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import org.jcodec.common.StringUtils;

public class ChatsAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    ClickItemAdapter clickItemAdapter;
    ArrayList<ListRoomsResponse> listRoomsResponses;
    /**
     * Compared with LIST_CHAT_SCREEN to choose the layout and bind branch, and with
     * CHAT_MESSAGE_SCREEN to decide on sorting.
     */
    int screen;

    public ChatsAdapter(ClickItemAdapter clickItemAdapter, int screen) {
        this.clickItemAdapter = clickItemAdapter;
        this.screen = screen;
    }

    public void addData(ArrayList<ListRoomsResponse> chat) {
        // newest conversation first
        if (screen == Constant.CHAT_MESSAGE_SCREEN) {
            // Sorts the caller's list in place, descending by the createdAt of each room's first
            // message. Every room therefore needs at least one message, or get(0) throws.
            Collections.sort(chat, (p1, p2) -> {
                return p2.getMessages().get(0).getCreatedAt().compareTo(p1.getMessages().get(0).getCreatedAt());
            });
        }
        listRoomsResponses = chat;
        notifyDataSetChanged();
    }

    public void addDataNoti(MessageNotification notification, int pos) {
        // Overwrites the room's first message with the notification's sender, type, text, name,
        // avatar and time, marks it unread and redraws only this row. pos must index an existing
        // room, and the list is not re-sorted.
        ListRoomsResponse listRoomsResponse = listRoomsResponses.get(pos);
        listRoomsResponse.setFrom(notification.getFrom());
        listRoomsResponse.getMessages().get(0).setFrom(notification.getFrom());
        listRoomsResponse.getMessages().get(0).getMsg().setContentType(notification.getType());
        listRoomsResponse.getMessages().get(0).getMsg().setContent(notification.getMessage());
        listRoomsResponse.getMessages().get(0).setFullName(notification.getFullName());
        listRoomsResponse.getMessages().get(0).setAvatar(notification.getAvatar());
        listRoomsResponse.getMessages().get(0).setCreatedAt(notification.getCreatedAt());
        listRoomsResponse.setUnRead(true);
        notifyItemChanged(pos);
    }


    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The list screen gets the layout carrying the dispatch label; every other screen gets the
        // message row layout.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(screen == Constant.LIST_CHAT_SCREEN ? R.layout.item_list_chat : R.layout.item_chats, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return listRoomsResponses == null ? 0 : listRoomsResponses.size();
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tvTextAvatar)
        TextView tvTextAvatar;
        @BindView(R.id.imgAvatar)
        CircleImageView imgAvatar;
        @BindView(R.id.tvNameChat)
        TextView tvNameChat;
        @BindView(R.id.viewOnline)
        View viewOnline;
        @BindView(R.id.tvChat)
        @Nullable
        TextView tvChat;
        @BindView(R.id.tvTime)
        @Nullable
        TextView tvTime;

        @BindView(R.id.tvDispatch)
        @Nullable
        TextView tvDispatch;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            itemView.setOnClickListener(view -> {
                clickItemAdapter.item(getAdapterPosition());
            });
        }

        /**
         * First letter plus the first letter after the first space, if any: "jane doe" gives "JD",
         * "jane" gives "J".
         */
        private String getInitials(String name) {
            int space = name.indexOf(" ");
            // Math.min keeps the second substring in range when the name ends in a space: "jane "
            // has space 4 and substring(5, 5), giving "J". An empty name would throw, so callers
            // check emptiness first.
            return (name.substring(0, 1) + (space < 0 ? "" : name.substring(space + 1, Math.min(space + 2, name.length())))).toUpperCase();
        }

        @Override
        public void onBind(int pos) {
            ListRoomsResponse listRoomsResponse = listRoomsResponses.get(pos);
            if (screen == Constant.LIST_CHAT_SCREEN) {
                String name = listRoomsResponse.getRoomName();
                if (!TextUtils.isEmpty(name)) {
                    tvTextAvatar.setText(getInitials(name));
                } else
                    tvTextAvatar.setText("");

                // In list mode the dot is always shown; in message mode it tracks the unread flag.
                viewOnline.setVisibility(View.VISIBLE);

                tvDispatch.setText(R.string.dispatch);
            } else {
                // In message mode the first message's sender, not the room, supplies the initials
                // and avatar.
                if (!ObjectUtils.isNullArray(listRoomsResponse.getMessages())) {
                    if (StringUtils.isEmpty(listRoomsResponse.getMessages().get(0).getFullName())) {
                        tvTextAvatar.setText("");
                    } else {
                        String name = listRoomsResponse.getMessages().get(0).getFullName();
                        tvTextAvatar.setText(getInitials(name));
                    }
                    // The image is hidden when the avatar URL is empty, so a recycled row does not
                    // keep a previous sender's picture.
                    if (!StringUtils.isEmpty(listRoomsResponse.getMessages().get(0).getAvatar())) {
                        GlideImage.loadImage(listRoomsResponse.getMessages().get(0).getAvatar(), imgAvatar, R.color.transparent, R.color.transparent);
                        imgAvatar.setVisibility(View.VISIBLE);
                    } else {
                        imgAvatar.setVisibility(View.GONE);
                    }
                } else {
                    // A recycled row keeps no initials or avatar of the room bound before
                    tvTextAvatar.setText("");
                    imgAvatar.setVisibility(View.GONE);
                }
                viewOnline.setVisibility(listRoomsResponse.isUnRead() ? View.VISIBLE : View.GONE);

                if (ObjectUtils.isNullArray(listRoomsResponse.getMessages()))
                    tvChat.setText("");
                else {
                    // Any non-text message shows the message_photo string instead of its content.
                    if (listRoomsResponse.getMessages().get(0).getMsg().isTextMessage())
                        tvChat.setText(listRoomsResponse.getMessages().get(0).getMsg().getContent());
                    else tvChat.setText(R.string.message_photo);
                }
                // Relative time is built from the first message's timestamp with US-locale
                // wording, or left empty when there are no messages.
                tvTime.setText(!ObjectUtils.isNullArray(listRoomsResponse.getMessages()) ? TimeAgo.using(listRoomsResponse.getMessages().get(0).getTimestamp(), new TimeAgoMessages.Builder().withLocale(Locale.US).build()) : "");
            }
            // Set in both modes; the list screen also derives its initials from this name.
            tvNameChat.setText(listRoomsResponse.getRoomName());
        }
    }
}
