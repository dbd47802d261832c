/*
 * Turns a right-click on an NPC that has a file under "shops/" into a shop menu, then handles
 * clicks in that menu as trades. The NPC handler builds the inventory from ItemstackReader slot
 * entries and stores the inventory and the NPC per player in two maps. The inventory click handler
 * reads those maps back to find the clicked shop. A trade checks return and required permissions,
 * then money, then takes the required items and fires UGUITransactionEvent. Only if that event is
 * not cancelled does it charge the money and give the command, item and money rewards.
 */
package me.calvifen.ugui.shop;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;

import me.calvifen.ugui.api.UGUITransactionEvent;
import me.calvifen.ugui.config.ItemstackReader;
import me.calvifen.ugui.config.Ugui_File;
import me.calvifen.ugui.hook.VaultEconomy;

import net.citizensnpcs.api.event.NPCRightClickEvent;
import net.citizensnpcs.api.npc.NPC;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Shop implements Listener {

	/**
	 * Per player: the shop each one last opened and its NPC, so that clicks are matched against the
	 * clicker's own shop.
	 */
	private HashMap<Player, Inventory> guis = new HashMap<>();
	/**
	 * Both maps are keyed by the clicker and written together in the NPC handler, so a player has
	 * an entry in both or neither; opening another shop replaces both entries.
	 */
	private HashMap<Player, NPC> npcs = new HashMap<>();

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onClick(NPCRightClickEvent e) 
	{
		// Only NPCs whose id names a shop file open a shop; clicks on other NPCs are ignored here.
		if(Ugui_File.fileExists("shops/" + e.getNPC().getId()))
		{
			NPC npc = e.getNPC();
			// Rows are multiplied by 9 because each chest row holds nine slots, so 3 rows give 27
			// slots.
			Inventory gui = Bukkit.createInventory(null, ItemstackReader.getRows(npc) * 9, ItemstackReader.getDisplayName(npc));

			for(String i : ItemstackReader.getSlots(npc))
			{	
				// A key "a-b" fills an inclusive range: "3-5" gives number1 3 and number2 6, so
				// slots 3, 4 and 5 all get the item looked up by the whole key string.
				if(i.contains("-"))
				{
					int number1 = Integer.parseInt(i.split("\\-")[0]);
					int number2 = Integer.parseInt(i.split("\\-")[1]) + 1;

					for(int index = number1; index < number2; index++)
					{
						gui.setItem(index, ItemstackReader.getDisplayItem(npc, i));
					}
				}
				else
				{
					gui.setItem(Integer.parseInt(i), ItemstackReader.getDisplayItem(npc,  Integer.parseInt(i)));
				}
			}

			guis.put(e.getClicker(), gui);
			npcs.put(e.getClicker(), npc);
			e.getClicker().openInventory(gui);
		} 
	}

	@EventHandler
	public void onClick(InventoryClickEvent e) 
	{
		// For a player who never opened a shop, both values are null, and the equals checks below
		// then fail.
		Inventory gui = guis.get(e.getWhoClicked());
		NPC npc = npcs.get(e.getWhoClicked());
		// A shift-click in the player's own inventory would move the item into the shop.
		if(e.isShiftClick() && e.getInventory().equals(gui)) e.setCancelled(true);
		// Any click on an item in the shop itself is cancelled so nothing can be taken out,
		// whether or not that slot trades.
		if(e.getCurrentItem()!=null && e.getClickedInventory().equals(gui))
		{
			e.setCancelled(true);

			int slot = e.getRawSlot();
			// Only slots listed as event slots trade; the other slots are display only.
			if(e.getCursor()!=null && ItemstackReader.getEventSlots(npc).contains(slot))
			{
				Player p = (Player) e.getWhoClicked();

				FileConfiguration fcfg = Ugui_File.getFileConfig("message");
				String selltype = ItemstackReader.getType(npc,slot);
				List<String> returnperm = ItemstackReader.getReturnPermission(npc,slot);
				List<String> requireperm = ItemstackReader.getRequiredPermission(npc,slot);

				// Holding any return permission counts as having claimed the trade already, and
				// this stops the trade before any other check.
				if(returnperm!=null)
				{	
					for(String rp : returnperm)
					{
						if(p.hasPermission(rp))
						{
							p.sendMessage(fcfg.getString("message.claimed"));
							return;
						}	
					}
				}

				// Every required permission must be held; the first one missing is named in the
				// message through %permission%.
				if(requireperm!=null)
				{
					for(String rp : requireperm)
					{
						if(!p.hasPermission(rp))
						{
							p.sendMessage(fcfg.getString("message.need_permission").replaceAll("%permission%", rp));
							return;
						}	
					}
				}

				// Each stack taken is its own entry, even when equal to another.
				IdentityHashMap<ItemStack, Integer> removeditem = new IdentityHashMap<>();

				HashMap<String, Object> conditions = new HashMap<>();
				double vault = ItemstackReader.getConditionMoney(npc, slot);
				List<ItemStack> itemreq = ItemstackReader.getConditionItem(npc, slot);

				HashMap<String, Object> rewards = new HashMap<>();
				double vaultre = ItemstackReader.getRewardMoney(npc, slot);
				List<ItemStack> items = ItemstackReader.getRewardItem(npc, slot);
				List<String> cmds = ItemstackReader.getRewardCommand(npc, slot);

				// Zero amounts and empty lists are left out, so listeners see only the conditions
				// and rewards that apply.
				if(vault!=0) conditions.put("vault", vault);
				if(itemreq.size()> 0) conditions.put("itemreq", itemreq);
				if(vaultre!=0) rewards.put("vault", vaultre);
				if(items.size() > 0) rewards.put("itemreq", items);
				if(cmds.size() > 0) rewards.put("cmds", cmds);

				UGUITransactionEvent event = new UGUITransactionEvent(p, selltype, conditions, rewards);

				boolean vaultpass = false;
				if(vault !=0) 
				{
					if(!VaultEconomy.hasMoney(p, vault))
					{
						event.setCancelled(true);
						Bukkit.getPluginManager().callEvent(event);
						// The cancelled event is still fired so listeners learn of the failed
						// trade; "&" becomes the section sign used for colour codes.
						p.sendMessage(fcfg.getString("message.no-money-buy").replaceAll("&", "§"));
						return;
					}
					else
					{
						vaultpass = true;
					}
				}




				// Required items are removed as they are checked, and each removal is recorded so
				// that a later shortfall can hand them back.
				if(itemreq.size() > 0)
				{
					PlayerInventory inventory = p.getInventory();

					for(ItemStack item : itemreq)
					{
						int amount = item.getAmount();
						// Amounts above one stack are taken one full stack at a time, then the
						// rest. With 130 and a max of 64, division is 2: i=0 and i=1 each remove
						// 64, leaving amount 2, and i=2 removes the last 2.
						if(amount > item.getMaxStackSize())
						{
							int division = item.getAmount()/item.getMaxStackSize();
							for(int i = 0; i <= division; i++)
							{
								// A count of 1 makes containsAtLeast compare only the item kind,
								// while the needed count is passed separately.
								item.setAmount(1);
								if(i == division)
								{
									if(inventory.containsAtLeast(item, amount))
									{
										item.setAmount(amount);
										removeditem.put(item.clone(), amount);
										inventory.removeItem(item);
									}
									else
									{
										// Earlier removals are given back before failing, so a
										// player whose inventory falls short keeps every item.
										if(removeditem.size() > 0)
										{
											removeditem.forEach((key,value) -> {
												key.setAmount(value);
												inventory.addItem(key);
											});
										}

										event.setCancelled(true);
										Bukkit.getPluginManager().callEvent(event);
										p.sendMessage(fcfg.getString("message.item_not_enough").replaceAll("&", "§"));
										return;
									}
								}
								else
								{
									if(inventory.containsAtLeast(item, item.getMaxStackSize()))
									{
										item.setAmount(item.getMaxStackSize());
										removeditem.put(item.clone(), item.getMaxStackSize());
										inventory.removeItem(item);
										amount = amount - item.getMaxStackSize();
									}
									else
									{
										if(removeditem.size() > 0)
										{
											removeditem.forEach((key,value) -> {
												key.setAmount(value);
												inventory.addItem(key);
											});
										}

										event.setCancelled(true);
										Bukkit.getPluginManager().callEvent(event);
										p.sendMessage(fcfg.getString("message.item_not_enough").replaceAll("&", "§"));
										return;
									}
								}
							}
						}
						else
						{
							item.setAmount(1);
							if(inventory.containsAtLeast(item, amount))
							{
								item.setAmount(amount);
								removeditem.put(item.clone(), amount);
								inventory.removeItem(item);
							}
							else
							{
								if(removeditem.size() > 0)
								{
									removeditem.forEach((key,value) -> {
										key.setAmount(value);
										inventory.addItem(key);
									});
								}

								event.setCancelled(true);
								Bukkit.getPluginManager().callEvent(event);
								p.sendMessage(fcfg.getString("message.item_not_enough").replaceAll("&", "§"));
								return;
							}
						}
					}
				}

				// Other plugins see the deal before it is done and may cancel it; the items taken
				// are then handed back.
				Bukkit.getPluginManager().callEvent(event);
				// Only the items taken have changed at this point, because money and rewards come
				// after this check.
				if(event.isCancelled())
				{
					removeditem.forEach((key,value) -> {
						key.setAmount(value);
						p.getInventory().addItem(key);
					});
					return;
				}

				if(vaultpass) 
				{
					VaultEconomy.removeMoney(p, vault);
				}

				if(cmds.size() > 0)
				{
					for(String cmd : cmds) 
					{
						// "@player" in each reward command is replaced with the buyer's name, and
						// the command runs as the console.
						Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmd.replaceAll("@player", p.getName()));
					}
				}

				if(items.size() > 0)
				{
					for(ItemStack item : items) 
					{
						p.getInventory().addItem(item);
					}
				}

				if(vaultre !=0) 
				{
					VaultEconomy.addMoney(p, vaultre);
				}

				p.sendMessage(fcfg.getString("message.bought"));
			}
		}
	}
}
