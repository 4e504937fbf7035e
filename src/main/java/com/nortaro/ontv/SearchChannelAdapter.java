/*
 * Shows channels in a list row by row, each with a logo and a name, and narrows the list to the
 * names that contain a search text. The constructor keeps the caller's list as mChannels and also
 * takes a separate snapshot in mChannelsCopy. filter rebuilds mChannels from that snapshot each
 * time, so the list can shrink and grow back without losing channels. notifyDataSetChanged then
 * makes the list redraw through getCount and getView.
 */
package com.nortaro.ontv;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class SearchChannelAdapter extends BaseAdapter {

    public LayoutInflater mInflater;
    /**
     * This is the caller's own list object, so filtering changes the caller's contents too.
     */
    public ArrayList<Channel> mChannels;
    /**
     * Full set of channels taken at construction; filter reads only this, so channels added to the
     * caller's list later are not searched.
     */
    public ArrayList<Channel> mChannelsCopy;

    public Context mContext;

    public SearchChannelAdapter(Context context, ArrayList<Channel> channels)
    {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mChannels = channels;
        mChannelsCopy = new ArrayList<Channel>();
        mChannelsCopy.addAll(mChannels);
    }

    @Override
    public int getCount() {
        return mChannels.size();
    }

    @Override
    public Object getItem(int position) {
        return mChannels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so the same id points to a different channel after
        // filtering.
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    public static class ViewHolder {

        public ImageView mImage;
        public TextView mText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = mInflater.inflate(R.layout.channel_search, null);

        final SearchChannelAdapter.ViewHolder holder = new SearchChannelAdapter.ViewHolder();

        holder.mImage = view.findViewById(R.id.image);
        holder.mText = view.findViewById(R.id.text);

        Channel c = (Channel)getItem(position);

        // The name is set on every path. An image is loaded only when getImage is non-null and not
        // an empty string. An Integer image is a drawable resource id; any other value is a file
        // name under files/icons.
        if (c.getImage() != null)
        {
            if (!c.getImage().equals(""))
            {
                try
                {
                    if (c.isImageDrawableResource()) {
                        holder.mImage.setImageResource((Integer)c.getImage());
                        holder.mText.setText(((Channel) getItem(position)).getName());
                    }
                    else
                    {
                        File cacheDir = new File(mContext.getFilesDir(), "icons");
                        File file = new File(cacheDir, (String)c.getImage());
                        // The name is set before the stream opens, so a missing or unreadable icon
                        // file (an IOException, logged below) still leaves the row with its text.
                        holder.mText.setText(((Channel) getItem(position)).getName());
                        try (FileInputStream in = new FileInputStream(file)) {
                            holder.mImage.setImageDrawable(Drawable.createFromStream(in, null));
                        }
                    }
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
            else
            {
                holder.mText.setText(((Channel) getItem(position)).getName());
            }
        }
        else
        {
            holder.mText.setText(((Channel) getItem(position)).getName());
        }

        return view;
    }

    public void filter(String charText) {
        ArrayList<Channel> channelsFor = new ArrayList<>();

        // A blank or whitespace-only query restores every channel. Names are lowercased but the
        // query is used as given; for example "bb" matches "BBC" while "BB" matches nothing.
        if (charText.trim().length() == 0)
            channelsFor.addAll(mChannelsCopy);
        else
        {
            for (Channel c : mChannelsCopy)
                if (c.getName().toLowerCase().contains(charText))
                    channelsFor.add(c);
        }

        // Cleared and refilled in place, so the object passed to the constructor now holds the
        // filtered result.
        mChannels.clear();

        mChannels.addAll(channelsFor);

        notifyDataSetChanged();

        channelsFor.clear();
    }
}
