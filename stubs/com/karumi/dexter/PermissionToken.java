/* Stand-in for Dexter's PermissionToken: goes on with a request after its rationale. */
package com.karumi.dexter;

public interface PermissionToken {
    void continuePermissionRequest();
}
