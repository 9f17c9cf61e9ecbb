package app.ui.annotations;

import app.bridge2.BridgeHandler;
import app.bridge2.BridgePresenter;
import app.bridge2.BridgeRepo;
import app.bridge2.BridgeView;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * {@linkplain PresenterBinding} binds a view and a presenter to the annotated class
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface PresenterBinding {

    /**
     * actual {@linkplain BridgeView} that presenter bind to
     */
    Class<? extends BridgeView> view() default BridgeHandler.class;

    /**
     * actual {@linkplain BridgePresenter} of current class
     */
    Class<? extends BridgePresenter> presenter() default BridgeHandler.class;

    /**
     * repo param passed in {@linkplain BridgeView} of current presenter
     */
    @Deprecated
    Class<? extends BridgeRepo>[] repos() default {};
}
