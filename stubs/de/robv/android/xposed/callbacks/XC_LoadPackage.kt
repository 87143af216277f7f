// Stand-in for the Xposed framework API.
package de.robv.android.xposed.callbacks

class XC_LoadPackage {
    /**
     * Holds only two fields here; the Xposed class also carries the process name and application
     * info.
     */
    class LoadPackageParam(val packageName: String, val classLoader: ClassLoader)
}
