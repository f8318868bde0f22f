/*
 * Makes the Realm proxy for attributes parcelable by reusing the behaviour of
 * Attributes$$Parcelable.
 */
package io.realm;

import com.quatelin.mobility.data.model.passes.Attributes$$Parcelable;

public class com_quatelin_mobility_data_model_passes_AttributesRealmProxy$$Parcelable extends Attributes$$Parcelable {

  /**
   * Passes the proxy straight to the parent constructor and keeps no state of its own.
   */
  public com_quatelin_mobility_data_model_passes_AttributesRealmProxy$$Parcelable(com_quatelin_mobility_data_model_passes_AttributesRealmProxy attributes) {
    super(attributes);
  }
}
