/*
 * Glide's generated entry point: it delegates options and component registration to
 * CustomGlideModule and supplies the app's request manager factory.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.dorvevik.car.wallpapers.app.utils.CustomGlideModule;

import java.util.Collections;
import java.util.Set;

import app.misc.AppRequestManager;

/**
 * What Glide looks up at start: the app's CustomGlideModule, and request managers that are
 * AppRequestManagers.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final CustomGlideModule appGlideModule = new CustomGlideModule();

  /**
   * The context is not used; the module is built without it.
   */
  GeneratedAppGlideModuleImpl(Context context) {}

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    // False keeps Glide from scanning the manifest for modules, so only CustomGlideModule
    // configures it.
    return false;
  }

  @NonNull
  @Override
  Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }

  @Override
  RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    // Every RequestManager Glide creates is an AppRequestManager, which is what the cast in
    // GlideApp.with relies on.
    return AppRequestManager::new;
  }
}
