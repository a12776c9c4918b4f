/*
 * Carries what one list row needs: view and function type codes, achievement data, a start and
 * end, a percent, ids and objects for an entry and record, text fields, icon data, flags, and
 * charts. Each setter returns this for chaining. Its natural order looks only at the inBottom
 * flag: rows without it come before rows with it, and every other field is ignored. Because
 * Collections.sort is stable, sorting a list of these moves the inBottom rows to the end and keeps
 * the original order within each group.
 */
package com.calvotro.ihour.models;

import java.util.List;

public class DataDisplayModel implements Comparable<DataDisplayModel>
{
    private int viewType;
    private int functionType;
    private int achievementId;
    private int start;
    private int end;
    private int achievementValue;
    private float percent;
    private long entryId;
    private long recordId;
    private String title;
    private String subTitle;
    private String hint;
    private String summary;
    private String tip;
    private String hours;
    private String days;
    /**
     * Both an icon URI string and a numeric iconId are held; the two are independent, and nothing
     * here chooses between them.
     */
    private String iconUri;
    private String bundleId;
    private int iconId;
    /**
     * The only field compareTo reads.
     */
    private boolean inBottom;
    private boolean paused;
    private boolean hasLine;
    /**
     * The entry and record objects sit beside entryId and recordId, but the setters do not keep
     * them in step, so an id and its object can disagree unless the caller sets both.
     */
    private RealmEntry entry;
    private RealmRecord record;
    /**
     * The same list instance passed to setDataCharts is kept and returned by getDataCharts, with
     * no copy made either way.
     */
    private List<DataChart> dataCharts;

    public int getViewType()
    {
        return viewType;
    }

    public DataDisplayModel setViewType(int viewType)
    {
        this.viewType = viewType;
        return this;
    }

    public int getFunctionType()
    {
        return functionType;
    }

    public DataDisplayModel setFunctionType(int functionType)
    {
        this.functionType = functionType;
        return this;
    }

    public int getIconId()
    {
        return iconId;
    }

    public DataDisplayModel setIconId(int iconId)
    {
        this.iconId = iconId;
        return this;
    }

    public int getAchievementId()
    {
        return achievementId;
    }

    public DataDisplayModel setAchievementId(int achievementId)
    {
        this.achievementId = achievementId;
        return this;
    }

    public int getAchievementValue()
    {
        return achievementValue;
    }

    public DataDisplayModel setAchievementValue(int achievementValue)
    {
        this.achievementValue = achievementValue;
        return this;
    }


    public int getStart()
    {
        return start;
    }

    public DataDisplayModel setStart(int start)
    {
        this.start = start;
        return this;
    }

    public int getEnd()
    {
        return end;
    }

    public DataDisplayModel setEnd(int end)
    {
        this.end = end;
        return this;
    }

    public float getPercent()
    {
        return percent;
    }

    public DataDisplayModel setPercent(float percent)
    {
        this.percent = percent;
        return this;
    }

    public long getEntryId()
    {
        return entryId;
    }

    public DataDisplayModel setEntryId(long entryId)
    {
        this.entryId = entryId;
        return this;
    }

    public long getRecordId()
    {
        return recordId;
    }

    public DataDisplayModel setRecordId(long recordId)
    {
        this.recordId = recordId;
        return this;
    }

    public String getTitle()
    {
        return title;
    }

    public DataDisplayModel setTitle(String title)
    {
        this.title = title;
        return this;
    }

    public String getSubTitle()
    {
        return subTitle;
    }

    public DataDisplayModel setSubTitle(String subTitle)
    {
        this.subTitle = subTitle;
        return this;
    }

    public String getHint()
    {
        return hint;
    }

    public DataDisplayModel setHint(String hint)
    {
        this.hint = hint;
        return this;
    }

    public String getSummary()
    {
        return summary;
    }

    public DataDisplayModel setSummary(String summary)
    {
        this.summary = summary;
        return this;
    }

    public String getTip()
    {
        return tip;
    }

    public DataDisplayModel setTip(String tip)
    {
        this.tip = tip;
        return this;
    }

    public String getHours()
    {
        return hours;
    }

    public DataDisplayModel setHours(String hours)
    {
        this.hours = hours;
        return this;
    }

    public String getDays()
    {
        return days;
    }

    public DataDisplayModel setDays(String days)
    {
        this.days = days;
        return this;
    }

    public String getIconUri()
    {
        return iconUri;
    }

    public DataDisplayModel setIconUri(String iconUri)
    {
        this.iconUri = iconUri;
        return this;
    }

    public String getBundleId()
    {
        return bundleId;
    }

    public DataDisplayModel setBundleId(String bundleId)
    {
        this.bundleId = bundleId;
        return this;
    }

    public boolean isInBottom()
    {
        return inBottom;
    }

    public DataDisplayModel setInBottom(boolean inBottom)
    {
        this.inBottom = inBottom;
        return this;
    }

    public RealmEntry getEntry()
    {
        return entry;
    }

    public DataDisplayModel setEntry(RealmEntry entry)
    {
        this.entry = entry;
        return this;
    }

    public RealmRecord getRecord()
    {
        return record;
    }

    public DataDisplayModel setRecord(RealmRecord record)
    {
        this.record = record;
        return this;
    }

    public List<DataChart> getDataCharts()
    {
        return dataCharts;
    }

    public DataDisplayModel setDataCharts(List<DataChart> dataCharts)
    {
        this.dataCharts = dataCharts;
        return this;
    }

    public boolean isPaused()
    {
        return paused;
    }

    public DataDisplayModel setPaused(boolean paused)
    {
        this.paused = paused;
        return this;
    }

    public boolean isHasLine()
    {
        return hasLine;
    }

    public DataDisplayModel setHasLine(boolean hasLine)
    {
        this.hasLine = hasLine;
        return this;
    }

    /**
     * Returns 1 when only this row is inBottom and -1 when only the other row is, e.g. this false
     * and the other true gives -1, so this row sorts first.
     */
    @Override
    public int compareTo(DataDisplayModel another)
    {
        int result;
        boolean inBtm = isInBottom();
        boolean inBtmAnother = another.isInBottom();
        // When both flags match, the result is 0, so rows in the same group count as equal and
        // keep their relative order under a stable sort.
        if (inBtm)
        {
            result = inBtmAnother ? 0 : 1;
        }
        else
        {
            result = inBtmAnother ? -1 : 0;
        }
        return result;
    }
}
