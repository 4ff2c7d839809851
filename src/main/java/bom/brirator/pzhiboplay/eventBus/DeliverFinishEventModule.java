/*
 * Event payload carrying an int status, set once at construction and read through getStatus.
 */
package bom.brirator.pzhiboplay.eventBus;

public class DeliverFinishEventModule {
    int status;

    public DeliverFinishEventModule(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
