package com.quatelin.mobility.data.remote;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.quatelin.mobility.data.model.BusinessRules;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Reads the rules document the server sends: a JSON array of rules, each
 * {"name": "MAX-NUMBER-GUESTS", "value": {"maxGuests": 2}}. Every property of a rule's value
 * becomes the key "MAX-NUMBER-GUESTS.maxGuests" that BusinessRules names its fields by. A JSON
 * object is taken as rules already keyed that way, as BusinessRules writes itself.
 */
public class BusinessRuleDeserializer implements JsonDeserializer<BusinessRules> {

    private static final String NAME = "name";
    private static final String VALUE = "value";

    // Plain Gson, so reading the flattened rules does not come back to this deserializer.
    private final Gson mGson = new Gson();

    @Override
    public BusinessRules deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        if (json.isJsonObject()) {
            return mGson.fromJson(json, BusinessRules.class);
        }
        if (!json.isJsonArray()) {
            throw new JsonParseException("Business rules must be a JSON array of rules: " + json);
        }
        JsonObject flatRules = new JsonObject();
        for (JsonElement element : json.getAsJsonArray()) {
            JsonObject rule = element.getAsJsonObject();
            String name = rule.get(NAME).getAsString();
            JsonElement value = rule.get(VALUE);
            // A rule without properties sets nothing.
            if (value == null || !value.isJsonObject()) {
                continue;
            }
            for (Map.Entry<String, JsonElement> property : value.getAsJsonObject().entrySet()) {
                flatRules.add(name + "." + property.getKey(), property.getValue());
            }
        }
        return mGson.fromJson(flatRules, BusinessRules.class);
    }
}
