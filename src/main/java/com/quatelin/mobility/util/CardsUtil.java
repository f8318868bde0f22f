/*
 * Validates the payment card form as the user types. It builds Android TextWatcher objects for the
 * name, card number, expiry and security code fields. Each watcher reformats its text where needed
 * and checks it against the regular expressions set up in the static block. It then reports the
 * change to the accessibility helper, records the result on the PaymentCardsView and, once the
 * binder's checkError flag is set, swaps the field's drawables and error text and enables or
 * disables the submit button. Card number validation also stores the detected brand in shared
 * static state, which the security code watcher later reads to pick its expected length, so the
 * number must be validated before the code length adapts.
 */
package com.quatelin.mobility.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;

import com.quatelin.mobility.R;
import com.quatelin.mobility.ui.paymentcards.PaymentCardsView;
import com.quatelin.mobility.util.viewbinder.CommonInputBinder;
import com.quatelin.utils.accessibility.AccessibilityUtil;
import com.quatelin.utils.security.CardUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import net.danlew.android.joda.JodaTimeAndroid;

import org.joda.time.DateTime;

public class CardsUtil {
    /**
     * Expected security code length, rewritten on every CVV watcher call from the stored brand: 4
     * for the amex and JCB constants, 3 otherwise. It only decides when error display is switched
     * on, because isValidCvv accepts both lengths.
     */
    public static int CVV_LENGTH;
    public static final String CARD_TYPE_AMEX_PURCHASE = "amex";
    public static final String CARD_TYPE_JCB = "JCB";
    public static final String CARD_TYPE_DINERS = "Diners Club";
    public static final String CARD_TYPE_AMEX_MANAGEMENT_LIST = "American Express";
    public static final String CARD_TYPE_DISCOVER = "Discover";
    public static final String CARD_TYPE_VISA = "Visa";
    public static final String CARD_TYPE_MASTERCARD = "Mastercard";
    public static final String SAVED_CARD_KEY = "SAVED_CARD_PAYMENT";
    public static final String CARD_REF_KEY = "SAVED_CARD_REF";
    public static final String FIRST_NAME_KEY = "FIRST_NAME";
    public static final String LAST_NAME_KEY = "LAST_NAME";
    public static final String ADDRESS_KEY = "ADDRESS";
    /**
     * Maps each brand icon drawable id to its compiled brand pattern. SparseArray keeps its keys
     * sorted, so the loops below try the patterns in ascending resource id order rather than
     * insertion order, and the first match wins.
     */
    private static SparseArray<Pattern> creditCardPatterns = new SparseArray<>();
    /**
     * Holds each brand in both directions: brand name to regex source, and regex source back to
     * brand name. The reverse entries let isValidCardNumber turn a matched Pattern into a brand
     * through pattern.toString(), which returns the source string the pattern was compiled from.
     */
    private static HashMap<String, String> creditCardKeys = new HashMap<>();
    private static ArrayList<String> expDatePatterns = new ArrayList<>();
    private static ArrayList<String> cvvPatterns = new ArrayList<>();
    public static final String COUNTRY_KEY = "COUNTRY";
    public static final String STATE_KEY = "STATE";
    public static final String CITY_KEY = "CITY";
    public static final String LINE2_KEY = "LINE2";
    public static final String ZIP_CODE_KEY = "ZIP_CODE";
    public static final String CARD_NAME_KEY = "CARD_NUMBER_KEY";
    public static final String CARD_NUMBER_KEY = "CARD_NUMBER_KEY";
    public static final String CARD_EXP_KEY = "CARD_EXP_KEY";
    public static final String CVV_KEY = "CVV";
    public static final String CARD_ID_KEY = "CARD_ID_KEY";
    public static final String CARD_TYPE_KEY = "CARD_TYPE_KEY";
    public static final String CARD_DEFAULT_KEY = "CARD_DEFAULT_KEY";
    public static final String SAVE_CARD_SWITCH = "SAVE_CARD_SWITCH";
    /**
     * Last brand recognised by isValidCardNumber, shared by every watcher because it is static; it
     * starts empty and is only overwritten on a successful match, so it keeps the previous brand
     * while the current number is invalid.
     */
    public static String mCardBrand = "";

    /*
     * Initialize card pattern maps
     */
    static {
        // Visa needs exactly 13 or 16 digits starting with 4, while the other patterns fix only a
        // prefix and a minimum length; for example Mastercard needs 51 to 55 followed by at least
        // five more digits, so seven digits already match.
        creditCardKeys.put(CARD_TYPE_VISA, "^4[0-9]{12}(?:[0-9]{3})?$");
        creditCardKeys.put("^4[0-9]{12}(?:[0-9]{3})?$", CARD_TYPE_VISA);
        creditCardKeys.put(CARD_TYPE_MASTERCARD, "^5[1-5][0-9]{5,}$");
        creditCardKeys.put("^5[1-5][0-9]{5,}$", CARD_TYPE_MASTERCARD);
        creditCardKeys.put(CARD_TYPE_AMEX_PURCHASE, "^3[47][0-9]{5,}$");
        creditCardKeys.put("^3[47][0-9]{5,}$", CARD_TYPE_AMEX_PURCHASE);
        creditCardKeys.put(CARD_TYPE_DINERS, "^3(?:0[0-5]|[68][0-9])[0-9]{4,}$");
        creditCardKeys.put("^3(?:0[0-5]|[68][0-9])[0-9]{4,}$", CARD_TYPE_DINERS);
        creditCardKeys.put(CARD_TYPE_DISCOVER, "^6(?:011|5[0-9]{2})[0-9]{3,}$");
        creditCardKeys.put("^6(?:011|5[0-9]{2})[0-9]{3,}$", CARD_TYPE_DISCOVER);
        creditCardKeys.put(CARD_TYPE_JCB, "^(?:2131|1800|35[0-9]{3})[0-9]{3,}$");
        creditCardKeys.put("^(?:2131|1800|35[0-9]{3})[0-9]{3,}$", CARD_TYPE_JCB);

        // Build map
        creditCardPatterns.put(R.drawable.ic_visa_24dp, Pattern.compile(creditCardKeys.get(CARD_TYPE_VISA)));
        creditCardPatterns.put(R.drawable.ic_mastercard_24dp, Pattern.compile(creditCardKeys.get(CARD_TYPE_MASTERCARD)));
        creditCardPatterns.put(R.drawable.ic_amex_24dp, Pattern.compile(creditCardKeys.get(CARD_TYPE_AMEX_PURCHASE)));
        creditCardPatterns.put(R.drawable.ic_diners_24dp, Pattern.compile(creditCardKeys.get(CARD_TYPE_DINERS)));
        creditCardPatterns.put(R.drawable.ic_discover_24dp, Pattern.compile(creditCardKeys.get(CARD_TYPE_DISCOVER)));
        creditCardPatterns.put(R.drawable.ic_jcb_24dp, Pattern.compile(creditCardKeys.get(CARD_TYPE_JCB)));

        // Expiration date patterns
        expDatePatterns.add("^(0[1-9]|1[0-2])\\/?([0-9]{2}$)");

        // Cvv patterns
        cvvPatterns.add("[0-9]{3}$");
        // Each pattern is applied with String.matches, which needs the whole string to match, so
        // together they accept exactly three or exactly four digits and nothing else.
        cvvPatterns.add("[0-9]{4}$");
    }

    /*
     * Validate name format
     */
    public static TextWatcher getNameTextWatcher(final Context context, final CommonInputBinder binder,
                                          final String error, final PaymentCardsView paymentCardsView) {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty value made only of ASCII letters, spaces, hyphens and apostrophes is
                // valid: "ab-c d'e" passes, while an empty string or one with a digit or an
                // accented letter fails.
                boolean condition = !s.toString().isEmpty() && s.toString().matches("[A-Za-z \\-']+");
                // The view's stored validity is read before setValidName updates it, so the
                // accessibility helper receives both the old and the new state.
                AccessibilityUtil.accessibilityValidCheck(context, paymentCardsView.isValidName(), condition);
                paymentCardsView.setValidName(condition);
                // Validity is recorded on every keystroke, but drawables, error text and the
                // button only change once checkError is set, which the focus listener in
                // CommonInputUtil does when the field loses focus.
                if (binder.checkError) {
                    if (condition) {
                        CommonInputUtil.setCommonInputValidDrawables(context, binder);
                        if (paymentCardsView.allDetailsValid())
                            paymentCardsView.setButtonActive();
                    } else {
                        CommonInputUtil.setCommonInputInvalidDrawables(context, binder, error);
                        paymentCardsView.setButtonInactive();
                    }
                }
            }
        };

        return textWatcher;
    }

    /*
     * Validate card number format
     */
    public static TextWatcher getCardNumberTextWatcher(final Context context,
                                                final CommonInputBinder binder, final PaymentCardsView paymentCardsView) {

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // space every 4 digits and accommodate for take backs
                StringBuilder string = new StringBuilder(s.toString());
                boolean flag = false;
                // Separators belong at indexes 4, 9, 14 and so on. Typing "12345" leaves '5' at
                // index 4, so a space is inserted there to give "1234 5", and the loop continues
                // from index 9 on the longer string.
                for (int i = 4; i < string.length(); i += 5) {
                    if (string.charAt(i) != ' ') {
                        string.insert(i, ' ');
                        flag = true;
                    }
                }
                if (flag) {
                    // setText fires this watcher again on the reformatted text; that nested pass
                    // finds no missing space and runs the validation branch, which is why this
                    // outer pass skips validation. Moving the selection to the end lets typing
                    // continue after the inserted space.
                    binder.textInputItem.setText(string);
                    binder.textInputItem.setSelection(binder.textInputItem.getText().length());
                } else {
                    // Check card validation
                    boolean condition = isValidCardNumber(s.toString().replace(" ", ""));

                    // Validation uses the digits with spaces removed. Unlike the name watcher, the
                    // view's validity flag is only updated when checkError is set.
                    AccessibilityUtil.accessibilityValidCheck(context, paymentCardsView.isValidNumber(), condition);
                    if (binder.checkError) {
                        paymentCardsView.setValidNumber(condition);
                        if (condition) {
                            if (binder.textInputItem != null) {
                                // Update icon according to card type
                                int iconResource = getValidCardIcon(s.toString().replace(" ", ""));
                                // The left drawable becomes the brand icon from getValidCardIcon
                                // instead of the generic info icon.
                                CommonInputUtil.setCommonInputLeftValidDrawables(context, binder, iconResource);
                            }
                            if (paymentCardsView.allDetailsValid())
                                paymentCardsView.setButtonActive();
                        } else {
                            // An empty field gets no error drawable or message, but the button is
                            // still disabled.
                            if (binder.textInputItem != null && s.toString().length() > 0)
                                CommonInputUtil.setCommonInputInvalidDrawables(context, binder, context.getString(R.string.error_card));
                            paymentCardsView.setButtonInactive();
                        }
                    }
                }
            }
        };

        return textWatcher;
    }

    /*
     * Validate card expiration date format
     */
    public static TextWatcher getCardExpTextWatcher(final Context context,
                                             final CommonInputBinder binder, final PaymentCardsView paymentCardsView) {

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // no-op
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // insert slash after mm
                StringBuilder string = new StringBuilder(s.toString());
                boolean flag = false;
                // Once a third character is present, a slash is forced in at index 2, so "123"
                // becomes "12/3"; a slash the user typed at that index is left as is.
                if (string.length() > 2 && string.charAt(2) != '/') {
                    string.insert(2, '/');
                    flag = true;
                }
                if (flag) {
                    // As with the card number, setText re-enters this watcher and the nested pass
                    // performs the validation.
                    binder.textInputItem.setText(string);
                    binder.textInputItem.setSelection(binder.textInputItem.getText().length());
                } else {
                    // Validate date
                    boolean condition = isValidExpDate(context, s.toString().replace("/",""));
                    // Slashes are stripped before validation, so "12/34" is checked as "1234".
                    AccessibilityUtil.accessibilityValidCheck(context, paymentCardsView.isValidExp(), condition);
                    if (binder.checkError) {
                        paymentCardsView.setValidExp(condition);
                        if (condition) {
                            if (binder.textInputItem != null) {
                                CommonInputUtil.setCommonInputValidDrawables(context, binder);
                            }
                            if (paymentCardsView.allDetailsValid())
                                paymentCardsView.setButtonActive();
                        } else {
                            if (binder.textInputItem != null && s.toString().length() > 0)
                                CommonInputUtil.setCommonInputInvalidDrawables(context, binder, context.getString(R.string.error_exp));
                            paymentCardsView.setButtonInactive();
                        }
                    }
                }
            }

        };

        return textWatcher;
    }

    /*
     * Validate card cvv format
     */
    public static TextWatcher getCardCvvTextWatcher(final Context context,
                                             final CommonInputBinder binder, final PaymentCardsView paymentCardsView) {

        TextWatcher textWatcher = new TextWatcher() {
            private boolean lastValidCvv;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Reads the brand stored by the most recent successful card number validation;
                // before any such validation the brand is empty and the length stays 3.
                if (getCardBrand().equals(CardsUtil.CARD_TYPE_AMEX_PURCHASE) ||
                        getCardBrand().equals(CardsUtil.CARD_TYPE_JCB)) {
                    CVV_LENGTH = 4;
                } else
                    CVV_LENGTH = 3;

                // Reaching the expected length turns on error display without waiting for focus
                // loss. The flag is never cleared here, so deleting digits afterwards shows errors
                // at once.
                if (s.toString().length() >= CVV_LENGTH)
                    binder.setCheckError(true);

                boolean condition = isValidCvv(s.toString());
                // The previous result comes from this watcher's own lastValidCvv field, which
                // starts false, rather than from the view.
                AccessibilityUtil.accessibilityValidCheck(context, lastValidCvv, condition);
                lastValidCvv = condition;
                if (binder.checkError) {
                    paymentCardsView.setValidCvv(condition);
                    if (condition) {
                        if (binder.textInputItem != null) {
                            CommonInputUtil.setCommonInputValidDrawables(context, binder);
                        }
                        if (paymentCardsView.allDetailsValid())
                            paymentCardsView.setButtonActive();
                    } else {
                        if (binder.textInputItem != null && s.toString().length() > 0)
                            CommonInputUtil.setCommonInputInvalidDrawables(context, binder, context.getString(R.string.error_ccv));
                        paymentCardsView.setButtonInactive();
                    }
                }
            }
        };

        return textWatcher;
    }

    /*
     * Validate card number and brand
     */
    public static boolean isValidCardNumber(String cardNumber) {
        // Check Credit Card number
        for (int i = 0; i < creditCardPatterns.size(); i++) {
            // keyAt walks the drawable ids in sorted order, as described at creditCardPatterns.
            int key = creditCardPatterns.keyAt(i);
            // get the object by the key.
            Pattern pattern = creditCardPatterns.get(key);
            // find on an anchored pattern means the whole trimmed number must fit the brand
            // pattern. Only then is the number passed to CardUtils.isValidCardNumber, and if that
            // check fails the loop goes on to try the remaining brands.
            if (pattern.matcher(cardNumber.trim()).find()) {
                if (CardUtils.isValidCardNumber(cardNumber)) {
                    // The CVV watcher depends on this side effect of storing the brand.
                    setCardBrand(creditCardKeys.get(pattern.toString()));
                    return true;
                }
            }
        }
        // Reached when no brand pattern matched together with a passing CardUtils check; the
        // stored brand is left unchanged.
        return false;
    }

    /*
     * Get the card brand icon
     */
    public static int getValidCardIcon(String cardNumber) {
        // Same order as isValidCardNumber but without the CardUtils check, returning the drawable
        // id of the first brand whose pattern matches.
        for (int i = 0; i < creditCardPatterns.size(); i++) {
            int key = creditCardPatterns.keyAt(i);
            Pattern pattern = creditCardPatterns.get(key);
            if (pattern.matcher(cardNumber.trim()).find()) {
                return key;
            }
        }
        // Returns 0 when no brand matches; the card number watcher only calls this after
        // isValidCardNumber has returned true, so by then a brand pattern has matched.
        return 0;
    }

    /*
     * Validate expiration date
     */
    public static boolean isValidExpDate(Context context, String expDate){
        // Initialises joda-time-android before DateTime.now() is used; this runs on every call.
        JodaTimeAndroid.init(context);
        // Accepts MMYY or MM/YY with a month from 01 to 12; the watcher passes its text with the
        // slash removed.
        if (expDate.matches("^(0[1-9]|1[0-2])\\/?([0-9]{2}$)")){
            DateTime dateTime = DateTime.now();
            // Only two-digit years are compared, using the current year modulo 100.
            int currentYear = dateTime.getYear() % 100;
            int currentMonth = dateTime.getMonthOfYear();
            String monthValue = expDate.substring(0, 2);
            String yearValue = expDate.substring(expDate.length() - 2);
            // Any year earlier than the current one fails.
            if (currentYear > Integer.parseInt(yearValue))
                return false;
            // In the current year the card stays valid through its expiry month: if the current
            // month is 5, month 05 passes and 04 fails, while any later year passes for every
            // month.
            return !(currentYear == Integer.parseInt(yearValue) && currentMonth > Integer.parseInt(
                    monthValue));
        }
         return false;
    }

    /*
     * Validate card security code
     */
    public static boolean isValidCvv(String cvvValue){
        // Only the cvvPatterns entries are tried; the brand and CVV_LENGTH play no part, so a
        // four-digit code is valid for every brand.
        for (String pattern : cvvPatterns){
            if (cvvValue.matches(pattern)){
                return true;
            }
        }
        return false;
    }

    /*
     * Get the card brand logo
     */
    public static int getImageResource(String cardBrand) {
        // The comparison ignores case, so "VISA" and "visa" both match. Any value other than the
        // six constants below keeps this Visa default, and a null brand throws on toLowerCase.
        int imageRes = R.drawable.ic_card_visa_dark;
        if (cardBrand.toLowerCase()
                .equals(CardsUtil.CARD_TYPE_VISA.toLowerCase())) {
            imageRes = R.drawable.ic_card_visa_dark;
        } else if (cardBrand.toLowerCase()
                .equals(CardsUtil.CARD_TYPE_MASTERCARD.toLowerCase())) {
            imageRes = R.drawable.ic_card_mastercard_dark;
        } else if (cardBrand.toLowerCase()
                .equals(CardsUtil.CARD_TYPE_AMEX_PURCHASE.toLowerCase())) {
            imageRes = R.drawable.ic_card_american_express_dark;
        } else if (cardBrand.toLowerCase()
                .equals(CardsUtil.CARD_TYPE_DISCOVER.toLowerCase())) {
            imageRes = R.drawable.ic_card_discover_dark;
        } else if (cardBrand.toLowerCase()
                .equals(CardsUtil.CARD_TYPE_DINERS.toLowerCase())) {
            imageRes = R.drawable.ic_card_diners_club_dark;
        } else if (cardBrand.toLowerCase()
                .equals(CardsUtil.CARD_TYPE_JCB.toLowerCase())) {
            imageRes = R.drawable.ic_card_jcb_dark;
        }
        return imageRes;
    }

    /**
     * Writes the shared static brand that the CVV watcher reads; isValidCardNumber calls this on
     * each successful match.
     */
    public static void setCardBrand(String creditCardBrand){
        CardsUtil.mCardBrand = creditCardBrand;
    }

    public static String getCardBrand(){
        return mCardBrand;
    }
}
