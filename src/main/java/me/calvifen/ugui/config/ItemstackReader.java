/*
 * Reads per-NPC shop settings from the file named shops/ plus the NPC id and turns them into GUI
 * values: row count, title, per-slot type and permissions, display items, condition items and
 * money, and reward commands, items and money. Each method checks that the file exists and fetches
 * its configuration on every call, keeping no state of its own. Slot entries live under
 * gui.<slot>, and item entries share one layout of id, amount, optional data, name and lore. When
 * the file is absent, each method returns a fallback: 0, null, an empty string or an empty list,
 * depending on the method.
 */
package me.calvifen.ugui.config;

import java.util.ArrayList;
import java.util.List;

import net.citizensnpcs.api.npc.NPC;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemstackReader {
	
	
	public static int getRows(NPC npc) {
		if(Ugui_File.fileExists("shops/" + npc.getId())){
			FileConfiguration fcfg = Ugui_File.getFileConfig("shops/" + npc.getId());
			// getInt gives 0 when gui_rows is missing, the same result as when the file is absent.
			return fcfg.getInt("gui_rows");
		}
		return 0;
	}
	
	public static String getDisplayName(NPC npc) {
		if(Ugui_File.fileExists("shops/" + npc.getId())){
			FileConfiguration fcfg = Ugui_File.getFileConfig("shops/" + npc.getId());
			// Every & becomes §, the Minecraft formatting prefix, so &aShop turns into §aShop.
			return fcfg.getString("gui_name").replaceAll("&", "§");
		}
		return null;
	}
	
	public static String getType(NPC npc, int slot) {
		if(Ugui_File.fileExists("shops/" + npc.getId())){
			FileConfiguration fcfg = Ugui_File.getFileConfig("shops/" + npc.getId());
			return fcfg.getString("gui." + slot + ".type");
		}
		// Returns an empty string rather than null when there is no file, unlike the permission
		// readers.
		return "";
	}
	
	public static List<String> getRequiredPermission(NPC npc, int slot) {
		if(Ugui_File.fileExists("shops/" + npc.getId())){
			FileConfiguration fcfg = Ugui_File.getFileConfig("shops/" + npc.getId());
			// getStringList yields an empty list when the path is missing, so null from this
			// method means only that the file is absent.
			return fcfg.getStringList("gui." + slot + ".required_permission");
		}
		return null;
	}
	
	public static List<String> getReturnPermission(NPC npc, int slot) {
		if(Ugui_File.fileExists("shops/" + npc.getId())){
			FileConfiguration fcfg = Ugui_File.getFileConfig("shops/" + npc.getId());
			return fcfg.getStringList("gui." + slot + ".return_permission");
		}
		return null;
	}
	
	public static List<Integer> getEventSlots(NPC npc) {
		List<Integer> lists = new ArrayList<Integer>();
		if(Ugui_File.fileExists("shops/" + npc.getId())){
			FileConfiguration fcfg = Ugui_File.getFileConfig("shops/" + npc.getId());
			// Only top-level keys under gui are scanned, and a key containing '-' is skipped so
			// such keys never reach Integer.parseInt. For keys 3, 0-8 and 5 with types event-slot,
			// anything and shop, the result is [3].
			for(String i : fcfg.getConfigurationSection("gui").getKeys(false)){
				if(!i.contains("-"))
					if(fcfg.isString("gui." + i + ".type") && fcfg.getString("gui." + i + ".type").equalsIgnoreCase("event-slot")){
						lists.add(Integer.parseInt(i));
					}
			}
			return lists;
		}
		return lists;
	}
	
	public static List<String> getSlots(NPC npc) {
		List<String> lists = new ArrayList<String>();
		if(Ugui_File.fileExists("shops/" + npc.getId())){
			FileConfiguration fcfg = Ugui_File.getFileConfig("shops/" + npc.getId());
			// Returns the keys as written, including the '-' keys that getEventSlots drops;
			// getDisplayItem has a String overload that accepts such keys.
			for(String i : fcfg.getConfigurationSection("gui").getKeys(false)){
				lists.add(i);
			}
			return lists;
		}
		return lists;
	}
	
	
	
	public static List<ItemStack> getConditionItem(NPC npc, int slot) {
		List<ItemStack> items = new ArrayList<ItemStack>();
		if(Ugui_File.fileExists("shops/" + npc.getId())){
			FileConfiguration fcfg = Ugui_File.getFileConfig("shops/" + npc.getId());
			// Without an itemreq section the method falls through to the empty list.
			if(fcfg.isConfigurationSection("gui." + slot + ".condition.itemreq")){
			for(String node : fcfg.getConfigurationSection("gui." + slot + ".condition.itemreq").getKeys(false)) {
				int amount = fcfg.getInt("gui." + slot + ".condition.itemreq." + node + ".amount");
				// The material comes from a numeric id, and amount reads as 0 when absent because
				// getInt defaults to 0.
				ItemStack item = new ItemStack(Material.getMaterial(fcfg.getInt("gui." + slot + ".condition.itemreq." + node + ".id")), amount);
				ItemMeta im = item.getItemMeta();
				List<String> lores = new ArrayList<String>();

				// data is applied as durability only when it is stored as an integer, and it is
				// cast to short.
				if(fcfg.isInt("gui." + slot + ".condition.itemreq." + node + ".data")) {
					item.setDurability((short) fcfg.getInt("gui." + slot + ".condition.itemreq." + node + ".data"));
				}
				if(fcfg.isString("gui." + slot + ".condition.itemreq." + node + ".name")) {
					im.setDisplayName(fcfg.getString("gui." + slot + ".condition.itemreq." + node + ".name").replaceAll("&", "§"));
					
				}
				if(fcfg.isList("gui." + slot + ".condition.itemreq." + node + ".lore")){
					for(String s : fcfg.getStringList("gui." + slot + ".condition.itemreq." + node + ".lore")) {
						lores.add(s.replaceAll("&", "§"));
					}
					// Lore is set only when it is listed, so an item without lore keeps its
					// default meta.
					im.setLore(lores);
				}
				// The edited meta must be written back, since changes to im do not reach the item
				// until setItemMeta is called.
				item.setItemMeta(im);
				items.add(item);
			}
			return items;
			}}
		return items;
	}
	
	public static double getConditionMoney(NPC npc, int slot) {
		if(Ugui_File.fileExists("shops/" + npc.getId())){
			FileConfiguration fcfg = Ugui_File.getFileConfig("shops/" + npc.getId());
			// A missing vault key reads as 0.0, the same as the no-file result, so a slot with no
			// charge cannot be told apart from a missing file.
			return fcfg.getDouble("gui." + slot + ".condition.vault");
		}
		return 0;
	}
	
	
	public static ItemStack getDisplayItem(NPC npc, String slot) {
		
		if(Ugui_File.fileExists("shops/" + npc.getId())){
			FileConfiguration fcfg = Ugui_File.getFileConfig("shops/" + npc.getId());
			// No amount is given, so the display item is a single stack of one.
			ItemStack item = new ItemStack(Material.getMaterial(fcfg.getInt("gui." + slot + ".display.id")));
			ItemMeta im = item.getItemMeta();
			List<String> lores = new ArrayList<String>();
			if(fcfg.isInt("gui." + slot + ".display.data"))
				item.setDurability((short) fcfg.getInt("gui." + slot + ".display.data"));
			if(fcfg.isString("gui." + slot + ".display.name"))
				im.setDisplayName(fcfg.getString("gui." + slot + ".display.name").replaceAll("&", "§"));
			if(fcfg.isList("gui." + slot + ".display.lore")){
				for(String s : fcfg.getStringList("gui." + slot + ".display.lore")) {
					lores.add(s.replaceAll("&", "§"));
				}
				im.setLore(lores);
			}
			
			item.setItemMeta(im);
			return item;
		}
		return null;
	}
	
	/**
	 * Works like the String overload, building the same gui.<slot>.display path from an int slot.
	 */
	public static ItemStack getDisplayItem(NPC npc, int slot) {
		
		if(Ugui_File.fileExists("shops/" + npc.getId())){
			FileConfiguration fcfg = Ugui_File.getFileConfig("shops/" + npc.getId());
			ItemStack item = new ItemStack(Material.getMaterial(fcfg.getInt("gui." + slot + ".display.id")));
			ItemMeta im = item.getItemMeta();
			List<String> lores = new ArrayList<String>();
			if(fcfg.isInt("gui." + slot + ".display.data"))
				item.setDurability((short) fcfg.getInt("gui." + slot + ".display.data"));
			if(fcfg.isString("gui." + slot + ".display.name"))
				im.setDisplayName(fcfg.getString("gui." + slot + ".display.name").replaceAll("&", "§"));
			if(fcfg.isList("gui." + slot + ".display.lore")){
				for(String s : fcfg.getStringList("gui." + slot + ".display.lore")) {
					lores.add(s.replaceAll("&", "§"));
				}
				im.setLore(lores);
			}
			item.setItemMeta(im);
			return item;
		}
		return null;
	}
	
	public static List<String> getRewardCommand(NPC npc, int slot) {
		if(Ugui_File.fileExists("shops/" + npc.getId())){
			FileConfiguration fcfg = Ugui_File.getFileConfig("shops/" + npc.getId());
			// Gives an empty list when the file exists but lists no commands, and null when the
			// file is missing.
			return fcfg.getStringList("gui." + slot + ".rewards.commands");
		}
		return null;
	}
	
	/**
	 * Built the same way as getConditionItem, but from the rewards.itemreward section.
	 */
	public static List<ItemStack> getRewardItem(NPC npc, int slot) {
		List<ItemStack> items = new ArrayList<ItemStack>();
		if(Ugui_File.fileExists("shops/" + npc.getId())){
			FileConfiguration fcfg = Ugui_File.getFileConfig("shops/" + npc.getId());
			if(fcfg.isConfigurationSection("gui." + slot + ".rewards.itemreward")){
				for(String node : fcfg.getConfigurationSection("gui." + slot + ".rewards.itemreward").getKeys(false)) {
					int amount = fcfg.getInt("gui." + slot + ".rewards.itemreward." + node + ".amount");
					ItemStack item = new ItemStack(Material.getMaterial(fcfg.getInt("gui." + slot + ".rewards.itemreward." + node + ".id")), amount);
					ItemMeta im = item.getItemMeta();
					List<String> lores = new ArrayList<String>();

					if(fcfg.isInt("gui." + slot + ".rewards.itemreward." + node + ".data")) {
						item.setDurability((short) fcfg.getInt("gui." + slot + ".rewards.itemreward." + node + ".data"));
					}
					if(fcfg.isString("gui." + slot + ".rewards.itemreward." + node + ".name")) {
						im.setDisplayName(fcfg.getString("gui." + slot + ".rewards.itemreward." + node + ".name").replaceAll("&", "§"));
					}
					if(fcfg.isList("gui." + slot + ".rewards.itemreward." + node + ".lore")) {
						for(String s : fcfg.getStringList("gui." + slot + ".rewards.itemreward." + node + ".lore")) {
							lores.add(s.replaceAll("&", "§"));
						}
						im.setLore(lores);
					}
					item.setItemMeta(im);
					items.add(item);
				}
				return items;
			}
		}
		return items;
	}
	
	public static double getRewardMoney(NPC npc, int slot) {
		if(Ugui_File.fileExists("shops/" + npc.getId())){
			FileConfiguration fcfg = Ugui_File.getFileConfig("shops/" + npc.getId());
			// Reads rewards.vault, giving 0.0 when the key is missing or the file is absent.
			return fcfg.getDouble("gui." + slot + ".rewards.vault");
		}
		return 0;
	}
}
