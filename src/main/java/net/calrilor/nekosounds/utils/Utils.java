/*
 * Gives the plugin text and item helpers. Colour codes written with & become section-sign codes,
 * lines about a song get its name and author filled in, and an item is turned into a Base64 string
 * and back through Bukkit's object streams.
 */
package net.calrilor.nekosounds.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import net.calrilor.nekosounds.NekoSounds;
import net.calrilor.nekosounds.objects.NekoSound;
import net.md_5.bungee.api.ChatColor;

import org.bukkit.inventory.ItemStack;
import org.bukkit.util.io.BukkitObjectInputStream;
import org.bukkit.util.io.BukkitObjectOutputStream;

public class Utils {

	private NekoSounds plugin;

	public Utils(NekoSounds plugin) {
		this.plugin = plugin;
	}

	public String color(String text) {
		return ChatColor.translateAlternateColorCodes('&', text);
	}

	/**
	 * Also fills %music_name% and %author_name%, the author's player name found by UUID as
	 * Manager.sendPlaying finds it.
	 */
	public String color(String text, NekoSound sound) {
		if (sound == null) return color(text);
		// getAuthor must hold a UUID string or fromString throws; a player the server never saw
		// gives a null name, which String.valueOf writes as "null".
		String author_name = plugin.getServer().getOfflinePlayer(UUID.fromString(sound.getAuthor())).getName();
		// Placeholders are filled before colouring, so & codes inside a song name also become
		// colours.
		return color(text.replace("%music_name%", sound.getName()).replace("%author_name%", String.valueOf(author_name)));
	}

	public List<String> color(List<String> lines, NekoSound sound) {
		List<String> colored = new ArrayList<>();
		for (String line : lines) {
			colored.add(color(line, sound));
		}
		return colored;
	}

	/**
	 * The item as a Base64 string of the server's object stream; getItemStackDecoded reads it back.
	 */
	public String getItemStackEncoded(ItemStack itemstack) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (BukkitObjectOutputStream out = new BukkitObjectOutputStream(bytes)) {
			out.writeObject(itemstack);
		} catch (IOException e) {
			throw new IllegalStateException("Cannot write the item", e);
		}
		// Encoded only after the try block has closed the stream, so all written bytes are flushed
		// into the array.
		return Base64.getEncoder().encodeToString(bytes.toByteArray());
	}

	public ItemStack getItemStackDecoded(String data) {
		try (BukkitObjectInputStream in = new BukkitObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(data)))) {
			return (ItemStack) in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			throw new IllegalStateException("Cannot read the item", e);
		}
	}
}
