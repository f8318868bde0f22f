/*
 * Routes each persistence operation that the Realm library asks of this model set to the proxy
 * class that handles one specific model type. A fixed set of 39 model classes is registered once
 * in MODEL_CLASSES. Each overridden method gets a Class or an object, resolves the model class,
 * compares it with the same 39 classes, and forwards to a static method on the matching proxy,
 * throwing the base class's missing-proxy exception when nothing matches. The only shared state is
 * the static set and, during newInstance, the object context. Adding or removing a model means
 * editing the set, the schema map and every dispatch chain together, or that model works in some
 * operations and fails in others.
 */
package io.realm;

import android.util.JsonReader;

import com.quatelin.mobility.data.model.Balance;
import com.quatelin.mobility.data.model.BillingDetails;
import com.quatelin.mobility.data.model.Card;
import com.quatelin.mobility.data.model.Fare;
import com.quatelin.mobility.data.model.GeoLocation;
import com.quatelin.mobility.data.model.LinkedPlaces;
import com.quatelin.mobility.data.model.MobilityAid;
import com.quatelin.mobility.data.model.ModelResponse;
import com.quatelin.mobility.data.model.ParaCustomer;
import com.quatelin.mobility.data.model.Profile;
import com.quatelin.mobility.data.model.Rider;
import com.quatelin.mobility.data.model.RmPlace;
import com.quatelin.mobility.data.model.Ticket;
import com.quatelin.mobility.data.model.Topups;
import com.quatelin.mobility.data.model.attribute.AttributeList;
import com.quatelin.mobility.data.model.catalog.AttributesCatalog;
import com.quatelin.mobility.data.model.catalog.Price;
import com.quatelin.mobility.data.model.catalog.ProductCatalog;
import com.quatelin.mobility.data.model.catalog.Unit;
import com.quatelin.mobility.data.model.journey.JourneyStep;
import com.quatelin.mobility.data.model.journey.LocationDetails;
import com.quatelin.mobility.data.model.journey.RmLocation;
import com.quatelin.mobility.data.model.journey.WalkDetails;
import com.quatelin.mobility.data.model.parabooking.Address;
import com.quatelin.mobility.data.model.parabooking.Journey;
import com.quatelin.mobility.data.model.parabooking.MobilityType;
import com.quatelin.mobility.data.model.passes.Attributes;
import com.quatelin.mobility.data.model.passes.OwnerTransfer;
import com.quatelin.mobility.data.model.passes.Pass;
import com.quatelin.mobility.data.model.payment.Location;
import com.quatelin.mobility.data.model.payment.TokenizedCard;
import com.quatelin.mobility.data.model.services.RmHub;
import com.quatelin.mobility.data.model.services.RmOperatingPeriod;
import com.quatelin.mobility.data.model.services.RmService;
import com.quatelin.mobility.data.model.services.RmServiceRule;
import com.quatelin.mobility.data.model.services.RmServiceZone;
import com.quatelin.mobility.data.model.visualisedservicezone.ServiceZone;
import com.quatelin.mobility.data.model.visualisedservicezone.ServiceZoneLatLng;
import com.quatelin.mobility.data.model.visualisedservicezone.ServiceZoneList;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mediator for the module; every method below overrides RealmProxyMediator. It has no instance
 * fields, so the only things callers share through it are the static MODEL_CLASSES set and the
 * object context that newInstance fills and clears.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Registry of the 39 model classes this mediator handles, filled once by the static block and
     * handed out unchanged by getModelClasses. Each dispatch chain below tests the same 39
     * classes, so this set is the list to compare against whenever a chain is edited.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // An initial capacity of 39 makes the backing HashMap round up to a 64-slot table with a
        // resize threshold of 64 × 0.75 = 48. The 39 adds below therefore never trigger a rehash.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(39);
        // Order of the adds has no effect: a HashSet keeps no ordering, and callers only test
        // membership or iterate without relying on sequence.
        modelClasses.add(BillingDetails.class);
        modelClasses.add(Rider.class);
        modelClasses.add(MobilityAid.class);
        modelClasses.add(ModelResponse.class);
        modelClasses.add(RmLocation.class);
        modelClasses.add(LocationDetails.class);
        modelClasses.add(WalkDetails.class);
        modelClasses.add(JourneyStep.class);
        // AttributeList, from the attribute package, is its own entry. It is separate from
        // Attributes in the passes package and AttributesCatalog in the catalog package.
        modelClasses.add(AttributeList.class);
        modelClasses.add(GeoLocation.class);
        modelClasses.add(Card.class);
        // Attributes here is the passes-package class. The set holds it, AttributeList and
        // AttributesCatalog as three independent classes, and each chain below matches them
        // separately.
        modelClasses.add(Attributes.class);
        modelClasses.add(Fare.class);
        modelClasses.add(Price.class);
        modelClasses.add(AttributesCatalog.class);
        modelClasses.add(ProductCatalog.class);
        modelClasses.add(Unit.class);
        // ServiceZoneLatLng, ServiceZoneList and ServiceZone from the visualisedservicezone
        // package are unrelated, for this class, to RmServiceZone from the services package, which
        // is registered further down.
        modelClasses.add(ServiceZoneLatLng.class);
        modelClasses.add(ServiceZoneList.class);
        modelClasses.add(ServiceZone.class);
        // Location here is the payment-package class. RmLocation, GeoLocation and LocationDetails
        // are different classes registered on their own lines, despite the overlapping names.
        modelClasses.add(Location.class);
        modelClasses.add(TokenizedCard.class);
        modelClasses.add(LinkedPlaces.class);
        modelClasses.add(RmPlace.class);
        modelClasses.add(Profile.class);
        modelClasses.add(ParaCustomer.class);
        modelClasses.add(Pass.class);
        modelClasses.add(OwnerTransfer.class);
        modelClasses.add(Balance.class);
        modelClasses.add(RmHub.class);
        modelClasses.add(RmServiceRule.class);
        modelClasses.add(RmOperatingPeriod.class);
        modelClasses.add(RmServiceZone.class);
        modelClasses.add(RmService.class);
        modelClasses.add(MobilityType.class);
        // Address and Journey come from the parabooking package, not from the journey package that
        // holds JourneyStep, RmLocation, LocationDetails and WalkDetails.
        modelClasses.add(Address.class);
        modelClasses.add(Journey.class);
        modelClasses.add(Topups.class);
        modelClasses.add(Ticket.class);
        // The modifiable set is reachable only through this wrapper once the static block ends.
        // Any add, remove or clear through the wrapper throws UnsupportedOperationException, so
        // the registry cannot change after class initialisation.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new map on each call, keyed by the same 39 classes as MODEL_CLASSES. Each value
     * comes from the matching proxy's static getExpectedObjectSchemaInfo. The result is a plain
     * mutable HashMap, so a caller may alter its own copy without affecting later calls. A model
     * present in MODEL_CLASSES but absent here would have no expected schema entry.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Sized like the set: 39 requested entries give a 64-slot table with a threshold of 48, so
        // the 39 puts below run without a resize.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(39);
        infoMap.put(BillingDetails.class, com_quatelin_mobility_data_model_BillingDetailsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Rider.class, com_quatelin_mobility_data_model_RiderRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MobilityAid.class, com_quatelin_mobility_data_model_MobilityAidRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ModelResponse.class, com_quatelin_mobility_data_model_ModelResponseRealmProxy.getExpectedObjectSchemaInfo());
        // Models in a subpackage keep that subpackage as a segment of the proxy name. RmLocation
        // in the journey package maps to the proxy whose name ends in
        // _journey_RmLocationRealmProxy.
        infoMap.put(RmLocation.class, com_quatelin_mobility_data_model_journey_RmLocationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(LocationDetails.class, com_quatelin_mobility_data_model_journey_LocationDetailsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(WalkDetails.class, com_quatelin_mobility_data_model_journey_WalkDetailsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(JourneyStep.class, com_quatelin_mobility_data_model_journey_JourneyStepRealmProxy.getExpectedObjectSchemaInfo());
        // AttributeList lives in the attribute package, which gives the _attribute_ segment in its
        // proxy name. Attributes gets _passes_ and AttributesCatalog gets _catalog_.
        infoMap.put(AttributeList.class, com_quatelin_mobility_data_model_attribute_AttributeListRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(GeoLocation.class, com_quatelin_mobility_data_model_GeoLocationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Card.class, com_quatelin_mobility_data_model_CardRealmProxy.getExpectedObjectSchemaInfo());
        // The passes subpackage produces the _passes_ segment, so Attributes resolves to a proxy
        // ending in _passes_AttributesRealmProxy. Pass and OwnerTransfer follow the same pattern
        // further down.
        infoMap.put(Attributes.class, com_quatelin_mobility_data_model_passes_AttributesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Fare.class, com_quatelin_mobility_data_model_FareRealmProxy.getExpectedObjectSchemaInfo());
        // Catalog models carry _catalog_ in the proxy name. Price resolves to the proxy ending in
        // _catalog_PriceRealmProxy, and Unit, ProductCatalog and AttributesCatalog follow the same
        // pattern.
        infoMap.put(Price.class, com_quatelin_mobility_data_model_catalog_PriceRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AttributesCatalog.class, com_quatelin_mobility_data_model_catalog_AttributesCatalogRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ProductCatalog.class, com_quatelin_mobility_data_model_catalog_ProductCatalogRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Unit.class, com_quatelin_mobility_data_model_catalog_UnitRealmProxy.getExpectedObjectSchemaInfo());
        // The whole visualisedservicezone subpackage name appears as a segment. ServiceZoneLatLng
        // resolves to the proxy ending in _visualisedservicezone_ServiceZoneLatLngRealmProxy.
        infoMap.put(ServiceZoneLatLng.class, com_quatelin_mobility_data_model_visualisedservicezone_ServiceZoneLatLngRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ServiceZoneList.class, com_quatelin_mobility_data_model_visualisedservicezone_ServiceZoneListRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ServiceZone.class, com_quatelin_mobility_data_model_visualisedservicezone_ServiceZoneRealmProxy.getExpectedObjectSchemaInfo());
        // Location from the payment package takes the _payment_ segment, giving a proxy ending in
        // _payment_LocationRealmProxy. TokenizedCard on the next line shares the segment.
        infoMap.put(Location.class, com_quatelin_mobility_data_model_payment_LocationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TokenizedCard.class, com_quatelin_mobility_data_model_payment_TokenizedCardRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(LinkedPlaces.class, com_quatelin_mobility_data_model_LinkedPlacesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RmPlace.class, com_quatelin_mobility_data_model_RmPlaceRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Profile.class, com_quatelin_mobility_data_model_ProfileRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ParaCustomer.class, com_quatelin_mobility_data_model_ParaCustomerRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Pass.class, com_quatelin_mobility_data_model_passes_PassRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OwnerTransfer.class, com_quatelin_mobility_data_model_passes_OwnerTransferRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Balance.class, com_quatelin_mobility_data_model_BalanceRealmProxy.getExpectedObjectSchemaInfo());
        // The services subpackage contributes _services_, so RmHub resolves to the proxy ending in
        // _services_RmHubRealmProxy, as do the other four Rm service classes that follow.
        infoMap.put(RmHub.class, com_quatelin_mobility_data_model_services_RmHubRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RmServiceRule.class, com_quatelin_mobility_data_model_services_RmServiceRuleRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RmOperatingPeriod.class, com_quatelin_mobility_data_model_services_RmOperatingPeriodRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RmServiceZone.class, com_quatelin_mobility_data_model_services_RmServiceZoneRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RmService.class, com_quatelin_mobility_data_model_services_RmServiceRealmProxy.getExpectedObjectSchemaInfo());
        // MobilityType, Address and Journey share the _parabooking_ segment. Journey's proxy ends
        // in _parabooking_JourneyRealmProxy, not in a _journey_ form.
        infoMap.put(MobilityType.class, com_quatelin_mobility_data_model_parabooking_MobilityTypeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Address.class, com_quatelin_mobility_data_model_parabooking_AddressRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Journey.class, com_quatelin_mobility_data_model_parabooking_JourneyRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Topups.class, com_quatelin_mobility_data_model_TopupsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Ticket.class, com_quatelin_mobility_data_model_TicketRealmProxy.getExpectedObjectSchemaInfo());
        // The map is returned as built, with no copy or unmodifiable wrapper, unlike
        // MODEL_CLASSES.
        return infoMap;
    }

    /**
     * Returns the column info for one model class by calling its proxy's static createColumnInfo
     * with the schema info. The chain compares clazz with each model class through equals. Class
     * does not override equals, so only the exact class matches, and a subclass of a model falls
     * through to the exception at the end.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Each method here that takes a Class argument calls this base-class check before its
        // chain. The methods that take an object instead resolve the class from that object and
        // skip the check.
        checkClass(clazz);

        if (clazz.equals(BillingDetails.class)) {
            // Models in the base model package map to a proxy named from the full package path
            // with dots turned into underscores. BillingDetails in
            // com.quatelin.mobility.data.model becomes
            // com_quatelin_mobility_data_model_BillingDetailsRealmProxy.
            return com_quatelin_mobility_data_model_BillingDetailsRealmProxy.createColumnInfo(schemaInfo);
        }
        // Each branch returns at once, so nothing after a match is compared. The chain is linear:
        // Ticket, the last of the 39, matches only after 38 failed comparisons.
        if (clazz.equals(Rider.class)) {
            return com_quatelin_mobility_data_model_RiderRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(MobilityAid.class)) {
            return com_quatelin_mobility_data_model_MobilityAidRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ModelResponse.class)) {
            return com_quatelin_mobility_data_model_ModelResponseRealmProxy.createColumnInfo(schemaInfo);
        }
        // RmLocation belongs to the journey package, hence the _journey_ segment. It is an
        // exact-class match, so it never catches the payment-package Location or GeoLocation.
        if (clazz.equals(RmLocation.class)) {
            return com_quatelin_mobility_data_model_journey_RmLocationRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(LocationDetails.class)) {
            return com_quatelin_mobility_data_model_journey_LocationDetailsRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(WalkDetails.class)) {
            return com_quatelin_mobility_data_model_journey_WalkDetailsRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(JourneyStep.class)) {
            return com_quatelin_mobility_data_model_journey_JourneyStepRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(AttributeList.class)) {
            return com_quatelin_mobility_data_model_attribute_AttributeListRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(GeoLocation.class)) {
            return com_quatelin_mobility_data_model_GeoLocationRealmProxy.createColumnInfo(schemaInfo);
        }
        // Card and TokenizedCard are separate classes with separate proxies and separate column
        // info objects. A match on one never routes to the other.
        if (clazz.equals(Card.class)) {
            return com_quatelin_mobility_data_model_CardRealmProxy.createColumnInfo(schemaInfo);
        }
        // Attributes is the passes-package class. Its near namesakes AttributeList and
        // AttributesCatalog have their own branches above and below.
        if (clazz.equals(Attributes.class)) {
            return com_quatelin_mobility_data_model_passes_AttributesRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Fare.class)) {
            return com_quatelin_mobility_data_model_FareRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Price.class)) {
            return com_quatelin_mobility_data_model_catalog_PriceRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(AttributesCatalog.class)) {
            return com_quatelin_mobility_data_model_catalog_AttributesCatalogRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ProductCatalog.class)) {
            return com_quatelin_mobility_data_model_catalog_ProductCatalogRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Unit.class)) {
            return com_quatelin_mobility_data_model_catalog_UnitRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ServiceZoneLatLng.class)) {
            return com_quatelin_mobility_data_model_visualisedservicezone_ServiceZoneLatLngRealmProxy.createColumnInfo(schemaInfo);
        }
        // ServiceZoneList is tested before ServiceZone, but equals compares whole classes, not
        // name prefixes, so the order of these two branches does not change which one matches.
        if (clazz.equals(ServiceZoneList.class)) {
            return com_quatelin_mobility_data_model_visualisedservicezone_ServiceZoneListRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ServiceZone.class)) {
            return com_quatelin_mobility_data_model_visualisedservicezone_ServiceZoneRealmProxy.createColumnInfo(schemaInfo);
        }
        // Location here is the payment-package model. Exact-class comparison keeps it apart from
        // RmLocation, GeoLocation and LocationDetails, even though the names overlap.
        if (clazz.equals(Location.class)) {
            return com_quatelin_mobility_data_model_payment_LocationRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(TokenizedCard.class)) {
            return com_quatelin_mobility_data_model_payment_TokenizedCardRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(LinkedPlaces.class)) {
            return com_quatelin_mobility_data_model_LinkedPlacesRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(RmPlace.class)) {
            return com_quatelin_mobility_data_model_RmPlaceRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Profile.class)) {
            return com_quatelin_mobility_data_model_ProfileRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ParaCustomer.class)) {
            return com_quatelin_mobility_data_model_ParaCustomerRealmProxy.createColumnInfo(schemaInfo);
        }
        // Pass is the 27th class in the chain, so a Pass lookup runs 26 failed comparisons before
        // this branch returns.
        if (clazz.equals(Pass.class)) {
            return com_quatelin_mobility_data_model_passes_PassRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(OwnerTransfer.class)) {
            return com_quatelin_mobility_data_model_passes_OwnerTransferRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Balance.class)) {
            return com_quatelin_mobility_data_model_BalanceRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(RmHub.class)) {
            return com_quatelin_mobility_data_model_services_RmHubRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(RmServiceRule.class)) {
            return com_quatelin_mobility_data_model_services_RmServiceRuleRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(RmOperatingPeriod.class)) {
            return com_quatelin_mobility_data_model_services_RmOperatingPeriodRealmProxy.createColumnInfo(schemaInfo);
        }
        // RmServiceZone is unrelated to ServiceZone from the visualisedservicezone package. Each
        // resolves to its own proxy and its own column layout.
        if (clazz.equals(RmServiceZone.class)) {
            return com_quatelin_mobility_data_model_services_RmServiceZoneRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(RmService.class)) {
            return com_quatelin_mobility_data_model_services_RmServiceRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(MobilityType.class)) {
            return com_quatelin_mobility_data_model_parabooking_MobilityTypeRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Address.class)) {
            return com_quatelin_mobility_data_model_parabooking_AddressRealmProxy.createColumnInfo(schemaInfo);
        }
        // Journey comes from the parabooking package. JourneyStep from the journey package took
        // its own branch earlier, and the two never share column info.
        if (clazz.equals(Journey.class)) {
            return com_quatelin_mobility_data_model_parabooking_JourneyRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Topups.class)) {
            return com_quatelin_mobility_data_model_TopupsRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Ticket.class)) {
            return com_quatelin_mobility_data_model_TicketRealmProxy.createColumnInfo(schemaInfo);
        }
        // Reached only when clazz passes the base-class check but equals none of the 39 classes,
        // for example a RealmModel class that is not in MODEL_CLASSES. The exception object is
        // built by the base class and thrown here.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Maps each model class to a string literal holding its simple name, with the package dropped.
     * The payment-package Location yields just "Location". The 39 literals are all distinct. A new
     * model whose simple name equalled an existing one would produce the same string as that
     * model.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(BillingDetails.class)) {
            // The compiler does not check that each literal matches its class, so renaming a model
            // class without updating its string here goes unnoticed at build time.
            return "BillingDetails";
        }
        if (clazz.equals(Rider.class)) {
            return "Rider";
        }
        if (clazz.equals(MobilityAid.class)) {
            return "MobilityAid";
        }
        if (clazz.equals(ModelResponse.class)) {
            return "ModelResponse";
        }
        // RmLocation returns "RmLocation" while the payment-package class returns "Location", so
        // the two stay distinguishable even without package information.
        if (clazz.equals(RmLocation.class)) {
            return "RmLocation";
        }
        if (clazz.equals(LocationDetails.class)) {
            return "LocationDetails";
        }
        if (clazz.equals(WalkDetails.class)) {
            return "WalkDetails";
        }
        if (clazz.equals(JourneyStep.class)) {
            return "JourneyStep";
        }
        if (clazz.equals(AttributeList.class)) {
            return "AttributeList";
        }
        if (clazz.equals(GeoLocation.class)) {
            return "GeoLocation";
        }
        if (clazz.equals(Card.class)) {
            return "Card";
        }
        // Attributes and AttributesCatalog differ only by suffix. The exact Class comparison
        // separates them, and their strings differ for the same reason.
        if (clazz.equals(Attributes.class)) {
            return "Attributes";
        }
        if (clazz.equals(Fare.class)) {
            return "Fare";
        }
        if (clazz.equals(Price.class)) {
            return "Price";
        }
        if (clazz.equals(AttributesCatalog.class)) {
            return "AttributesCatalog";
        }
        if (clazz.equals(ProductCatalog.class)) {
            return "ProductCatalog";
        }
        if (clazz.equals(Unit.class)) {
            return "Unit";
        }
        if (clazz.equals(ServiceZoneLatLng.class)) {
            return "ServiceZoneLatLng";
        }
        // "ServiceZoneList" and "ServiceZone" are separate whole strings, and the names returned
        // for these branches never depend on branch order.
        if (clazz.equals(ServiceZoneList.class)) {
            return "ServiceZoneList";
        }
        if (clazz.equals(ServiceZone.class)) {
            return "ServiceZone";
        }
        // The package is lost at this point: the payment-package class comes back as the bare
        // "Location".
        if (clazz.equals(Location.class)) {
            return "Location";
        }
        if (clazz.equals(TokenizedCard.class)) {
            return "TokenizedCard";
        }
        if (clazz.equals(LinkedPlaces.class)) {
            return "LinkedPlaces";
        }
        if (clazz.equals(RmPlace.class)) {
            return "RmPlace";
        }
        if (clazz.equals(Profile.class)) {
            return "Profile";
        }
        if (clazz.equals(ParaCustomer.class)) {
            return "ParaCustomer";
        }
        if (clazz.equals(Pass.class)) {
            return "Pass";
        }
        if (clazz.equals(OwnerTransfer.class)) {
            return "OwnerTransfer";
        }
        if (clazz.equals(Balance.class)) {
            return "Balance";
        }
        if (clazz.equals(RmHub.class)) {
            return "RmHub";
        }
        if (clazz.equals(RmServiceRule.class)) {
            return "RmServiceRule";
        }
        if (clazz.equals(RmOperatingPeriod.class)) {
            return "RmOperatingPeriod";
        }
        // "RmServiceZone" from the services package and "ServiceZone" from the
        // visualisedservicezone package stay distinct strings because of their prefix.
        if (clazz.equals(RmServiceZone.class)) {
            return "RmServiceZone";
        }
        if (clazz.equals(RmService.class)) {
            return "RmService";
        }
        if (clazz.equals(MobilityType.class)) {
            return "MobilityType";
        }
        // Address and Journey return bare names even though both live in the parabooking package.
        if (clazz.equals(Address.class)) {
            return "Address";
        }
        if (clazz.equals(Journey.class)) {
            return "Journey";
        }
        if (clazz.equals(Topups.class)) {
            return "Topups";
        }
        if (clazz.equals(Ticket.class)) {
            return "Ticket";
        }
        // Same fall-through as in createColumnInfo: a class that passed the check but is not one
        // of the 39 gets the base-class missing-proxy exception.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Creates a proxy object for clazz and binds it to a row through a context object instead of
     * constructor arguments. The context is filled with baseRealm, row, columnInfo,
     * acceptDefaultValue and excludeFields. Then the matching proxy's no-argument constructor
     * runs, and the context is cleared. The proxies take no arguments, so everything they need
     * about the row must already be in the context when they are constructed. That is why set
     * comes before any branch.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // Fetched before the try so that the finally block can reach the same context object that
        // set fills.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // baseRealm arrives typed as Object and is cast here. A value that is not a BaseRealm
            // throws ClassCastException inside the try, and the finally block still runs.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // The check comes after set, so even if it throws, the finally block clears what set
            // just stored.
            checkClass(clazz);

            if (clazz.equals(BillingDetails.class)) {
                // clazz.cast checks at run time that the new proxy is an instance of E. The proxy
                // is expected to extend its model class, the same relationship the getSuperclass
                // lookups in the copy and insert methods rely on, so the caller receives it typed
                // as its model.
                return clazz.cast(new com_quatelin_mobility_data_model_BillingDetailsRealmProxy());
            }
            if (clazz.equals(Rider.class)) {
                return clazz.cast(new com_quatelin_mobility_data_model_RiderRealmProxy());
            }
            if (clazz.equals(MobilityAid.class)) {
                return clazz.cast(new com_quatelin_mobility_data_model_MobilityAidRealmProxy());
            }
            if (clazz.equals(ModelResponse.class)) {
                return clazz.cast(new com_quatelin_mobility_data_model_ModelResponseRealmProxy());
            }
            if (clazz.equals(RmLocation.class)) {
                // Journey-package models are constructed the same way. The RmLocation proxy finds
                // its realm, row and column info in the context set above, not in constructor
                // parameters.
                return clazz.cast(new com_quatelin_mobility_data_model_journey_RmLocationRealmProxy());
            }
            if (clazz.equals(LocationDetails.class)) {
                return clazz.cast(new com_quatelin_mobility_data_model_journey_LocationDetailsRealmProxy());
            }
            if (clazz.equals(WalkDetails.class)) {
                return clazz.cast(new com_quatelin_mobility_data_model_journey_WalkDetailsRealmProxy());
            }
            if (clazz.equals(JourneyStep.class)) {
                return clazz.cast(new com_quatelin_mobility_data_model_journey_JourneyStepRealmProxy());
            }
            if (clazz.equals(AttributeList.class)) {
                return clazz.cast(new com_quatelin_mobility_data_model_attribute_AttributeListRealmProxy());
            }
            if (clazz.equals(GeoLocation.class)) {
                return clazz.cast(new com_quatelin_mobility_data_model_GeoLocationRealmProxy());
            }
            if (clazz.equals(Card.class)) {
                return clazz.cast(new com_quatelin_mobility_data_model_CardRealmProxy());
            }
            if (clazz.equals(Attributes.class)) {
                return clazz.cast(new com_quatelin_mobility_data_model_passes_AttributesRealmProxy());
            }
            if (clazz.equals(Fare.class)) {
                return clazz.cast(new com_quatelin_mobility_data_model_FareRealmProxy());
            }
            if (clazz.equals(Price.class)) {
                return clazz.cast(new com_quatelin_mobility_data_model_catalog_PriceRealmProxy());
            }
            if (clazz.equals(AttributesCatalog.class)) {
                return clazz.cast(new com_quatelin_mobility_data_model_catalog_AttributesCatalogRealmProxy());
            }
            if (clazz.equals(ProductCatalog.class)) {
                return clazz.cast(new com_quatelin_mobility_data_model_catalog_ProductCatalogRealmProxy());
            }
            if (clazz.equals(Unit.class)) {
                return clazz.cast(new com_quatelin_mobility_data_model_catalog_UnitRealmProxy());
            }
            if (clazz.equals(ServiceZoneLatLng.class)) {
                return clazz.cast(new com_quatelin_mobility_data_model_visualisedservicezone_ServiceZoneLatLngRealmProxy());
            }
            if (clazz.equals(ServiceZoneList.class)) {
                return clazz.cast(new com_quatelin_mobility_data_model_visualisedservicezone_ServiceZoneListRealmProxy());
            }
            if (clazz.equals(ServiceZone.class)) {
                return clazz.cast(new com_quatelin_mobility_data_model_visualisedservicezone_ServiceZoneRealmProxy());
            }
            if (clazz.equals(Location.class)) {
                return clazz.cast(new com_quatelin_mobility_data_model_payment_LocationRealmProxy());
            }
            if (clazz.equals(TokenizedCard.class)) {
                return clazz.cast(new com_quatelin_mobility_data_model_payment_TokenizedCardRealmProxy());
            }
            if (clazz.equals(LinkedPlaces.class)) {
                return clazz.cast(new com_quatelin_mobility_data_model_LinkedPlacesRealmProxy());
            }
            if (clazz.equals(RmPlace.class)) {
                return clazz.cast(new com_quatelin_mobility_data_model_RmPlaceRealmProxy());
            }
            if (clazz.equals(Profile.class)) {
                return clazz.cast(new com_quatelin_mobility_data_model_ProfileRealmProxy());
            }
            if (clazz.equals(ParaCustomer.class)) {
                return clazz.cast(new com_quatelin_mobility_data_model_ParaCustomerRealmProxy());
            }
            if (clazz.equals(Pass.class)) {
                // Each branch builds a fresh proxy object on every call. Nothing is pooled or
                // reused, so two calls for the same row give two distinct Java objects.
                return clazz.cast(new com_quatelin_mobility_data_model_passes_PassRealmProxy());
            }
            if (clazz.equals(OwnerTransfer.class)) {
                return clazz.cast(new com_quatelin_mobility_data_model_passes_OwnerTransferRealmProxy());
            }
            if (clazz.equals(Balance.class)) {
                return clazz.cast(new com_quatelin_mobility_data_model_BalanceRealmProxy());
            }
            if (clazz.equals(RmHub.class)) {
                return clazz.cast(new com_quatelin_mobility_data_model_services_RmHubRealmProxy());
            }
            if (clazz.equals(RmServiceRule.class)) {
                return clazz.cast(new com_quatelin_mobility_data_model_services_RmServiceRuleRealmProxy());
            }
            if (clazz.equals(RmOperatingPeriod.class)) {
                return clazz.cast(new com_quatelin_mobility_data_model_services_RmOperatingPeriodRealmProxy());
            }
            if (clazz.equals(RmServiceZone.class)) {
                return clazz.cast(new com_quatelin_mobility_data_model_services_RmServiceZoneRealmProxy());
            }
            if (clazz.equals(RmService.class)) {
                return clazz.cast(new com_quatelin_mobility_data_model_services_RmServiceRealmProxy());
            }
            if (clazz.equals(MobilityType.class)) {
                return clazz.cast(new com_quatelin_mobility_data_model_parabooking_MobilityTypeRealmProxy());
            }
            if (clazz.equals(Address.class)) {
                return clazz.cast(new com_quatelin_mobility_data_model_parabooking_AddressRealmProxy());
            }
            if (clazz.equals(Journey.class)) {
                return clazz.cast(new com_quatelin_mobility_data_model_parabooking_JourneyRealmProxy());
            }
            if (clazz.equals(Topups.class)) {
                return clazz.cast(new com_quatelin_mobility_data_model_TopupsRealmProxy());
            }
            if (clazz.equals(Ticket.class)) {
                return clazz.cast(new com_quatelin_mobility_data_model_TicketRealmProxy());
            }
            // A class that passes the check but matches no branch still leaves through finally, so
            // the context is cleared on this path too.
            throw getMissingProxyClassException(clazz);
        } finally {
            // Clearing in finally means that neither a successful construction nor a failure
            // leaves the realm, row or column info stored in the context for the next call that
            // reads it.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared unmodifiable set itself, not a copy. Every call returns the same
     * instance, and attempts to modify it throw.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies obj into realm, or updates the stored copy when update is set, by passing it to the
     * proxy's static copyOrUpdate together with that model's column info from the realm's schema.
     * The cache and flags go through unchanged. Unlike the Class-based methods, the model class
     * comes from obj, and no base-class check runs before the chain.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {

        @SuppressWarnings("unchecked")
        Class<E> clazz;

        // A managed object is an instance of its proxy, whose superclass is the model class, so
        // getSuperclass recovers the model. An unmanaged object is an instance of the model
        // itself. A managed Pass arrives as a _passes_PassRealmProxy and resolves to Pass, while a
        // plain new Pass() resolves to Pass directly.
        if (obj instanceof RealmObjectProxy) {
            clazz = (Class<E>) obj.getClass().getSuperclass();
        } else {
            // If obj is a subclass of a model rather than the model itself, its class equals no
            // branch and the call ends in the exception at the bottom.
            clazz = (Class<E>) obj.getClass();
        }

        if (clazz.equals(BillingDetails.class)) {
            // getColumnInfo returns the general ColumnInfo type. The cast to
            // BillingDetailsColumnInfo expects the schema to hold the BillingDetails-specific
            // subtype and throws ClassCastException if it does not.
            com_quatelin_mobility_data_model_BillingDetailsRealmProxy.BillingDetailsColumnInfo columnInfo = (com_quatelin_mobility_data_model_BillingDetailsRealmProxy.BillingDetailsColumnInfo) realm.getSchema().getColumnInfo(BillingDetails.class);
            // The cast of obj to BillingDetails holds because clazz equals BillingDetails, so obj
            // is either that class or its proxy subclass. The proxy's result is then cast back
            // through clazz to E for the caller.
            return clazz.cast(com_quatelin_mobility_data_model_BillingDetailsRealmProxy.copyOrUpdate(realm, columnInfo, (BillingDetails) obj, update, cache, flags));
        }
        if (clazz.equals(Rider.class)) {
            com_quatelin_mobility_data_model_RiderRealmProxy.RiderColumnInfo columnInfo = (com_quatelin_mobility_data_model_RiderRealmProxy.RiderColumnInfo) realm.getSchema().getColumnInfo(Rider.class);
            // update goes through unchanged. Whether an existing stored object is overwritten or a
            // new one is created is decided inside the proxy, not in this class.
            return clazz.cast(com_quatelin_mobility_data_model_RiderRealmProxy.copyOrUpdate(realm, columnInfo, (Rider) obj, update, cache, flags));
        }
        if (clazz.equals(MobilityAid.class)) {
            com_quatelin_mobility_data_model_MobilityAidRealmProxy.MobilityAidColumnInfo columnInfo = (com_quatelin_mobility_data_model_MobilityAidRealmProxy.MobilityAidColumnInfo) realm.getSchema().getColumnInfo(MobilityAid.class);
            return clazz.cast(com_quatelin_mobility_data_model_MobilityAidRealmProxy.copyOrUpdate(realm, columnInfo, (MobilityAid) obj, update, cache, flags));
        }
        if (clazz.equals(ModelResponse.class)) {
            com_quatelin_mobility_data_model_ModelResponseRealmProxy.ModelResponseColumnInfo columnInfo = (com_quatelin_mobility_data_model_ModelResponseRealmProxy.ModelResponseColumnInfo) realm.getSchema().getColumnInfo(ModelResponse.class);
            return clazz.cast(com_quatelin_mobility_data_model_ModelResponseRealmProxy.copyOrUpdate(realm, columnInfo, (ModelResponse) obj, update, cache, flags));
        }
        if (clazz.equals(RmLocation.class)) {
            com_quatelin_mobility_data_model_journey_RmLocationRealmProxy.RmLocationColumnInfo columnInfo = (com_quatelin_mobility_data_model_journey_RmLocationRealmProxy.RmLocationColumnInfo) realm.getSchema().getColumnInfo(RmLocation.class);
            return clazz.cast(com_quatelin_mobility_data_model_journey_RmLocationRealmProxy.copyOrUpdate(realm, columnInfo, (RmLocation) obj, update, cache, flags));
        }
        if (clazz.equals(LocationDetails.class)) {
            com_quatelin_mobility_data_model_journey_LocationDetailsRealmProxy.LocationDetailsColumnInfo columnInfo = (com_quatelin_mobility_data_model_journey_LocationDetailsRealmProxy.LocationDetailsColumnInfo) realm.getSchema().getColumnInfo(LocationDetails.class);
            return clazz.cast(com_quatelin_mobility_data_model_journey_LocationDetailsRealmProxy.copyOrUpdate(realm, columnInfo, (LocationDetails) obj, update, cache, flags));
        }
        if (clazz.equals(WalkDetails.class)) {
            com_quatelin_mobility_data_model_journey_WalkDetailsRealmProxy.WalkDetailsColumnInfo columnInfo = (com_quatelin_mobility_data_model_journey_WalkDetailsRealmProxy.WalkDetailsColumnInfo) realm.getSchema().getColumnInfo(WalkDetails.class);
            return clazz.cast(com_quatelin_mobility_data_model_journey_WalkDetailsRealmProxy.copyOrUpdate(realm, columnInfo, (WalkDetails) obj, update, cache, flags));
        }
        if (clazz.equals(JourneyStep.class)) {
            com_quatelin_mobility_data_model_journey_JourneyStepRealmProxy.JourneyStepColumnInfo columnInfo = (com_quatelin_mobility_data_model_journey_JourneyStepRealmProxy.JourneyStepColumnInfo) realm.getSchema().getColumnInfo(JourneyStep.class);
            // The same cache map is handed to each proxy call, so entries that a proxy records
            // while copying stay visible to any later call that shares the map.
            return clazz.cast(com_quatelin_mobility_data_model_journey_JourneyStepRealmProxy.copyOrUpdate(realm, columnInfo, (JourneyStep) obj, update, cache, flags));
        }
        if (clazz.equals(AttributeList.class)) {
            com_quatelin_mobility_data_model_attribute_AttributeListRealmProxy.AttributeListColumnInfo columnInfo = (com_quatelin_mobility_data_model_attribute_AttributeListRealmProxy.AttributeListColumnInfo) realm.getSchema().getColumnInfo(AttributeList.class);
            return clazz.cast(com_quatelin_mobility_data_model_attribute_AttributeListRealmProxy.copyOrUpdate(realm, columnInfo, (AttributeList) obj, update, cache, flags));
        }
        if (clazz.equals(GeoLocation.class)) {
            com_quatelin_mobility_data_model_GeoLocationRealmProxy.GeoLocationColumnInfo columnInfo = (com_quatelin_mobility_data_model_GeoLocationRealmProxy.GeoLocationColumnInfo) realm.getSchema().getColumnInfo(GeoLocation.class);
            return clazz.cast(com_quatelin_mobility_data_model_GeoLocationRealmProxy.copyOrUpdate(realm, columnInfo, (GeoLocation) obj, update, cache, flags));
        }
        if (clazz.equals(Card.class)) {
            com_quatelin_mobility_data_model_CardRealmProxy.CardColumnInfo columnInfo = (com_quatelin_mobility_data_model_CardRealmProxy.CardColumnInfo) realm.getSchema().getColumnInfo(Card.class);
            return clazz.cast(com_quatelin_mobility_data_model_CardRealmProxy.copyOrUpdate(realm, columnInfo, (Card) obj, update, cache, flags));
        }
        if (clazz.equals(Attributes.class)) {
            com_quatelin_mobility_data_model_passes_AttributesRealmProxy.AttributesColumnInfo columnInfo = (com_quatelin_mobility_data_model_passes_AttributesRealmProxy.AttributesColumnInfo) realm.getSchema().getColumnInfo(Attributes.class);
            return clazz.cast(com_quatelin_mobility_data_model_passes_AttributesRealmProxy.copyOrUpdate(realm, columnInfo, (Attributes) obj, update, cache, flags));
        }
        if (clazz.equals(Fare.class)) {
            com_quatelin_mobility_data_model_FareRealmProxy.FareColumnInfo columnInfo = (com_quatelin_mobility_data_model_FareRealmProxy.FareColumnInfo) realm.getSchema().getColumnInfo(Fare.class);
            return clazz.cast(com_quatelin_mobility_data_model_FareRealmProxy.copyOrUpdate(realm, columnInfo, (Fare) obj, update, cache, flags));
        }
        if (clazz.equals(Price.class)) {
            com_quatelin_mobility_data_model_catalog_PriceRealmProxy.PriceColumnInfo columnInfo = (com_quatelin_mobility_data_model_catalog_PriceRealmProxy.PriceColumnInfo) realm.getSchema().getColumnInfo(Price.class);
            return clazz.cast(com_quatelin_mobility_data_model_catalog_PriceRealmProxy.copyOrUpdate(realm, columnInfo, (Price) obj, update, cache, flags));
        }
        if (clazz.equals(AttributesCatalog.class)) {
            com_quatelin_mobility_data_model_catalog_AttributesCatalogRealmProxy.AttributesCatalogColumnInfo columnInfo = (com_quatelin_mobility_data_model_catalog_AttributesCatalogRealmProxy.AttributesCatalogColumnInfo) realm.getSchema().getColumnInfo(AttributesCatalog.class);
            return clazz.cast(com_quatelin_mobility_data_model_catalog_AttributesCatalogRealmProxy.copyOrUpdate(realm, columnInfo, (AttributesCatalog) obj, update, cache, flags));
        }
        if (clazz.equals(ProductCatalog.class)) {
            com_quatelin_mobility_data_model_catalog_ProductCatalogRealmProxy.ProductCatalogColumnInfo columnInfo = (com_quatelin_mobility_data_model_catalog_ProductCatalogRealmProxy.ProductCatalogColumnInfo) realm.getSchema().getColumnInfo(ProductCatalog.class);
            return clazz.cast(com_quatelin_mobility_data_model_catalog_ProductCatalogRealmProxy.copyOrUpdate(realm, columnInfo, (ProductCatalog) obj, update, cache, flags));
        }
        if (clazz.equals(Unit.class)) {
            com_quatelin_mobility_data_model_catalog_UnitRealmProxy.UnitColumnInfo columnInfo = (com_quatelin_mobility_data_model_catalog_UnitRealmProxy.UnitColumnInfo) realm.getSchema().getColumnInfo(Unit.class);
            return clazz.cast(com_quatelin_mobility_data_model_catalog_UnitRealmProxy.copyOrUpdate(realm, columnInfo, (Unit) obj, update, cache, flags));
        }
        if (clazz.equals(ServiceZoneLatLng.class)) {
            com_quatelin_mobility_data_model_visualisedservicezone_ServiceZoneLatLngRealmProxy.ServiceZoneLatLngColumnInfo columnInfo = (com_quatelin_mobility_data_model_visualisedservicezone_ServiceZoneLatLngRealmProxy.ServiceZoneLatLngColumnInfo) realm.getSchema().getColumnInfo(ServiceZoneLatLng.class);
            // Column info is looked up from the realm's schema on every call. This class keeps no
            // copy of it between calls.
            return clazz.cast(com_quatelin_mobility_data_model_visualisedservicezone_ServiceZoneLatLngRealmProxy.copyOrUpdate(realm, columnInfo, (ServiceZoneLatLng) obj, update, cache, flags));
        }
        if (clazz.equals(ServiceZoneList.class)) {
            com_quatelin_mobility_data_model_visualisedservicezone_ServiceZoneListRealmProxy.ServiceZoneListColumnInfo columnInfo = (com_quatelin_mobility_data_model_visualisedservicezone_ServiceZoneListRealmProxy.ServiceZoneListColumnInfo) realm.getSchema().getColumnInfo(ServiceZoneList.class);
            return clazz.cast(com_quatelin_mobility_data_model_visualisedservicezone_ServiceZoneListRealmProxy.copyOrUpdate(realm, columnInfo, (ServiceZoneList) obj, update, cache, flags));
        }
        if (clazz.equals(ServiceZone.class)) {
            com_quatelin_mobility_data_model_visualisedservicezone_ServiceZoneRealmProxy.ServiceZoneColumnInfo columnInfo = (com_quatelin_mobility_data_model_visualisedservicezone_ServiceZoneRealmProxy.ServiceZoneColumnInfo) realm.getSchema().getColumnInfo(ServiceZone.class);
            return clazz.cast(com_quatelin_mobility_data_model_visualisedservicezone_ServiceZoneRealmProxy.copyOrUpdate(realm, columnInfo, (ServiceZone) obj, update, cache, flags));
        }
        if (clazz.equals(Location.class)) {
            com_quatelin_mobility_data_model_payment_LocationRealmProxy.LocationColumnInfo columnInfo = (com_quatelin_mobility_data_model_payment_LocationRealmProxy.LocationColumnInfo) realm.getSchema().getColumnInfo(Location.class);
            return clazz.cast(com_quatelin_mobility_data_model_payment_LocationRealmProxy.copyOrUpdate(realm, columnInfo, (Location) obj, update, cache, flags));
        }
        if (clazz.equals(TokenizedCard.class)) {
            com_quatelin_mobility_data_model_payment_TokenizedCardRealmProxy.TokenizedCardColumnInfo columnInfo = (com_quatelin_mobility_data_model_payment_TokenizedCardRealmProxy.TokenizedCardColumnInfo) realm.getSchema().getColumnInfo(TokenizedCard.class);
            return clazz.cast(com_quatelin_mobility_data_model_payment_TokenizedCardRealmProxy.copyOrUpdate(realm, columnInfo, (TokenizedCard) obj, update, cache, flags));
        }
        if (clazz.equals(LinkedPlaces.class)) {
            com_quatelin_mobility_data_model_LinkedPlacesRealmProxy.LinkedPlacesColumnInfo columnInfo = (com_quatelin_mobility_data_model_LinkedPlacesRealmProxy.LinkedPlacesColumnInfo) realm.getSchema().getColumnInfo(LinkedPlaces.class);
            return clazz.cast(com_quatelin_mobility_data_model_LinkedPlacesRealmProxy.copyOrUpdate(realm, columnInfo, (LinkedPlaces) obj, update, cache, flags));
        }
        if (clazz.equals(RmPlace.class)) {
            com_quatelin_mobility_data_model_RmPlaceRealmProxy.RmPlaceColumnInfo columnInfo = (com_quatelin_mobility_data_model_RmPlaceRealmProxy.RmPlaceColumnInfo) realm.getSchema().getColumnInfo(RmPlace.class);
            return clazz.cast(com_quatelin_mobility_data_model_RmPlaceRealmProxy.copyOrUpdate(realm, columnInfo, (RmPlace) obj, update, cache, flags));
        }
        if (clazz.equals(Profile.class)) {
            com_quatelin_mobility_data_model_ProfileRealmProxy.ProfileColumnInfo columnInfo = (com_quatelin_mobility_data_model_ProfileRealmProxy.ProfileColumnInfo) realm.getSchema().getColumnInfo(Profile.class);
            return clazz.cast(com_quatelin_mobility_data_model_ProfileRealmProxy.copyOrUpdate(realm, columnInfo, (Profile) obj, update, cache, flags));
        }
        if (clazz.equals(ParaCustomer.class)) {
            com_quatelin_mobility_data_model_ParaCustomerRealmProxy.ParaCustomerColumnInfo columnInfo = (com_quatelin_mobility_data_model_ParaCustomerRealmProxy.ParaCustomerColumnInfo) realm.getSchema().getColumnInfo(ParaCustomer.class);
            return clazz.cast(com_quatelin_mobility_data_model_ParaCustomerRealmProxy.copyOrUpdate(realm, columnInfo, (ParaCustomer) obj, update, cache, flags));
        }
        if (clazz.equals(Pass.class)) {
            com_quatelin_mobility_data_model_passes_PassRealmProxy.PassColumnInfo columnInfo = (com_quatelin_mobility_data_model_passes_PassRealmProxy.PassColumnInfo) realm.getSchema().getColumnInfo(Pass.class);
            // Pass resolves the passes-package column info subtype. If the schema held another
            // subtype for Pass, the cast on the line above would throw before the proxy is called.
            return clazz.cast(com_quatelin_mobility_data_model_passes_PassRealmProxy.copyOrUpdate(realm, columnInfo, (Pass) obj, update, cache, flags));
        }
        if (clazz.equals(OwnerTransfer.class)) {
            com_quatelin_mobility_data_model_passes_OwnerTransferRealmProxy.OwnerTransferColumnInfo columnInfo = (com_quatelin_mobility_data_model_passes_OwnerTransferRealmProxy.OwnerTransferColumnInfo) realm.getSchema().getColumnInfo(OwnerTransfer.class);
            return clazz.cast(com_quatelin_mobility_data_model_passes_OwnerTransferRealmProxy.copyOrUpdate(realm, columnInfo, (OwnerTransfer) obj, update, cache, flags));
        }
        if (clazz.equals(Balance.class)) {
            com_quatelin_mobility_data_model_BalanceRealmProxy.BalanceColumnInfo columnInfo = (com_quatelin_mobility_data_model_BalanceRealmProxy.BalanceColumnInfo) realm.getSchema().getColumnInfo(Balance.class);
            return clazz.cast(com_quatelin_mobility_data_model_BalanceRealmProxy.copyOrUpdate(realm, columnInfo, (Balance) obj, update, cache, flags));
        }
        if (clazz.equals(RmHub.class)) {
            com_quatelin_mobility_data_model_services_RmHubRealmProxy.RmHubColumnInfo columnInfo = (com_quatelin_mobility_data_model_services_RmHubRealmProxy.RmHubColumnInfo) realm.getSchema().getColumnInfo(RmHub.class);
            return clazz.cast(com_quatelin_mobility_data_model_services_RmHubRealmProxy.copyOrUpdate(realm, columnInfo, (RmHub) obj, update, cache, flags));
        }
        if (clazz.equals(RmServiceRule.class)) {
            com_quatelin_mobility_data_model_services_RmServiceRuleRealmProxy.RmServiceRuleColumnInfo columnInfo = (com_quatelin_mobility_data_model_services_RmServiceRuleRealmProxy.RmServiceRuleColumnInfo) realm.getSchema().getColumnInfo(RmServiceRule.class);
            return clazz.cast(com_quatelin_mobility_data_model_services_RmServiceRuleRealmProxy.copyOrUpdate(realm, columnInfo, (RmServiceRule) obj, update, cache, flags));
        }
        if (clazz.equals(RmOperatingPeriod.class)) {
            com_quatelin_mobility_data_model_services_RmOperatingPeriodRealmProxy.RmOperatingPeriodColumnInfo columnInfo = (com_quatelin_mobility_data_model_services_RmOperatingPeriodRealmProxy.RmOperatingPeriodColumnInfo) realm.getSchema().getColumnInfo(RmOperatingPeriod.class);
            return clazz.cast(com_quatelin_mobility_data_model_services_RmOperatingPeriodRealmProxy.copyOrUpdate(realm, columnInfo, (RmOperatingPeriod) obj, update, cache, flags));
        }
        if (clazz.equals(RmServiceZone.class)) {
            com_quatelin_mobility_data_model_services_RmServiceZoneRealmProxy.RmServiceZoneColumnInfo columnInfo = (com_quatelin_mobility_data_model_services_RmServiceZoneRealmProxy.RmServiceZoneColumnInfo) realm.getSchema().getColumnInfo(RmServiceZone.class);
            return clazz.cast(com_quatelin_mobility_data_model_services_RmServiceZoneRealmProxy.copyOrUpdate(realm, columnInfo, (RmServiceZone) obj, update, cache, flags));
        }
        if (clazz.equals(RmService.class)) {
            com_quatelin_mobility_data_model_services_RmServiceRealmProxy.RmServiceColumnInfo columnInfo = (com_quatelin_mobility_data_model_services_RmServiceRealmProxy.RmServiceColumnInfo) realm.getSchema().getColumnInfo(RmService.class);
            return clazz.cast(com_quatelin_mobility_data_model_services_RmServiceRealmProxy.copyOrUpdate(realm, columnInfo, (RmService) obj, update, cache, flags));
        }
        if (clazz.equals(MobilityType.class)) {
            com_quatelin_mobility_data_model_parabooking_MobilityTypeRealmProxy.MobilityTypeColumnInfo columnInfo = (com_quatelin_mobility_data_model_parabooking_MobilityTypeRealmProxy.MobilityTypeColumnInfo) realm.getSchema().getColumnInfo(MobilityType.class);
            return clazz.cast(com_quatelin_mobility_data_model_parabooking_MobilityTypeRealmProxy.copyOrUpdate(realm, columnInfo, (MobilityType) obj, update, cache, flags));
        }
        if (clazz.equals(Address.class)) {
            com_quatelin_mobility_data_model_parabooking_AddressRealmProxy.AddressColumnInfo columnInfo = (com_quatelin_mobility_data_model_parabooking_AddressRealmProxy.AddressColumnInfo) realm.getSchema().getColumnInfo(Address.class);
            return clazz.cast(com_quatelin_mobility_data_model_parabooking_AddressRealmProxy.copyOrUpdate(realm, columnInfo, (Address) obj, update, cache, flags));
        }
        if (clazz.equals(Journey.class)) {
            com_quatelin_mobility_data_model_parabooking_JourneyRealmProxy.JourneyColumnInfo columnInfo = (com_quatelin_mobility_data_model_parabooking_JourneyRealmProxy.JourneyColumnInfo) realm.getSchema().getColumnInfo(Journey.class);
            // Journey from the parabooking package and JourneyStep from the journey package take
            // different branches and use different column info subtypes.
            return clazz.cast(com_quatelin_mobility_data_model_parabooking_JourneyRealmProxy.copyOrUpdate(realm, columnInfo, (Journey) obj, update, cache, flags));
        }
        if (clazz.equals(Topups.class)) {
            com_quatelin_mobility_data_model_TopupsRealmProxy.TopupsColumnInfo columnInfo = (com_quatelin_mobility_data_model_TopupsRealmProxy.TopupsColumnInfo) realm.getSchema().getColumnInfo(Topups.class);
            return clazz.cast(com_quatelin_mobility_data_model_TopupsRealmProxy.copyOrUpdate(realm, columnInfo, (Topups) obj, update, cache, flags));
        }
        if (clazz.equals(Ticket.class)) {
            com_quatelin_mobility_data_model_TicketRealmProxy.TicketColumnInfo columnInfo = (com_quatelin_mobility_data_model_TicketRealmProxy.TicketColumnInfo) realm.getSchema().getColumnInfo(Ticket.class);
            return clazz.cast(com_quatelin_mobility_data_model_TicketRealmProxy.copyOrUpdate(realm, columnInfo, (Ticket) obj, update, cache, flags));
        }
        // Reached for any object whose resolved class has no branch, including a subclass of a
        // model. No proxy has been called at this point, so this method has written nothing to the
        // realm.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Writes object into realm through the proxy's static insert and returns nothing. The caller's
     * cache, which maps model objects to Long values, is passed along so the proxy can read and
     * extend it. The class is resolved from the object by the same rule as in copyOrUpdate, and no
     * base-class check runs.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // Same rule as copyOrUpdate: for a proxy instance the model is its superclass, otherwise
        // the object's own class. A managed Ticket's proxy therefore resolves to Ticket.
        Class<? extends RealmModel> clazz = (object instanceof RealmObjectProxy)
            ? (Class<RealmModel>) object.getClass().getSuperclass()
            : object.getClass();

        // This is one if/else-if chain with no early return, so exactly one branch runs, and the
        // final else throws when none matched.
        if (clazz.equals(BillingDetails.class)) {
            com_quatelin_mobility_data_model_BillingDetailsRealmProxy.insert(realm, (BillingDetails) object, cache);
        } else if (clazz.equals(Rider.class)) {
            com_quatelin_mobility_data_model_RiderRealmProxy.insert(realm, (Rider) object, cache);
        } else if (clazz.equals(MobilityAid.class)) {
            com_quatelin_mobility_data_model_MobilityAidRealmProxy.insert(realm, (MobilityAid) object, cache);
        } else if (clazz.equals(ModelResponse.class)) {
            com_quatelin_mobility_data_model_ModelResponseRealmProxy.insert(realm, (ModelResponse) object, cache);
        } else if (clazz.equals(RmLocation.class)) {
            com_quatelin_mobility_data_model_journey_RmLocationRealmProxy.insert(realm, (RmLocation) object, cache);
        } else if (clazz.equals(LocationDetails.class)) {
            com_quatelin_mobility_data_model_journey_LocationDetailsRealmProxy.insert(realm, (LocationDetails) object, cache);
        } else if (clazz.equals(WalkDetails.class)) {
            com_quatelin_mobility_data_model_journey_WalkDetailsRealmProxy.insert(realm, (WalkDetails) object, cache);
        } else if (clazz.equals(JourneyStep.class)) {
            com_quatelin_mobility_data_model_journey_JourneyStepRealmProxy.insert(realm, (JourneyStep) object, cache);
        } else if (clazz.equals(AttributeList.class)) {
            com_quatelin_mobility_data_model_attribute_AttributeListRealmProxy.insert(realm, (AttributeList) object, cache);
        } else if (clazz.equals(GeoLocation.class)) {
            com_quatelin_mobility_data_model_GeoLocationRealmProxy.insert(realm, (GeoLocation) object, cache);
        } else if (clazz.equals(Card.class)) {
            com_quatelin_mobility_data_model_CardRealmProxy.insert(realm, (Card) object, cache);
        } else if (clazz.equals(Attributes.class)) {
            // Attributes from the passes package is routed only to its own proxy. AttributeList
            // and AttributesCatalog objects take their own branches.
            com_quatelin_mobility_data_model_passes_AttributesRealmProxy.insert(realm, (Attributes) object, cache);
        } else if (clazz.equals(Fare.class)) {
            com_quatelin_mobility_data_model_FareRealmProxy.insert(realm, (Fare) object, cache);
        } else if (clazz.equals(Price.class)) {
            com_quatelin_mobility_data_model_catalog_PriceRealmProxy.insert(realm, (Price) object, cache);
        } else if (clazz.equals(AttributesCatalog.class)) {
            com_quatelin_mobility_data_model_catalog_AttributesCatalogRealmProxy.insert(realm, (AttributesCatalog) object, cache);
        } else if (clazz.equals(ProductCatalog.class)) {
            com_quatelin_mobility_data_model_catalog_ProductCatalogRealmProxy.insert(realm, (ProductCatalog) object, cache);
        } else if (clazz.equals(Unit.class)) {
            com_quatelin_mobility_data_model_catalog_UnitRealmProxy.insert(realm, (Unit) object, cache);
        } else if (clazz.equals(ServiceZoneLatLng.class)) {
            com_quatelin_mobility_data_model_visualisedservicezone_ServiceZoneLatLngRealmProxy.insert(realm, (ServiceZoneLatLng) object, cache);
        } else if (clazz.equals(ServiceZoneList.class)) {
            com_quatelin_mobility_data_model_visualisedservicezone_ServiceZoneListRealmProxy.insert(realm, (ServiceZoneList) object, cache);
        } else if (clazz.equals(ServiceZone.class)) {
            com_quatelin_mobility_data_model_visualisedservicezone_ServiceZoneRealmProxy.insert(realm, (ServiceZone) object, cache);
        } else if (clazz.equals(Location.class)) {
            // A payment-package Location is inserted through the _payment_ proxy. An RmLocation
            // object resolves to a different class and takes the journey branch above.
            com_quatelin_mobility_data_model_payment_LocationRealmProxy.insert(realm, (Location) object, cache);
        } else if (clazz.equals(TokenizedCard.class)) {
            com_quatelin_mobility_data_model_payment_TokenizedCardRealmProxy.insert(realm, (TokenizedCard) object, cache);
        } else if (clazz.equals(LinkedPlaces.class)) {
            com_quatelin_mobility_data_model_LinkedPlacesRealmProxy.insert(realm, (LinkedPlaces) object, cache);
        } else if (clazz.equals(RmPlace.class)) {
            com_quatelin_mobility_data_model_RmPlaceRealmProxy.insert(realm, (RmPlace) object, cache);
        } else if (clazz.equals(Profile.class)) {
            com_quatelin_mobility_data_model_ProfileRealmProxy.insert(realm, (Profile) object, cache);
        } else if (clazz.equals(ParaCustomer.class)) {
            com_quatelin_mobility_data_model_ParaCustomerRealmProxy.insert(realm, (ParaCustomer) object, cache);
        } else if (clazz.equals(Pass.class)) {
            com_quatelin_mobility_data_model_passes_PassRealmProxy.insert(realm, (Pass) object, cache);
        } else if (clazz.equals(OwnerTransfer.class)) {
            com_quatelin_mobility_data_model_passes_OwnerTransferRealmProxy.insert(realm, (OwnerTransfer) object, cache);
        } else if (clazz.equals(Balance.class)) {
            com_quatelin_mobility_data_model_BalanceRealmProxy.insert(realm, (Balance) object, cache);
        } else if (clazz.equals(RmHub.class)) {
            com_quatelin_mobility_data_model_services_RmHubRealmProxy.insert(realm, (RmHub) object, cache);
        } else if (clazz.equals(RmServiceRule.class)) {
            com_quatelin_mobility_data_model_services_RmServiceRuleRealmProxy.insert(realm, (RmServiceRule) object, cache);
        } else if (clazz.equals(RmOperatingPeriod.class)) {
            com_quatelin_mobility_data_model_services_RmOperatingPeriodRealmProxy.insert(realm, (RmOperatingPeriod) object, cache);
        } else if (clazz.equals(RmServiceZone.class)) {
            com_quatelin_mobility_data_model_services_RmServiceZoneRealmProxy.insert(realm, (RmServiceZone) object, cache);
        } else if (clazz.equals(RmService.class)) {
            com_quatelin_mobility_data_model_services_RmServiceRealmProxy.insert(realm, (RmService) object, cache);
        } else if (clazz.equals(MobilityType.class)) {
            com_quatelin_mobility_data_model_parabooking_MobilityTypeRealmProxy.insert(realm, (MobilityType) object, cache);
        } else if (clazz.equals(Address.class)) {
            com_quatelin_mobility_data_model_parabooking_AddressRealmProxy.insert(realm, (Address) object, cache);
        } else if (clazz.equals(Journey.class)) {
            com_quatelin_mobility_data_model_parabooking_JourneyRealmProxy.insert(realm, (Journey) object, cache);
        } else if (clazz.equals(Topups.class)) {
            com_quatelin_mobility_data_model_TopupsRealmProxy.insert(realm, (Topups) object, cache);
        } else if (clazz.equals(Ticket.class)) {
            com_quatelin_mobility_data_model_TicketRealmProxy.insert(realm, (Ticket) object, cache);
        } else {
            // Thrown before any proxy call, so an object of an unknown class leaves the realm
            // untouched by this method.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection, using only the first element to choose the proxy. That element
     * goes through the single-object insert, and the rest of the iterator goes to the same proxy's
     * iterator-based insert. The collection is expected to hold one model class only: for [pass1,
     * pass2, ticket1], the first element picks the Pass proxy, which then gets an iterator still
     * holding pass2 and ticket1. An empty collection does nothing and throws nothing.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // Sized from objects.size() and shared by both proxy calls below, so entries recorded
        // while inserting the first element are visible while the rest are inserted. With 10
        // objects the map is created with capacity 10, which rounds up to a 16-slot table.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // The class is resolved once, from the first element, and never again. That is the
            // source of the single-class expectation for the whole collection.
            Class<? extends RealmModel> clazz = (object instanceof RealmObjectProxy)
                    ? (Class<RealmModel>) object.getClass().getSuperclass()
                    : object.getClass();

            if (clazz.equals(BillingDetails.class)) {
                // The first element always goes through the single-object overload, the same call
                // the one-object insert makes for this class.
                com_quatelin_mobility_data_model_BillingDetailsRealmProxy.insert(realm, (BillingDetails) object, cache);
            } else if (clazz.equals(Rider.class)) {
                com_quatelin_mobility_data_model_RiderRealmProxy.insert(realm, (Rider) object, cache);
            } else if (clazz.equals(MobilityAid.class)) {
                com_quatelin_mobility_data_model_MobilityAidRealmProxy.insert(realm, (MobilityAid) object, cache);
            } else if (clazz.equals(ModelResponse.class)) {
                com_quatelin_mobility_data_model_ModelResponseRealmProxy.insert(realm, (ModelResponse) object, cache);
            } else if (clazz.equals(RmLocation.class)) {
                com_quatelin_mobility_data_model_journey_RmLocationRealmProxy.insert(realm, (RmLocation) object, cache);
            } else if (clazz.equals(LocationDetails.class)) {
                com_quatelin_mobility_data_model_journey_LocationDetailsRealmProxy.insert(realm, (LocationDetails) object, cache);
            } else if (clazz.equals(WalkDetails.class)) {
                com_quatelin_mobility_data_model_journey_WalkDetailsRealmProxy.insert(realm, (WalkDetails) object, cache);
            } else if (clazz.equals(JourneyStep.class)) {
                com_quatelin_mobility_data_model_journey_JourneyStepRealmProxy.insert(realm, (JourneyStep) object, cache);
            } else if (clazz.equals(AttributeList.class)) {
                com_quatelin_mobility_data_model_attribute_AttributeListRealmProxy.insert(realm, (AttributeList) object, cache);
            } else if (clazz.equals(GeoLocation.class)) {
                com_quatelin_mobility_data_model_GeoLocationRealmProxy.insert(realm, (GeoLocation) object, cache);
            } else if (clazz.equals(Card.class)) {
                com_quatelin_mobility_data_model_CardRealmProxy.insert(realm, (Card) object, cache);
            } else if (clazz.equals(Attributes.class)) {
                com_quatelin_mobility_data_model_passes_AttributesRealmProxy.insert(realm, (Attributes) object, cache);
            } else if (clazz.equals(Fare.class)) {
                com_quatelin_mobility_data_model_FareRealmProxy.insert(realm, (Fare) object, cache);
            } else if (clazz.equals(Price.class)) {
                com_quatelin_mobility_data_model_catalog_PriceRealmProxy.insert(realm, (Price) object, cache);
            } else if (clazz.equals(AttributesCatalog.class)) {
                com_quatelin_mobility_data_model_catalog_AttributesCatalogRealmProxy.insert(realm, (AttributesCatalog) object, cache);
            } else if (clazz.equals(ProductCatalog.class)) {
                com_quatelin_mobility_data_model_catalog_ProductCatalogRealmProxy.insert(realm, (ProductCatalog) object, cache);
            } else if (clazz.equals(Unit.class)) {
                com_quatelin_mobility_data_model_catalog_UnitRealmProxy.insert(realm, (Unit) object, cache);
            } else if (clazz.equals(ServiceZoneLatLng.class)) {
                com_quatelin_mobility_data_model_visualisedservicezone_ServiceZoneLatLngRealmProxy.insert(realm, (ServiceZoneLatLng) object, cache);
            } else if (clazz.equals(ServiceZoneList.class)) {
                com_quatelin_mobility_data_model_visualisedservicezone_ServiceZoneListRealmProxy.insert(realm, (ServiceZoneList) object, cache);
            } else if (clazz.equals(ServiceZone.class)) {
                com_quatelin_mobility_data_model_visualisedservicezone_ServiceZoneRealmProxy.insert(realm, (ServiceZone) object, cache);
            } else if (clazz.equals(Location.class)) {
                com_quatelin_mobility_data_model_payment_LocationRealmProxy.insert(realm, (Location) object, cache);
            } else if (clazz.equals(TokenizedCard.class)) {
                com_quatelin_mobility_data_model_payment_TokenizedCardRealmProxy.insert(realm, (TokenizedCard) object, cache);
            } else if (clazz.equals(LinkedPlaces.class)) {
                com_quatelin_mobility_data_model_LinkedPlacesRealmProxy.insert(realm, (LinkedPlaces) object, cache);
            } else if (clazz.equals(RmPlace.class)) {
                com_quatelin_mobility_data_model_RmPlaceRealmProxy.insert(realm, (RmPlace) object, cache);
            } else if (clazz.equals(Profile.class)) {
                com_quatelin_mobility_data_model_ProfileRealmProxy.insert(realm, (Profile) object, cache);
            } else if (clazz.equals(ParaCustomer.class)) {
                com_quatelin_mobility_data_model_ParaCustomerRealmProxy.insert(realm, (ParaCustomer) object, cache);
            } else if (clazz.equals(Pass.class)) {
                com_quatelin_mobility_data_model_passes_PassRealmProxy.insert(realm, (Pass) object, cache);
            } else if (clazz.equals(OwnerTransfer.class)) {
                com_quatelin_mobility_data_model_passes_OwnerTransferRealmProxy.insert(realm, (OwnerTransfer) object, cache);
            } else if (clazz.equals(Balance.class)) {
                com_quatelin_mobility_data_model_BalanceRealmProxy.insert(realm, (Balance) object, cache);
            } else if (clazz.equals(RmHub.class)) {
                com_quatelin_mobility_data_model_services_RmHubRealmProxy.insert(realm, (RmHub) object, cache);
            } else if (clazz.equals(RmServiceRule.class)) {
                com_quatelin_mobility_data_model_services_RmServiceRuleRealmProxy.insert(realm, (RmServiceRule) object, cache);
            } else if (clazz.equals(RmOperatingPeriod.class)) {
                com_quatelin_mobility_data_model_services_RmOperatingPeriodRealmProxy.insert(realm, (RmOperatingPeriod) object, cache);
            } else if (clazz.equals(RmServiceZone.class)) {
                com_quatelin_mobility_data_model_services_RmServiceZoneRealmProxy.insert(realm, (RmServiceZone) object, cache);
            } else if (clazz.equals(RmService.class)) {
                com_quatelin_mobility_data_model_services_RmServiceRealmProxy.insert(realm, (RmService) object, cache);
            } else if (clazz.equals(MobilityType.class)) {
                com_quatelin_mobility_data_model_parabooking_MobilityTypeRealmProxy.insert(realm, (MobilityType) object, cache);
            } else if (clazz.equals(Address.class)) {
                com_quatelin_mobility_data_model_parabooking_AddressRealmProxy.insert(realm, (Address) object, cache);
            } else if (clazz.equals(Journey.class)) {
                com_quatelin_mobility_data_model_parabooking_JourneyRealmProxy.insert(realm, (Journey) object, cache);
            } else if (clazz.equals(Topups.class)) {
                com_quatelin_mobility_data_model_TopupsRealmProxy.insert(realm, (Topups) object, cache);
            } else if (clazz.equals(Ticket.class)) {
                com_quatelin_mobility_data_model_TicketRealmProxy.insert(realm, (Ticket) object, cache);
            } else {
                // An unknown first element throws before anything is inserted, and the remaining
                // elements are never examined.
                throw getMissingProxyClassException(clazz);
            }

            // The iterator has already moved past the first element, so the iterator-based insert
            // starts at the second and the first is not written twice. With a one-element
            // collection this block is skipped.
            if (iterator.hasNext()) {
                if (clazz.equals(BillingDetails.class)) {
                    // The proxy gets the raw iterator over RealmModel, not a list of
                    // BillingDetails. This class never checks the remaining elements against
                    // clazz.
                    com_quatelin_mobility_data_model_BillingDetailsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Rider.class)) {
                    com_quatelin_mobility_data_model_RiderRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MobilityAid.class)) {
                    com_quatelin_mobility_data_model_MobilityAidRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ModelResponse.class)) {
                    com_quatelin_mobility_data_model_ModelResponseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RmLocation.class)) {
                    com_quatelin_mobility_data_model_journey_RmLocationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(LocationDetails.class)) {
                    com_quatelin_mobility_data_model_journey_LocationDetailsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(WalkDetails.class)) {
                    com_quatelin_mobility_data_model_journey_WalkDetailsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(JourneyStep.class)) {
                    com_quatelin_mobility_data_model_journey_JourneyStepRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AttributeList.class)) {
                    com_quatelin_mobility_data_model_attribute_AttributeListRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(GeoLocation.class)) {
                    com_quatelin_mobility_data_model_GeoLocationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Card.class)) {
                    com_quatelin_mobility_data_model_CardRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Attributes.class)) {
                    com_quatelin_mobility_data_model_passes_AttributesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Fare.class)) {
                    com_quatelin_mobility_data_model_FareRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Price.class)) {
                    com_quatelin_mobility_data_model_catalog_PriceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AttributesCatalog.class)) {
                    com_quatelin_mobility_data_model_catalog_AttributesCatalogRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ProductCatalog.class)) {
                    com_quatelin_mobility_data_model_catalog_ProductCatalogRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Unit.class)) {
                    com_quatelin_mobility_data_model_catalog_UnitRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ServiceZoneLatLng.class)) {
                    com_quatelin_mobility_data_model_visualisedservicezone_ServiceZoneLatLngRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ServiceZoneList.class)) {
                    com_quatelin_mobility_data_model_visualisedservicezone_ServiceZoneListRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ServiceZone.class)) {
                    com_quatelin_mobility_data_model_visualisedservicezone_ServiceZoneRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Location.class)) {
                    com_quatelin_mobility_data_model_payment_LocationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TokenizedCard.class)) {
                    com_quatelin_mobility_data_model_payment_TokenizedCardRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(LinkedPlaces.class)) {
                    com_quatelin_mobility_data_model_LinkedPlacesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RmPlace.class)) {
                    com_quatelin_mobility_data_model_RmPlaceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Profile.class)) {
                    com_quatelin_mobility_data_model_ProfileRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ParaCustomer.class)) {
                    com_quatelin_mobility_data_model_ParaCustomerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Pass.class)) {
                    // For a Pass-first collection the remaining elements go here, together with
                    // the cache the first Pass insert already used.
                    com_quatelin_mobility_data_model_passes_PassRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OwnerTransfer.class)) {
                    com_quatelin_mobility_data_model_passes_OwnerTransferRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Balance.class)) {
                    com_quatelin_mobility_data_model_BalanceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RmHub.class)) {
                    com_quatelin_mobility_data_model_services_RmHubRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RmServiceRule.class)) {
                    com_quatelin_mobility_data_model_services_RmServiceRuleRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RmOperatingPeriod.class)) {
                    com_quatelin_mobility_data_model_services_RmOperatingPeriodRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RmServiceZone.class)) {
                    com_quatelin_mobility_data_model_services_RmServiceZoneRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RmService.class)) {
                    com_quatelin_mobility_data_model_services_RmServiceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MobilityType.class)) {
                    com_quatelin_mobility_data_model_parabooking_MobilityTypeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Address.class)) {
                    com_quatelin_mobility_data_model_parabooking_AddressRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Journey.class)) {
                    com_quatelin_mobility_data_model_parabooking_JourneyRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Topups.class)) {
                    com_quatelin_mobility_data_model_TopupsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Ticket.class)) {
                    com_quatelin_mobility_data_model_TicketRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Same shape as the single-object insert, but forwards to each proxy's insertOrUpdate. Under
     * the library's insertOrUpdate contract, an object whose primary key already exists is updated
     * instead of added again. Class resolution and cache handling match insert, and an unknown
     * class throws before any write.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // Proxy instances resolve to their superclass, and plain model objects to their own class,
        // exactly as in insert and copyOrUpdate.
        Class<? extends RealmModel> clazz = (obj instanceof RealmObjectProxy)
            ? (Class<RealmModel>) obj.getClass().getSuperclass()
            : obj.getClass();

        if (clazz.equals(BillingDetails.class)) {
            com_quatelin_mobility_data_model_BillingDetailsRealmProxy.insertOrUpdate(realm, (BillingDetails) obj, cache);
        } else if (clazz.equals(Rider.class)) {
            com_quatelin_mobility_data_model_RiderRealmProxy.insertOrUpdate(realm, (Rider) obj, cache);
        } else if (clazz.equals(MobilityAid.class)) {
            com_quatelin_mobility_data_model_MobilityAidRealmProxy.insertOrUpdate(realm, (MobilityAid) obj, cache);
        } else if (clazz.equals(ModelResponse.class)) {
            com_quatelin_mobility_data_model_ModelResponseRealmProxy.insertOrUpdate(realm, (ModelResponse) obj, cache);
        } else if (clazz.equals(RmLocation.class)) {
            com_quatelin_mobility_data_model_journey_RmLocationRealmProxy.insertOrUpdate(realm, (RmLocation) obj, cache);
        } else if (clazz.equals(LocationDetails.class)) {
            com_quatelin_mobility_data_model_journey_LocationDetailsRealmProxy.insertOrUpdate(realm, (LocationDetails) obj, cache);
        } else if (clazz.equals(WalkDetails.class)) {
            com_quatelin_mobility_data_model_journey_WalkDetailsRealmProxy.insertOrUpdate(realm, (WalkDetails) obj, cache);
        } else if (clazz.equals(JourneyStep.class)) {
            com_quatelin_mobility_data_model_journey_JourneyStepRealmProxy.insertOrUpdate(realm, (JourneyStep) obj, cache);
        } else if (clazz.equals(AttributeList.class)) {
            com_quatelin_mobility_data_model_attribute_AttributeListRealmProxy.insertOrUpdate(realm, (AttributeList) obj, cache);
        } else if (clazz.equals(GeoLocation.class)) {
            com_quatelin_mobility_data_model_GeoLocationRealmProxy.insertOrUpdate(realm, (GeoLocation) obj, cache);
        } else if (clazz.equals(Card.class)) {
            com_quatelin_mobility_data_model_CardRealmProxy.insertOrUpdate(realm, (Card) obj, cache);
        } else if (clazz.equals(Attributes.class)) {
            com_quatelin_mobility_data_model_passes_AttributesRealmProxy.insertOrUpdate(realm, (Attributes) obj, cache);
        } else if (clazz.equals(Fare.class)) {
            com_quatelin_mobility_data_model_FareRealmProxy.insertOrUpdate(realm, (Fare) obj, cache);
        } else if (clazz.equals(Price.class)) {
            com_quatelin_mobility_data_model_catalog_PriceRealmProxy.insertOrUpdate(realm, (Price) obj, cache);
        } else if (clazz.equals(AttributesCatalog.class)) {
            com_quatelin_mobility_data_model_catalog_AttributesCatalogRealmProxy.insertOrUpdate(realm, (AttributesCatalog) obj, cache);
        } else if (clazz.equals(ProductCatalog.class)) {
            com_quatelin_mobility_data_model_catalog_ProductCatalogRealmProxy.insertOrUpdate(realm, (ProductCatalog) obj, cache);
        } else if (clazz.equals(Unit.class)) {
            com_quatelin_mobility_data_model_catalog_UnitRealmProxy.insertOrUpdate(realm, (Unit) obj, cache);
        } else if (clazz.equals(ServiceZoneLatLng.class)) {
            // ServiceZoneLatLng is matched by exact class, so it never takes the ServiceZoneList
            // or ServiceZone branch that follows.
            com_quatelin_mobility_data_model_visualisedservicezone_ServiceZoneLatLngRealmProxy.insertOrUpdate(realm, (ServiceZoneLatLng) obj, cache);
        } else if (clazz.equals(ServiceZoneList.class)) {
            com_quatelin_mobility_data_model_visualisedservicezone_ServiceZoneListRealmProxy.insertOrUpdate(realm, (ServiceZoneList) obj, cache);
        } else if (clazz.equals(ServiceZone.class)) {
            com_quatelin_mobility_data_model_visualisedservicezone_ServiceZoneRealmProxy.insertOrUpdate(realm, (ServiceZone) obj, cache);
        } else if (clazz.equals(Location.class)) {
            com_quatelin_mobility_data_model_payment_LocationRealmProxy.insertOrUpdate(realm, (Location) obj, cache);
        } else if (clazz.equals(TokenizedCard.class)) {
            com_quatelin_mobility_data_model_payment_TokenizedCardRealmProxy.insertOrUpdate(realm, (TokenizedCard) obj, cache);
        } else if (clazz.equals(LinkedPlaces.class)) {
            com_quatelin_mobility_data_model_LinkedPlacesRealmProxy.insertOrUpdate(realm, (LinkedPlaces) obj, cache);
        } else if (clazz.equals(RmPlace.class)) {
            com_quatelin_mobility_data_model_RmPlaceRealmProxy.insertOrUpdate(realm, (RmPlace) obj, cache);
        } else if (clazz.equals(Profile.class)) {
            com_quatelin_mobility_data_model_ProfileRealmProxy.insertOrUpdate(realm, (Profile) obj, cache);
        } else if (clazz.equals(ParaCustomer.class)) {
            com_quatelin_mobility_data_model_ParaCustomerRealmProxy.insertOrUpdate(realm, (ParaCustomer) obj, cache);
        } else if (clazz.equals(Pass.class)) {
            com_quatelin_mobility_data_model_passes_PassRealmProxy.insertOrUpdate(realm, (Pass) obj, cache);
        } else if (clazz.equals(OwnerTransfer.class)) {
            com_quatelin_mobility_data_model_passes_OwnerTransferRealmProxy.insertOrUpdate(realm, (OwnerTransfer) obj, cache);
        } else if (clazz.equals(Balance.class)) {
            com_quatelin_mobility_data_model_BalanceRealmProxy.insertOrUpdate(realm, (Balance) obj, cache);
        } else if (clazz.equals(RmHub.class)) {
            com_quatelin_mobility_data_model_services_RmHubRealmProxy.insertOrUpdate(realm, (RmHub) obj, cache);
        } else if (clazz.equals(RmServiceRule.class)) {
            com_quatelin_mobility_data_model_services_RmServiceRuleRealmProxy.insertOrUpdate(realm, (RmServiceRule) obj, cache);
        } else if (clazz.equals(RmOperatingPeriod.class)) {
            com_quatelin_mobility_data_model_services_RmOperatingPeriodRealmProxy.insertOrUpdate(realm, (RmOperatingPeriod) obj, cache);
        } else if (clazz.equals(RmServiceZone.class)) {
            com_quatelin_mobility_data_model_services_RmServiceZoneRealmProxy.insertOrUpdate(realm, (RmServiceZone) obj, cache);
        } else if (clazz.equals(RmService.class)) {
            com_quatelin_mobility_data_model_services_RmServiceRealmProxy.insertOrUpdate(realm, (RmService) obj, cache);
        } else if (clazz.equals(MobilityType.class)) {
            com_quatelin_mobility_data_model_parabooking_MobilityTypeRealmProxy.insertOrUpdate(realm, (MobilityType) obj, cache);
        } else if (clazz.equals(Address.class)) {
            com_quatelin_mobility_data_model_parabooking_AddressRealmProxy.insertOrUpdate(realm, (Address) obj, cache);
        } else if (clazz.equals(Journey.class)) {
            com_quatelin_mobility_data_model_parabooking_JourneyRealmProxy.insertOrUpdate(realm, (Journey) obj, cache);
        } else if (clazz.equals(Topups.class)) {
            com_quatelin_mobility_data_model_TopupsRealmProxy.insertOrUpdate(realm, (Topups) obj, cache);
        } else if (clazz.equals(Ticket.class)) {
            com_quatelin_mobility_data_model_TicketRealmProxy.insertOrUpdate(realm, (Ticket) obj, cache);
        } else {
            // The object was not written: this throw happens before any proxy's insertOrUpdate
            // runs.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Mirrors the collection insert. The first element fixes the proxy and goes through the
     * single-object insertOrUpdate, and the remaining iterator goes to the iterator form with the
     * same cache. The same single-class expectation holds, and an empty collection does nothing.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One cache for the whole collection, sized from its element count and shared by the
        // single-object call and the iterator call.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // Decided once from the first element. A later element of another model class would
            // still be passed to this class's proxy.
            Class<? extends RealmModel> clazz = (object instanceof RealmObjectProxy)
                    ? (Class<RealmModel>) object.getClass().getSuperclass()
                    : object.getClass();

            if (clazz.equals(BillingDetails.class)) {
                com_quatelin_mobility_data_model_BillingDetailsRealmProxy.insertOrUpdate(realm, (BillingDetails) object, cache);
            } else if (clazz.equals(Rider.class)) {
                com_quatelin_mobility_data_model_RiderRealmProxy.insertOrUpdate(realm, (Rider) object, cache);
            } else if (clazz.equals(MobilityAid.class)) {
                com_quatelin_mobility_data_model_MobilityAidRealmProxy.insertOrUpdate(realm, (MobilityAid) object, cache);
            } else if (clazz.equals(ModelResponse.class)) {
                com_quatelin_mobility_data_model_ModelResponseRealmProxy.insertOrUpdate(realm, (ModelResponse) object, cache);
            } else if (clazz.equals(RmLocation.class)) {
                com_quatelin_mobility_data_model_journey_RmLocationRealmProxy.insertOrUpdate(realm, (RmLocation) object, cache);
            } else if (clazz.equals(LocationDetails.class)) {
                com_quatelin_mobility_data_model_journey_LocationDetailsRealmProxy.insertOrUpdate(realm, (LocationDetails) object, cache);
            } else if (clazz.equals(WalkDetails.class)) {
                com_quatelin_mobility_data_model_journey_WalkDetailsRealmProxy.insertOrUpdate(realm, (WalkDetails) object, cache);
            } else if (clazz.equals(JourneyStep.class)) {
                com_quatelin_mobility_data_model_journey_JourneyStepRealmProxy.insertOrUpdate(realm, (JourneyStep) object, cache);
            } else if (clazz.equals(AttributeList.class)) {
                com_quatelin_mobility_data_model_attribute_AttributeListRealmProxy.insertOrUpdate(realm, (AttributeList) object, cache);
            } else if (clazz.equals(GeoLocation.class)) {
                com_quatelin_mobility_data_model_GeoLocationRealmProxy.insertOrUpdate(realm, (GeoLocation) object, cache);
            } else if (clazz.equals(Card.class)) {
                com_quatelin_mobility_data_model_CardRealmProxy.insertOrUpdate(realm, (Card) object, cache);
            } else if (clazz.equals(Attributes.class)) {
                com_quatelin_mobility_data_model_passes_AttributesRealmProxy.insertOrUpdate(realm, (Attributes) object, cache);
            } else if (clazz.equals(Fare.class)) {
                com_quatelin_mobility_data_model_FareRealmProxy.insertOrUpdate(realm, (Fare) object, cache);
            } else if (clazz.equals(Price.class)) {
                com_quatelin_mobility_data_model_catalog_PriceRealmProxy.insertOrUpdate(realm, (Price) object, cache);
            } else if (clazz.equals(AttributesCatalog.class)) {
                com_quatelin_mobility_data_model_catalog_AttributesCatalogRealmProxy.insertOrUpdate(realm, (AttributesCatalog) object, cache);
            } else if (clazz.equals(ProductCatalog.class)) {
                com_quatelin_mobility_data_model_catalog_ProductCatalogRealmProxy.insertOrUpdate(realm, (ProductCatalog) object, cache);
            } else if (clazz.equals(Unit.class)) {
                com_quatelin_mobility_data_model_catalog_UnitRealmProxy.insertOrUpdate(realm, (Unit) object, cache);
            } else if (clazz.equals(ServiceZoneLatLng.class)) {
                com_quatelin_mobility_data_model_visualisedservicezone_ServiceZoneLatLngRealmProxy.insertOrUpdate(realm, (ServiceZoneLatLng) object, cache);
            } else if (clazz.equals(ServiceZoneList.class)) {
                com_quatelin_mobility_data_model_visualisedservicezone_ServiceZoneListRealmProxy.insertOrUpdate(realm, (ServiceZoneList) object, cache);
            } else if (clazz.equals(ServiceZone.class)) {
                com_quatelin_mobility_data_model_visualisedservicezone_ServiceZoneRealmProxy.insertOrUpdate(realm, (ServiceZone) object, cache);
            } else if (clazz.equals(Location.class)) {
                com_quatelin_mobility_data_model_payment_LocationRealmProxy.insertOrUpdate(realm, (Location) object, cache);
            } else if (clazz.equals(TokenizedCard.class)) {
                com_quatelin_mobility_data_model_payment_TokenizedCardRealmProxy.insertOrUpdate(realm, (TokenizedCard) object, cache);
            } else if (clazz.equals(LinkedPlaces.class)) {
                com_quatelin_mobility_data_model_LinkedPlacesRealmProxy.insertOrUpdate(realm, (LinkedPlaces) object, cache);
            } else if (clazz.equals(RmPlace.class)) {
                com_quatelin_mobility_data_model_RmPlaceRealmProxy.insertOrUpdate(realm, (RmPlace) object, cache);
            } else if (clazz.equals(Profile.class)) {
                com_quatelin_mobility_data_model_ProfileRealmProxy.insertOrUpdate(realm, (Profile) object, cache);
            } else if (clazz.equals(ParaCustomer.class)) {
                com_quatelin_mobility_data_model_ParaCustomerRealmProxy.insertOrUpdate(realm, (ParaCustomer) object, cache);
            } else if (clazz.equals(Pass.class)) {
                com_quatelin_mobility_data_model_passes_PassRealmProxy.insertOrUpdate(realm, (Pass) object, cache);
            } else if (clazz.equals(OwnerTransfer.class)) {
                com_quatelin_mobility_data_model_passes_OwnerTransferRealmProxy.insertOrUpdate(realm, (OwnerTransfer) object, cache);
            } else if (clazz.equals(Balance.class)) {
                com_quatelin_mobility_data_model_BalanceRealmProxy.insertOrUpdate(realm, (Balance) object, cache);
            } else if (clazz.equals(RmHub.class)) {
                com_quatelin_mobility_data_model_services_RmHubRealmProxy.insertOrUpdate(realm, (RmHub) object, cache);
            } else if (clazz.equals(RmServiceRule.class)) {
                com_quatelin_mobility_data_model_services_RmServiceRuleRealmProxy.insertOrUpdate(realm, (RmServiceRule) object, cache);
            } else if (clazz.equals(RmOperatingPeriod.class)) {
                com_quatelin_mobility_data_model_services_RmOperatingPeriodRealmProxy.insertOrUpdate(realm, (RmOperatingPeriod) object, cache);
            } else if (clazz.equals(RmServiceZone.class)) {
                com_quatelin_mobility_data_model_services_RmServiceZoneRealmProxy.insertOrUpdate(realm, (RmServiceZone) object, cache);
            } else if (clazz.equals(RmService.class)) {
                com_quatelin_mobility_data_model_services_RmServiceRealmProxy.insertOrUpdate(realm, (RmService) object, cache);
            } else if (clazz.equals(MobilityType.class)) {
                com_quatelin_mobility_data_model_parabooking_MobilityTypeRealmProxy.insertOrUpdate(realm, (MobilityType) object, cache);
            } else if (clazz.equals(Address.class)) {
                com_quatelin_mobility_data_model_parabooking_AddressRealmProxy.insertOrUpdate(realm, (Address) object, cache);
            } else if (clazz.equals(Journey.class)) {
                com_quatelin_mobility_data_model_parabooking_JourneyRealmProxy.insertOrUpdate(realm, (Journey) object, cache);
            } else if (clazz.equals(Topups.class)) {
                com_quatelin_mobility_data_model_TopupsRealmProxy.insertOrUpdate(realm, (Topups) object, cache);
            } else if (clazz.equals(Ticket.class)) {
                com_quatelin_mobility_data_model_TicketRealmProxy.insertOrUpdate(realm, (Ticket) object, cache);
            } else {
                // An unknown first element stops the call before anything is written, and the rest
                // of the collection is left unread.
                throw getMissingProxyClassException(clazz);
            }

            // Skipped for a one-element collection. Otherwise the iterator is already positioned
            // on the second element, so nothing is processed twice.
            if (iterator.hasNext()) {
                if (clazz.equals(BillingDetails.class)) {
                    com_quatelin_mobility_data_model_BillingDetailsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Rider.class)) {
                    com_quatelin_mobility_data_model_RiderRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MobilityAid.class)) {
                    com_quatelin_mobility_data_model_MobilityAidRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ModelResponse.class)) {
                    com_quatelin_mobility_data_model_ModelResponseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RmLocation.class)) {
                    com_quatelin_mobility_data_model_journey_RmLocationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(LocationDetails.class)) {
                    com_quatelin_mobility_data_model_journey_LocationDetailsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(WalkDetails.class)) {
                    com_quatelin_mobility_data_model_journey_WalkDetailsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(JourneyStep.class)) {
                    com_quatelin_mobility_data_model_journey_JourneyStepRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AttributeList.class)) {
                    com_quatelin_mobility_data_model_attribute_AttributeListRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(GeoLocation.class)) {
                    com_quatelin_mobility_data_model_GeoLocationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Card.class)) {
                    com_quatelin_mobility_data_model_CardRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Attributes.class)) {
                    com_quatelin_mobility_data_model_passes_AttributesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Fare.class)) {
                    com_quatelin_mobility_data_model_FareRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Price.class)) {
                    com_quatelin_mobility_data_model_catalog_PriceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AttributesCatalog.class)) {
                    com_quatelin_mobility_data_model_catalog_AttributesCatalogRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ProductCatalog.class)) {
                    com_quatelin_mobility_data_model_catalog_ProductCatalogRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Unit.class)) {
                    com_quatelin_mobility_data_model_catalog_UnitRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ServiceZoneLatLng.class)) {
                    com_quatelin_mobility_data_model_visualisedservicezone_ServiceZoneLatLngRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ServiceZoneList.class)) {
                    com_quatelin_mobility_data_model_visualisedservicezone_ServiceZoneListRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ServiceZone.class)) {
                    com_quatelin_mobility_data_model_visualisedservicezone_ServiceZoneRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Location.class)) {
                    com_quatelin_mobility_data_model_payment_LocationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TokenizedCard.class)) {
                    com_quatelin_mobility_data_model_payment_TokenizedCardRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(LinkedPlaces.class)) {
                    com_quatelin_mobility_data_model_LinkedPlacesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RmPlace.class)) {
                    com_quatelin_mobility_data_model_RmPlaceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Profile.class)) {
                    com_quatelin_mobility_data_model_ProfileRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ParaCustomer.class)) {
                    com_quatelin_mobility_data_model_ParaCustomerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Pass.class)) {
                    // Remaining Pass elements reach the iterator form of insertOrUpdate with the
                    // cache already holding what the first element's call recorded.
                    com_quatelin_mobility_data_model_passes_PassRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OwnerTransfer.class)) {
                    com_quatelin_mobility_data_model_passes_OwnerTransferRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Balance.class)) {
                    com_quatelin_mobility_data_model_BalanceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RmHub.class)) {
                    com_quatelin_mobility_data_model_services_RmHubRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RmServiceRule.class)) {
                    com_quatelin_mobility_data_model_services_RmServiceRuleRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RmOperatingPeriod.class)) {
                    com_quatelin_mobility_data_model_services_RmOperatingPeriodRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RmServiceZone.class)) {
                    com_quatelin_mobility_data_model_services_RmServiceZoneRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RmService.class)) {
                    com_quatelin_mobility_data_model_services_RmServiceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MobilityType.class)) {
                    com_quatelin_mobility_data_model_parabooking_MobilityTypeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Address.class)) {
                    com_quatelin_mobility_data_model_parabooking_AddressRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Journey.class)) {
                    com_quatelin_mobility_data_model_parabooking_JourneyRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Topups.class)) {
                    com_quatelin_mobility_data_model_TopupsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Ticket.class)) {
                    com_quatelin_mobility_data_model_TicketRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Creates or updates a managed object of clazz from a JSONObject by delegating to the proxy
     * chosen by clazz, passing update through. No JSON is read in this class; the proxy decides
     * how fields map. A JSONException raised while the proxy parses propagates to the caller
     * unchanged, as the throws clause allows.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // As in the other Class-based methods, the base-class check runs before any proxy is
        // chosen.
        checkClass(clazz);

        if (clazz.equals(BillingDetails.class)) {
            // The proxy's result is cast to E through clazz. Since the branch was selected by
            // clazz itself, the cast matches the proxy's model type.
            return clazz.cast(com_quatelin_mobility_data_model_BillingDetailsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(Rider.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_RiderRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(MobilityAid.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_MobilityAidRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(ModelResponse.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_ModelResponseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(RmLocation.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_journey_RmLocationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(LocationDetails.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_journey_LocationDetailsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(WalkDetails.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_journey_WalkDetailsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(JourneyStep.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_journey_JourneyStepRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(AttributeList.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_attribute_AttributeListRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(GeoLocation.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_GeoLocationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(Card.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_CardRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(Attributes.class)) {
            // Attributes is the passes-package model. JSON meant for AttributeList or
            // AttributesCatalog must be passed with their own Class to reach their proxies.
            return clazz.cast(com_quatelin_mobility_data_model_passes_AttributesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(Fare.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_FareRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(Price.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_catalog_PriceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(AttributesCatalog.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_catalog_AttributesCatalogRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(ProductCatalog.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_catalog_ProductCatalogRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(Unit.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_catalog_UnitRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(ServiceZoneLatLng.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_visualisedservicezone_ServiceZoneLatLngRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(ServiceZoneList.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_visualisedservicezone_ServiceZoneListRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(ServiceZone.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_visualisedservicezone_ServiceZoneRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(Location.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_payment_LocationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(TokenizedCard.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_payment_TokenizedCardRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(LinkedPlaces.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_LinkedPlacesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(RmPlace.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_RmPlaceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(Profile.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_ProfileRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(ParaCustomer.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_ParaCustomerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(Pass.class)) {
            // A Pass JSON object is handled entirely by the passes proxy, including how update
            // treats an existing stored Pass.
            return clazz.cast(com_quatelin_mobility_data_model_passes_PassRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(OwnerTransfer.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_passes_OwnerTransferRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(Balance.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_BalanceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(RmHub.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_services_RmHubRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(RmServiceRule.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_services_RmServiceRuleRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(RmOperatingPeriod.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_services_RmOperatingPeriodRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(RmServiceZone.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_services_RmServiceZoneRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(RmService.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_services_RmServiceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(MobilityType.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_parabooking_MobilityTypeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(Address.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_parabooking_AddressRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(Journey.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_parabooking_JourneyRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(Topups.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_TopupsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(Ticket.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_TicketRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // Thrown before the JSON object is read, so an unknown clazz leaves both json and the
        // realm untouched by this method.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Reads one object of clazz from an Android JsonReader through the proxy's
     * createUsingJsonStream. Unlike the JSONObject variant, this path has no update flag.
     * IOException from the reader passes straight through. The reader belongs to the caller, so
     * after the call it sits wherever the proxy stopped reading.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // The check runs before any token is consumed from reader.
        checkClass(clazz);

        if (clazz.equals(BillingDetails.class)) {
            // The object the proxy returns is cast to E through clazz, the same way as in the
            // JSONObject variant.
            return clazz.cast(com_quatelin_mobility_data_model_BillingDetailsRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(Rider.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_RiderRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(MobilityAid.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_MobilityAidRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(ModelResponse.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_ModelResponseRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(RmLocation.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_journey_RmLocationRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(LocationDetails.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_journey_LocationDetailsRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(WalkDetails.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_journey_WalkDetailsRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(JourneyStep.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_journey_JourneyStepRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(AttributeList.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_attribute_AttributeListRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(GeoLocation.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_GeoLocationRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(Card.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_CardRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(Attributes.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_passes_AttributesRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(Fare.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_FareRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(Price.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_catalog_PriceRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(AttributesCatalog.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_catalog_AttributesCatalogRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(ProductCatalog.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_catalog_ProductCatalogRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(Unit.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_catalog_UnitRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(ServiceZoneLatLng.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_visualisedservicezone_ServiceZoneLatLngRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(ServiceZoneList.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_visualisedservicezone_ServiceZoneListRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(ServiceZone.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_visualisedservicezone_ServiceZoneRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(Location.class)) {
            // A payment-package Location stream goes to the _payment_ proxy. The reader must be
            // positioned on data shaped for that model, since nothing here looks at it.
            return clazz.cast(com_quatelin_mobility_data_model_payment_LocationRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(TokenizedCard.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_payment_TokenizedCardRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(LinkedPlaces.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_LinkedPlacesRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(RmPlace.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_RmPlaceRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(Profile.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_ProfileRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(ParaCustomer.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_ParaCustomerRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(Pass.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_passes_PassRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(OwnerTransfer.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_passes_OwnerTransferRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(Balance.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_BalanceRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(RmHub.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_services_RmHubRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(RmServiceRule.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_services_RmServiceRuleRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(RmOperatingPeriod.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_services_RmOperatingPeriodRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(RmServiceZone.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_services_RmServiceZoneRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(RmService.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_services_RmServiceRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(MobilityType.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_parabooking_MobilityTypeRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(Address.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_parabooking_AddressRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(Journey.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_parabooking_JourneyRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(Topups.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_TopupsRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(Ticket.class)) {
            return clazz.cast(com_quatelin_mobility_data_model_TicketRealmProxy.createUsingJsonStream(realm, reader));
        }
        // Thrown without touching reader, so the stream position is unchanged when clazz has no
        // branch.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Produces an unmanaged copy of a managed object by passing it to the proxy's
     * createDetachedCopy with a starting depth of 0, the caller's maxDepth and the shared cache.
     * The class always comes from getSuperclass, so realmObject is expected to be a managed proxy
     * instance. An unmanaged Ticket has a superclass other than Ticket, so it does not take the
     * Ticket branch.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // There is no instanceof test here, unlike the copy and insert methods, which also accept
        // unmanaged objects.
        Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) realmObject.getClass().getSuperclass();

        if (clazz.equals(BillingDetails.class)) {
            // clazz is typed Class<? extends RealmModel> rather than Class<E>, so clazz.cast alone
            // yields a RealmModel, and the extra (E) cast is needed to return the caller's type.
            return (E) clazz.cast(com_quatelin_mobility_data_model_BillingDetailsRealmProxy.createDetachedCopy((BillingDetails) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Rider.class)) {
            // Each branch starts the copy at depth 0 for the object the caller passed, with
            // maxDepth as the caller's limit, and hands the proxy the same cache map.
            return (E) clazz.cast(com_quatelin_mobility_data_model_RiderRealmProxy.createDetachedCopy((Rider) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(MobilityAid.class)) {
            return (E) clazz.cast(com_quatelin_mobility_data_model_MobilityAidRealmProxy.createDetachedCopy((MobilityAid) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ModelResponse.class)) {
            return (E) clazz.cast(com_quatelin_mobility_data_model_ModelResponseRealmProxy.createDetachedCopy((ModelResponse) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RmLocation.class)) {
            return (E) clazz.cast(com_quatelin_mobility_data_model_journey_RmLocationRealmProxy.createDetachedCopy((RmLocation) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(LocationDetails.class)) {
            return (E) clazz.cast(com_quatelin_mobility_data_model_journey_LocationDetailsRealmProxy.createDetachedCopy((LocationDetails) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(WalkDetails.class)) {
            return (E) clazz.cast(com_quatelin_mobility_data_model_journey_WalkDetailsRealmProxy.createDetachedCopy((WalkDetails) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(JourneyStep.class)) {
            return (E) clazz.cast(com_quatelin_mobility_data_model_journey_JourneyStepRealmProxy.createDetachedCopy((JourneyStep) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(AttributeList.class)) {
            return (E) clazz.cast(com_quatelin_mobility_data_model_attribute_AttributeListRealmProxy.createDetachedCopy((AttributeList) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(GeoLocation.class)) {
            return (E) clazz.cast(com_quatelin_mobility_data_model_GeoLocationRealmProxy.createDetachedCopy((GeoLocation) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Card.class)) {
            return (E) clazz.cast(com_quatelin_mobility_data_model_CardRealmProxy.createDetachedCopy((Card) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Attributes.class)) {
            return (E) clazz.cast(com_quatelin_mobility_data_model_passes_AttributesRealmProxy.createDetachedCopy((Attributes) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Fare.class)) {
            return (E) clazz.cast(com_quatelin_mobility_data_model_FareRealmProxy.createDetachedCopy((Fare) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Price.class)) {
            return (E) clazz.cast(com_quatelin_mobility_data_model_catalog_PriceRealmProxy.createDetachedCopy((Price) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(AttributesCatalog.class)) {
            return (E) clazz.cast(com_quatelin_mobility_data_model_catalog_AttributesCatalogRealmProxy.createDetachedCopy((AttributesCatalog) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ProductCatalog.class)) {
            return (E) clazz.cast(com_quatelin_mobility_data_model_catalog_ProductCatalogRealmProxy.createDetachedCopy((ProductCatalog) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Unit.class)) {
            return (E) clazz.cast(com_quatelin_mobility_data_model_catalog_UnitRealmProxy.createDetachedCopy((Unit) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ServiceZoneLatLng.class)) {
            return (E) clazz.cast(com_quatelin_mobility_data_model_visualisedservicezone_ServiceZoneLatLngRealmProxy.createDetachedCopy((ServiceZoneLatLng) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ServiceZoneList.class)) {
            return (E) clazz.cast(com_quatelin_mobility_data_model_visualisedservicezone_ServiceZoneListRealmProxy.createDetachedCopy((ServiceZoneList) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ServiceZone.class)) {
            return (E) clazz.cast(com_quatelin_mobility_data_model_visualisedservicezone_ServiceZoneRealmProxy.createDetachedCopy((ServiceZone) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Location.class)) {
            return (E) clazz.cast(com_quatelin_mobility_data_model_payment_LocationRealmProxy.createDetachedCopy((Location) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(TokenizedCard.class)) {
            return (E) clazz.cast(com_quatelin_mobility_data_model_payment_TokenizedCardRealmProxy.createDetachedCopy((TokenizedCard) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(LinkedPlaces.class)) {
            return (E) clazz.cast(com_quatelin_mobility_data_model_LinkedPlacesRealmProxy.createDetachedCopy((LinkedPlaces) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RmPlace.class)) {
            return (E) clazz.cast(com_quatelin_mobility_data_model_RmPlaceRealmProxy.createDetachedCopy((RmPlace) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Profile.class)) {
            return (E) clazz.cast(com_quatelin_mobility_data_model_ProfileRealmProxy.createDetachedCopy((Profile) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ParaCustomer.class)) {
            return (E) clazz.cast(com_quatelin_mobility_data_model_ParaCustomerRealmProxy.createDetachedCopy((ParaCustomer) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Pass.class)) {
            // A managed Pass resolves here through its proxy's superclass. The detached result is
            // built by the passes proxy and returned typed as the caller's E.
            return (E) clazz.cast(com_quatelin_mobility_data_model_passes_PassRealmProxy.createDetachedCopy((Pass) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(OwnerTransfer.class)) {
            return (E) clazz.cast(com_quatelin_mobility_data_model_passes_OwnerTransferRealmProxy.createDetachedCopy((OwnerTransfer) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Balance.class)) {
            return (E) clazz.cast(com_quatelin_mobility_data_model_BalanceRealmProxy.createDetachedCopy((Balance) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RmHub.class)) {
            return (E) clazz.cast(com_quatelin_mobility_data_model_services_RmHubRealmProxy.createDetachedCopy((RmHub) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RmServiceRule.class)) {
            return (E) clazz.cast(com_quatelin_mobility_data_model_services_RmServiceRuleRealmProxy.createDetachedCopy((RmServiceRule) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RmOperatingPeriod.class)) {
            return (E) clazz.cast(com_quatelin_mobility_data_model_services_RmOperatingPeriodRealmProxy.createDetachedCopy((RmOperatingPeriod) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RmServiceZone.class)) {
            return (E) clazz.cast(com_quatelin_mobility_data_model_services_RmServiceZoneRealmProxy.createDetachedCopy((RmServiceZone) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RmService.class)) {
            return (E) clazz.cast(com_quatelin_mobility_data_model_services_RmServiceRealmProxy.createDetachedCopy((RmService) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(MobilityType.class)) {
            return (E) clazz.cast(com_quatelin_mobility_data_model_parabooking_MobilityTypeRealmProxy.createDetachedCopy((MobilityType) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Address.class)) {
            return (E) clazz.cast(com_quatelin_mobility_data_model_parabooking_AddressRealmProxy.createDetachedCopy((Address) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Journey.class)) {
            return (E) clazz.cast(com_quatelin_mobility_data_model_parabooking_JourneyRealmProxy.createDetachedCopy((Journey) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Topups.class)) {
            return (E) clazz.cast(com_quatelin_mobility_data_model_TopupsRealmProxy.createDetachedCopy((Topups) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Ticket.class)) {
            return (E) clazz.cast(com_quatelin_mobility_data_model_TicketRealmProxy.createDetachedCopy((Ticket) realmObject, 0, maxDepth, cache));
        }
        // Reached for a class with no branch, including an unmanaged model instance whose
        // superclass is not a model. No copy has been started at that point.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Always returns true; no field or argument affects the result.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
