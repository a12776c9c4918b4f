/*
 * Gson serializer that writes an archived achievement as a flat JSON object: its id, the
 * achievement id, the tier value, a timestamp and the owning entry as entryId.
 */
package com.calvotro.ihour.models.serializer;

import com.calvotro.ihour.models.RealmArchivedAchievement;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ArchivedAchievementSerializer implements JsonSerializer<RealmArchivedAchievement> {
    @Override
    public JsonElement serialize(RealmArchivedAchievement src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", src.getId());
        jsonObject.addProperty("achievementId", src.getAchievementId());
        jsonObject.addProperty("value", src.getValue());
        jsonObject.addProperty("timeStamp", src.getTimeStamp());
        // Writing only the entry's id keeps the entry from being nested here. EntrySerializer in
        // turn writes this object inside the entry's "archivedAchievements" array.
        jsonObject.addProperty("entryId", src.getEntryId());
        return jsonObject;
    }
}
