/*
 * Hands the RmDialogController from ApplicationModule to the graph. get() delegates to the static
 * provideDialogController, which callers can also use directly with a module instance.
 */
package com.quatelin.mobility.injection.module;

import com.quatelin.dialogs.dialog.RmDialogController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for ApplicationModule.provideDialogController.
 */
public final class ApplicationModule_ProvideDialogControllerFactory implements Factory<RmDialogController> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideDialogControllerFactory(
      ApplicationModule module) {
    this.module = module;
  }

  @Override
  public RmDialogController get() {
    return provideDialogController(module);
  }

  public static ApplicationModule_ProvideDialogControllerFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideDialogControllerFactory(module);
  }

  public static RmDialogController provideDialogController(ApplicationModule instance) {
    // A null controller is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideDialogController(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
