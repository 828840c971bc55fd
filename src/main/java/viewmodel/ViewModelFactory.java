/*
 * Creates ViewModels by mode. Kind 0 always yields a StoreViewModel. Kind 1 refuses create(Class)
 * but returns an I_2 when extras are given. Any other kind calls the class's public no-argument
 * constructor by reflection. The overload that takes a Kotlin class handle passes kinds 0 and 1 to
 * a_2.a and converts the handle to a Java class for the others. Every failure inside create(Class)
 * is rethrown unchanged through rethrowUnchecked.
 */
package viewmodel;

import androidx.lifecycle.I_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlinreflect.ClassMapping;

import kotlinsupport.KotlinClassHandle;
import kotlinsupport.KotlinIntrinsics;

import viewmodelextras.ViewModelExtras;

public class ViewModelFactory implements ViewModelProvider.Factory {
    public final int kind;
    public static ViewModelFactory instance = null;

    public ViewModelFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public ViewModel create(Class modelClass) {
        try {
            switch (kind) {
                case 0:
                    return new StoreViewModel();
                case 1:
                    throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
                default:
                    // Reflection needs an accessible no-argument constructor. Missing, abstract or
                    // inaccessible classes are wrapped in a RuntimeException. An exception thrown
                    // by the constructor itself arrives as InvocationTargetException and reaches
                    // the outer catch unwrapped.
                    try {
                        Object created = modelClass.getDeclaredConstructor().newInstance();
                        KotlinIntrinsics.checkExpressionNotNull(created, "{\n            modelClass\u2026).newInstance()\n        }");
                        return (ViewModel) created;
                    } catch (NoSuchMethodException e) {
                        throw new RuntimeException("Cannot create an instance of " + modelClass, e);
                    } catch (InstantiationException e) {
                        throw new RuntimeException("Cannot create an instance of " + modelClass, e);
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException("Cannot create an instance of " + modelClass, e);
                    }
            }
        } catch (Throwable thrown) {
            // The generic trick lets checked throwables leave a method that declares none; the
            // returned type only satisfies the throw statement.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public final ViewModel create(KotlinClassHandle modelClass, ViewModelExtras extras) {
        switch (kind) {
            case 0:
                return androidx.privacysandbox.ads.adservices.java.internal.a_2.a(this, modelClass, extras);
            case 1:
                return androidx.privacysandbox.ads.adservices.java.internal.a_2.a(this, modelClass, extras);
            default:
                return create(ClassMapping.toJavaClass(modelClass), extras);
        }
    }

    @Override
    public ViewModel create(Class modelClass, ViewModelExtras extras) {
        switch (kind) {
            case 0:
                // Kinds 0 and default ignore the extras and fall back to the single-argument
                // create.
                return this.create(modelClass);
            case 1:
                return new I_2();
            default:
                return this.create(modelClass);
        }
    }

    // Rethrows any throwable, including checked reflection failures, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
