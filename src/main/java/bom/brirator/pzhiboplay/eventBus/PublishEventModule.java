/*
 * Field-less event type whose only information is its class.
 */
package bom.brirator.pzhiboplay.eventBus;

public class PublishEventModule {
    public PublishEventModule() {
    }
}
