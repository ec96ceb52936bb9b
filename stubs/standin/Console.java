// Stand-in for the Minecraft server's console (stubs/), not the real server: the start. It loads the
// plugin from plugin.yml, joins one op player beside a note block and a jukebox, and reads words
// from standard input, printing what each player receives.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.bukkit.Bukkit;
import org.bukkit.Instrument;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Note;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Console {

	public final Server server;
	public final JavaPlugin plugin;
	public final Player player;
	public final Block noteBlock, jukebox;

	public Console(File folder) throws ReflectiveOperationException {
		server = new Server(folder);
		Bukkit.setServer(server);
		plugin = server.loadPlugin();
		noteBlock = server.getWorld().getBlockAt(2, 64, 0);
		noteBlock.setType(Material.NOTE_BLOCK);
		jukebox = server.getWorld().getBlockAt(0, 64, 2);
		jukebox.setType(Material.JUKEBOX);
		player = server.join("Steve", true, new Location(server.getWorld(), 0, 64, 0));
	}

	public void run(String line) {
		String[] words = line.split(" ", 2);
		String rest = words.length > 1 ? words[1] : "";
		switch (words[0]) {
		case "ns", "nekosounds" -> server.dispatchCommand(server.getConsoleSender(), line);
		case "tab" -> System.out.println(server.tabComplete(player, rest.substring(1)));
		case "join" -> server.join(rest, false, player.getLocation());
		case "note" -> server.playNote(noteBlock, Instrument.valueOf(rest.split(" ")[0].toUpperCase()), new Note(Integer.parseInt(rest.split(" ")[1])));
		case "hold" -> player.getInventory().setHeldItemSlot(Integer.parseInt(rest));
		case "inventory" -> System.out.println("held slot " + player.getInventory().getHeldItemSlot() + ": " + player.getInventory());
		case "click" -> {
			if (rest.equals("entity")) server.interactEntity(player);
			else server.interact(player, rest.equals("jukebox") ? jukebox : null);
		}
		case "anvil" -> {
			server.typeInAnvil(player, rest);
			if (player.getTopInventory() != null) System.out.println("screen: " + player.getTopInventory());
		}
		case "break" -> server.breakBlock(jukebox);
		case "explode" -> server.explode(jukebox);
		case "wait" -> server.tick(Integer.parseInt(rest));
		default -> {
			if (line.startsWith("/")) server.dispatchCommand(player, line.substring(1));
			else System.out.println("words: /..., ns ..., tab /..., join <name>, note <instrument> <0-24>, hold <slot>, inventory, click air|jukebox|entity, anvil <text>, break, explode, wait <ticks>");
		}
		}
	}

	private void print() {
		server.getConsoleSender().received.forEach(text -> System.out.println("console <- " + text));
		server.getConsoleSender().received.clear();
		for (Player online : server.getOnlinePlayers()) {
			online.received.forEach(text -> System.out.println(online.getName() + " <- " + text));
			online.received.clear();
		}
	}

	public static void main(String[] args) throws Exception {
		Console console = new Console(new File("."));
		console.run("help");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; console.print()) {
			try {
				console.run(line);
			} catch (RuntimeException e) {
				System.out.println("error: " + e);
			}
		}
	}
}
