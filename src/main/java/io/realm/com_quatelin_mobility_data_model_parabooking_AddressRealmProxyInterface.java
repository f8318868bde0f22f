/*
 * Declares getter and setter pairs for a stored address: a numeric id, the city, street address,
 * state, label and zip as text, and coordinates.
 */
package io.realm;

public interface com_quatelin_mobility_data_model_parabooking_AddressRealmProxyInterface {
    public Integer realmGet$addressId();
    public void realmSet$addressId(Integer value);
    public String realmGet$city();
    public void realmSet$city(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$state();
    public void realmSet$state(String value);
    public String realmGet$label();
    public void realmSet$label(String value);
    /**
     * Latitude and longitude are boxed Double, so an address may hold null coordinates instead of
     * zero.
     */
    public Double realmGet$latitude();
    public void realmSet$latitude(Double value);
    public Double realmGet$longitude();
    public void realmSet$longitude(Double value);
    public String realmGet$zip();
    public void realmSet$zip(String value);
}
