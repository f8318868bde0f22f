/*
 * Holds two independent checks. The first reads a name/value rules array through Gson with
 * BusinessRuleDeserializer into a BusinessRules object. The second exercises DatabaseHelper's
 * save, replace, find, sort, count and delete on a Realm opened from a named configuration.
 * DatabaseHelper gets a lambda that opens a Realm instance from that configuration whenever it
 * needs one.
 */
package com.quatelin.mobility.data.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quatelin.mobility.data.model.BusinessRules;
import com.quatelin.mobility.data.model.Card;
import com.quatelin.mobility.data.remote.BusinessRuleDeserializer;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.Sort;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The data layer: the server's rules document, and the local store behind DatabaseHelper. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    @Test
    public void rulesDocumentIsReadIntoBusinessRules() {
        // The document is a JSON array, not an object, so the deserializer registered for
        // BusinessRules maps each named rule onto its field.
        Gson gson = new GsonBuilder().registerTypeAdapter(BusinessRules.class, new BusinessRuleDeserializer()).create();
        BusinessRules rules = gson.fromJson("[{\"name\":\"MAX-NUMBER-GUESTS\",\"value\":{\"maxGuests\":2}},"
                + "{\"name\":\"ALLOW-TRIP-BOOKING\",\"value\":{\"allowTripBooking\":true}},"
                + "{\"name\":\"OPERATING-HOURS\",\"value\":{\"operatingHours\":[]}}]", BusinessRules.class);
        // Each rule's value object carries the field of the same meaning: maxGuests 2 becomes
        // getMaxGuests() == 2.
        assertEquals(2, rules.getMaxGuests());
        assertTrue(rules.getAllowTripBooking());
        // An empty operatingHours array gives an empty list, not null.
        assertTrue(rules.getOperatinghours().isEmpty());
        // A rule the document leaves out keeps its default.
        assertEquals(3, rules.getMaxPeopleBooking());
    }

    @Test
    public void databaseHelperSavesFindsSortsAndDeletes() {
        // Realm has to be initialised with a context before a configuration can be built.
        Realm.init(RuntimeEnvironment.getApplication());
        // The test uses a Realm file under a name of its own instead of the default one.
        RealmConfiguration config = new RealmConfiguration.Builder().name("data-layer-test.realm").build();
        DatabaseHelper db = new DatabaseHelper(() -> Realm.getInstance(config));

        // Cards: id 1 VISA created at 1000, id 2 AMEX at 3000, id 3 VISA at 2000, with times in
        // milliseconds since the epoch.
        db.saveOrUpdate(Arrays.asList(card(1, "VISA", 1000L), card(2, "AMEX", 3000L), card(3, "VISA", 2000L)));
        // Saving a card with a known id replaces it.
        db.saveOrUpdate(card(3, "DISCOVER", 2000L));

        // Still three cards after saving id 3 again, so the second save replaced it.
        assertEquals(3, db.count(Card.class));
        assertEquals("DISCOVER", db.findObject(Card.class, "cardId", 3L).getCardType());
        // Sorted by created in descending order, 3000 comes first, which is card 2.
        assertEquals(Integer.valueOf(2), db.findAllSorted(Card.class, "created", Sort.DESCENDING).get(0).getCardId());
        // Only card 1 is still VISA, because card 3 became DISCOVER.
        assertEquals(1, db.findAllValuesSorted(Card.class, "cardType", "VISA", "created", Sort.ASCENDING).size());

        // After deleting card 1, lookups by its id find nothing and two cards remain.
        db.deleteObject(Card.class, "cardId", 1L);
        assertNull(db.findObject(Card.class, "cardId", 1L));
        assertEquals(2, db.count(Card.class));
    }

    /**
     * The type goes through the constructor, and the id and creation date through setters.
     */
    private static Card card(int id, String type, long created) {
        Card card = new Card(type);
        card.setCardId(id);
        card.setCreated(new Date(created));
        return card;
    }
}
