/*
 * Starts the plugin in a fresh temporary folder for each test and drives it through text lines
 * passed to Console.run. Each test then checks files on disk, the manager's maps and the lines
 * each player received. The assertions read a song as [tick:instrument,pitch] entries, where
 * instrument is the position in Instrument: PIANO 0, BASS_DRUM 1, FLUTE 5, BIT 13, BANJO 14.
 * giveErrors shows that lines starting with / are sent by Steve and bare lines by the console.
 */
package net.calrilor.nekosounds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Instrument;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Note;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;

/**
 * Runs the plugin as the stand-in server loads it from plugin.yml, through the start's words.
 */
class NekoSoundsTest {

	/**
	 * The name-based UUID of the offline name Steve; songs written with it display Steve as
	 * author, which giveRecorded expects.
	 */
	static final String STEVE = UUID.nameUUIDFromBytes("OfflinePlayer:Steve".getBytes(StandardCharsets.UTF_8)).toString();

	@TempDir
	Path dir;

	Console console;
	Player steve;

	/**
	 * Each call builds a new console on the same folder, so a second start reloads the files the
	 * first one left, as songFormatRoundTrips relies on.
	 */
	void start() throws Exception {
		console = new Console(dir.toFile());
		steve = console.player;
	}

	void run(String... lines) {
		for (String line : lines) console.run(line);
	}

	NekoSounds plugin() {
		return (NekoSounds) console.plugin;
	}

	Path songs() {
		return dir.resolve("plugins/NekoSounds/songs");
	}

	/**
	 * The plugin reads song files at start, so this must be called before start.
	 */
	void song(String name, String notes) throws Exception {
		Files.createDirectories(songs());
		Files.writeString(songs().resolve(name + ".yml"), "author: " + STEVE + "\nnotes: '" + notes + "'\n");
	}

	Player join(String name, int x) {
		return console.server.join(name, false, new Location(console.server.getWorld(), x, 64, 0));
	}

	String name(ItemStack item) {
		return item.getItemMeta().getDisplayName();
	}

	/**
	 * Counts the notes a player heard, at one received line per note.
	 */
	long notes(Player player) {
		return player.received.stream().filter(text -> text.startsWith("note: ")).count();
	}

	@Test
	void startCompletesConfigAndLoadsSongs() throws Exception {
		song("tune", "[0:0,12]");
		// Written before start with record_distance alone, so the start has to add the rest.
		Files.writeString(dir.resolve("plugins/NekoSounds/config.yml"), "record_distance: 20\n");
		song("broken", "[x:0,12]");
		List<String> logged = new ArrayList<>();
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				logged.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		};
		// The handler captures only what start logs and is removed right after.
		Logger.getLogger("NekoSounds").addHandler(handler);
		start();
		Logger.getLogger("NekoSounds").removeHandler(handler);

		String config = Files.readString(dir.resolve("plugins/NekoSounds/config.yml"));
		// The file's own 20 is kept while the missing keys arrive from the bundled defaults.
		assertTrue(config.contains("record_distance: 20") && config.contains("waiting_to_save: 3") && config.contains("default_name: My song name"), config);
		assertEquals(Set.of("tune"), plugin().getManager().sounds.keySet());
		// broken has x where the tick goes, so only tune loads and the count is 1.
		assertTrue(logged.containsAll(List.of("Error load broken song", "Loaded 1 songs")));
		run("/ns give empty");
		// With the config that lacked these keys at start, the empty disc is named §bDefault name
		// instead of the §bEmpty disc that giveEmpty sees.
		assertEquals("§bDefault name", name(steve.getInventory().getItem(0)));
	}

	@Test
	void usage() throws Exception {
		start();
		run("/ns");
		assertEquals(List.of("message: use /nekosounds play/record <name>"), steve.received);
	}

	@Test
	void giveEmpty() throws Exception {
		start();
		Player alex = join("Alex", 0);
		// Without a name the sender gets the disc, and with Alex it goes to Alex; each player
		// receives the same single message.
		run("/ns give empty", "/ns give empty Alex");
		for (Player player : List.of(steve, alex)) {
			assertEquals(Material.PINK_DYE, player.getInventory().getItem(0).getType());
			assertEquals("§bEmpty disc", name(player.getInventory().getItem(0)));
			assertEquals(List.of("message: §aYou have obtained a disc in an inventory!"), player.received);
		}
	}

	@Test
	void giveRecorded() throws Exception {
		song("tune", "[0:0,12]");
		start();
		run("/ns give recorded tune");
		ItemStack disc = steve.getInventory().getItem(0);
		assertEquals("§dtune", name(disc));
		assertEquals(List.of("", "§7Author: §bSteve"), disc.getItemMeta().getLore());
	}

	@Test
	void recordByCommandAndSave() throws Exception {
		start();
		// Piano plays at tick 0, bit after one wait, and flute in the same tick as bit, which
		// gives [0:0,12][1:13,3][1:5,24]; the 62 waits let the save happen.
		run("/ns record tune", "note piano 12", "wait 1", "note bit 3", "note flute 24", "wait 62");
		String file = Files.readString(songs().resolve("tune.yml"));
		assertTrue(file.contains("author: " + STEVE) && file.contains("notes: '[0:0,12][1:13,3][1:5,24]'"), file);
		assertTrue(steve.received.containsAll(List.of("message: §eWaiting for musical notes to record...", "message: §aRecording disc!", "message: §aThe recording has finished! §dSteve - tune")));
		assertTrue(plugin().getManager().sounds.containsKey("tune"));
	}

	@Test
	void playSoundsNearAndFreesThePlace() throws Exception {
		song("tune", "[0:0,12][0:5,3][2:1,7]");
		start();
		Player far = join("Alex", 31);
		// Tick 0 is heard after one wait: PIANO 12 and then FLUTE 3, whose entry has instrument 5.
		run("/ns play tune", "wait 1");
		assertEquals(List.of("note: PIANO 12 at (0.0, 64.0, 0.0)", "note: FLUTE 3 at (0.0, 64.0, 0.0)"), steve.received.subList(0, 2));
		// The tick 2 entry, instrument 1 for BASS_DRUM, has arrived by the third wait.
		run("wait 2");
		assertTrue(steve.received.contains("note: BASS_DRUM 7 at (0.0, 64.0, 0.0)"));
		run("wait 30");
		List<String> bars = steve.received.stream().filter(text -> text.startsWith("action_bar: ")).toList();
		// Five action bars in all, the first aqua and the fifth dark purple.
		assertEquals(5, bars.size());
		assertTrue(bars.get(0).contains("\"color\":\"aqua\"") && bars.get(4).contains("\"color\":\"dark_purple\""));
		assertTrue(bars.get(0).contains("\"translate\":\"record.nowPlaying\"") && bars.get(0).contains("Steve - tune"));
		// Alex, 31 blocks away, hears none of it.
		assertEquals(0, notes(far));
		assertTrue(plugin().getManager().playing.isEmpty());
		run("/ns play tune", "wait 1");
		// Three notes from the first play plus the two tick 0 notes of the replay make 5, so the
		// place was freed.
		assertEquals(5, notes(steve));
	}

	@Test
	void tabCompletion() throws Exception {
		song("tune", "[0:0,12]");
		start();
		assertEquals(List.of("play", "record", "give"), console.server.tabComplete(steve, "ns "));
		assertEquals(List.of("tune"), console.server.tabComplete(steve, "ns play "));
		assertEquals(List.of("empty", "recorded"), console.server.tabComplete(steve, "ns give "));
		assertEquals(List.of("tune"), console.server.tabComplete(steve, "ns give recorded t"));
		// After the trailing space the last word is empty, so the online player names are offered.
		assertEquals(List.of("Steve"), console.server.tabComplete(steve, "ns give recorded tune "));
	}

	@Test
	void recordOntoDiscThroughTheAnvil() throws Exception {
		start();
		// Right-clicking the air with an empty disc opens the anvil, with the left item named My
		// song name.
		run("/ns give empty", "click air");
		assertEquals(InventoryType.ANVIL, steve.getTopInventory().getType());
		assertEquals("My song name", name(steve.getTopInventory().getItem(0)));
		// A one-letter name is refused by renaming the left item, and the anvil stays open.
		run("anvil x");
		assertEquals("The name is too short!", name(steve.getTopInventory().getItem(0)));
		// An accepted name closes the anvil, and the next notes record onto the disc.
		run("anvil tune");
		assertNull(steve.getTopInventory());
		run("note piano 12", "wait 62");
		assertEquals("§dtune", name(steve.getInventory().getItem(0)));
		assertTrue(Files.exists(songs().resolve("tune.yml")));
		steve.received.clear();
		// A recorded disc clicked in the air does nothing and sends no message.
		run("click air");
		assertEquals(List.of(), steve.received);
	}

	/** The listener drops a second click on a jukebox within 10 ms, so each click waits that long. */
	void playInJukebox() throws Exception {
		Thread.sleep(20);
		run("/ns give recorded tune", "click jukebox", "wait 2");
	}

	@Test
	void jukeboxPlaysAndGivesTheDiscBack() throws Exception {
		song("tune", "[0:0,12][40:0,12]");
		start();
		run("/ns give recorded tune");
		// With two discs in the stack, the jukebox takes one and 1 is left.
		steve.getInventory().getItem(0).setAmount(2);
		run("click jukebox", "wait 2");
		assertEquals(Material.MUSIC_DISC_BLOCKS, console.jukebox.getState().getRecord().getType());
		assertEquals(1, steve.getInventory().getItem(0).getAmount());
		assertTrue(plugin().getManager().playing.containsKey(console.jukebox.getLocation()));
		// The jukebox stands at (0, 64, 2), where both the note and the record effect play.
		assertTrue(steve.received.contains("note: PIANO 12 at (0.0, 64.0, 2.0)"));
		assertTrue(steve.received.contains("effect: RECORD_PLAY AIR at (0.0, 64.0, 2.0)"));
		Thread.sleep(20);
		// The second click stops the song and drops the disc, which still carries its song data.
		run("click jukebox");
		assertTrue(plugin().getManager().playing.isEmpty());
		ItemStack dropped = console.server.getWorld().drops.get(0).getItemStack();
		assertEquals("§dtune", name(dropped));
		assertEquals("tune", plugin().getManager().getData(dropped, "song"));
	}

	@Test
	void breakAndExplosionStopTheSong() throws Exception {
		song("tune", "[0:0,12][40:0,12]");
		start();
		playInJukebox();
		run("break");
		assertTrue(plugin().getManager().playing.isEmpty());
		assertEquals("§dtune", name(console.server.getWorld().drops.get(0).getItemStack()));
		// Breaking left air where the jukebox stood, so the block is set back before the second
		// round.
		console.jukebox.setType(Material.JUKEBOX);
		playInJukebox();
		run("explode");
		assertTrue(plugin().getManager().playing.isEmpty());
	}

	@Test
	void pluginDiscRefusedOnEntity() throws Exception {
		song("tune", "[0:0,12]");
		start();
		run("/ns give recorded tune", "click entity");
		assertEquals(1, steve.getInventory().getItem(0).getAmount());
		// An item frame that took the disc would have logged item frame holds and taken one;
		// neither happened.
		assertFalse(steve.received.stream().anyMatch(text -> text.startsWith("item frame")));
	}

	@Test
	void songFormatRoundTrips() throws Exception {
		start();
		run("/ns record tune", "note piano 12", "note bit 3", "wait 2", "note flute 24", "wait 62");
		// A song file without notes is written between the two starts and must not load.
		Files.writeString(songs().resolve("silent.yml"), "author: " + STEVE + "\n");
		start();
		assertEquals(Set.of("tune"), plugin().getManager().sounds.keySet());
		run("/ns play tune", "wait 1");
		// Both tick 0 notes come with the first wait; FLUTE 24 at tick 2 comes only with the
		// third.
		assertEquals(List.of("note: PIANO 12 at (0.0, 64.0, 0.0)", "note: BIT 3 at (0.0, 64.0, 0.0)"), steve.received);
		run("wait 1");
		assertEquals(2, notes(steve));
		run("wait 1");
		assertTrue(steve.received.contains("note: FLUTE 24 at (0.0, 64.0, 0.0)"));
	}

	@Test
	void recordingRules() throws Exception {
		start();
		// A note block 51 blocks east of Steve.
		console.server.getWorld().getBlockAt(51, 64, 0).setType(Material.NOTE_BLOCK);
		run("/ns record tune");
		// The bell 51 blocks away sideways is left out, while the banjo 136 blocks straight up is
		// kept as [0:14,2], so the distance checked ignores height.
		console.server.playNote(console.server.getWorld().getBlockAt(51, 64, 0), Instrument.BELL, new Note(1));
		console.server.playNote(console.server.getWorld().getBlockAt(0, 200, 0), Instrument.BANJO, new Note(2));
		run("wait 50", "note piano 5", "wait 61");
		assertFalse(Files.exists(songs().resolve("tune.yml")));
		// The file is saved on the 62nd wait after the piano at tick 50, not on the 61st.
		run("wait 1");
		assertTrue(Files.readString(songs().resolve("tune.yml")).contains("notes: '[0:14,2][50:0,5]'"));

		// A name that climbs out of the songs folder must not be written beside config.yml.
		run("/ns record ../x", "note piano 5", "wait 62");
		assertFalse(Files.exists(dir.resolve("plugins/NekoSounds/x.yml")));
	}

	@Test
	void giveErrors() throws Exception {
		start();
		// Each of the three errors sends one message, in this order.
		run("/ns give recorded nothing", "/ns give empty Nobody", "/ns give void");
		assertEquals(List.of("message: §cThis song doesnt exist!", "message: §cThis player is not connected.", "message: §cuse /ns give empty/recorded"), steve.received);
		// From the console, giving with no target is refused, while naming Steve gives the disc to
		// Steve.
		run("ns give empty", "ns give empty Steve");
		assertEquals(List.of("message: §cOnly players can use this command."), console.server.getConsoleSender().received);
		assertEquals("§bEmpty disc", name(steve.getInventory().getItem(0)));
	}

	@Test
	void discRules() throws Exception {
		song("tune", "[0:0,12][40:0,12]");
		start();
		// Naming an empty disc after an existing song Steve wrote makes a copy of it at once.
		run("/ns give empty", "click air", "anvil tune");
		assertTrue(steve.received.contains("message: §aCopy created successfully!"));
		assertEquals("§dtune", name(steve.getInventory().getItem(0)));

		Player alex = join("Alex", 0);
		run("ns give empty Alex");
		// Alex clicks the air holding an empty disc, then names it after tune, which Alex didn't
		// write.
		console.server.interact(alex, null);
		console.server.typeInAnvil(alex, "tune");
		assertTrue(alex.received.contains("message: §cYou must be the author of the song to create a copy!"));

		// The new disc goes to slot 1 and is held, then removed before naming, so the copy is
		// refused.
		run("/ns give empty", "hold 1", "click air");
		steve.getInventory().setItem(1, null);
		run("anvil tune");
		// The same happens for a new song: the disc is gone before the notes, nothing is saved,
		// and together with the copy the message comes twice.
		run("/ns give empty", "hold 1", "click air", "anvil newsong");
		steve.getInventory().setItem(1, null);
		run("note piano 1", "wait 62");
		assertEquals(2, steve.received.stream().filter("message: §cYou must have an empty disc in your inventory!"::equals).count());
		assertFalse(Files.exists(songs().resolve("newsong.yml")));

		// The jukebox refuses an empty disc, which stays in slot 1.
		run("/ns give empty", "click jukebox");
		assertEquals(Material.AIR, console.jukebox.getState().getRecord().getType());
		assertEquals(1, steve.getInventory().getItem(1).getAmount());

		steve.received.clear();
		// Only one note arrives, so the second play of a song already playing added nothing.
		run("/ns play tune", "/ns play tune", "wait 1");
		assertEquals(1, notes(steve));
	}
}
