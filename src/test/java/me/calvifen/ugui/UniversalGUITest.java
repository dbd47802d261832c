/*
 * Exercises the plugin end to end against the stub server, with nothing mocked inside the plugin
 * itself. Each test gets a fresh Server, an in-memory Economy registered as a service, the plugin
 * loaded into a temporary plugins folder, and the test shop copied in as NPC 1's file. Helpers
 * stand in for a right-click on an NPC, a click at a raw slot, a UGUITransactionEvent listener
 * under a second plugin, and a player stocked with money and items. Results are read back from the
 * stubs' records: balances, inventory counts, dispatched console commands and player messages.
 */
package me.calvifen.ugui;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import me.calvifen.ugui.api.UGUITransactionEvent;

import net.citizensnpcs.api.event.NPCRightClickEvent;
import net.citizensnpcs.api.npc.NPC;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UniversalGUITest {

	/**
	 * A new folder is made for each test, so the plugin's data folder and the copied shop file
	 * never carry over between tests.
	 */
	@TempDir
	File plugins;
	/**
	 * JUnit Jupiter makes a new instance for each test, so each test gets its own Server, and
	 * constructing it makes it the server that Bukkit's static calls reach.
	 */
	Server server = new Server();
	Economy economy = new Economy();
	JavaPlugin plugin;
	/**
	 * Steve holds only shop.buy, the permission that slot 9 of the test shop asks for.
	 */
	Player steve = new Player("Steve", "shop.buy");

	@BeforeEach
	void start() throws Exception {
		// The Economy must be registered before loadPlugin, because
		// withoutAnEconomyThePluginIsDisabled shows that the plugin comes up disabled without it.
		server.getServicesManager().register(Economy.class, economy);
		plugin = server.getPluginManager().loadPlugin(plugins);
		// This copy has to come after loading. Files.copy needs the shops folder to exist already,
		// and that folder exists once enabling has saved shops/example_shops.yml.
		Files.copy(getClass().getResourceAsStream("/test_shop.yml"), new File(plugin.getDataFolder(), "shops/1.yml").toPath());
	}

	void open(Player player, int npc) {
		server.getPluginManager().callEvent(new NPCRightClickEvent(new NPC(npc), player));
	}

	/**
	 * The event is returned so that a test can see whether the plugin cancelled the click.
	 */
	InventoryClickEvent click(Player player, int rawSlot) {
		InventoryClickEvent click = new InventoryClickEvent(player, rawSlot);
		server.getPluginManager().callEvent(click);
		return click;
	}

	void listen(Consumer<UGUITransactionEvent> handler) {
		JavaPlugin other = new JavaPlugin() {
		};
		// The listener must belong to an enabled plugin, because the stub's callEvent skips every
		// listener whose plugin is disabled.
		other.setEnabled(true);
		server.getPluginManager().registerEvents(new Listener() {
			@EventHandler
			public void onTransaction(UGUITransactionEvent event) {
				handler.accept(event);
			}
		}, other);
	}

	/**
	 * Items go in through addItem and are split at the max stack size. For example, 200 emeralds
	 * fill slots as 64, 64, 64 and 8.
	 */
	Player holding(Player player, double money, Material type, int amount) {
		economy.depositPlayer(player, money);
		player.getInventory().addItem(new ItemStack(type, amount));
		return player;
	}

	/**
	 * Sums every slot of the 36, so stacks split across slots count as one total.
	 */
	int count(Player player, Material type) {
		int count = 0;
		for (int slot = 0; slot < player.getInventory().getSize(); slot++) {
			ItemStack item = player.getInventory().getItem(slot);
			count += item != null && item.getType() == type ? item.getAmount() : 0;
		}
		return count;
	}

	@Test
	void enablingSavesItsFilesAndListens() {
		assertTrue(new File(plugin.getDataFolder(), "message.yml").isFile());
		assertTrue(new File(plugin.getDataFolder(), "shops/example_shops.yml").isFile());
		open(steve, 1);
		assertNotNull(steve.getOpenInventory());
	}

	@Test
	void withoutAnEconomyThePluginIsDisabled() throws Exception {
		// A Server made without registering an Economy takes over Bukkit's static calls. The
		// disabled plugin's listeners then get no events, and nothing opens.
		Server bare = new Server();
		assertFalse(bare.getPluginManager().loadPlugin(plugins).isEnabled());
		bare.getPluginManager().callEvent(new NPCRightClickEvent(new NPC(1), steve));
		assertNull(steve.getOpenInventory());
	}

	@Test
	void rightClickOpensTheShopOfTheNpcsFile() {
		open(steve, 1);
		Inventory shop = steve.getOpenInventory();
		assertEquals("§aTest", shop.getTitle());
		assertEquals(18, shop.getSize());
		assertEquals(shop.getItem(0), shop.getItem(2));
		assertNull(shop.getItem(3));
		assertEquals(7, shop.getItem(2).getDurability());
		assertEquals("§7-", shop.getItem(2).getItemMeta().getDisplayName());
		assertEquals(Arrays.asList("§8x"), shop.getItem(2).getItemMeta().getLore());
		assertEquals(Material.DIAMOND, shop.getItem(9).getType());
		Player alex = new Player("Alex");
		// NPC 2 has no shops/2.yml in this test, so right-clicking it opens nothing.
		open(alex, 2);
		assertNull(alex.getOpenInventory());
	}

	@Test
	void buyingTakesTheConditionsAndGivesTheRewards() {
		// Steve starts with 15 money and 7 emeralds. Slot 9 takes 7 money and 5 emeralds, which
		// leaves 8 and 2, and gives 2 diamonds. The dispatched command has @player replaced by
		// "Steve".
		holding(steve, 15, Material.EMERALD, 7);
		open(steve, 1);
		assertTrue(click(steve, 9).isCancelled());
		assertEquals(8, economy.getBalance(steve));
		assertEquals(2, count(steve, Material.EMERALD));
		assertEquals(2, count(steve, Material.DIAMOND));
		assertEquals(Arrays.asList("give Steve diamond 2"), server.getDispatchedCommands());
		assertEquals(Arrays.asList("Thank you for your purchase!"), steve.getMessages());
	}

	@Test
	void permissionsAndMoneyGuardThePurchase() {
		// Ann holds shop.done, which makes the shop say she has already claimed this. Bob lacks
		// shop.buy. Steve's 9 money is too little. None of the three loses any money or emeralds.
		Player claimed = new Player("Ann", "shop.buy", "shop.done");
		Player outsider = new Player("Bob");
		for (Player player : Arrays.asList(claimed, outsider, steve)) {
			open(holding(player, 9, Material.EMERALD, 5), 1);
			click(player, 9);
			assertEquals(9, economy.getBalance(player));
			assertEquals(5, count(player, Material.EMERALD));
		}
		assertTrue(server.getDispatchedCommands().isEmpty());
		assertEquals(Arrays.asList("You have already claimed this."), claimed.getMessages());
		assertEquals(Arrays.asList("You need the permission shop.buy."), outsider.getMessages());
		assertEquals(Arrays.asList("You do not have enough money."), steve.getMessages());
	}

	@Test
	void itemConditionsAreTakenInStacksAndAllHandedBackOnAShortfall() {
		// Steve holds 1 money, 200 emeralds and 10 diamonds. Slot 10 takes 150 emeralds and all 10
		// diamonds, leaving 50 emeralds. Ann is short of the emeralds and Bob of the diamonds, and
		// both keep everything they had.
		open(holding(holding(steve, 1, Material.EMERALD, 200), 0, Material.DIAMOND, 10), 1);
		click(steve, 10);
		assertEquals(50, count(steve, Material.EMERALD));
		assertEquals(0, count(steve, Material.DIAMOND));
		Player shortOfTheFirst = holding(new Player("Ann"), 1, Material.EMERALD, 130);
		Player shortOfTheSecond = holding(holding(new Player("Bob"), 1, Material.EMERALD, 150), 0, Material.DIAMOND, 5);
		for (Player player : Arrays.asList(shortOfTheFirst, shortOfTheSecond)) {
			open(player, 1);
			click(player, 10);
			assertEquals(Arrays.asList("You do not have the items needed."), player.getMessages());
			assertEquals(1, economy.getBalance(player));
		}
		assertEquals(130, count(shortOfTheFirst, Material.EMERALD));
		assertEquals(150, count(shortOfTheSecond, Material.EMERALD));
		assertEquals(5, count(shortOfTheSecond, Material.DIAMOND));
	}

	@Test
	void onlyShopClicksAreCancelledAndOnlyEventSlotsSell() {
		open(holding(steve, 10, Material.EMERALD, 5), 1);
		// Slot 0 is in the 18-slot shop, so the click is cancelled, but it sells nothing. Raw slot
		// 18 is the player's own first slot, so a plain click there passes; a shift-click there is
		// cancelled.
		assertTrue(click(steve, 0).isCancelled());
		assertFalse(click(steve, 18).isCancelled());
		InventoryClickEvent shiftClick = new InventoryClickEvent(steve, 18, true);
		server.getPluginManager().callEvent(shiftClick);
		assertTrue(shiftClick.isCancelled());
		assertEquals(5, count(steve, Material.EMERALD));
		assertTrue(steve.getMessages().isEmpty());
	}

	@Test
	void eachTransactionIsFiredToOtherPlugins() {
		List<UGUITransactionEvent> events = new ArrayList<>();
		listen(events::add);
		open(holding(steve, 10, Material.EMERALD, 10), 1);
		click(steve, 9);
		// After the first purchase Steve has 3 money left, and the event for this second click
		// arrives already cancelled.
		click(steve, 9);
		assertEquals(2, events.size());
		assertSame(steve, events.get(0).getPlayer());
		assertEquals("event-slot", events.get(0).getType());
		assertEquals(10.0, events.get(0).getCondition().get("vault"));
		// The event carries the command as written in the shop file, with @player not yet replaced
		// by the player's name.
		assertEquals(Arrays.asList("give @player diamond 2"), events.get(0).getRewards().get("cmds"));
		assertFalse(events.get(0).isCancelled());
		assertTrue(events.get(1).isCancelled());
	}

	@Test
	void aListenerCancellingTheTransactionStopsTheDeal() {
		// A listener that cancels the event leaves the balance, the items and the dispatched
		// commands as they were.
		listen(event -> event.setCancelled(true));
		open(holding(steve, 10, Material.EMERALD, 5), 1);
		click(steve, 9);
		assertEquals(10, economy.getBalance(steve));
		assertEquals(5, count(steve, Material.EMERALD));
		assertEquals(0, count(steve, Material.DIAMOND));
		assertTrue(server.getDispatchedCommands().isEmpty());
	}

	@Test
	void eachPlayerKeepsTheShopTheyOpened() throws Exception {
		// NPC 2 is given a copy of the example shop, and Alex opens it after Steve opened shop 1.
		// Steve's click still buys from shop 1, taking his 10 money down to 3.
		Files.copy(new File(plugin.getDataFolder(), "shops/example_shops.yml").toPath(), new File(plugin.getDataFolder(), "shops/2.yml").toPath());
		open(holding(steve, 10, Material.EMERALD, 5), 1);
		open(new Player("Alex"), 2);
		assertTrue(click(steve, 9).isCancelled());
		assertEquals(3, economy.getBalance(steve));
	}
}
