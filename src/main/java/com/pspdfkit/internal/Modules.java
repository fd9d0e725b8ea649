/*
 * Holds process-wide shared services as static fields, and nearly every method is static
 * synchronized on the class, so getters, setters and release share one lock. Most getters build
 * their service on the first call and then hand back the same instance. Setters let callers
 * install their own threading, bitmap cache, native annotation cache or application policy.
 * release clears the cached resources and drops them, so the next getter call builds fresh ones,
 * while services such as threading, UUID generation, intent creation and activity services keep
 * their instances.
 */
package com.pspdfkit.internal;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.configuration.policy.ApplicationPolicy;
import com.pspdfkit.configuration.policy.DefaultApplicationPolicy;
import com.pspdfkit.internal.analytics.AnalyticsDispatcher;
import com.pspdfkit.internal.annotations.NativeAnnotationCache;
import com.pspdfkit.internal.annotations.clipboard.AnnotationClipboard;
import com.pspdfkit.internal.annotations.shapedetector.ShapeDetector;
import com.pspdfkit.internal.bitmaps.BitmapPool;
import com.pspdfkit.internal.bitmaps.PageBitmapCache;
import com.pspdfkit.internal.jni.NativePageCache;
import com.pspdfkit.internal.performanceMonitoring.PerformanceMonitoringDispatcher;
import com.pspdfkit.internal.ui.ActivityServices;
import com.pspdfkit.internal.ui.fonts.SystemFontManager;
import com.pspdfkit.internal.utilities.AndroidIntentCreator;
import com.pspdfkit.internal.utilities.AndroidThreading;
import com.pspdfkit.internal.utilities.ApplicationContextProvider;
import com.pspdfkit.internal.utilities.Features;
import com.pspdfkit.internal.utilities.IntentCreator;
import com.pspdfkit.internal.utilities.MetaData;
import com.pspdfkit.internal.utilities.Preconditions;
import com.pspdfkit.internal.utilities.RandomUuidGenerator;
import com.pspdfkit.internal.utilities.ScopedReadWriteLockStore;
import com.pspdfkit.internal.utilities.Threading;
import com.pspdfkit.internal.utilities.UuidGenerator;
import com.pspdfkit.internal.views.utils.RenderingPolicy;
import com.pspdfkit.signatures.SignatureBitmapStorage;

import java.util.Collections;
import java.util.List;

public class Modules {

    private static final int NATIVE_ANNOTATION_CACHE_SIZE = 20000;
    @Nullable private static ActivityServices activityServices;
    @Nullable private static AnalyticsDispatcher analyticsDispatcher;
    @Nullable private static AnnotationClipboard annotationClipboard;
    /**
     * Unlike the private fields, this field and several below have package access, so code in this
     * package can read or assign them directly without going through the synchronized methods.
     */
    @Nullable static Features features;
    @Nullable private static ApplicationPolicy applicationPolicy;
    @Nullable static RenderingPolicy renderingPolicy;
    @Nullable static MetaData metaData;
    @Nullable static PageBitmapCache pageBitmapCache;
    @Nullable private static BitmapPool bitmapPool;
    @Nullable static IntentCreator intentCreator;
    @Nullable static UuidGenerator uuidGenerator;
    @Nullable private static ScopedReadWriteLockStore documentSourceLockStore;
    @Nullable static Threading threading;
    @Nullable private static SignatureBitmapStorage signatureBitmapStorage;
    @Nullable private static NativeAnnotationCache nativeAnnotationCache;
    @Nullable private static ShapeDetector shapeDetector;
    @Nullable private static PerformanceMonitoringDispatcher performanceMonitoringDispatcher;
    @Nullable private static SystemFontManager systemFontManager;

    /**
     * This is a plain flag rather than a lazily built service, and release resets it to false.
     */
    private static boolean fragmentSavedOnConfigChange;

    /**
     * Each getter follows the same pattern under the class lock: build the service when the field
     * is null, then return that instance until release or a setter replaces it.
     */
    @NonNull
    public static synchronized ActivityServices getActivityServices() {
        if (activityServices == null) {
            activityServices = new ActivityServices();
        }
        return activityServices;
    }

    @NonNull
    public static synchronized AnalyticsDispatcher getAnalytics() {
        if (analyticsDispatcher == null) {
            analyticsDispatcher = new AnalyticsDispatcher();
        }
        return analyticsDispatcher;
    }

    @NonNull
    public static synchronized AnnotationClipboard getAnnotationClipboard() {
        if (annotationClipboard == null) {
            annotationClipboard = new AnnotationClipboard();
        }
        return annotationClipboard;
    }

    @NonNull
    public static synchronized ApplicationPolicy getApplicationPolicy() {
        if (applicationPolicy == null) {
            // This falls back to DefaultApplicationPolicy unless setApplicationPolicy ran first;
            // release nulls the field, so after a release the default returns even if a custom
            // policy had been set.
            applicationPolicy = new DefaultApplicationPolicy();
        }
        return applicationPolicy;
    }

    @NonNull
    public static synchronized PageBitmapCache getBitmapCache() {
        if (pageBitmapCache == null) {
            // The native page cache is created with 15 * 1024 * 1024 = 15,728,640; a non-null
            // cache passed to setBitmapCache is used instead.
            pageBitmapCache = new PageBitmapCache(NativePageCache.create(15 * 1024 * 1024));
        }
        return pageBitmapCache;
    }

    @NonNull
    public static synchronized BitmapPool getBitmapPool() {
        if (bitmapPool == null) {
            bitmapPool = new BitmapPool();
        }
        return bitmapPool;
    }

    @NonNull
    public static synchronized ScopedReadWriteLockStore getDocumentLockStore() {
        if (documentSourceLockStore == null) {
            documentSourceLockStore = new ScopedReadWriteLockStore();
        }
        return documentSourceLockStore;
    }

    @NonNull
    public static synchronized Features getFeatures() {
        if (features == null) {
            features = new Features();
        }
        return features;
    }

    @NonNull
    public static synchronized IntentCreator getIntentCreator() {
        if (intentCreator == null) {
            // The application context is read from ApplicationContextProvider only on this first
            // call, and release never clears the resulting creator.
            intentCreator = new AndroidIntentCreator(ApplicationContextProvider.INSTANCE.getApplicationContext());
        }
        return intentCreator;
    }

    @NonNull
    public static synchronized MetaData getMetaData() {
        if (metaData == null) {
            metaData = new MetaData();
        }
        return metaData;
    }

    @NonNull
    public static synchronized NativeAnnotationCache getNativeAnnotationCache() {
        if (nativeAnnotationCache == null) {
            // This getter is synchronized, like the other getters here. The cache holds up
            // to NATIVE_ANNOTATION_CACHE_SIZE (20000) entries.
            nativeAnnotationCache = NativeAnnotationCache.createInstance(NATIVE_ANNOTATION_CACHE_SIZE);
        }
        return nativeAnnotationCache;
    }

    /**
     * Unlike its neighbours, this setter is not synchronized; passing null makes the next
     * getNativeAnnotationCache call build a new cache.
     */
    public static void setNativeAnnotationCache(NativeAnnotationCache nativeAnnotationCache) {
        Modules.nativeAnnotationCache = nativeAnnotationCache;
    }

    public static synchronized boolean getPdfFragmentSavedOnConfigChange() {
        return fragmentSavedOnConfigChange;
    }

    @NonNull
    public static synchronized PerformanceMonitoringDispatcher getPerformanceMonitoring() {
        if (performanceMonitoringDispatcher == null) {
            performanceMonitoringDispatcher = new PerformanceMonitoringDispatcher();
        }
        return performanceMonitoringDispatcher;
    }

    @NonNull
    public static synchronized RenderingPolicy getRenderingPolicy() {
        if (renderingPolicy == null) {
            renderingPolicy = new RenderingPolicy();
        }
        return renderingPolicy;
    }

    @NonNull
    public static synchronized ShapeDetector getShapeDetector() {
        if (shapeDetector == null) {
            // Like the intent creator, the detector takes the application context from
            // ApplicationContextProvider and survives release.
            shapeDetector = new ShapeDetector(ApplicationContextProvider.INSTANCE.getApplicationContext());
        }
        return shapeDetector;
    }

    @NonNull
    public static synchronized SignatureBitmapStorage getSignatureBitmapStorage() {
        if (signatureBitmapStorage == null) {
            signatureBitmapStorage = new SignatureBitmapStorage();
        }
        return signatureBitmapStorage;
    }

    @NonNull
    public static synchronized SystemFontManager getSystemFontManager() {
        if (systemFontManager == null) {
            // Without prior setup the font manager gets an empty path list;
            // initializeSystemFontManager replaces it with one built from the given paths, and
            // after release the getter is back to the empty list.
            systemFontManager = new SystemFontManager(Collections.<String>emptyList());
        }
        return systemFontManager;
    }

    @NonNull
    public static synchronized Threading getThreading() {
        if (threading == null) {
            threading = new AndroidThreading();
        }
        return threading;
    }

    @NonNull
    public static synchronized UuidGenerator getUuidGenerator() {
        if (uuidGenerator == null) {
            uuidGenerator = new RandomUuidGenerator();
        }
        return uuidGenerator;
    }

    public static synchronized void initializeMetadata(@NonNull final Context context) {
        // This goes through getMetaData, so calling it first also creates the MetaData instance.
        getMetaData().initializeForceLegacySignaturesFlag(context);
    }

    public static synchronized void initializeSystemFontManager(@NonNull final List<String> pathForSystemFonts) {
        systemFontManager = new SystemFontManager(pathForSystemFonts);
    }

    /**
     * Each held resource is cleared before its field is nulled, so bitmaps and cache entries are
     * let go at once rather than left to the next owner; the analytics dispatcher keeps its
     * instance but loses all registered clients.
     */
    public static synchronized void release() {
        if (analyticsDispatcher != null) {
            analyticsDispatcher.removeAllAnalyticsClients();
        }

        // Using releaseFeatures here means features are torn down the same way whether the whole
        // module set is released or only the features.
        releaseFeatures();

        if (pageBitmapCache != null) {
            pageBitmapCache.clear();
            pageBitmapCache = null;
        }

        if (bitmapPool != null) {
            bitmapPool.clear();
            bitmapPool = null;
        }

        if (nativeAnnotationCache != null) {
            nativeAnnotationCache.clear();
            nativeAnnotationCache = null;
        }

        if (signatureBitmapStorage != null) {
            signatureBitmapStorage.release();
            signatureBitmapStorage = null;
        }

        // Nulling both makes the next getters build default instances, which discards any policy
        // installed through setApplicationPolicy.
        applicationPolicy = null;
        renderingPolicy = null;

        if (annotationClipboard != null) {
            annotationClipboard.resetCurrentAnnotations();
            annotationClipboard = null;
        }

        // No clear call is made for the font manager; the field is only dropped, so the next
        // getter call starts again from an empty path list.
        systemFontManager = null;

        fragmentSavedOnConfigChange = false;
    }

    public static synchronized void releaseFeatures() {
        if (features != null) {
            features.release();
            features = null;
        }
    }

    public static synchronized void setApplicationPolicy(@NonNull final ApplicationPolicy policy) {
        // Null is rejected explicitly despite the annotation; restoring the default happens only
        // through release.
        Preconditions.requireArgumentNotNull(policy, "applicationPolicy");
        applicationPolicy = policy;
    }

    public static synchronized void setBitmapCache(@Nullable final PageBitmapCache pageBitmapCache) {
        // Null is accepted, and the next getBitmapCache call then builds a new cache.
        Modules.pageBitmapCache = pageBitmapCache;
    }

    public static synchronized void setPdfFragmentSavedOnConfigChange(boolean fragmentSavedOnConfigChange) {
        Modules.fragmentSavedOnConfigChange = fragmentSavedOnConfigChange;
    }

    public static synchronized void setThreading(@Nullable final Threading threading) {
        // Null is accepted here too, and the next getThreading call then falls back to a new
        // AndroidThreading.
        Modules.threading = threading;
    }
}
