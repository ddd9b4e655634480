/*
 * Glide's entry point for the app's own module. Each hook passes its arguments unchanged to one
 * MyAppGlideModule, which is made in the constructor. That module alone decides the builder
 * options, the registered components and whether manifest parsing runs, and no library module is
 * excluded.
 */
package com.bumptech.glide;

import android.content.Context;

import com.jaltatix.official.tools.Base64ImageLoadUtil.MyAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The class Glide's annotation processor writes for the app's @GlideModule: Glide looks it up by this name on its
 * first use and hands options and registration on to MyAppGlideModule. Written out here, since the build runs no
 * annotation processor.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * This is the single delegate, made once per instance. Each override below calls it with
     * exactly the arguments it receives.
     */
    private final MyAppGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new MyAppGlideModule();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}
