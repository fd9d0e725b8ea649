/*
 * Value key built from an API, its options and a tag. Two keys are equal when all three parts
 * match under ObjectsUtil.equal. The hash is computed once from the same three parts, which keeps
 * it consistent with equals because the fields are final.
 */
package app.api.client;

import java.util.Arrays;

import api.Api;
import common.ObjectsUtil;

public final class ApiKey<O extends Api.ApiOptions> {
    public final int hash;
    public final Api<O> api;
    public final O options;
    public final String tag;

    public ApiKey(Api<O> api, O options, String tag) {
        this.api = api;
        this.options = options;
        this.tag = tag;
        // Arrays.hashCode accepts null elements, so a null options or tag still yields a hash.
        this.hash = Arrays.hashCode(new Object[]{api, options, tag});
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ApiKey)) {
            return false;
        }
        ApiKey apiKey = (ApiKey) obj;
        return ObjectsUtil.equal(this.api, apiKey.api) && ObjectsUtil.equal(this.options, apiKey.options) && ObjectsUtil.equal(this.tag, apiKey.tag);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
