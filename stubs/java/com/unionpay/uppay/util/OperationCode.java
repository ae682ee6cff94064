// Stand-in for the UnionPay plugin's next-step codes, which tell a task which screen follows an answer.
package com.unionpay.uppay.util;

public enum OperationCode {
    OPERATION_DO_NOTHING(0), OPERATION_EXIT(1), OPERATION_FETCH_VERFIY_CODE(2),
    OPERATION_INPUT_CARD_NUMBER(3), OPERATION_INPUT_CREDITCARD_INFO(4), OPERATION_INPUT_PASSWORD(5),
    OPERATION_INPUT_PHONENUM(6), OPERATION_PAYAMOUNT_LIMITED(7), OPERATION_UPGRADE_EXIT(8);

    public final int code;

    OperationCode(int code) {
        this.code = code;
    }
}
