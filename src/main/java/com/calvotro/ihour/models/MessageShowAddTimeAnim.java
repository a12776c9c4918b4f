/*
 * Pairs one entry with one record in a single message object; the constructor sets both, and
 * chaining setters can replace either.
 */
package com.calvotro.ihour.models;

public class MessageShowAddTimeAnim
{
    private RealmEntry mRealmEntry;
    private RealmRecord mRealmRecord;

    public RealmRecord getRealmRecord()
    {
        return mRealmRecord;
    }

    public MessageShowAddTimeAnim setRealmRecord(RealmRecord realmRecord)
    {
        mRealmRecord = realmRecord;
        return this;
    }

    public RealmEntry getRealmEntry()
    {
        return mRealmEntry;
    }

    public MessageShowAddTimeAnim setRealmEntry(RealmEntry realmEntry)
    {
        mRealmEntry = realmEntry;
        return this;
    }

    /**
     * Either argument may be null, since nothing here checks; callers reading the getters should
     * expect that.
     */
    public MessageShowAddTimeAnim(RealmEntry realmEntry, RealmRecord realmRecord)
    {
        mRealmEntry = realmEntry;
        mRealmRecord = realmRecord;
    }
}
