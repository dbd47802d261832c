// Stand-in for Bukkit's PluginManager: loads the plug-in named by plugin.yml and delivers events to enabled plug-ins.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final Server server;
	private final Map<Listener, JavaPlugin> listeners = new LinkedHashMap<>();

	public PluginManager(Server server) {
		this.server = server;
	}

	// Reads plugin.yml from the classpath, makes its main class with the data folder <plugins>/<name>, and enables it.
	public JavaPlugin loadPlugin(File pluginsFolder) throws ReflectiveOperationException {
		YamlConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(
				getClass().getClassLoader().getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8));
		String name = description.getString("name");
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
		plugin.init(server, new File(pluginsFolder, name), Logger.getLogger(name));
		plugin.setEnabled(true);
		return plugin;
	}

	public void disablePlugin(JavaPlugin plugin) {
		plugin.setEnabled(false);
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.put(listener, plugin);
	}

	// Each @EventHandler method whose parameter takes the event is invoked, for enabled plug-ins only.
	public void callEvent(Event event) {
		for (Map.Entry<Listener, JavaPlugin> entry : listeners.entrySet())
			if (entry.getValue().isEnabled())
				for (Method method : entry.getKey().getClass().getDeclaredMethods())
					if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
						try {
							method.setAccessible(true);
							method.invoke(entry.getKey(), event);
						} catch (ReflectiveOperationException e) {
							throw new IllegalStateException(e);
						}
	}
}
