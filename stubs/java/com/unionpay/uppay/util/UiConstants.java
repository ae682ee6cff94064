// Stand-in for the UnionPay plugin's texts, colours and text sizes (plain texts written for this project).
package com.unionpay.uppay.util;

public class UiConstants {
    // colours
    public static final int BACKGROUND_COLOR = 0xFFF4F5F7, BG_COLOR = 0xFFF4F5F7, CELL_COLOR = 0xFFFFFFFF,
            CELL_TITLE_COLOR = 0xFFE3E8F0, HEADER_COLOR = 0xFF2F6FD6, HEADER_TEXT_COLOR = 0xFFFFFFFF,
            TITLE_TEXT_COLOR = 0xFF222222, INFO_TEXT_COLOR = 0xFF333333, HINT_COLOR = 0xFF8A8A8A,
            HINT_TEXT_COLOR = 0xFF8A8A8A, LINK_COLOR = 0xFF1A56B0, PRIMARY_BUTTON_TEXT_COLOR = 0xFFFFFFFF,
            SECONDARY_BUTTON_TEXT_COLOR = 0xFF222222, LEFT_BUTTON_TEXT_COLOR = 0xFFFFFFFF,
            RIGHT_BUTTON_TEXT_COLOR = 0xFF222222, OK_TEXT_COLOR = 0xFFFFFFFF, CANCEL_TEXT_COLOR = 0xFF222222;

    // text sizes (sp)
    public static final float TITLE_TEXT_SIZE = 18, INFO_TEXT_SIZE = 15, INPUT_TEXT_SIZE = 16,
            FIELD_TEXT_SIZE = 16, BUTTON_TEXT_SIZE = 17, NOTE_TEXT_SIZE = 12;

    /** The status an SMS button takes once a code is sent: it counts down. */
    public static final int SMS_SENT_STATUS = 1;
    public static final String SECONDS_SUFFIX = " s";

    // screens
    public static final String ORDER_INFO_TITLE = "Order", HEADER_TITLE = "Pay by card",
            CARD_INFO_TITLE = "Card details", CREDIT_CARD_TITLE = "Credit card", SELECTOR_TITLE = "Supported banks",
            PASSWORD_TITLE = "Card PIN", CARD_LIST_TITLE = "Cards in the reader", BACK_TEXT = "Back",
            TIP_ORDER = "Check the order, then pay.", TIP_CARD = "Enter your card and phone number.",
            TIP_CREDIT_CARD = "Enter the security code and expiry date.", TIP_RESULT = "Payment done.";

    // labels
    public static final String LABEL_SEPARATOR = ": ", CURRENCY_UNIT = " yuan", ORDER_INFO_LABEL = "Order details",
            ORDER_TYPE_TEXT = "Order type: ", ACCOUNT_TYPE_TEXT = "Account", MERCHANT_LABEL = "Merchant",
            ACCOUNT_LABEL = "Account", ORDER_AMOUNT_LABEL = "Amount", PAY_AMOUNT_LABEL = "Paid",
            ACCOUNT_AMOUNT_LABEL = "Amount", ORDER_ID_LABEL = "Order number", SUBMIT_TIME_LABEL = "Ordered at",
            ACCOUNT_TIME_LABEL = "Time", CURRENT_TIME_LABEL = "Paid at", CARD_INFO_LABEL = "Card",
            CARD_HOLDER_LABEL = "Bank", CARD_NUMBER_LABEL = "Card number", CELL_TITLE_TEXT = "Credit card details",
            BALANCE_LABEL = "Balance: ", YEAR_SELECTOR_TITLE = "Credit cards",
            MONTH_SELECTOR_TITLE = "Debit cards", SECURE_CODE_SELECTOR_TITLE = "Prepaid cards",
            KEYPAD_SWITCH_TEXT = "Use the plugin keypad";

    // hints
    public static final String CARD_NUMBER_HINT = "Card number", PHONE_HINT = "Mobile number",
            SMS_CODE_HINT = "SMS code", CVN_HINT = "3-digit code", EXPIRY_HINT = "MMYY",
            EXPIRY_NOTE = "Month and year on the card", PASSWORD_HINT = "Enter your 6-digit PIN";

    // buttons
    public static final String OK_TEXT = "OK", CANCEL_TEXT = "Cancel", LEFT_BUTTON_TEXT = "Pay",
            RIGHT_BUTTON_TEXT = "Cancel", SUBMIT_BUTTON_TEXT = "Done", GET_SMS_CODE_TEXT = "Get code",
            RESET_TEXT = "Clear", PAY_TEXT = "Pay", ERROR_BUTTON = "OK", ERROR_TITLE = "Payment problem";

    // notices and agreement
    public static final String NOTICE_TITLE = "Notice", NOTICE_TEXT = "Your card details go to your bank only.",
            NOTICE_MESSAGE = "Your card details go to your bank only.", AGREEMENT_TEXT = "I accept the",
            AGREEMENT_LINK = " card payment terms", AGREEMENT_BODY = "Card payment terms: pay only orders you know.";

    // messages
    public static final String MSG_LOADING = "Loading...", LOADING_MESSAGE = "Loading...",
            PROGRESS_TEXT = "Please wait...", MSG_PURCHASING = "Paying...",
            MSG_PAA_INVALID = "The order is incomplete.", MSG_ROOT_WARNING = "This device is rooted. Pay anyway?",
            MSG_POWER_ON_FAILED = "The card reader does not respond.", MSG_NO_CARD_ENGINE = "No card reader is available.",
            MSG_INPUT_CARD_NUMBER = "Please enter the card number again.",
            MSG_CARD_INFO_UNAVAILABLE = "The bank can't be reached to check this card.",
            MSG_PURCHASE_FAILED = "The payment was not accepted.", MSG_SMS_UNAVAILABLE = "SMS codes can't be sent now.",
            CONFIRM_DIALOG_MESSAGE = "Cancel this payment?", PAY_CONFIRM_MESSAGE = "Pay this order now?",
            CARD_NUMBER_INVALID = "The card number is not valid.", PHONE_INVALID = "Enter an 11-digit mobile number.",
            PHONE_EMPTY = "Enter your mobile number.", CODE_INVALID = "The SMS code has 6 digits.",
            AGREEMENT_REQUIRED = "Please accept the card payment terms.", PASSWORD_TOO_SHORT = "The PIN has 6 digits.",
            PASSWORD_FULL = "All 6 digits are in.", cvnErrorMessage = "The security code has 3 digits.",
            expiryErrorMessage = "The expiry month is not valid.";
}
