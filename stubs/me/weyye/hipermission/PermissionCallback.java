/* Stand-in for the HiPermission library's PermissionCallback (not served): the outcome of a permission
   request, per permission (with its index in the request) and overall. */
package me.weyye.hipermission;

public interface PermissionCallback {

    /** Some permission was refused. */
    void onClose();

    /** Every permission is granted. */
    void onFinish();

    void onDeny(String permission, int position);

    void onGuarantee(String permission, int position);
}
