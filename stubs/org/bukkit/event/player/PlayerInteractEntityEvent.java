// Stand-in for the Bukkit server API (stubs/), not the real server: a player right-clicks an entity.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.EquipmentSlot;

public class PlayerInteractEntityEvent extends Event implements Cancellable {

	private final Player player;
	private final EquipmentSlot hand;

	public PlayerInteractEntityEvent(Player player, EquipmentSlot hand) {
		this.player = player;
		this.hand = hand;
	}

	public Player getPlayer() {
		return player;
	}

	public EquipmentSlot getHand() {
		return hand;
	}
}
