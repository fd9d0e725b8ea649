/*
 * Registers one native module with React Native, a TLManager built on the application context. It
 * registers no view managers, so the package adds no native views.
 */
package co.quarira.mobilemanagebac.RNModules

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager

class TLManagerPackage : ReactPackage {
    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<View, ReactShadowNode<*>>> {
        return mutableListOf()
    }

    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        val nativeModules = mutableListOf<NativeModule>()

        // Each call creates a new TLManager tied to the given context.
        nativeModules.add(TLManager(reactContext))

        return nativeModules
    }
}
