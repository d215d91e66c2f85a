/*
 * Holds one parsed reply from the server, or the network failure that stopped it. The fields that
 * come from the reply body are success, result and messages. The Volley error is set on the client
 * side, so a caller should check getVolleyError before it trusts success or result.
 */
package cn.valririo.www.http.vo;

import com.android.volley.VolleyError;

import java.util.List;

/**
 * One answer of the POS server: whether it succeeded, its result, and its error messages.
 * An answer that never came holds the Volley error instead.
 */
public class ApiRespondData<T> {
    private boolean success;
    private T result;
    private List<String> messages;
    /**
     * Being transient keeps this field out of Java serialization and, by default, out of Gson's
     * JSON mapping, so a parsed reply never carries it.
     */
    private transient VolleyError volleyError;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public VolleyError getVolleyError() {
        return volleyError;
    }

    public void setVolleyError(VolleyError volleyError) {
        this.volleyError = volleyError;
    }

    /**
     * The server's error messages, one a line; empty when it sent none.
     */
    public String getAllErrorMessage() {
        // Null and an empty list both give "". Two messages "a" and "b" give "a\nb", with no
        // newline at the end.
        return messages == null ? "" : String.join("\n", messages);
    }
}
