// Stand-in for the Bukkit server API (stubs/), not the real server: an online player; what the player receives is kept in order in received.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.chat.ComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Instrument;
import org.bukkit.Location;
import org.bukkit.Note;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.PlayerInventory;

/**
 * Player is an interface in Bukkit; here it is a class whose operator flag is fixed when it is
 * constructed.
 */
public class Player implements CommandSender, OfflinePlayer, InventoryHolder {

	public final List<String> received = new ArrayList<>();
	private final String name;
	private final boolean op;
	private final PlayerInventory inventory;
	private final Location location;
	private GameMode gameMode = GameMode.SURVIVAL;
	private Inventory openInventory;

	public Player(String name, boolean op, Location location) {
		this.name = name;
		this.op = op;
		this.location = location;
		this.inventory = new PlayerInventory(this);
	}

	public String getName() {
		return name;
	}

	/** The UUID an offline-mode server gives the name. */
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public boolean isOp() {
		return op;
	}

	/**
	 * The permission name is ignored: an operator holds every permission and anyone else holds
	 * none, unlike the server, where permission defaults and attachments decide.
	 */
	@Override
	public boolean hasPermission(String name) {
		return op;
	}

	@Override
	public void sendMessage(String message) {
		received.add("message: " + message);
	}

	public Location getLocation() {
		return location.clone();
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	public void playNote(Location location, Instrument instrument, Note note) {
		received.add("note: " + instrument + " " + note.getId() + " at " + location);
	}

	/** The inventory open on the player's screen, or null. */
	public Inventory getTopInventory() {
		return openInventory;
	}

	public void openInventory(Inventory inventory) {
		closeInventory();
		openInventory = inventory;
		received.add("screen: " + inventory);
	}

	public void closeInventory() {
		if (openInventory == null) return;
		Inventory closed = openInventory;
		openInventory = null;
		Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(closed));
		received.add("screen closed: " + closed.getType());
	}

	public Spigot spigot() {
		return new Spigot();
	}

	/** Chat components reach the player as JSON. */
	public class Spigot {

		public void sendMessage(ChatMessageType position, BaseComponent... components) {
			received.add(position.name().toLowerCase() + ": " + ComponentSerializer.toString(components));
		}
	}
}
