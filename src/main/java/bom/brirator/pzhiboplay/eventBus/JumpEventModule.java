/*
 * Event payload holding a URL string fixed at construction and exposed through getUrl.
 */
package bom.brirator.pzhiboplay.eventBus;

public class JumpEventModule {
    String url;

    public JumpEventModule(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
