/*
 * Declares a class annotation, kept at runtime, that links a BridgeViewModel class to a variable
 * id string; neither member has a default.
 */
package app.ui.annotations;

import app.bridge2.BridgeViewModel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface ViewModelBinding {

    Class<? extends BridgeViewModel> viewModel();

    String variableId();
}
