package com.cyvano.android.mvp;

/**
 * Builds a presenter from the class named in the PresenterInjector annotation on clazz.
 */
public class PresenterFactory {
    @SuppressWarnings("unchecked")
    public static <P extends Presenter, T extends PresenterHolder<P>> P createPresenter(Class<?> clazz) {
        PresenterInjector presenterInjector = clazz.getAnnotation(PresenterInjector.class);

        if (presenterInjector == null) {
            throw new RuntimeException("Missing required 'PresenterInjector' annotation");
        }

        try {
            // The holder class needs an accessible no-argument constructor. Any failure here or
            // in getPresenter is rethrown wrapped in a RuntimeException.
            T holder = (T) presenterInjector.value().newInstance();
            return holder.getPresenter();
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }
}
