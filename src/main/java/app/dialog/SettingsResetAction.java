/*
 * Wraps a GalriDexViewModel as a no-argument Kotlin function reference; invoking it calls reset()
 * on that view model and returns Unit.
 */
package app.dialog;

import kotlin.Unit;

import app.click.GalriDexViewModel;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SettingsResetAction extends FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        ((GalriDexViewModel) this.receiver).reset();
        return Unit.INSTANCE;
    }

    public SettingsResetAction(GalriDexViewModel viewModel) {
        // Arity 0, the receiver, the owner class, and the name and JVM signature of reset together
        // identify the referenced method.
        super(0, viewModel, GalriDexViewModel.class, "reset", "reset()V", 0);
    }
}
