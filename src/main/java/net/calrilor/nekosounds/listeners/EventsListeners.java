/*
 * Links the manager's custom discs to note blocks, jukeboxes, dropped items and destroyed blocks.
 * Note block plays are forwarded to the manager. Right-clicking an idle jukebox with a recorded
 * custom disc starts the manager's sound there, puts a vanilla disc carrying the encoded original
 * into the box one tick later, and silences the vanilla record a tick after that. When such a disc
 * drops as an item, the encoded original replaces it. Breaking or exploding the block ends the
 * sound kept for its location in the manager's playing map, and right-clicking air with an empty
 * disc opens the record interface.
 */
package net.calrilor.nekosounds.listeners;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.calrilor.nekosounds.NekoSounds;
import net.calrilor.nekosounds.objects.NekoSound;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Jukebox;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.block.NotePlayEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public class EventsListeners implements Listener {

	private NekoSounds plugin;
	public EventsListeners(NekoSounds plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onPlayNote(NotePlayEvent event) {
		plugin.getManager().playNote(event.getInstrument(), event.getNote(), event.getBlock().getLocation());
	}
	
	/**
	 * Holds the last right-click time in milliseconds for each jukebox block. Entries are only
	 * added or updated in this class.
	 */
	Map<Block, Long> clicks = new HashMap<Block, Long>();
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onPlayerInteractJukeBox(PlayerInteractEvent event) {
		
		if(event.getAction() != Action.RIGHT_CLICK_BLOCK) return;
		if(event.getClickedBlock().getType() != Material.JUKEBOX) return;
		
		Block block = event.getClickedBlock();
		// current copies the record that was in the box before this click, so the check at the end
		// sees the disc that was already inside.
		Jukebox box = (Jukebox) block.getState();
		
		ItemStack item = event.getItem();
		ItemStack current = box.getRecord().clone();
		
		//anti spam 
		Long current_time = System.currentTimeMillis();
		// The default of 1 ms lets a first click always pass the 10 ms check, since the current
		// time minus 1 is far larger than 10.
		Long old_time = clicks.getOrDefault(event.getClickedBlock(), 1l);
		
		// A click within 10 ms of the previous click on the same block is dropped but still
		// updates the stored time, so clicks arriving 5 ms apart all stay blocked.
		if (current_time - old_time < 10) {
			clicks.put(event.getClickedBlock(), current_time);
			return;
		}
		clicks.put(event.getClickedBlock(), current_time);
		//end anti spam
		
		//check item is vanilla disc/empty disc
		
		Boolean item_is_disc = isVanillaDisc(item);
		
		// Only an empty jukebox can take a disc, and an empty hand does nothing in this branch.
		if(isAir(box.getPlaying())) {
			if(item == null || isAir(item.getType())) {
			}else {
				if(item_is_disc) {
					// An empty custom disc built on a vanilla disc type is cancelled here and goes
					// no further.
					if(plugin.getManager().isDisc(item) && plugin.getManager().isEmptyDisc(item)) {
						event.setCancelled(true);
						return;
					}
				}
				
				// Plain vanilla discs are left to vanilla behavior, and non-custom items and empty
				// custom discs also return without acting.
				if(item_is_disc && !plugin.getManager().isDisc(item)) return;
				if(!plugin.getManager().isDisc(item) || plugin.getManager().isEmptyDisc(item)) return;
				
				// The swap runs one tick later, but the song name is read from the held item now,
				// before that task reduces the stack.
				changeItem(event.getPlayer(), item, box, item_is_disc);
				plugin.getManager().play(block.getLocation(), plugin.getManager().getData(item, "Song"));
				
				event.setCancelled(true);
			}
		}
		
		// If the box already held a disc carrying song_disc data, this click is on a loaded
		// jukebox, so the sound kept for the block is ended.
		if(current.getItemMeta() == null || plugin.getManager().getData(current, "song_disc") == null) {
		}else {
			
			NekoSound sound = plugin.getManager().playing.get(event.getClickedBlock().getLocation());
			if(sound != null) sound.end();
			
			return;
		}
	}
	
	private Boolean isAir(Material material) {
		// Any material whose name contains AIR counts, so AIR, CAVE_AIR and VOID_AIR all match,
		// and null counts as air too.
		if(material == null || material.name().contains("AIR")) {
			return true;
		}else {
			return false;
		}
	}
	
	
	private void stopPlaying(Jukebox box) {
		// A RECORD_PLAY effect with AIR is used here to stop the record sound at the jukebox.
		box.getWorld().playEffect(box.getLocation(), Effect.RECORD_PLAY, Material.AIR);
	}
	
	
	public void changeItem(Player player, ItemStack item, Jukebox box, Boolean item_is_disc) {
		Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
			
			@Override
			public void run() {
				// A custom disc that is not a vanilla disc type goes into the jukebox as
				// MUSIC_DISC_BLOCKS, while one already on a vanilla disc type goes in as its own
				// copy.
				ItemStack ndisc = new ItemStack(Material.MUSIC_DISC_BLOCKS);
				ItemStack toSave = item.clone();
				if(item_is_disc) {
					ndisc = item.clone();
					toSave = item.clone();
				}
				// Only one item is encoded, so a stack of 3 custom discs saves a single disc, and
				// that single disc is what drops back out later.
				toSave.setAmount(1);
				plugin.getManager().setData(ndisc, "song_disc", plugin.getUtils().getItemStackEncoded(toSave));
				box.setRecord(ndisc);
				box.update();
				
				// Outside creative the held stack shrinks by one, for example from 3 to 2.
				if(player.getGameMode() != GameMode.CREATIVE) {
					item.setAmount(item.getAmount() - 1);
				}
			}
		}, 1l);
		
		
		// Stopping one tick after the record is set silences the vanilla disc that the box starts
		// playing, which leaves only the manager's sound.
		Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
			
			@Override
			public void run() {
				stopPlaying(box);
			}
		}, 2l);
	}
	
	
	
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onItemSpawn(ItemSpawnEvent event) {
		Item item = event.getEntity();
		// A disc item carrying song_disc data is swapped, as it spawns, for the decoded original
		// custom disc.
		if(isVanillaDisc(item.getItemStack()) && plugin.getManager().getData(item.getItemStack(), "song_disc") != null) {
			ItemStack savedItem = plugin.getUtils().getItemStackDecoded(plugin.getManager().getData(item.getItemStack(), "song_disc"));
			item.setItemStack(savedItem.clone());
		}else {
			return;
		}
			
	}
	
	public Boolean isVanillaDisc(ItemStack item) {
		// Null and AIR give false; otherwise any material whose name contains MUSIC_DISC counts.
		return item == null || item.getType() == Material.AIR ? false : item.getType().name().contains("MUSIC_DISC");
	}
	
	/**
	 * Unlike the other handlers, this one also runs for events that are already cancelled.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public void onPlayerInteractDisc(PlayerInteractEvent event) {
		
		Player player = event.getPlayer();
		
		ItemStack item = event.getItem();
		
		if(item == null || item.getType() == Material.AIR) return;
		if(!plugin.getManager().isDisc(item)) return;
		if(event.getAction() == Action.LEFT_CLICK_AIR) return;
		
		// With no block clicked, recorded discs are simply blocked and empty discs open the record
		// interface. Clicks on blocks are left to the jukebox handler.
		if(event.getClickedBlock() == null || event.getClickedBlock().getType() == Material.AIR) {
			if(!plugin.getManager().isEmptyDisc(item)) {
				event.setCancelled(true);
				return;
			}
			plugin.getManager().openRecordInterface(player);
			event.setCancelled(true);
			return;
		}else {
			//another interaction with disc in block
			return;
		}
	}
	

	
	
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onBlockBreak(BlockBreakEvent event) {
		// playing is keyed by block location, so a sound is ended only for a block that has a
		// tracked sound.
		NekoSound sound = plugin.getManager().playing.get(event.getBlock().getLocation());
		if(sound == null) return;
		
		sound.end();
	}
	
	
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onBlockExplode(BlockExplodeEvent event) {
		explode(event.blockList());
	}
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onEntityExplode(EntityExplodeEvent event) {
		explode(event.blockList());
	}
	
	public void explode(List<Block> list) {
		for(Block block : list) {
			// Each exploded block that has a tracked sound ends that sound.
			if(!plugin.getManager().playing.containsKey(block.getLocation())) continue;
			
			NekoSound sound = plugin.getManager().playing.get(block.getLocation());
			sound.end();
		}
	}
	
	
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onPlayerInteractEntity(PlayerInteractEntityEvent event) {
		Player player = event.getPlayer();
		
		// The item is read from the hand that made the interaction.
		ItemStack item = event.getHand() == EquipmentSlot.OFF_HAND ? player.getInventory().getItemInOffHand() : player.getInventory().getItemInMainHand();
		
		if(item == null || item.getType() == Material.AIR) return;
		
		// Any custom disc cancels the entity interaction, so clicking an entity while holding one
		// does nothing.
		if(plugin.getManager().isDisc(item)) {
			event.setCancelled(true);
			return;
		}
	}
	
	
}
