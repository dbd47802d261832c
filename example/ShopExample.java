// Example host: plays the server's part with the stand-ins of stubs/, loading UniversalGUI from run/plugins.
// Arguments: a player's name, an NPC id, then the shop slots the player clicks in turn.
import java.io.File;

import net.citizensnpcs.api.event.NPCRightClickEvent;
import net.citizensnpcs.api.npc.NPC;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ShopExample {

	/**
	 * Expects a player name in args[0], an int NPC id in args[1], and int raw slots after that, or
	 * parseInt throws.
	 */
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Economy economy = new Economy();
		// The economy is registered before loading, because the plugin comes up disabled when no
		// Economy service is present.
		server.getServicesManager().register(Economy.class, economy);
		server.getPluginManager().loadPlugin(new File("run/plugins"));

		// This is the player's only permission, since the stub Player grants exactly the names
		// passed to it.
		Player player = new Player(args[0], "ugui.example.buy");
		economy.depositPlayer(player, 100);
		player.getInventory().addItem(new ItemStack(Material.EMERALD, 32));
		server.getPluginManager().callEvent(new NPCRightClickEvent(new NPC(Integer.parseInt(args[1])), player));
		// This is null when the right-click opened no shop, so it is checked before the title and
		// size are read.
		Inventory shop = player.getOpenInventory();
		if (shop == null) {
			System.out.println("NPC " + args[1] + " opens nothing: run/plugins/UniversalGUI/shops/" + args[1] + ".yml is missing");
			return;
		}
		System.out.println("Shop: " + shop.getTitle() + " (" + shop.getSize() + " slots)");
		print(shop);
		for (int i = 2; i < args.length; i++) {
			System.out.println(player.getName() + " clicks slot " + args[i]);
			// Raw slots below the shop's size hit the shop. Higher ones hit the player's inventory
			// at the raw slot minus that size.
			server.getPluginManager().callEvent(new InventoryClickEvent(player, Integer.parseInt(args[i])));
		}
		System.out.println("Inventory of " + player.getName() + ":");
		print(player.getInventory());
		System.out.println("Balance: " + economy.getBalance(player));
	}

	private static void print(Inventory inventory) {
		for (int slot = 0; slot < inventory.getSize(); slot++)
			if (inventory.getItem(slot) != null)
				System.out.println("  " + slot + ": " + inventory.getItem(slot));
	}
}
