package com.quatelin.mobility.util;

import android.content.Context;

import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.services.RmService;
import com.quatelin.mobility.data.model.services.RmServiceRule;

import java.util.List;

/**
 * Answers about what the agency offers, taken from its business rules and, where the agency works
 * with services, from the rules of its stored services.
 */
public class FeaturesAndRulesUtils {

    private static final String HUBS_ONLY = "HUBS_ONLY";
    private static final String PLACES_ONLY = "PLACES_ONLY";
    private static final String PLACES_AND_HUBS = "PLACES_AND_HUBS";

    private static final String CONSTRAINT_PICKUP = "PICKUP";
    private static final String CONSTRAINT_DROPOFF = "DROPOFF";
    private static final String CONSTRAINT_BOTH = "BOTH";

    private static final String RULE_MAX_WALK_DOOR_METERS = "MAX-WALK-DOOR-METERS";
    private static final String TNC_PROVIDER_LYFT = "LYFT";

    private FeaturesAndRulesUtils() {
    }

    /**
     * @return true when the agency maps its trips to service models, so the stored services and
     * their rules decide what can be booked
     */
    public static boolean isServicesEnabled(DataManager dataManager) {
        List<String> serviceModels = dataManager.getBusinessRules().getServiceModels();
        return serviceModels != null && !serviceModels.isEmpty();
    }

    /**
     * @return true when the agency offers curb to hub trips
     */
    public static boolean isCurbToHubEnabled(Context context, DataManager dataManager) {
        List<String> serviceModels = dataManager.getBusinessRules().getServiceModels();
        return serviceModels != null && serviceModels.contains(context.getString(R.string.const_service_model_curb_2_hub));
    }

    /**
     * @return true when the agency's on-demand trips are run by Lyft
     */
    public static boolean isLyftEnabled(Context context, DataManager dataManager) {
        return TNC_PROVIDER_LYFT.equalsIgnoreCase(dataManager.getBusinessRules().getTncProvider());
    }

    /**
     * @param serviceModel one of the const_service_model_* values
     * @return true when the stored service with this id has that service model
     */
    public static boolean isServiceOfType(Context context, DataManager dataManager, Integer serviceId, String serviceModel) {
        if (serviceId == null || serviceModel == null) {
            return false;
        }
        RmService service = dataManager.getDatabaseHelper().findObject(RmService.class, "id", serviceId.longValue());
        return serviceModel.equals(getRuleValue(service, context.getString(R.string.const_service_models)));
    }

    /**
     * Which places a trip with these services can use: HUBS_ONLY when every service runs to or
     * from hubs (curb to hub, hub to hub, feeder), PLACES_ONLY when none does, PLACES_AND_HUBS for
     * a mix.
     */
    public static String getHubStateFromServices(Context context, DataManager dataManager, List<RmService> services) {
        boolean hubs = false;
        boolean places = false;
        if (services != null) {
            String rule = context.getString(R.string.const_service_models);
            for (RmService service : services) {
                String model = getRuleValue(service, rule);
                if (context.getString(R.string.const_service_model_curb_2_hub).equals(model)
                        || context.getString(R.string.const_service_model_hub_2_hub).equals(model)
                        || context.getString(R.string.const_service_model_feeder).equals(model)) {
                    hubs = true;
                } else {
                    places = true;
                }
            }
        }
        if (hubs && places) {
            return PLACES_AND_HUBS;
        }
        return hubs ? HUBS_ONLY : PLACES_ONLY;
    }

    /**
     * @param services the services of the trip, or null for the agency's rules
     * @return the largest walking distance to the door the services allow, in meters; the
     * business rule when no service sets one
     */
    public static int getMaxWalkingMeters(Context context, DataManager dataManager, List<RmService> services) {
        Integer meters = null;
        if (services != null) {
            for (RmService service : services) {
                Integer value = getRuleInt(service, RULE_MAX_WALK_DOOR_METERS);
                if (value != null && (meters == null || value > meters)) {
                    meters = value;
                }
            }
        }
        return (meters != null) ? meters : dataManager.getBusinessRules().getMaxWalkDoorMeters();
    }

    /**
     * @param services the services of the trip, or null for all stored services when services are
     *                 enabled, else the agency's rules
     * @return the shortest time ahead a pickup can be booked, in seconds
     */
    public static int getMinBookingPeriod(Context context, DataManager dataManager, List<RmService> services) {
        if (services == null && isServicesEnabled(dataManager)) {
            services = dataManager.getDatabaseHelper().findAll(RmService.class);
        }
        Integer seconds = null;
        if (services != null) {
            String rule = context.getString(R.string.const_min_book_pickup_period);
            for (RmService service : services) {
                Integer value = getRuleInt(service, rule);
                if (value != null && (seconds == null || value < seconds)) {
                    seconds = value;
                }
            }
        }
        return (seconds != null) ? seconds : dataManager.getBusinessRules().getMinBookingPickupPeriod();
    }

    /**
     * @return the longest time ahead a pickup can be booked, in seconds: the largest of the stored
     * services' when services are enabled, else the agency's rule
     */
    public static int getMaxBookingPeriod(Context context, DataManager dataManager) {
        Integer seconds = null;
        if (isServicesEnabled(dataManager)) {
            String rule = context.getString(R.string.const_max_book_pickup_period);
            for (RmService service : dataManager.getDatabaseHelper().findAll(RmService.class)) {
                Integer value = getRuleInt(service, rule);
                if (value != null && (seconds == null || value > seconds)) {
                    seconds = value;
                }
            }
        }
        return (seconds != null) ? seconds : dataManager.getBusinessRules().getMaxBookingPickupPeriod();
    }

    /**
     * @return PICKUP or DROPOFF when the agency's paratransit trips can only be booked by that
     * time, BOTH when either can be used
     */
    public static String getAmbleJourneyBookingTimeConstraint(DataManager dataManager) {
        List<String> constraints;
        try {
            constraints = dataManager.getBusinessRules().getJourneyBookingTimingConstraints();
        } catch (RuntimeException e) {
            // The rules gave no constraint.
            return CONSTRAINT_BOTH;
        }
        boolean pickup = constraints != null && constraints.contains(CONSTRAINT_PICKUP);
        boolean dropOff = constraints != null && constraints.contains(CONSTRAINT_DROPOFF);
        if (pickup && !dropOff) {
            return CONSTRAINT_PICKUP;
        }
        if (dropOff && !pickup) {
            return CONSTRAINT_DROPOFF;
        }
        return CONSTRAINT_BOTH;
    }

    private static String getRuleValue(RmService service, String ruleName) {
        if (service == null || service.getRules() == null) {
            return null;
        }
        for (RmServiceRule rule : service.getRules()) {
            if (ruleName.equals(rule.getName())) {
                return rule.getValue();
            }
        }
        return null;
    }

    private static Integer getRuleInt(RmService service, String ruleName) {
        String value = getRuleValue(service, ruleName);
        if (value == null) {
            return null;
        }
        try {
            return Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
