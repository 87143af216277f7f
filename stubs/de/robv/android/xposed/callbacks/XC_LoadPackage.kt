// Stand-in for the Xposed framework API: what the framework hands a module when an app loads.
package de.robv.android.xposed.callbacks

class XC_LoadPackage {
    class LoadPackageParam(val packageName: String, val classLoader: ClassLoader)
}
