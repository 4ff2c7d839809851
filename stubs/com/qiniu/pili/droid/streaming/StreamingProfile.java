/* Stand-in for the PLDroid streaming SDK's StreamingProfile (not served): the publish (push) address. */
package com.qiniu.pili.droid.streaming;

import java.net.URI;
import java.net.URISyntaxException;

public class StreamingProfile {

    private URI publishUrl;

    public StreamingProfile setPublishUrl(String url) throws URISyntaxException {
        this.publishUrl = new URI(url);
        return this;
    }

    URI getPublishUrl() {
        return publishUrl;
    }
}
