// Stand-in for the UnionPay mpay pages' texts (plain texts written for this project).
package com.unionpay.mpay.languages;

public class LanguageBundle {
    public static LanguageBundle current = new LanguageBundle();

    public String agreeLabel = "I accept", agreeText = "I accept the terms", agreeLinkHtml = "<u>the terms</u>",
            agreementLink = "<u>Terms</u>", agreementLinkHtml = "<u>the terms</u>", saveCardLabel = "Keep this card",
            cardListTitle = "Your cards", cardHint = "Choose a card to pay with.", noCardHint = "No card is saved.",
            centerTipText = "Fill in the card details.", confirmText = "Confirm", submitText = "Pay",
            submitLabel = "Pay", loadingMessage = "Loading...", loadingText = "Please wait...",
            sendingSmsTip = "Sending the SMS code...", emptyFieldFormat = "%s is empty.",
            invalidFieldFormat = "%s is not valid.", incompleteFieldFormat = "%s is incomplete.",
            exitTitle = "Leave", exitMessage = "Leave this payment?", exitLeftText = "Stay", exitRightText = "Leave",
            queryFailTitle = "Payment failed", queryFailButton = "OK", rulesPageTitle = "Offers",
            rulesHeaderTitle = "Offers for this card", rulesPrimaryButtonLabel = "Done",
            rulesSecondaryButtonLabel = "Open account", smsPageTitle = "SMS check", webPageTitle = "Terms";
}
