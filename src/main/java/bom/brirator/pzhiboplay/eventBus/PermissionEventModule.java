/*
 * Event payload naming a permission as a string, set at construction and read through
 * getWaitPermission.
 */
package bom.brirator.pzhiboplay.eventBus;

public class PermissionEventModule {
    String waitPermission;

    public PermissionEventModule(String waitPermission) {
        this.waitPermission = waitPermission;
    }

    public String getWaitPermission() {
        return waitPermission;
    }
}
