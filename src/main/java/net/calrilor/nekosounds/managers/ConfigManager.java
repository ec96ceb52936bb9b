/*
 * Loads the plugin's settings, messages and saved songs from YAML files, and writes newly recorded
 * songs back into the songs folder. loadConfig reads config.yml into public fields that other
 * classes read directly. loadSounds rebuilds the manager's song map from every .yml file under
 * songs. loadNekoSound groups each song's bracketed note entries by tick and turns each group into
 * a TickSound. The constructor fills instruments_ids once, before any loading.
 */
package net.calrilor.nekosounds.managers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.calrilor.nekosounds.NekoSounds;
import net.calrilor.nekosounds.objects.NekoConfig;
import net.calrilor.nekosounds.objects.NekoItem;
import net.calrilor.nekosounds.objects.NekoSound;
import net.calrilor.nekosounds.objects.TickSound;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Instrument;
import org.bukkit.Material;

public class ConfigManager {
    private NekoSounds plugin;

    public ConfigManager(NekoSounds plugin) {
        this.plugin = plugin;
        initInstrument();
    }

    /**
     * Each Instrument mapped to its position in Instrument.values(), so the first constant maps to
     * 0; filled by initInstrument from the constructor.
     */
    public Map<Instrument, Integer> instruments_ids = new HashMap<>();

    public NekoConfig config;

    /**
     * Configs written by saveSound, keyed by song name; nothing in this class reads them back.
     */
    Map<String, NekoConfig> sounds_configs = new HashMap<>();

    /**
     * Counter that loadSounds resets and loadSound increments only after a song is stored, so
     * failed files are not counted in the log line.
     */
    int sounds_loaded;

    public int record_distance, waiting_save;

    public Material default_material;

    public String record_default_name, record_short_name;

    public NekoItem recorded_disc, empty_disc;

    // Messages
    public String message_waiting_to_record, message_recording, message_finish_record, message_need_empty, message_no_is_author, message_copy_created, message_give_disc, message_no_exist, message_only_player, message_offline_player;

    public void loadSounds() {
        // The manager's song map is replaced rather than cleared, so a reload drops songs whose
        // files are gone.
        sounds_loaded = 0;
        plugin.getManager().sounds = new HashMap<String, NekoSound>();
        File folder = new File(plugin.getDataFolder()+"/songs");
        if (!folder.exists()) folder.mkdirs();
        // listFiles returns null when the path cannot be listed, so the method stops before
        // logging a count.
        if (folder.listFiles() == null) return;
        for (File file : folder.listFiles()) {
            if (!file.exists()) {
                plugin.getLogger().warning("error:"+file.getName());
                continue;
            }
            if (file.isDirectory()) continue;
            // The extension test is case-insensitive, so "Song.YML" is loaded too, and the last
            // four characters are cut off to form the key, as in "song.yml" becoming "song".
            if (!file.getName().toLowerCase().endsWith(".yml")) continue;
            NekoConfig config = new NekoConfig("songs/"+file.getName(),plugin);
            loadSound(config, file.getName().substring(0, file.getName().length() - 4));
        }
        plugin.getLogger().info("Loaded "+sounds_loaded+" songs");
    }

    public void saveSound(String name, String author, String notes) {
        // The name is checked before it is used in a path, because it becomes part of a file name.
        if (!isInSongsFolder(name)) {
            plugin.getLogger().warning("Error save " + name + " song");
            return;
        }
        NekoConfig config = new NekoConfig("songs/"+name+".yml",plugin);
        config.set("name", name);
        config.set("author", author);
        config.set("notes", notes);
        config.saveConfig();
        sounds_configs.put(name, config);
    }

    /**
     * Compares canonical paths, so a name such as "../x" resolves outside songs and gives false;
     * an I/O error while resolving also gives false.
     */
    private boolean isInSongsFolder(String name) {
        try {
            File folder = new File(plugin.getDataFolder(), "songs").getCanonicalFile();
            File file = new File(folder, name + ".yml").getCanonicalFile();
            return file.toPath().startsWith(folder.toPath());
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Any exception while reading or parsing a song is caught, so one bad file is logged and
     * skipped without stopping the load of the others.
     */
    public void loadSound(NekoConfig config, String name) {
        try {
            String author = config.getString("author");
            String notes = config.getString("notes");
            NekoSound sound = loadNekoSound(name, author, notes);
            plugin.getManager().sounds.put(name, sound);
            sounds_loaded++;
        } catch (Exception e) {
            plugin.getLogger().warning("Error load " + name + " song");
        }
    }

    /**
     * Notes for the same tick are concatenated in the order they appear, so "[0:x][0:y][5:z]"
     * gives tick 0 → "[0:x][0:y]" and tick 5 → "[5:z]"; the text before the first colon must parse
     * as an int.
     */
    private NekoSound loadNekoSound(String name, String author, String notes) {
        Map<Integer, String> tick_data = new HashMap<>();
        String[] sounds = StringUtils.substringsBetween(notes, "[", "]");
        for (int i = 0; i < sounds.length; i++) {
            String[] data = sounds[i].split(":");
            int tick = Integer.parseInt(data[0]);
            String tdata = "["+sounds[i]+"]";
            String tosave = "";
            if (tick_data.containsKey(tick)) {
                tosave = tick_data.get(tick)+tdata;
            } else {
                tosave = tdata;
            }
            tick_data.put(tick, tosave);
        }
        Map<Integer, TickSound> tick_sounds = new HashMap<>();
        for (int tick : tick_data.keySet()) {
            tick_sounds.put(tick, new TickSound(tick_data.get(tick),plugin));
        }
        return new NekoSound(tick_sounds, name, author,plugin);
    }

    public void loadConfig() {
        config = new NekoConfig("config.yml",plugin);
        record_distance = config.getInt("record_distance",50);
        waiting_save = config.getInt("waiting_to_save",3);
        // The configured name is upper-cased before lookup; a name that is not a Material makes
        // valueOf throw.
        default_material = Material.valueOf(config.getString("disc_default_material","PINK_DYE").toUpperCase());
        recorded_disc = new NekoItem(plugin, config.getConfigurationSection("recorded_disc"));
        empty_disc = new NekoItem(plugin, config.getConfigurationSection("empty_disc"));
        // Interface
        record_default_name = config.getString("disc_interface.record.default_name","My song name");
        record_short_name = config.getString("disc_interface.record.name_too_short","The name is too short!");
        // Messages
        message_waiting_to_record = config.getString("messages.waiting_notes_to_record", "&eWaiting for musical notes to record...");
        message_recording = config.getString("messages.recording", "&aRecording disc!");
        message_finish_record = config.getString("messages.finished_recording", "&aThe recording has finished! &d%author_name% - %music_name%");
        message_need_empty = config.getString("messages.no_have_empty_disc", "&cYou must have an empty disc in your inventory!");
        message_no_is_author = config.getString("messages.no_is_author", "&cYou must be the author of the song to create a copy!");
        message_copy_created = config.getString("messages.copy_created", "&aCopy created successfully!");
        message_give_disc = config.getString("messages.give_disc", "&aYou have obtained a disc in an inventory!");
        message_no_exist = config.getString("messages.song_no_exist", "&cThis song doesnt exist!");
        message_only_player = config.getString("messages.only_players", "&cOnly players can use this command.");
        message_offline_player = config.getString("messages.offline_player", "&cThis player is not connected.");
        config.update();
    }

    private void initInstrument() {
        for (int i = 0; i < Instrument.values().length; i++) {
            instruments_ids.put(Instrument.values()[i], i);
        }
    }
}
