// Stand-in for the Bukkit server API (stubs/), not the real server: the server itself. It loads the plugin from its plugin.yml, keeps the clock, the
// players and one world, runs commands, and does what the game does around the plugin's jobs.
package org.bukkit;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.NotePlayEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

	private final File folder;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final World world = new World();
	private final List<Player> players = new ArrayList<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();

	/** The server runs in the given folder; a plugin's data folder is plugins/<name>/ under it. */
	public Server(File folder) {
		this.folder = folder;
	}

	/** Loads the plugin that plugin.yml describes, registers its command and aliases, and enables it. */
	public JavaPlugin loadPlugin() throws ReflectiveOperationException {
		YamlConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(getClass().getClassLoader().getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8));
		ConfigurationSection section = description.getConfigurationSection("commands");
		for (String name : section.getKeys(false)) {
			PluginCommand command = new PluginCommand();
			commands.put(name, command);
			for (String alias : section.getStringList(name + ".aliases")) commands.put(alias, command);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
		plugin.init(description.getString("name"), new File(folder, "plugins/" + description.getString("name")));
		plugin.onEnable();
		return plugin;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public World getWorld() {
		return world;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public Player join(String name, boolean op, Location location) {
		Player player = new Player(name, op, location);
		players.add(player);
		world.players.add(player);
		return player;
	}

	/**
	 * Exact names only, case ignored; Bukkit's getPlayer also matches a name prefix.
	 */
	public Player getPlayer(String name) {
		for (Player player : players) {
			if (player.getName().equalsIgnoreCase(name)) return player;
		}
		return null;
	}

	public List<Player> getOnlinePlayers() {
		return new ArrayList<>(players);
	}

	/** Players never leave here, so a known UUID is an online player; an unknown one has no name. */
	public OfflinePlayer getOfflinePlayer(UUID id) {
		for (Player player : players) {
			if (player.getUniqueId().equals(id)) return player;
		}
		return () -> null;
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) return false;
		// Calls the executor directly, whereas Bukkit first checks the command's permission and
		// sends its usage when it returns false.
		return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** The completions for the last word, which may be empty after a trailing space. */
	public List<String> tabComplete(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ", -1);
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null || words.length < 2) return List.of();
		return command.getTabCompleter().onTabComplete(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) scheduler.tick();
	}

	/** The note block plays: unless the event is cancelled, players within 48 blocks hear it. */
	public void playNote(Block block, Instrument instrument, Note note) {
		NotePlayEvent event = new NotePlayEvent(block, instrument, note);
		pluginManager.callEvent(event);
		if (event.isCancelled()) return;
		for (Player player : world.getPlayers()) {
			if (player.getLocation().distance(block.getLocation()) <= 48) player.playNote(block.getLocation(), instrument, note);
		}
	}

	/**
	 * A right click with the held item on a block, or in the air for null. What nothing cancelled
	 * happens at a jukebox as in the game: its record is ejected.
	 */
	public void interact(Player player, Block block) {
		ItemStack item = player.getInventory().getItemInMainHand();
		PlayerInteractEvent event = new PlayerInteractEvent(player, block == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK, item.getType() == Material.AIR ? null : item, block);
		pluginManager.callEvent(event);
		if (event.isCancelled() || block == null || block.getType() != Material.JUKEBOX) return;
		block.getState().eject();
	}

	/** A right click on an item frame: unless cancelled, it takes one of the held items. */
	public void interactEntity(Player player) {
		PlayerInteractEntityEvent event = new PlayerInteractEntityEvent(player, EquipmentSlot.HAND);
		pluginManager.callEvent(event);
		ItemStack item = player.getInventory().getItemInMainHand();
		if (event.isCancelled() || item.getType() == Material.AIR) return;
		player.received.add("item frame holds: " + item);
		item.setAmount(item.getAmount() - 1);
	}

	public void breakBlock(Block block) {
		BlockBreakEvent event = new BlockBreakEvent(block);
		pluginManager.callEvent(event);
		if (!event.isCancelled()) destroy(block);
	}

	/** TNT goes off on the block. */
	public void explode(Block block) {
		EntityExplodeEvent event = new EntityExplodeEvent(new ArrayList<>(List.of(block)));
		pluginManager.callEvent(event);
		if (!event.isCancelled()) event.blockList().forEach(this::destroy);
	}

	private void destroy(Block block) {
		if (block.getType() == Material.JUKEBOX) block.getState().eject();
		block.setType(Material.AIR);
	}

	/**
	 * The player types a name into the open anvil: the output slot holds the left item so named, and
	 * the player takes it unless the click is cancelled.
	 */
	public void typeInAnvil(Player player, String text) {
		Inventory anvil = player.getTopInventory();
		if (anvil == null || anvil.getType() != InventoryType.ANVIL || anvil.getItem(0) == null) return;
		ItemStack result = anvil.getItem(0).clone();
		ItemMeta meta = result.getItemMeta();
		meta.setDisplayName(text);
		result.setItemMeta(meta);
		anvil.setItem(2, result);
		InventoryClickEvent event = new InventoryClickEvent(anvil, 2);
		pluginManager.callEvent(event);
		if (event.isCancelled()) return;
		player.getInventory().addItem(result);
		anvil.setItem(0, null);
		anvil.setItem(2, null);
	}
}
