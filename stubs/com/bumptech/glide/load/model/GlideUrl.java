// Stand-in for Glide's GlideUrl (com.github.bumptech.glide:glide): a URL and the headers to send with it.
package com.bumptech.glide.load.model;

import java.util.Map;

public class GlideUrl {
    private final String url;
    private final LazyHeaders headers;

    public GlideUrl(String url, LazyHeaders headers) {
        this.url = url;
        this.headers = headers;
    }

    public String toStringUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers == null ? Map.of() : headers.getHeaders();
    }
}
