// Stand-in for the UnionPay plugin's task argument and answer: input data, an error message and a next-step code.
package com.unionpay.uppay.task;

public class TaskResult {
    private final Object data;
    private final Object target;
    private String message;
    private int code;

    public TaskResult() {
        this(null, null);
    }

    public TaskResult(Object data) {
        this(data, null);
    }

    public TaskResult(Object data, Object target) {
        this.data = data;
        this.target = target;
    }

    public Object getData() { return data; }
    public Object getTarget() { return target; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }

    /** A result has an error once a message is set. */
    public boolean hasError() {
        return message != null;
    }

    public void clear() {
        message = null;
        code = 0;
    }
}
