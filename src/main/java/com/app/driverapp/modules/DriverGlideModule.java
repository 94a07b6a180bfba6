/*
 * Registers the app-wide Glide module and turns off manifest parsing, so Glide reads no modules
 * declared in the manifest.
 */
package com.app.driverapp.modules;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Lets Glide's annotation processor generate GlideApp.
 */
@GlideModule
public final class DriverGlideModule extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
