package bom.brirator.pzhiboplay.eventBus;

/**
 * Result of a payment attempt: status 0 = paid, 1 = failed or cancelled.
 */
public class PayEventModule {
    int status;

    public PayEventModule(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
