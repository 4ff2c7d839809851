package bom.hzxmkuar.pzhiboplay.eventBus;

/**
 * Posted once a payment flow has finished; status 0 = paid, so the screens reload their data.
 */
public class PayFinishEventModule {
    int status;
    int type;

    public PayFinishEventModule(int status, int type) {
        this.status = status;
        this.type = type;
    }

    public int getStatus() {
        return status;
    }
}
