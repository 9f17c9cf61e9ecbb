package resolver;

import android.view.View;
import android.view.ViewGroup;

import com.didi.app.nova.skeleton.CallbackUtils;
import com.didi.soda.nova.skeleton.dsl.ResolveDslResult;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Resolves the DSL that pages and components declare: their layout, title, components and view
 * models. A class that declares none resolves to null.
 */
public final class DslResolver {

    private static final Map<Class<?>, ResolveDslResult> DECLARED = new ConcurrentHashMap<>();

    private DslResolver() {
    }

    public static void declare(Class<?> clazz, ResolveDslResult result) {
        DECLARED.put(clazz, result);
    }

    public static ResolveDslResult resolvePage(Class<?> pageClass) {
        return DECLARED.get(pageClass);
    }

    public static ResolveDslResult resolveComponent(Class<?> componentClass) {
        return DECLARED.get(componentClass);
    }

    /**
     * Creates each declared component in the container of its id in the page's view.
     */
    public static List<CallbackUtils> createComponents(Class<?> pageClass, ResolveDslResult result, View view) {
        List<CallbackUtils> components = new ArrayList<>();
        if (result == null || result.components == null) {
            return components;
        }
        for (ResolveDslResult.CompEntry entry : result.components) {
            ViewGroup container = view.findViewById(entry.containerId);
            try {
                components.add(entry.clazz.getConstructor(ViewGroup.class).newInstance(container));
            } catch (NoSuchMethodException | InstantiationException | IllegalAccessException
                    | InvocationTargetException e) {
                throw new IllegalStateException("cannot create component " + entry.clazz.getName()
                        + " of " + pageClass.getName(), e);
            }
        }
        return components;
    }
}
