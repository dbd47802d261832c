package me.calvifen.ugui.config;

import java.io.File;

import me.calvifen.ugui.UniversalGUI;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The plugin's files in its data folder; a name such as "shops/7" stands for shops/7.yml. Nothing
 * is cached, so edits to a file count from its next use.
 */
public class Ugui_File {

	public static boolean fileExists(String name) {
		return getFile(name).exists();
	}

	public static FileConfiguration getFileConfig(String name) {
		return YamlConfiguration.loadConfiguration(getFile(name));
	}

	//Save a resource of the jar into the data folder, unless it is there already
	public static void runFileInit(String path) {
		if(!new File(UniversalGUI.getInstance().getDataFolder(), path).exists()) {
			UniversalGUI.getInstance().saveResource(path, false);
		}
	}

	private static File getFile(String name) {
		return new File(UniversalGUI.getInstance().getDataFolder(), name + ".yml");
	}
}
