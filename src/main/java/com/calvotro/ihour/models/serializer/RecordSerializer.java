/*
 * Gson serializer that writes a time record as flat properties: the minute count, the calendar
 * fields (date, week, month, year, day of year), the timestamp and the owning entry's id.
 */
package com.calvotro.ihour.models.serializer;

import com.calvotro.ihour.models.RealmRecord;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class RecordSerializer implements JsonSerializer<RealmRecord> {
    @Override
    public JsonElement serialize(RealmRecord src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", src.getId());
        jsonObject.addProperty("minute", src.getMinute());
        jsonObject.addProperty("date", src.getDate());
        jsonObject.addProperty("week", src.getWeek());
        jsonObject.addProperty("month", src.getMonth());
        jsonObject.addProperty("year", src.getYear());
        jsonObject.addProperty("dayOfYear", src.getDayOfYear());
        jsonObject.addProperty("timeStamp", src.getTimeStamp());
        // Only the id links back to the entry. EntrySerializer puts this object inside the entry's
        // "records" array.
        jsonObject.addProperty("entryId", src.getEntryId());
        return jsonObject;
    }
}
