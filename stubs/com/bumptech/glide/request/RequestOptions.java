// Stand-in for Glide's RequestOptions: the placeholder, error drawable and centre crop of a request.
package com.bumptech.glide.request;

public class RequestOptions {

    private int placeholderId;
    private int errorId;
    private boolean centerCrop;

    public RequestOptions placeholder(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    public RequestOptions error(int resourceId) {
        errorId = resourceId;
        return this;
    }

    public RequestOptions centerCrop() {
        centerCrop = true;
        return this;
    }

    public final int getPlaceholderId() {
        return placeholderId;
    }

    public final int getErrorId() {
        return errorId;
    }

    /** True after centerCrop(), the one transformation offered here. */
    public final boolean isTransformationSet() {
        return centerCrop;
    }
}
