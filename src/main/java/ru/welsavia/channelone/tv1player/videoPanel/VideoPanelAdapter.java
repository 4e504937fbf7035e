/*
 * Shows playlist items as cards with a title, an optional duration and a poster loaded through
 * Glide, and reports taps to a Callback. swapData refills the adapter's own list and redraws every
 * row. onBindViewHolder fills each card from that list and installs a click listener that passes
 * the whole list plus the tapped position. callback and clickable are read when a tap happens, not
 * when the card is bound, so changing them affects cards already on screen.
 */
package ru.welsavia.channelone.tv1player.videoPanel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ru.welsavia.channelone.tv1player.R;
import ru.welsavia.channelone.tv1player.entities.PlayListItem;

public class VideoPanelAdapter extends RecyclerView.Adapter<VideoPanelAdapter.ViewHolder> {

    private Context context;
    private Callback callback;
    /**
     * Checked inside the click listener, so turning it off blocks taps on visible rows without
     * rebinding them.
     */
    private boolean clickable = true;

    /**
     * Never reassigned, only cleared and refilled by swapData; the callback receives this same
     * list instance.
     */
    private List<PlayListItem> items = new ArrayList<>();

    public class ViewHolder extends RecyclerView.ViewHolder {

        private FrameLayout itemRootView;
        private ImageView previewImage;
        private TextView titleText;
        private TextView durationText;

        public ViewHolder(View v) {
            super(v);
            itemRootView = v.findViewById(R.id.itemRootView);
            previewImage = v.findViewById(R.id.previewImage);
            titleText = v.findViewById(R.id.titleText);
            durationText = v.findViewById(R.id.durationText);
        }
    }

    public VideoPanelAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * Copies the given items, so later changes to the caller's list are not seen until the next
     * swap; the argument must be non-null because addAll runs after the old items are cleared.
     */
    public void swapData(List<PlayListItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.titleText.setText(items.get(position).getTitle());
        // A duration of zero or less hides the label instead of showing 00:00.
        if (items.get(position).getDuration() > 0) {
            // Duration is in seconds, so 125 shows as 02:05 and 3725 as 1:02:05.
            long seconds = items.get(position).getDuration();
            // Locale.US keeps the digits ASCII whatever the device locale; hours are not
            // zero-padded.
            holder.durationText.setText(seconds >= 3600
                    ? String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                    : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
            holder.durationText.setVisibility(View.VISIBLE);
        } else {
            // Needed because holders are recycled: a reused row would otherwise keep the label of
            // the video it showed before.
            holder.durationText.setVisibility(View.GONE);
        }

        Glide.with(context).load(items.get(position).getPoster()).into(holder.previewImage);
        // The listener captures the position at bind time and is replaced whenever the holder is
        // rebound.
        holder.itemRootView.setOnClickListener(v -> {
            if (callback != null && clickable) {
                callback.onVideoClicked(items, position);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the returned view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.item_video_panel, viewGroup, false);
        return new ViewHolder(view);
    }

    public interface Callback {
        void onVideoClicked(List<PlayListItem> items, int position);
    }

}
