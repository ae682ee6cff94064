/*
 * Prepares a payment session. It validates the merchant order data, maps the order type to a
 * transaction type and probes the engine for cards on the SD card. For the other flow it works out
 * whether the user has a bound card and initialises the engine with device details. The
 * constructor sets up the engine's JNI environment before doInBackground makes any engine call.
 * doInBackground records its findings in the shared model and errors in the task result.
 * onPostExecute then shows a root warning, an error dialog or the order info view, while
 * handleResult routes the amount-limit and do-nothing operation codes.
 */
package com.unionpay.uppay.task;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.model.AppModel;
import com.unionpay.uppay.model.BankCardInfo;
import com.unionpay.uppay.model.PAAInfo;
import com.unionpay.uppay.util.AppController;
import com.unionpay.uppay.util.DeviceInfo;
import com.unionpay.uppay.util.OperationCode;
import com.unionpay.uppay.util.ScreenUtils;
import com.unionpay.uppay.util.UiConstants;
import com.unionpay.uppay.util.UPLog;
import com.unionpay.uppay.view.OrderInfoView;
import com.unionpay.uppay.view.ProgressView;
import com.unionpay.uppay.widget.AlertDialog2;

import java.io.File;
import java.util.ArrayList;

import unnamed.PayCancelListener;
import unnamed.PayConfirmListener;

/**
 * The task will check info and determine whether use card engine pay flow
 */
public final class QueryTask extends BaseTask {

    public QueryTask(Context context) {
        super(context);
        final Activity activity = (Activity) context;
        // Requires model.paaInfo to be set already, since its test-URL flag is read here.
        model.payEngine.initJNIEnv(activity, model.paaInfo.isUseTestUrl(), model.state.jniDebug);
    }
    
    /**
     * Caches the order info view under key 20004 before showing it, so it can be looked up later
     * from the view cache.
     */
    private void showTipView(Activity activity) {
        final OrderInfoView v = new OrderInfoView(activity);
        AppController.getModel(context).viewCache.putView(20004, v);
        activity.setContentView(v);
    }

    /**
     * Shows the order info view of the given task.
     */
    public static void openTipView(QueryTask task, Activity activity) {
        // Static bridge so code holding only the task can reach the private showTipView.
        task.showTipView(activity);
    }

    /**
     * Drops any bound or selected card and marks the user as having none, so the flow continues as
     * an unbound user; used when the engine asks for a card number or the amount limit is hit.
     */
    private void clearSession() {
        ScreenUtils.resetScreen(context);
        
        model.storedCard = null;
        model.selectedCard = null;
        model.paaInfo.setAccountUniqueID(null);
        model.state.hasNoBindingCard = true;
    }
    
    /**
     * Stores the engine's limit and flags the order as over it when the amount is equal or larger.
     * For example, if both amounts format to "500.00", 500.0 >= 500.0 makes amountOverLimit true.
     * A null formatted limit leaves both the limit and the flag untouched.
     */
    private void applyLimitedAmount() {
        
        final String limitedAmount = AppController.formatAmount(model.payEngine.getLimitedAmout());
        if (limitedAmount != null) {
            
            model.limitedAmount = Float.parseFloat(limitedAmount);
            
            final String transAmount = AppController.formatAmount(model.paaInfo.getTransAmount());
            final float fTransAmount = Float.parseFloat(transAmount);
            
            model.state.amountOverLimit = (fTransAmount >= model.limitedAmount);
        }
    }

    /**
     * Replaces model.sdCards with a fresh list for the engine to fill; returns true only when the
     * engine call succeeds and at least one card came back.
     */
    private boolean loadSdCardBankCards() {
        boolean hasBankCards = false;
        UPLog.debug("uppay", "fetchBankcardListForSD() +++ \n");
        
        model.sdCards = new ArrayList<BankCardInfo>();
        if (model.payEngine.getBankCardList(AppController.generateRequestId(), model.sdCards, model.result)
                && model.sdCards.size() != 0) {
            UPLog.debug("uppay", " support [*sd card*] pay. \n");
            for (int i = 0; i < model.sdCards.size(); i++) {
                UPLog.debug("uppay", "card idx:"+ model.sdCards.get(i).getIndex() + " card Num:"+ model.sdCards.get(i).getId());
            }
            hasBankCards = true;
        } else {
            UPLog.debug("uppay", " support [*no card*] pay. \n");
        }
        UPLog.debug("uppay", "fetchBankcardListForSD() --- \n");
        return hasBankCards;
    }
    
    @Override
    public void showErrorDialog(TaskResult result) {
        // Hides the progress view cached under key 20002 before the base error dialog appears.
        final ProgressView pv = (ProgressView) model.viewCache.getView(20002);
        pv.hide();
        
        super.showErrorDialog(result);
    }
    
    @Override
    protected void handleResult(TaskResult result) {
        Log.d("uppay", "InitCardEngine doSkipToOtherView +++");
        // DO_NOTHING resets the page and finishes with a "fail" result; PAYAMOUNT_LIMITED resets
        // to an unbound session and shows the order info view; any other code gets the base
        // handling.
        int code = result.getCode();
        final PayActivity pActivity = (PayActivity) context;
        if (code == OperationCode.OPERATION_DO_NOTHING.code) {
            Log.d("uppay", "InitCardEngine doSkipToOtherView operation_do_nothing");
            pActivity.resetPage();
            pActivity.finishWithResult("fail");   
        } else if (code == OperationCode.OPERATION_PAYAMOUNT_LIMITED.code) {
            Log.d("uppay", "InitCardEngine doSkipToOtherView 3");
            Log.d("uppay", "InitCardEngine doSkipToOtherView operation_payamount_limited");
            clearSession();
            applyLimitedAmount();
            showTipView(pActivity);
        } else {
            Log.d("uppay", "InitCardEngine doSkipToOtherView 4");
            super.handleResult(result);
        }
        Log.d("uppay", "InitCardEngine doSkipToOtherView ---");
    }
    
    @Override
    protected Object doInBackground(Object[] objects) {
        final TaskResult result = ((TaskResult[])objects)[0];
        
        final PAAInfo paa = model.paaInfo;
        // All core order fields must be non-empty for the type mapping below; this check alone
        // sets no error.
        final boolean checkPAAValid = paa != null
                && !AppController.isEmpty(paa.getType())
                && !AppController.isEmpty(paa.getSubmitTime())
                && !AppController.isEmpty(paa.getOrderId())
                && !AppController.isEmpty(paa.getTransAmount())
                && !AppController.isEmpty(paa.getSignature());
        UPLog.info("uppay", "checkPaaValid : " + checkPAAValid);

        if (checkPAAValid) {
            
            // Types compare ignoring case: Purchase 0, PurchaseAdvice 1, Repayment 2, PreAuth 3;
            // an unknown type leaves transType as it was.
            if (model.paaInfo.getType().equalsIgnoreCase("Purchase")) {
                model.state.transType = 0;
            } else if (model.paaInfo.getType().equalsIgnoreCase("PurchaseAdvice")) {
                model.state.transType = 1;
            } else if (model.paaInfo.getType().equalsIgnoreCase("Repayment")) {
                model.state.transType = 2;
            } else if (model.paaInfo.getType().equalsIgnoreCase("PreAuth")) {
                model.state.transType = 3;
            }
        }
        
        UPLog.info("uppay", "determineUPCardOrNoCardPay() +++");
        
        // upCardRequired is reset to false on every query; nothing here sets it true.
        model.state.upCardRequired = false;
        
        // The engine is powered only for the card probe and powered down right after, and only
        // when power-on succeeded.
        boolean powerOnOK = model.payEngine.powerOn();
        if (powerOnOK) {
            
            final boolean hasBankCards = loadSdCardBankCards();
            if (hasBankCards) {
                model.state.sdCardUsable = true;
                UPLog.info("uppay", "can use sd card");
            } else {
                model.state.sdCardUsable = false;
            }
        } else {
            model.state.sdCardUsable = false;
        }
        
        if (powerOnOK) {
            model.payEngine.powerDown();
        }
        
        UPLog.info("uppay", "determineUPCardOrNoCardPay() ---");
        
        // Card flow: the order needs merchant, terminal and SP ids rather than the
        // signature-related fields checked in the other flow.
        if (model.state.sdCardUsable) {
            
            UPLog.info("uppay", "checkPaaForSdCardPay() +++");
            
            boolean valid = true;
            
            final PAAInfo paaInfo = model.paaInfo;
            
            if (paaInfo == null ||
                    AppController.isEmpty(paaInfo.getType()) ||
                    AppController.isEmpty(paaInfo.getTransAmount()) ||
                    AppController.isEmpty(paaInfo.getOrderId()) || 
                    AppController.isEmpty(paaInfo.getMerchantId()) ||
                    AppController.isEmpty(paaInfo.getMerchantName()) ||
                    AppController.isEmpty(paaInfo.getTerminalId()) ||
                    AppController.isEmpty(paaInfo.getSpId())) {
                valid = false;
            }
            
            // An invalid order gets error info without a response code and the PAA-invalid
            // message; no engine init follows in either flow.
            if (!valid) {
                fillErrorInfo(result, false);
                result.setMessage(UiConstants.MSG_PAA_INVALID);
            }
            
            UPLog.info("uppay", "checkPaaForSdCardPay() ---, valid:" + valid);
            
        } else {
        
            // for paa params checking
            boolean valid = true;
            final PAAInfo info = model.paaInfo;
            
            // Repayment needs only the linkage fields; every other type needs the full order field
            // set, including signature and system data.
            if (model.state.transType == 2) { // trans type is repayment, check linkage params
                
                if (info == null ||
                        AppController.isEmpty(info.getAccountNumber2()) ||
                        AppController.isEmpty(info.getContentProvide()) ||
                        AppController.isEmpty(info.getServiceInfo())) {
                    valid = false;
                }
                
                UPLog.debug("uppay", "trans type is repayment, valid = " + valid);
            } else {
                
                if (info == null ||
                        AppController.isEmpty(info.getType()) ||
                        AppController.isEmpty(info.getSubmitTime()) ||
                        AppController.isEmpty(info.getOrderId()) ||
                        AppController.isEmpty(info.getTransAmount()) ||
                        AppController.isEmpty(info.getMerchantId()) ||
                        AppController.isEmpty(info.getMerchantName()) ||
                        AppController.isEmpty(info.getTerminalId()) ||
                        AppController.isEmpty(info.getOrderContent()) ||
                        AppController.isEmpty(info.getSignature()) ||
                        AppController.isEmpty(info.getSysProvide())) {
                    valid = false;
                }
                
                UPLog.debug("uppay", "trans type is not repayment, valid = " + valid);
            }
            
            if (!valid) {
                fillErrorInfo(result, false);
                result.setMessage(UiConstants.MSG_PAA_INVALID);
            }
            
            if (valid) {
                // The platform label is "Android " followed by the OS version, encoded before it
                // is passed to init.
                String deviceName = DeviceInfo.getMobilePlatformVersion();
                deviceName = "Android " + deviceName;
                deviceName = AppController.encodeText(deviceName);
                
                final SharedPreferences preferences = context.getSharedPreferences("union_pay_cache_data.pref", Context.MODE_PRIVATE);
                
                boolean hasBinding = false;
                
                final PayActivity pActivity = (PayActivity) context;
                final AppModel appModel = (AppModel) pActivity.getAppModel();
                
                // init card belong to binded or un-binded user.
                if (appModel.state.cardSource == 3) { // card info is carried by the app model
                    
                    // For card source 3 a binding counts only when id, name and logo path are
                    // non-empty and the type is CreditCard, DebitCard or PrepaidCard ignoring
                    // case; for any other source the stored hasBindingCard flag, default false,
                    // decides.
                    final String cardId = appModel.cardUniqueId;
                    final String cardName = appModel.cardName;
                    final String cardType = appModel.cardType;
                    final String cardLogoPath = appModel.cardLogoPath;
                    
                    if (cardId == null || cardId.length() == 0) {
                        hasBinding = false;
                    } else if (cardName == null || cardName.length() == 0) {
                        hasBinding = false;
                    } else if (cardType == null ||
                            !("CreditCard".equalsIgnoreCase(cardType)
                            || "DebitCard".equalsIgnoreCase(cardType)
                            || "PrepaidCard".equalsIgnoreCase(cardType))) {
                        hasBinding = false;
                    } else if (cardLogoPath == null || cardLogoPath.length() == 0) {
                        hasBinding = false;
                    } else {
                        hasBinding = true;
                    }
                    
                } else {
                    hasBinding = preferences.getBoolean("hasBindingCard", false);
                }
                
                // The flag is kept inverted as hasNoBindingCard, which PurchaseTask and
                // ShowInputViewTask read.
                model.state.hasNoBindingCard = !hasBinding;
                
                if (hasBinding) {
                    UPLog.info("uppay", "InitCardEngineTask.doInitForNoCardPay hasBinding = true");

                    // The stored card index defaults to 0 and is used for both card sources.
                    final int cardIndex = preferences.getInt("cardInfo_index", 0);


                    String uniqueID = null;
                    String cardType = null;
                    String cardName = null;
                    String logoPath = null;

                    // From the app model the logo path is not copied and stays null; from
                    // preferences the type defaults to DebitCard.
                    if (appModel.state.cardSource == 3) {
                        uniqueID = appModel.cardUniqueId;
                        cardType = appModel.cardType;
                        cardName = appModel.cardName;
                    } else {

                        uniqueID = preferences.getString("cardInfo_uniqueID", null);
                        cardType = preferences.getString("cardInfo_type", "DebitCard");
                        cardName = preferences.getString("cardInfo_name", null);
                        logoPath = preferences.getString("cardInfo_logoPath", null);
                    }

                    model.storedCard = new BankCardInfo(cardIndex, cardName,
                            null, cardType, logoPath, uniqueID);

                    // selectedCard starts empty here; ShowInputViewTask later copies storedCard
                    // into it. The account unique id is set on paaInfo before init so the engine
                    // receives it.
                    model.selectedCard = new BankCardInfo();
                    model.paaInfo.setAccountUniqueID(model.storedCard.getUniqueID());

                }

                String devName = Build.MODEL; // as device name
                devName = AppController.encodeText(devName);
                final String imeiOfDevice = DeviceInfo.getIMEI(context);
                final int transType = model.state.transType;
                // init gets the order, the encoded device model, the platform label, the IMEI and
                // the transaction type; 0 means success.
                final int initResult = model.payEngine.init(model.paaInfo, devName, deviceName, imeiOfDevice, transType);
                
                if (initResult == 0) {
                    if (hasBinding) {
                        // For a bound card the engine now supplies the phone number and the card
                        // number, which storedCard was built without.
                        model.cardInput.setPhoneNumber(model.payEngine.getPhoneNumber());
                        UPLog.info("uppay", "businessData.payEngine.getCardNumber():" + model.payEngine.getCardNumber());
                        model.storedCard.setId(model.payEngine.getCardNumber());
                    }
                    
                    // set amountOverLimited
                    applyLimitedAmount();
                    
                } else {
                    final int[] operationCode = new int[1];
                    model.payEngine.getResponseMsg(operationCode);
                    // An engine request for card-number entry is not an error: the session is
                    // reset to unbound and the limit still applied, so the order info view
                    // follows.
                    if (operationCode[0] == OperationCode.OPERATION_INPUT_CARD_NUMBER.code) {
                        clearSession();
                        applyLimitedAmount();
                    } else if (!model.state.sdCardUsable) {
                        // Other codes are reported through fillErrorInfo with the response code.
                        fillErrorInfo(result, true);
                    }
                }
            }
        }
        
        return result;
    }

    @Override
    protected void onPostExecute(Object object) {
        TaskResult result = (TaskResult) object;
        
        final Activity activity = (Activity) context;
        // A finishing activity gets no view or dialog, and the base onPostExecute is skipped as
        // well.
        if (activity.isFinishing()) {
            return;
        }
        
        // check root
        boolean rooted = (new File("/system/bin/su").exists());
        if (rooted) {
            
            Log.i("uppay", " showRootMessage +++");
            
            final ProgressView pv = (ProgressView) model.viewCache.getView(20002);
            pv.hide();
            
            final PayActivity payActivity = (PayActivity) context;
            
            // For show Root warning dialog
            final AlertDialog2 dialog = new AlertDialog2(context);
            dialog.setMessage(UiConstants.MSG_ROOT_WARNING, true);
            dialog.setConfirmListener(new PayConfirmListener(this, dialog, result, payActivity));
            dialog.setCancelListener(new PayCancelListener(this, dialog, payActivity));
            
        } else if (result.hasError()) {
            // Show alert dialog
            showErrorDialog(result);
        } else {
            // Success with no root warning goes straight to the order info view.
            showTipView(activity);
        }
        super.onPostExecute(result);
    }
 }
