package com.quatelin.mobility.data.remote;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.quatelin.mobility.data.model.AppFeatures;

import java.lang.reflect.Type;

/**
 * Reads the feature set the server sends: a JSON array of features, each
 * {"name": "modBookingEnabled", "enabled": true}. Each becomes the AppFeatures field of that JSON
 * name; features the server leaves out keep their defaults. A JSON object is taken as features
 * already keyed by name, as AppFeatures writes itself.
 */
public class AppFeaturesDeserializer implements JsonDeserializer<AppFeatures> {

    private static final String NAME = "name";
    private static final String ENABLED = "enabled";

    // Plain Gson, so reading the flattened features does not come back to this deserializer.
    private final Gson mGson = new Gson();

    @Override
    public AppFeatures deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        if (json.isJsonObject()) {
            return mGson.fromJson(json, AppFeatures.class);
        }
        if (!json.isJsonArray()) {
            throw new JsonParseException("App features must be a JSON array of features: " + json);
        }
        JsonObject flatFeatures = new JsonObject();
        for (JsonElement element : json.getAsJsonArray()) {
            JsonObject feature = element.getAsJsonObject();
            JsonElement enabled = feature.get(ENABLED);
            flatFeatures.addProperty(feature.get(NAME).getAsString(),
                    enabled != null && !enabled.isJsonNull() && enabled.getAsBoolean());
        }
        return mGson.fromJson(flatFeatures, AppFeatures.class);
    }
}
