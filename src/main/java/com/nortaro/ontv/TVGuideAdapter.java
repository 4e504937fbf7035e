/*
 * Feeds an expandable list, with one group per channel and that channel's programmes as children.
 * Each group has a flag in showAllPrograms. When the flag is off, the group shows at most three
 * programmes that have not yet ended, in list order. When it is on, the group shows every
 * programme. getChildrenCount and getChild must follow the same rule so that positions line up.
 * Child rows use text colour, an icon and a progress bar to mark a programme as past, upcoming or
 * on air. DVR channels use a 24-hour window instead.
 */
package com.nortaro.ontv;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TVGuideAdapter extends BaseExpandableListAdapter {

    public Context context;
    public List<Channel> channels;
    public List<Boolean> showAllPrograms;
    /**
     * Formats start times as 24-hour hours and minutes.
     */
    public final DateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.UK);

    public TVGuideAdapter(Context context, List<Channel> channels,long timeShift) {
        this.context = context;
        this.channels = channels;
        this.showAllPrograms = new ArrayList<>();

        // One flag per channel, all off at first; the indexes must stay aligned with channels.
        for (int i = 0; i < channels.size(); i++)
            showAllPrograms.add(false);
    }

    @Override
    public int getGroupCount() {
        if (channels == null) {
            return 0;
        } else {
            return channels.size();
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (channels == null || channels.get(groupPosition).getPrograms() == null) {
            return 0;
        } else {
            // A collapsed group reports the programmes not yet ended, at most three.
            int upcoming = 0;
            for (TVGuideProgram p : channels.get(groupPosition).getPrograms())
                if (!p.getEndDate().before(new Date())) upcoming++;
            // For example, with five programmes of which two have ended, upcoming is 3 and the
            // group shows 3 children; with one upcoming it shows 1. In full mode all five are
            // shown, including the ended ones.
            int shortNum=Math.min(3, upcoming);
            return showAllPrograms.get(groupPosition) ? channels.get(groupPosition).getPrograms().size() : shortNum;
        }
    }

    @Override
    public Channel getGroup(int groupPosition) {
        return channels.get(groupPosition);
    }

    @Override
    public TVGuideProgram getChild(int groupPosition, int childPosition) {
        // In short mode, ended programmes are skipped and the childPosition-th remaining one is
        // returned. For example, with A (ended), B and C, child 0 is B and child 1 is C.
        if (!showAllPrograms.get(groupPosition)){

            Calendar now = Calendar.getInstance(); now.setTime(new Date());
            Date currentDate = now.getTime();

            int n = 0;

            for (TVGuideProgram p : channels.get(groupPosition).getPrograms())
            {
                if (p.getEndDate().before(currentDate))
                    continue;

                if (n == childPosition)
                    return p;

                n++;
            }
        }

        // Full mode, or no match in short mode, uses the plain index into the programme list.
        return channels.get(groupPosition).getPrograms().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child id is 0, and hasStableIds reports false.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded ,View convertView, ViewGroup parent) {
        // A recycled row is reused and only its contents are refreshed.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.tvguide_group, null);
        }

        TextView channelName = convertView.findViewById(R.id.channel_name);
        ImageView logoImage = convertView.findViewById(R.id.image);
        ImageView dvrImage = convertView.findViewById(R.id.dvr);

        channelName.setText(getGroup(groupPosition).getName());

        // Image is an Integer resource id. The logo is cleared when it is absent.
        if (getGroup(groupPosition).Image != null) {
            logoImage.setImageResource(getGroup(groupPosition).Image);
        } else {
            logoImage.setImageDrawable(null);
        }

        if (getGroup(groupPosition).DVR) {
            dvrImage.setVisibility(View.VISIBLE);
        } else {
            dvrImage.setVisibility(View.GONE);
        }

        // Non-private channels show only the logo; private ones show only the name.
        if (!getGroup(groupPosition).IsPrivate) {

            channelName.setVisibility(View.GONE);
            logoImage.setVisibility(View.VISIBLE);

        } else {
            channelName.setVisibility(View.VISIBLE);
            logoImage.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        View v = convertView;
        if (v == null) {
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = infalInflater.inflate(R.layout.tvguide_item, null);
        }

        TVGuideProgram program = getChild(groupPosition, childPosition);

        Channel c = channels.get(groupPosition);

        Calendar start = Calendar.getInstance();
        start.setTime(program.StartDate);
        Date startDate = start.getTime();

        String startTime = dateFormat.format(startDate);

        TextView startDateText = (TextView) v.findViewById(R.id.start_date);
        TextView programName = (TextView) v.findViewById(R.id.name);
        ImageView statusImage = (ImageView) v.findViewById(R.id.status);

        RoundCornerProgressBar progressbar = (RoundCornerProgressBar) v.findViewById(R.id.archiveProgressbar);

        startDateText.setText(startTime);
        programName.setText(program.getName());

        Calendar now = Calendar.getInstance();
        now.setTime(new Date());

        Date currentDate = now.getTime();

        Calendar yesterday = Calendar.getInstance();
        yesterday.setTime(new Date());
        // Now minus 24 hours: the window used for DVR channels.
        yesterday.add(Calendar.HOUR_OF_DAY, -24);

        Date yesterdayDate = yesterday.getTime();

        // Without DVR, a programme is white until it ends and grey after that. With DVR, it is
        // white if it starts within the last 24 hours or later, which includes future programmes.
        if (!c.DVR) {

            if (!program.getEndDate().before(currentDate)) {

                programName.setTextColor(Color.WHITE);

            } else {

                programName.setTextColor(Color.GRAY);
            }
        }
        else
        {
            if (program.getStartDate().after(yesterdayDate))
                programName.setTextColor(Color.WHITE);
            else
                programName.setTextColor(Color.GRAY);
        }

        // The status icon follows the same rule; INVISIBLE keeps the icon's space in the layout.
        if (!c.DVR) {

            if (!program.getEndDate().before(currentDate)) {

                statusImage.setVisibility(View.VISIBLE);

            } else {

                statusImage.setVisibility(View.INVISIBLE);
            }
        }
        else
        {
            if (program.getStartDate().after(yesterdayDate))
                statusImage.setVisibility(View.VISIBLE);
            else
                statusImage.setVisibility(View.INVISIBLE);
        }



        // On air means strictly between start and end, which also makes diff below positive.
        if (program.getEndDate().after(currentDate) && program.getStartDate().before(currentDate) ) {
            //статус - воспроизводится

            progressbar.setVisibility(View.VISIBLE);
            statusImage.setImageResource(R.drawable.exo_controls_play);

            progressbar.setProgressBackgroundColor(Color.parseColor("#808080"));

            long diff = program.getEndDate().getTime() - program.getStartDate().getTime();

            // Integer percentage of elapsed time. For example, 15 minutes into a 60-minute
            // programme gives 25 (green), 40 minutes gives 66 (yellow) and 50 minutes gives 83
            // (red).
            long progress = 100 * (currentDate.getTime() - program.getStartDate().getTime())/diff;

            if (progress <= 100 && progress >= 0)
            {
                if (progress > 0 && progress < 30)
                    progressbar.setProgressColor(Color.parseColor("#00cc00"));
                else if (progress >= 30 && progress < 70)
                    progressbar.setProgressColor(Color.parseColor("#ffd11a"));
                else
                    progressbar.setProgressColor(Color.parseColor("#ff0000"));

                progressbar.setProgress(progress);
            }
        }
        else
        {
            //статус - не воспроизводится

            progressbar.setVisibility(View.GONE);
            statusImage.setImageResource(R.drawable.exo_controls_play_middle);
        }

        // For DVR channels this replaces the icon chosen above: anything that started within the
        // last 24 hours gets the play icon, even if it has ended.
        if (c.DVR)
        {
            if (program.getStartDate().before(currentDate) && program.getStartDate().after(yesterdayDate))
                statusImage.setImageResource(R.drawable.exo_controls_play);
            else
                statusImage.setImageResource(R.drawable.exo_controls_play_middle);
        }

        return v;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void notifyDataSetChanged(){

        // Flags are rebuilt only when the count differs, and then every group goes back to short
        // mode. A change that keeps the same count keeps the old flags.
        if(showAllPrograms.size() != channels.size()) {

            showAllPrograms.clear();

            for (int i = 0; i < channels.size(); i++)
                showAllPrograms.add(false);
        }

        super.notifyDataSetChanged();
    }

    public void toggleProgramVisibility(int groupPosition) {

        // Does not notify on its own; the list keeps its old child counts until
        // notifyDataSetChanged is called.
        showAllPrograms.set(groupPosition, !showAllPrograms.get(groupPosition));
    }
}
