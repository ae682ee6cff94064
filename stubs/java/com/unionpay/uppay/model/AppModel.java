// Stand-in for the UnionPay plugin's session model, with its native card engine, SMS service and password cipher.
package com.unionpay.uppay.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.unionpay.uppay.util.AppController;
import com.unionpay.uppay.util.DrawableUtil;
import com.unionpay.uppay.util.OperationCode;
import com.unionpay.uppay.util.UiConstants;
import com.unionpay.uppay.util.ViewCache;

import java.security.SecureRandom;
import java.util.Collection;
import java.util.List;

/** One payment session: the order, the chosen card, the flags and the services. */
public class AppModel {
    public final ViewCache viewCache = new ViewCache();
    public final State state = new State();
    public final PageState pageState = new PageState();
    public final Config config = new Config();
    public final CardInput cardInput = new CardInput();
    public final Result result = new Result();
    public final CardEngine payEngine = new CardEngine(result);
    public final SmsService service = new SmsService(result);
    public final PasswordCipher passwordCipher = new PasswordCipher();
    public final Drawables drawables = new Drawables();

    public PAAInfo paaInfo;
    public BankCardInfo selectedCard;
    public BankCardInfo storedCard;
    public List<BankCardInfo> bankCards;
    public List<BankCardInfo> sdCards;
    public float limitedAmount;
    public String cardUniqueId, cardName, cardType, cardLogoPath, cardLastFour;
    public String requestId;
    public Collection<String> creditCardBanks, debitCardBanks, prepaidCardBanks;

    public static class State {
        public boolean jniDebug, hasNoBindingCard, amountOverLimit, upCardRequired, sdCardUsable;
        public boolean serverMessageEnabled, cardNumberShown, bindCard;
        public int transType, cardSource;
    }

    public static class PageState {
        public boolean showMainPage, showAltPage, hasBankCard;
    }

    public static class Config {
        public boolean showAgreement = true;
        public int userType;
    }

    /** What the user typed for the card in hand; the secrets are wiped after each purchase. */
    public static class CardInput {
        private String phoneNumber, msgVerifyCode, cvn2, expireDate, password, bankCardNumber, uniqueIDCode;
        public String getPhoneNumber() { return phoneNumber; }
        public void setPhoneNumber(String v) { phoneNumber = v; }
        public String getMsgVerfiyCode() { return msgVerifyCode; }
        public void setMsgVerfiyCode(String v) { msgVerifyCode = v; }
        public void setCvn2(String v) { cvn2 = v; }
        public void setExpireDate(String v) { expireDate = v; }
        public String getPassword() { return password; }
        public void setPassword(String v) { password = v; }
        public void setBankCardNumber(String v) { bankCardNumber = v; }
        public void setUniqueIDCode(String v) { uniqueIDCode = v; }
    }

    /** The last answer of the engine or the SMS service. */
    public static class Result {
        private String errMessage, balance;
        private int operationCode;
        public String getBalance() { return balance; }
        public String getErrMessage() { return errMessage; }
        public int getOperationCode() { return operationCode; }
        void fail(String message, OperationCode code) {
            errMessage = message;
            operationCode = code.code;
        }
    }

    /**
     * The native card engine (no engine here): it sets up, finds no SD card, lists no banks, and
     * refuses every card request and purchase, so no payment ever succeeds.
     */
    public static class CardEngine {
        private final Result last;
        CardEngine(Result last) { this.last = last; }
        public void initJNIEnv(Context context, boolean testUrl, boolean debug) { }
        public boolean powerOn() { return fail(UiConstants.MSG_POWER_ON_FAILED, OperationCode.OPERATION_DO_NOTHING); }
        public void powerDown() { }
        public int init(PAAInfo paa, String devName, String osName, String imei, int transType) { return 0; }
        public String getLimitedAmout() { return null; }
        public String getPhoneNumber() { return null; }
        public String getCardNumber() { return null; }
        public boolean getBankCardList(String requestId, List<BankCardInfo> cards, Result result) {
            return fail(UiConstants.MSG_NO_CARD_ENGINE, OperationCode.OPERATION_EXIT);
        }
        public boolean getBankCardList(Context context, List<BankCardInfo> cards, Result result) {
            return fail(UiConstants.MSG_NO_CARD_ENGINE, OperationCode.OPERATION_EXIT);
        }
        public boolean balanceEnquiry(String spId, int index, String pwd, String requestId, Result result) {
            return fail(UiConstants.MSG_NO_CARD_ENGINE, OperationCode.OPERATION_EXIT);
        }
        public int requestCardInfo(String card, String phone, String code) {
            fail(UiConstants.MSG_CARD_INFO_UNAVAILABLE, OperationCode.OPERATION_EXIT);
            return -1;
        }
        public String getCardType() { return null; }
        public String getBankName() { return null; }
        public byte[] getBankLogo() { return null; }
        public boolean remotePurchase(PAAInfo paa, int index, String pwd, String requestId, Result result) {
            return fail(UiConstants.MSG_PURCHASE_FAILED, OperationCode.OPERATION_EXIT);
        }
        public boolean remotePreAuth(PAAInfo paa, int index, String pwd, String requestId, Result result) {
            return fail(UiConstants.MSG_PURCHASE_FAILED, OperationCode.OPERATION_EXIT);
        }
        public int purchase(int transType, CardInput input) {
            fail(UiConstants.MSG_PURCHASE_FAILED, OperationCode.OPERATION_EXIT);
            return -1;
        }
        public String[] getCreditCardBankList() { return null; }
        public String[] getDebitCardBankList() { return null; }
        public String[] getPrepaidCardBankList() { return null; }
        public String getUpgradeURL() { return null; }
        /** Hands back the last message and its operation code through code[0]. */
        public String getResponseMsg(int[] code) {
            code[0] = last.getOperationCode();
            return last.getErrMessage();
        }
        private boolean fail(String message, OperationCode code) {
            last.fail(message, code);
            return false;
        }
    }

    /** The SMS service (none here): no code is sent and none checks out. */
    public static class SmsService {
        private final Result last;
        SmsService(Result last) { this.last = last; }
        public int sendMobileVerifyCode(String phone) {
            last.fail(UiConstants.MSG_SMS_UNAVAILABLE, OperationCode.OPERATION_DO_NOTHING);
            return -1;
        }
        public int verifySmsCode(String phone, String code) {
            last.fail(UiConstants.MSG_SMS_UNAVAILABLE, OperationCode.OPERATION_DO_NOTHING);
            return -1;
        }
    }

    /** Keeps each PIN digit masked with a per-session key for its position until it is read back. */
    public static class PasswordCipher {
        private final int[] key = new int[6];
        PasswordCipher() {
            SecureRandom random = new SecureRandom();
            for (int i = 0; i < key.length; i++) key[i] = 16 + random.nextInt(4000);
        }
        public String encryptPwdOnce(int pos, int digit) { return Integer.toHexString(digit ^ key[pos]); }
        public String decryptPwd(int pos, String masked) { return String.valueOf(Integer.parseInt(masked, 16) ^ key[pos]); }
    }

    public static class Drawables {
        public Drawable getDrawable(int id) { return DrawableUtil.getDrawable(AppController.getContext(), id); }
    }
}
