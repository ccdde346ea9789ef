// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager
{
	private final List<Object[]> handlers = new ArrayList<Object[]>();

	public void registerEvents(Listener listener, JavaPlugin plugin)
	{
		for (Method method : listener.getClass().getMethods())
		{
			Class<?>[] parameters = method.getParameterTypes();
			if (method.isAnnotationPresent(EventHandler.class) && parameters.length == 1 && Event.class.isAssignableFrom(parameters[0]))
			{
				handlers.add(new Object[] { listener, method });
			}
		}
	}

	public void callEvent(Event event)
	{
		for (Object[] handler : handlers)
		{
			Method method = (Method) handler[1];
			if (!method.getParameterTypes()[0].isInstance(event)) continue;
			try
			{
				method.invoke(handler[0], event);
			}
			catch (IllegalAccessException | InvocationTargetException e)
			{
				// Rethrows a handler's failure, where Bukkit logs it and goes on passing the event
				// to other handlers.
				throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + " to " + method, e);
			}
		}
	}
}
