package com.quatelin.rm_agency_info;

/**
 * The agency directory has no (usable) record for the agency asked for.
 */
public class AgencyNotFoundException extends Exception {

    public AgencyNotFoundException(String message) {
        super(message);
    }
}
