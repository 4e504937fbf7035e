package com.nortaro.ontv;

import java.util.Date;

/**
 * One programme of a channel's TV guide, from StartDate to EndDate.
 */
public class TVGuideProgram {
    public String Name;
    public Date StartDate;
    public Date EndDate;

    public TVGuideProgram(String name, Date startDate, Date endDate) {
        Name = name;
        StartDate = startDate;
        EndDate = endDate;
    }

    public String getName() {
        return Name;
    }

    public Date getStartDate() {
        return StartDate;
    }

    public Date getEndDate() {
        return EndDate;
    }
}
