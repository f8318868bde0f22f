/*
 * Provides a fragment that implements a long list of screen view interfaces at once, so one object
 * can be handed to any presenter expecting one of these views. Apart from the constructor and
 * getBaseNavActivity, every method either has an empty body or returns a fixed false, 0 or null.
 * Calls from presenters therefore change no state and draw nothing. The class keeps no fields. Its
 * only reads of outside state are getContext in the constructor and getActivity in
 * getBaseNavActivity.
 */
package com.quatelin.mobility.ui.common;

import android.util.LongSparseArray;

import com.google.gson.JsonElement;
import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.data.model.Balance;
import com.quatelin.mobility.data.model.Card;
import com.quatelin.mobility.data.model.Fare;
import com.quatelin.mobility.data.model.Hub;
import com.quatelin.mobility.data.model.LinkedPlaces;
import com.quatelin.mobility.data.model.NearbyStop;
import com.quatelin.mobility.data.model.ParaCustomer;
import com.quatelin.mobility.data.model.Passenger;
import com.quatelin.mobility.data.model.PasswordUpdate;
import com.quatelin.mobility.data.model.PhantomSignin;
import com.quatelin.mobility.data.model.Profile;
import com.quatelin.mobility.data.model.SignupBody;
import com.quatelin.mobility.data.model.Stop;
import com.quatelin.mobility.data.model.StopDetails;
import com.quatelin.mobility.data.model.geojson.GeoJsonObject;
import com.quatelin.mobility.data.model.parabooking.Journey;
import com.quatelin.mobility.data.model.parabooking.ParaTripPlan;
import com.quatelin.mobility.data.model.passes.Pass;
import com.quatelin.mobility.data.model.passes.PassesGroup;
import com.quatelin.mobility.data.model.payment.PurchaseReceipt;
import com.quatelin.mobility.data.model.reservation.PaymentAction;
import com.quatelin.mobility.data.model.reservation.Reservation;
import com.quatelin.mobility.data.model.reservation.RiderItem;
import com.quatelin.mobility.data.model.visualisedservicezone.ServiceZoneList;
import com.quatelin.mobility.ui.auth.AdaVerificationView;
import com.quatelin.mobility.ui.auth.AuthView;
import com.quatelin.mobility.ui.auth.ValidateEmailActivity;
import com.quatelin.mobility.ui.auth.ValidateEmailView;
import com.quatelin.mobility.ui.base.BaseFragment;
import com.quatelin.mobility.ui.base.BaseNavActivity;
import com.quatelin.mobility.ui.fare.FareView;
import com.quatelin.mobility.ui.favourites.FavouritesView;
import com.quatelin.mobility.ui.hubs.HubsView;
import com.quatelin.mobility.ui.main.MainView;
import com.quatelin.mobility.ui.mypasses.MyPassesPresenter;
import com.quatelin.mobility.ui.mypasses.MyPassesView;
import com.quatelin.mobility.ui.nearbystops.detail.StopDetailView;
import com.quatelin.mobility.ui.nearbystops.display.NearbyStopView;
import com.quatelin.mobility.ui.paratripbooking.ParaTripBookingView;
import com.quatelin.mobility.ui.payment.PaymentView;
import com.quatelin.mobility.ui.paymentcards.CardsView;
import com.quatelin.mobility.ui.paymentcards.PaymentCardsView;
import com.quatelin.mobility.ui.reservation.ReservationView;
import com.quatelin.mobility.ui.rideritem.RiderItemView;
import com.quatelin.mobility.ui.secretmenu.SecretMenuView;
import com.quatelin.mobility.ui.service.ServiceView;
import com.quatelin.mobility.ui.servicezone.ServiceZoneView;
import com.quatelin.mobility.ui.servicezone.VisualizedServiceZoneView;
import com.quatelin.mobility.ui.settings.SettingsMenuView;
import com.quatelin.mobility.ui.settings.info.FurtherInfoView;
import com.quatelin.mobility.ui.settings.profile.display.AccountProfileView;
import com.quatelin.mobility.ui.settings.profile.edit.AccountProfileEditView;
import com.quatelin.mobility.ui.settings.profile.password.ChangePasswordView;
import com.quatelin.mobility.ui.termsandprivacy.TermsPrivacyView;
import com.quatelin.mobility.ui.ticketing.activation.TicketActivationView;
import com.quatelin.mobility.ui.ticketing.passes.PassesView;
import com.quatelin.mobility.ui.wallet.WalletView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class MockView extends BaseFragment implements ResourceView, RuleView, AuthView, ValidateEmailView,
        FareView, FavouritesView, AdaVerificationView, HubsView, MainView, StopDetailView, NearbyStopView,
        PaymentView, CardsView, PaymentCardsView, ReservationView, RiderItemView, ServiceZoneView,
        VisualizedServiceZoneView, ServiceView, FurtherInfoView, AccountProfileView, AccountProfileEditView,
        ChangePasswordView, SettingsMenuView, TermsPrivacyView, TicketActivationView, PassesView, ParaTripBookingView, MyPassesView, FirebaseView, WalletView, SecretMenuView {

    /**
     * Writes one info log line per instance through RmLogger, which is looked up with this
     * fragment's getContext() at construction time.
     */
    public MockView(){
        RmLogger.getInstance(getContext()).info("MockView created");
    }

    public void failureRetrievingServices(Throwable t) {}

    /**
     * Empty, so an attach notification from a presenter starts no loading or drawing.
     */
    @Override
    public void attached() {

    }

    /**
     * Ignores the token. FirebasePresenter does its own work and never calls back into its view
     * for it.
     */
    @Override
    public void assignFirebaseToken(String firebaseToken) {

    }

    @Override
    public void getFareInfo() {

    }

    @Override
    public void getFareInfoSuccess(List<Fare> fares) {

    }

    @Override
    public void getFareInfoFailure() {

    }

    @Override
    public void getData() {

    }

    @Override
    public void getDataSuccess(String response) {

    }

    @Override
    public void getDataFailure() {

    }

    @Override
    public void setNearByStops(List<NearbyStop> nearbyStops){

    }

    /**
     * The two getNearestHub overloads differ only in Integer versus ArrayList<Integer> as the
     * first argument. A call with a bare null there is ambiguous and does not compile, so the null
     * must be cast to pick one.
     */
    @Override
    public void getNearestHub(Integer serviceId, GeoJsonObject location) {

    }

    @Override
    public void getNearestHub(ArrayList<Integer> stopZones, GeoJsonObject location) {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void getNearestHubSuccess(List<Hub> nearestHubs) {

    }

    /**
     * Overloaded against the List<Hub> form by arity, so the two never clash; both discard their
     * arguments.
     */
    @Override
    public void getNearestHubSuccess(Stop nearestHub, Integer serviceId) {

    }

    @Override
    public void getNearestHubFailure() {

    }

    @Override
    public void getNearestHubFailure(Integer serviceId) {

    }

    @Override
    public void createPasses() {

    }

    @Override
    public void createPassesSuccess(List<Pass> results) {

    }

    @Override
    public void createPassesFailure() {

    }

    @Override
    public void getPasses() {

    }

    @Override
    public void getPassesSuccess(List<Pass> passes) {

    }

    @Override
    public void getPassesFailure() {

    }

    /**
     * Always returns false, so any check against this view sees the details as invalid.
     */
    @Override
    public boolean allDetailsValid() {
        return false;
    }

    //Phantom
    @Override
    public void continueAsPhantom() {

    }

    /**
     * Returns false, so this view never reports a phantom rider, whatever continueAsPhantom was
     * asked to do.
     */
    @Override
    public boolean isPhantomRider() {
        return false;
    }

    @Override
    public void signUpRider(SignupBody signupBody, Boolean rememberMe) {

    }

    @Override
    public void signInRider(String email, String password, Boolean rememberMe, String tabletAlias) {

    }

    @Override
    public void signOut(){

    }

    /**
     * Returns null, since this fragment holds no ValidateEmailActivity.
     */
    @Override
    public ValidateEmailActivity getValidateEmailActivity(){
        return null;
    }


    @Override
    public void error() {

    }

    @Override
    public void emailValidationRequired() {

    }

    public void authSuccess(){

    }

    public void signInRiderFailure(){

    }

    public void signInRiderSuccess(){
    }
    public void signUpRiderFailure(Integer errorCode){

    }
    public void signUpRiderSuccess(){
    }
    public void continueAsPhantomSuccess(){
    }
    public void continueAsPhantomFailure(){

    }
    public void validateEmail(){

    }
    public void validateEmailSuccess(){
    }
    public void validateEmailFailure(){

    }
    public void resendCode(){

    }
    public void resendCodeSuccess(){
    }
    public void resendCodeFailure(){

    }

    /**
     * The only method that reads live state. It casts getActivity(), returns null when the
     * fragment is not attached, and throws ClassCastException when the host activity is not a
     * BaseNavActivity.
     */
    public BaseNavActivity getBaseNavActivity(){
        return (BaseNavActivity) getActivity();
    }

    public void setData(PhantomSignin phantomSignin){

    }
    public void updateProfile(Profile profile){

    }
    public void updateNavBarProfile(){

    }
    public void updateProfileFailure(){

    }
    public void updateProfileSuccess(){
    }
    public void redrawPassesList(List<Pass> passes){

    }

    @Override
    public void redrawTransferablePassesList(List<Pass> transferablePasses) {

    }

    @Override
    public void setPassViewed(boolean isViewed) {

    }

    @Override
    public void updateFavoriteStatus(LinkedPlaces place) {

    }

    @Override
    public void updateFavoriteStatusFailure() {

    }

    @Override
    public void favoriteClick() {
    }

    @Override
    public void updateMultiChoiceSummary(LongSparseArray<Integer> checked) {

    }

    /**
     * addFares and removeFares both return 0 whatever fare and quantity they get; for example,
     * addFares(fare, 3) returns 0, not 3.
     */
    @Override
    public int addFares(Fare fare, Integer quantity) {
        return 0;
    }

    @Override
    public int removeFares(Fare fare, Integer quantity) {
        return 0;
    }

    @Override
    public void getReservation(Integer reservationId) {

    }

    @Override
    public void getLocalReservationSuccess(Reservation reservation) {

    }

    @Override
    public void getLocalReservationFailure() {

    }

    @Override
    public void getPaymentActionFailure() {

    }

    @Override
    public void reservationSuccess() {

    }

    @Override
    public void reservationFailure() {

    }

    /**
     * Receives the whole reservation request (pickup and drop-off coordinates and names,
     * passengers, fares, accessibility map, time and service id) and sends nothing, so no
     * reservation callback follows from it.
     */
    @Override
    public void createReservation(Double pickupLat, Double pickupLon, String pickupName, Double dropoffLat, Double dropoffLon, String destinationName,List<Passenger> passengerList, Map<Fare, Integer> associatedFares, Map<String, String> accessibilityInformationMap, String pickupTime, Integer serviceId) {

    }

    @Override
    public void createReservationSuccess(JsonElement response, Integer serviceId) {

    }

    @Override
    public void createReservationFailure() {

    }

    /**
     * The no-argument and Integer forms of createReservationFailure are separate overloads, and
     * both are empty.
     */
    @Override
    public void createReservationFailure(Integer serviceId) {

    }

    @Override
    public void getPaymentActions() {

    }

    @Override
    public void getPaymentActionsSuccess(List<PaymentAction> paymentActions) {

    }

    @Override
    public void updatePaymentAction(Reservation reservation, String paymentAction) {

    }

    @Override
    public void updatePaymentActionSuccess(boolean paymentActionUpdated) {

    }

    @Override
    public void purchaseOrdersSuccess(PurchaseReceipt receipt) {

    }

    @Override
    public void checkReservationStatus(Integer reservationId) {

    }

    @Override
    public void checkReservationStatusSuccess() {

    }

    @Override
    public void checkReservationStatusFailure() {

    }

    @Override
    public void cancelReservationSuccess() {

    }

    @Override
    public void cancelReservationFailure() {

    }

    @Override
    public void updatePaymentActionFailure(boolean paymentActionUpdated) {

    }

    @Override
    public void purchaseStillProcessing() {

    }

    @Override
    public void purchaseOrdersFailed() {

    }

    @Override
    public void noStopDetails() {
    }

    @Override
    public void setStopDetails(List<StopDetails> stopDetails) {

    }

    @Override
    public void stopDetailsFailed() {

    }

    @Override
    public void nearByStopsFailed() {

    }

    @Override
    public void noNearByStops() {

    }

    @Override
    public void getReservationStatusFailure() {

    }

    @Override
    public void getReservationStatusSuccess(String item) {
    }

    @Override
    public void updateReservation(Integer reservationId, String paymentType) {

    }

    /**
     * The wildcard accepts a Response of any body type, and nothing is read from it.
     */
    @Override
    public void updateReservationSuccess(Response<?> response) {

    }

    @Override
    public void updateReservationFailure() {

    }

    @Override
    public void servicesRetrieved() {


    }

    /**
     * Returns false, as do isSelectable and isTransferEnabled, so group, selection and transfer
     * all report as off for this view.
     */
    @Override
    public boolean isGroupEnabled() {
        return false;
    }

    @Override
    public void linkAccountFailure() {

    }

    @Override
    public void linkAccountSuccess() {

    }

    @Override
    public void setProfile(Profile profile) {

    }

    @Override
    public void saveProfile(Profile profile) {

    }

    @Override
    public void updatePassword(Profile profile, PasswordUpdate passwordUpdate){

    }

    public void updatePasswordFailure() {

    }
    public void updatePasswordSuccess() {

    }

    public void updatePasswordWrongPassword() {

    }

    public boolean isSelectable(){
        return false;
    }
    /**
     * The transfer methods that take an ArrayList<Pass> ignore the list and do not modify it.
     */
    @Override
    public void transferPass(ArrayList<Pass> passesList) {

    }

    @Override
    public void transferPassSuccess(ArrayList<Pass> passesList) {

    }

    @Override
    public void transferPassFailure(ArrayList<Pass> passesList) {

    }

    @Override
    public void cancelTransfer(ArrayList<Pass> passesList) {

    }

    @Override
    public void cancelTransferSuccess(ArrayList<Pass> passesList) {

    }

    @Override
    public void cancelTransferFailure(ArrayList<Pass> passesList) {

    }

    @Override
    public void createTransferPass(){

    }
    public boolean isTransferEnabled(){
        return false;
    }

    @Override
    public void claimTransferPass(String inviterName) {

    }

    @Override
    public void completeTransferSuccess() {

    }

    @Override
    public void completeTransferFailure(ArrayList<Pass> passesList) {

    }

    @Override
    public void passesFilter(String filter, List<Pass> passes) {

    }

    public void deleteCard(int cardId, int position){

    }
    public void deleteCardSuccess(int position){

    }
    public void deleteCardFailure(int position){

    }
    //Payments
    @Override
    public void getAllCreditCards() {

    }

    @Override
    public void getAllCreditCardsSuccess(List<Card> cards) {

    }

    @Override
    public void getAllCreditCardsFailure() {

    }

    /**
     * The four setValid* methods drop their flag, and the matching isValid* getters return a fixed
     * false. For example, setValidCvv(true) followed by isValidCvv() still gives false.
     */
    @Override
    public void setValidExp(boolean b) {

    }

    @Override
    public void setValidName(boolean b) {

    }

    @Override
    public void setValidNumber(boolean b) {

    }

    @Override
    public void setValidCvv(boolean b) {

    }

    @Override
    public void getAllAgenciesSuccess(List<String> agencies) {

    }

    @Override
    public void getAllAgenciesFailure() {

    }

    @Override
    public void signOutFailed() {

    }

    public void bookJourneySuccess(){}
    public void bookJourneyFailure(){}

    public void cancel(){}

    /**
     * syncFailed, sync, synced and signedOut are empty, so a presenter calling them in any order
     * sees no effect.
     */
    public void syncFailed(){}

    public void sync(){}
    public void synced(){}
    public void signedOut(){}

    @Override
    public void setTimerText(String text) {

    }

    @Override
    public void setButtonActive() {

    }

    @Override
    public void setButtonInactive() {

    }

    public void purchaseOrders(){}

    /**
     * Sends no request, and this view never calls getServiceZonesSuccess or getServiceZonesFailure
     * itself.
     */
    public void getServiceZones(Double latitude, Double longitude){

    }
    public void getServiceZonesSuccess(ArrayList<Integer> stopZones, GeoJsonObject location){

    }

    public void getServiceZonesFailure(){

    }


    @Override
    public void getRiderItem(Integer riderItemId) {

    }

    @Override
    public void getRiderItemSuccess(List<RiderItem> riderItemsList) {

    }

    /**
     * Takes a primitive int error code, unlike signUpRiderFailure's Integer. A null boxed code
     * passed here throws NullPointerException on unboxing before the empty body runs.
     */
    @Override
    public void getRiderItemFailure(int errorCode) {

    }

    @Override
    public void getRiderItems(String pickupDateFrom, String pickupDateTo) {


    }

    @Override
    public void getRiderItemsSuccess(List<RiderItem> riderItemsList) {

    }

    @Override
    public void getRiderItemsFailure(int errorCode) {

    }

    /**
     * Fixed false regardless of any earlier setValidName call; the same holds for the expiry,
     * number and CVV getters.
     */
    @Override
    public boolean isValidName() {
        return false;
    }

    @Override
    public boolean isValidExp() {
        return false;
    }

    @Override
    public boolean isValidNumber() {
        return false;
    }

    @Override
    public boolean isValidCvv() {
        return false;
    }

    @Override
    public void getReservationFailure(Integer reservationId) {

    }

    public void getActiveServiceZoneSuccess(ServiceZoneList serviceZoneList){
    }

    @Override
    public void getFavorites() {

    }

    @Override
    public void getFavoritesSuccess(List<LinkedPlaces> places) {
    }

    @Override
    public void getFavoritesFailure() {
    }

    @Override
    public void getHubsSuccess(List<Stop> results) {
    }

    @Override
    public void saveCard() {

    }

    @Override
    public void saveCardFailure() {

    }

    @Override
    public void saveCardsSuccess() {

    }

    @Override
    public void getReservationSuccess(Reservation reservation) {

    }

    @Override
    public void getHubsFailure(Throwable t) {

    }

    @Override
    public void getHubs() {

    }

    /**
     * The explicit return has the same effect as an empty body.
     */
    @Override
    public void updatePassesUi(List<Pass> passes) {
        return;
    }

    /**
     * Declares throws Exception although the body throws nothing. Callers holding a MockView
     * reference still have to catch or declare Exception.
     */
    @Override
    public void paraCustomerLoaded(ParaCustomer paraCustomer) throws Exception {

    }

    @Override
    public void loadAllParaDataSuccess(ParaTripPlan tripPlan) {

    }

    @Override
    public void loadRulesAndFeaturesSuccess() {

    }

    @Override
    public void loadRulesAndFeaturesFailure(Exception e) {

    }

    @Override
    public void cancelLoadRulesAndFeatures() {

    }

    // Para booking
    @Override
    public void loadItineraryFailure() {

    }

    @Override
    public void loadParaAddressesFailure() {

    }

    @Override
    public void loadMobilityTypesFailure() {

    }

    /**
     * Varargs, so it accepts zero or more Journey values or an array and ignores them.
     */
    @Override
    public void loadItinerarySuccess(Journey... itineraries) {

    }

    @Override
    public void profileLoaded(Profile customer) {

    }

    /**
     * Returns null instead of a MyPassesPresenter, so this view supplies no presenter of its own.
     */
    @Override
    public MyPassesPresenter getPresenter() {
        return null;
    }

    // Pass Activation
    @Override
    public void activatePass(Pass pass) {
    }

    @Override
    public void activatePassSuccess(Pass pass) {

    }

    @Override
    public void activatePassCountExceeded(int countExceeded) {

    }

    /**
     * Ignores both the group and the list of successful activations, and leaves the list
     * unchanged.
     */
    @Override
    public void activateGroupPass(PassesGroup pass, ArrayList<Pass> successfulActivations) {

    }

    @Override
    public void activateGroupPassSuccess(PassesGroup pass) {

    }

    @Override
    public void createGroupPass() {

    }

    /**
     * Returns null, not an empty list. getNearByStops does the same, and getNearByStop returns a
     * null single stop.
     */
    @Override
    public List<StopDetails> getStopDetails() {
        return null;
    }

    @Override
    public List<NearbyStop> getNearByStops() {
        return null;
    }

    @Override
    public NearbyStop getNearByStop() {
        return null;
    }

    /**
     * Balance results are discarded, and getBalanceFailure is empty too.
     */
    @Override
    public void getBalanceSuccess(Balance balance) {

    }

    @Override
    public void getBalanceFailure() {

    }

}
