/*
 * Gson serializer that writes a reminder's id, repeat type and timestamp. The owning entry is
 * written only as entryId, and EntrySerializer nests this object under "reminds".
 */
package com.calvotro.ihour.models.serializer;

import com.calvotro.ihour.models.RealmRemind;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class RemindSerializer implements JsonSerializer<RealmRemind> {
    @Override
    public JsonElement serialize(RealmRemind src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", src.getId());
        jsonObject.addProperty("repeatType", src.getRepeatType());
        jsonObject.addProperty("timeStamp", src.getTimeStamp());
        jsonObject.addProperty("entryId", src.getEntryId());
        return jsonObject;
    }
}
