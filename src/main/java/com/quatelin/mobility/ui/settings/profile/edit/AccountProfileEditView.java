package com.quatelin.mobility.ui.settings.profile.edit;

import com.quatelin.mobility.data.model.Profile;
import com.quatelin.mobility.ui.base.MvpView;

/**
 * The account edit screen: it fills its fields from a profile and sends the edited profile.
 */
public interface AccountProfileEditView extends MvpView {

    /**
     * Fills the fields from the profile and enables saving again.
     */
    void setProfile(Profile profile);

    void saveProfile(Profile profile);

    void updateProfile(Profile profile);

    void updateProfileSuccess();

    void updateProfileFailure();

    boolean isPhantomRider();
}
