package http;

import cn.valririo.www.http.vo.ApiRespondData;

/**
 * Receives the answer of an {@link HttpRequester} call on the main thread.
 */
public interface HttpCallback {
    /**
     * The server answered; the answer itself may still be a failure.
     */
    void success(ApiRespondData<?> respondData);

    /**
     * No answer could be had; the data holds the Volley error.
     */
    void error(ApiRespondData<?> respondData);
}
