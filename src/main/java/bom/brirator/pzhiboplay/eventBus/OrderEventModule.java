/*
 * Event payload carrying one flag, set at construction and read through isHasChange.
 */
package bom.brirator.pzhiboplay.eventBus;

public class OrderEventModule {
    boolean hasChange;

    public OrderEventModule(boolean hasChange) {
        this.hasChange = hasChange;
    }

    public boolean isHasChange() {
        return hasChange;
    }
}
