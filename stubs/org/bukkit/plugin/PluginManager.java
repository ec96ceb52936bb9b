// Stand-in for the Bukkit server API (stubs/), not the real server: hands each event to the registered @EventHandler methods, LOWEST to MONITOR.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

	private record Handler(Listener listener, Method method, EventHandler annotation) {
	}

	private final List<Handler> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getDeclaredMethods()) {
			EventHandler annotation = method.getAnnotation(EventHandler.class);
			if (annotation == null || method.getParameterCount() != 1) continue;
			method.setAccessible(true);
			handlers.add(new Handler(listener, method, annotation));
		}
		handlers.sort(Comparator.comparing(handler -> handler.annotation().priority()));
	}

	/** What HandlerList.unregisterAll does. */
	public void unregisterEvents(Listener listener) {
		handlers.removeIf(handler -> handler.listener() == listener);
	}

	public void callEvent(Event event) {
		for (Handler handler : new ArrayList<>(handlers)) {
			if (!handler.method().getParameterTypes()[0].isInstance(event)) continue;
			if (handler.annotation().ignoreCancelled() && event instanceof Cancellable && event.isCancelled()) continue;
			try {
				handler.method().invoke(handler.listener(), event);
			} catch (InvocationTargetException e) {
				// A handler's exception stops the dispatch and reaches the caller here, unlike
				// Bukkit, which logs it and goes on to the remaining handlers.
				throw new IllegalStateException("Could not pass event " + event.getClass().getSimpleName(), e.getCause());
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
