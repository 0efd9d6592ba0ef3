// Replacement of OkGo 3's GetRequest (com.lzy.okgo.request), which is not served: a GET with
// headers and query parameters, kept (Serializable) with its download task so a stored task can
// run again after a restart.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;

import java.io.IOException;
import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class GetRequest<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String url;
    private final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    private final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public GetRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /** Sets a header; a second call with the same name replaces the value. */
    public GetRequest<T> headers(String key, String value) {
        headers.put(key, value);
        return this;
    }

    /** Adds a query parameter to the URL. */
    public GetRequest<T> params(String key, String value) {
        params.put(key, value);
        return this;
    }

    /** Runs the request on the calling thread. */
    public Response execute() throws IOException {
        HttpUrl.Builder target = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> p : params.entrySet()) {
            target.addQueryParameter(p.getKey(), p.getValue());
        }
        Request.Builder request = new Request.Builder().url(target.build());
        for (Map.Entry<String, String> h : headers.entrySet()) {
            request.header(h.getKey(), h.getValue());
        }
        return OkGo.getInstance().getOkHttpClient().newCall(request.build()).execute();
    }
}
