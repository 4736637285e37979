/*
 * Callback receiving whether the permission check succeeded.
 */
package com.obnero.listener;

public interface InitListener {
    void onPermissionResult(boolean hasPermission);
}
