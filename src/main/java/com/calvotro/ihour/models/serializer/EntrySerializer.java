/*
 * Gson serializer for an entry. Scalar fields (icon, title, flags, start time, timer totals,
 * planning) become flat properties. The records, reminders and archived achievements are handed
 * back to the serialization context, so the serializers registered for those types produce the
 * array elements. Each of those child objects refers back to its entry only through entryId.
 */
package com.calvotro.ihour.models.serializer;

import com.calvotro.ihour.models.RealmEntry;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class EntrySerializer implements JsonSerializer<RealmEntry> {

    @Override
    public JsonElement serialize(RealmEntry src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", src.getId());
        jsonObject.addProperty("iconId", src.getIconId());
        jsonObject.addProperty("iconName", src.getIconName());
        jsonObject.addProperty("title", src.getTitle());
        jsonObject.addProperty("paused", src.isPaused());
        jsonObject.addProperty("shouldRemind", src.isShouldRemind());
        jsonObject.addProperty("startTime", src.getStartTime());

        jsonObject.addProperty("lastTimer", src.getLastTimer());
        jsonObject.addProperty("totalInterval", src.getTotalInterval());

        jsonObject.addProperty("planningType", src.getPlanningType());
        jsonObject.addProperty("planningMinutes", src.getPlanningMinutes());

        // context.serialize goes through the adapters registered on the Gson instance. A null list
        // is written as JSON null.
        jsonObject.add("records", context.serialize(src.getRecords()));
        jsonObject.add("reminds", context.serialize(src.getReminds()));
        jsonObject.add("archivedAchievements", context.serialize(src.getArchivedAchievements()));
        return jsonObject;
    }
}
