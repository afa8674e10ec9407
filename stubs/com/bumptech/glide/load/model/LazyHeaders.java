// Stand-in for Glide's LazyHeaders (com.github.bumptech.glide:glide).
package com.bumptech.glide.load.model;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LazyHeaders {
    private final Map<String, String> headers;

    private LazyHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public static final class Builder {
        private final Map<String, String> headers = new LinkedHashMap<>();

        /**
         * Later addHeader calls change headers already built; Glide copies first.
         */
        public Builder addHeader(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public LazyHeaders build() {
            return new LazyHeaders(headers);
        }
    }
}
