/*
 * Stand-in for XXPermissions (com.github.getActivity:XXPermissions, not served): its
 * OnPermissionCallback under the renamed name the app imports. One request ends in exactly one of
 * the two methods: onResult when every permission asked for is granted, onDenied otherwise.
 */
package permission;

import java.util.List;

public interface PermissionListener {

    /**
     * Every permission asked for is granted.
     *
     * @param permissions      the permissions asked for
     * @param hasAllPermission always true here: the call means all are granted
     */
    void onResult(List<String> permissions, boolean hasAllPermission);

    /**
     * At least one permission was refused.
     *
     * @param grantedPermissions the permissions that are granted (may be empty)
     * @param hasAnyPermission   whether any of the permissions asked for is granted
     */
    void onDenied(List<String> grantedPermissions, boolean hasAnyPermission);
}
