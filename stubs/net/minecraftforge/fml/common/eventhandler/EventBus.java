/** Stand-in for Forge's EventBus: calls the @SubscribeEvent methods whose parameter fits a posted event. */
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
    private final List<Object> targets = new ArrayList<Object>();
    private final List<Method> methods = new ArrayList<Method>();

    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterTypes().length == 1) {
                targets.add(target);
                methods.add(method);
            }
        }
    }

    /** Returns whether the event was canceled; once it is, the remaining handlers are skipped. */
    public boolean post(Event event) {
        for (int i = 0; i < methods.size() && !event.isCanceled(); i++) {
            if (!methods.get(i).getParameterTypes()[0].isInstance(event))
                continue;
            try {
                methods.get(i).invoke(targets.get(i), event);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e.getCause() == null ? e : e.getCause());
            }
        }
        return event.isCanceled();
    }
}
