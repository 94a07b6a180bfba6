package com.app.driverapp.views.ChatKit.messages;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.driverapp.views.ChatKit.commons.models.IMessage;

/**
 * A reversed list: the adapter's first (newest) message sits at the bottom. Scrolling up to the
 * oldest ones asks the adapter's OnLoadMoreListener for more.
 */
public class MessagesList extends RecyclerView {

    private static final int LOAD_MORE_THRESHOLD = 5;

    public interface OnLoadLastMessage {
        /**
         * atLastMessage is true while the newest message is in view at the bottom.
         */
        void onLoadLastMessage(boolean atLastMessage);
    }

    private OnLoadLastMessage onLoadLastMessage;

    public MessagesList(@NonNull Context context) {
        super(context);
    }

    public MessagesList(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MessagesList(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnLoadLastMessage(OnLoadLastMessage onLoadLastMessage) {
        this.onLoadLastMessage = onLoadLastMessage;
    }

    /**
     * stackFromEnd false keeps a short list at the bottom, next to the input.
     */
    public <MESSAGE extends IMessage> void setAdapter(MessagesListAdapter<MESSAGE> adapter, boolean stackFromEnd) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), VERTICAL, true);
        layoutManager.setStackFromEnd(stackFromEnd);
        setLayoutManager(layoutManager);
        setAdapter(adapter);
        addOnScrollListener(new OnScrollListener() {
            private int previousTotal;
            private boolean loading;
            private int page;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (onLoadLastMessage != null)
                    onLoadLastMessage.onLoadLastMessage(!recyclerView.canScrollVertically(1));
                int total = layoutManager.getItemCount();
                // A change in the count ends the pending load.
                if (total != previousTotal) {
                    loading = false;
                    previousTotal = total;
                }
                if (!loading && total > 0
                        && layoutManager.findLastVisibleItemPosition() + LOAD_MORE_THRESHOLD >= total) {
                    loading = true;
                    adapter.loadMore(++page, total);
                }
            }
        });
    }
}
