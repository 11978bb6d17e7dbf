/* Stand-in for Dexter's PermissionRequest: one permission asked for. */
package com.karumi.dexter.listener;

public class PermissionRequest {
    public final String name;

    public PermissionRequest(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
