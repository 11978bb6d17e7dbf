/* Stand-in for Dexter's report of a permission check. */
package com.karumi.dexter;

public class MultiplePermissionsReport {
    public final boolean allGranted;

    public MultiplePermissionsReport(boolean allGranted) {
        this.allGranted = allGranted;
    }

    public boolean areAllPermissionsGranted() {
        return allGranted;
    }
}
