/*
 * Sends every call through one lazily started Volley queue with no cache. request turns the params
 * into a JSON body and reads the answer body as ApiRespondData of the requested result type.
 * Volley then delivers either that parsed answer or a wrapped error to the callback.
 */
package http;

import android.app.Activity;

import cn.valririo.www.http.vo.ApiRespondData;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.NoCache;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Calls the POS server with Volley: the params go as a JSON POST, the JSON answer comes back as
 * {@link ApiRespondData} and is handed to the callback on the main thread.
 */
public class HttpRequester {
    private static final Gson gson = new Gson();
    private static RequestQueue queue;

    private static synchronized RequestQueue queue() {
        if (queue == null) {
            // With NoCache, every answer comes from the network; the queue is built and started
            // once and shared by all calls.
            queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            queue.start();
        }
        return queue;
    }

    /**
     * Posts the params to the url. An answer, its result read as resultClass, goes to
     * {@code callback.success}; a network failure or an unreadable answer to {@code callback.error}.
     * The queue needs no screen, so the activity is not used; the tag marks the request in the queue.
     */
    public static void request(String url, Activity activity, Map<String, Object> params, Class<?> resultClass,
                               Object tag, HttpCallback callback) {
        // For example, a resultClass of String makes Gson read the body as ApiRespondData<String>.
        Type type = TypeToken.getParameterized(ApiRespondData.class, resultClass).getType();
        Request<ApiRespondData<?>> request = new JsonRequest<ApiRespondData<?>>(Request.Method.POST, url,
                gson.toJson(params), callback::success, error -> {
            // The error gets a fresh, otherwise empty response object, so callers find the cause
            // only through the Volley error it carries.
            ApiRespondData<?> respondData = new ApiRespondData<>();
            respondData.setVolleyError(error);
            callback.error(respondData);
        }) {
            @Override
            protected Response<ApiRespondData<?>> parseNetworkResponse(NetworkResponse response) {
                try {
                    // The charset comes from the answer's Content-Type header, falling back to
                    // PROTOCOL_CHARSET when none is given.
                    String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
                    ApiRespondData<?> respondData = gson.fromJson(json, type);
                    // An empty body makes Gson return null, which becomes a ParseError, so success
                    // never receives null.
                    return respondData == null ? Response.error(new ParseError(response)) : Response.success(respondData, null);
                } catch (Exception e) {
                    // Any other failure, such as malformed JSON, also goes to the error callback.
                    return Response.error(new ParseError(e));
                }
            }
        };
        request.setTag(tag);
        queue().add(request);
    }
}
