/*
 * Runs recording, playback and disc items for the plugin. record either starts a Recorder, kept in
 * recording under the song name, or copies an existing song onto an empty disc the player carries.
 * playNote feeds each played note to every recorder whose area holds that location. play starts a
 * clone of a loaded song at a location and tracks it in playing. Discs are ordinary items marked
 * with a "song" string in their persistent data, "EMPTY" for blank ones, and the isDisc,
 * isEmptyDisc and replaceEmptyDisc helpers read that marker.
 */
package net.calrilor.nekosounds.managers;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.calrilor.nekosounds.NekoSounds;
import net.calrilor.nekosounds.libs.anvilgui.AnvilGUI;
import net.calrilor.nekosounds.objects.NekoSound;
import net.calrilor.nekosounds.objects.Recorder;
import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TranslatableComponent;

import org.bukkit.Bukkit;
import org.bukkit.Instrument;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Note;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class Manager {
    NekoSounds plugin;

    public Manager(NekoSounds plugin) {
        this.plugin = plugin;
    }

    /**
     * Active recorders keyed by song name; a new recording with the same name replaces the earlier
     * entry.
     */
    public Map<String, Recorder> recording = new HashMap<>();
    /**
     * At most one playing sound per location; play refuses a location already in this map.
     */
    public Map<Location, NekoSound> playing = new HashMap<>();

    public Map<String, NekoSound> sounds = new HashMap<>();

    /**
     * With isItem true and an existing song, this copies the song instead of recording: only the
     * author (stored as a UUID string), an op or a holder of "*" may copy, and an empty disc is
     * used up. In every other case a new recording starts, even if the name already exists.
     */
    public void record(Player player, String name, Boolean isItem) {
        if (isItem && sounds.containsKey(name)) {
            NekoSound sound = sounds.get(name);
            if (!sound.getAuthor().equals(player.getUniqueId().toString()) && !player.isOp() && !player.hasPermission("*")) {
                player.sendMessage(plugin.getUtils().color(plugin.getConfigManager().message_no_is_author));
            } else {
                if (isItem && !plugin.getManager().hasEmptyDisc(player)) {
                    player.sendMessage(plugin.getUtils().color(plugin.getConfigManager().message_need_empty));
                    return;
                } else {
                    plugin.getManager().replaceEmptyDisc(player, sound);
                    player.sendMessage(plugin.getUtils().color(plugin.getConfigManager().message_copy_created));
                }

            }
            return;
        }
        Recorder recorder = new Recorder(player, name, isItem, plugin);
        recorder.init();
        recording.put(name, recorder);
        player.sendMessage(plugin.getUtils().color(plugin.getConfigManager().message_waiting_to_record));
    }

    public void play(Location location, String name) {
        if (!sounds.containsKey(name)) return;
        if (playing.containsKey(location)) return;
        NekoSound base = sounds.get(name);
        // Playback uses a clone, so the shared entry in sounds is not the object that plays.
        NekoSound sound = base.clone();
        sound.play(location);
        playing.put(location, sound);
    }

    public void playNote(Instrument instrument, Note note, Location location) {
        for (Recorder recorder : recording.values()) {
            if (!recorder.inArea(location)) continue;
            recorder.recordTick(instrument, note);
        }
    }

    /**
     * The same component is sent five times, 7 ticks apart (0, 7, 14, 21, 28), each time with a
     * new colour, so the action bar cycles through colours. The author string must parse as a
     * UUID.
     */
    public void sendPlaying(Player player, NekoSound sound) {
        String sound_name = sound.getName().replaceAll("_", " ");
        String author_name = plugin.getServer().getOfflinePlayer(UUID.fromString(sound.getAuthor())).getName();
        TranslatableComponent message = new TranslatableComponent("record.nowPlaying");
        message.addExtra(author_name+" - "+sound_name);
        sendActionBar(player, message, 0, ChatColor.AQUA);
        sendActionBar(player, message, 7, ChatColor.GREEN);
        sendActionBar(player,message, 14, ChatColor.RED);
        sendActionBar(player,message, 21, ChatColor.LIGHT_PURPLE);
        sendActionBar(player,message, 28, ChatColor.DARK_PURPLE);
    }

    private void sendActionBar(Player player,TranslatableComponent message, int delay, ChatColor color) {
        Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
            public void run() {
                // The colour is set just before sending, because every scheduled send shares and
                // changes this one component.
                message.setColor(color);
                player.spigot().sendMessage(ChatMessageType.ACTION_BAR,message);
            }
        }, delay);
    }

    public ItemStack getEmptyDisc(Material material) {
        // A null material falls back to the configured default_material; the item is tagged
        // "EMPTY" before the configured look is applied.
        ItemStack itemstack = new ItemStack((material == null ? plugin.getConfigManager().default_material : material));
        setData(itemstack, "Song", "EMPTY");
        itemstack = plugin.getConfigManager().empty_disc.setItem(itemstack, null);
        return itemstack;
    }

    public ItemStack getDisc(NekoSound sound, Material material) {
        ItemStack itemstack = new ItemStack((material == null ? plugin.getConfigManager().default_material : material));
        setData(itemstack, "Song", sound.getName());
        itemstack = plugin.getConfigManager().recorded_disc.setItem(itemstack, sound);
        return itemstack;
    }

    public void setData(ItemStack itemstack, String datakey, String data) {
        // Keys are lower-cased, so "Song" here and "song" in isDisc address the same persistent
        // key.
        NamespacedKey key = new NamespacedKey(plugin, datakey.toLowerCase());
        ItemMeta meta = itemstack.getItemMeta();
        meta.getPersistentDataContainer().set(key, PersistentDataType.STRING, data);
        itemstack.setItemMeta(meta);
    }

    public String getData(ItemStack itemstack, String datakey) {
        NamespacedKey key = new NamespacedKey(plugin, datakey.toLowerCase());
        if (itemstack.getItemMeta().getPersistentDataContainer().has(key, PersistentDataType.STRING)) {
            return itemstack.getItemMeta().getPersistentDataContainer().get(key, PersistentDataType.STRING);
        }
        // Null means the item carries no such tag; isDisc relies on this.
        return null;
    }

    public Boolean isDisc(ItemStack itemstack) {
        if (itemstack == null) return false;
        if (itemstack.getType() == Material.AIR) return false;
        return getData(itemstack, "song") != null;
    }

    public Boolean isEmptyDisc(ItemStack itemstack) {
        if (itemstack == null) return false;
        if (itemstack.getType() == Material.AIR) return false;
        // Callers check isDisc first, because this calls equals on getData's result, which is null
        // for an untagged item.
        return getData(itemstack, "song").equals("EMPTY");
    }

    public Boolean hasEmptyDisc(Player player) {
        for (ItemStack itemstack : player.getInventory()) {
            if (!isDisc(itemstack)) continue;
            if (isEmptyDisc(itemstack)) return true;
        }
        return false;
    }

    public void replaceEmptyDisc(Player player, NekoSound sound) {
        for (ItemStack itemstack : player.getInventory()) {
            if (!isDisc(itemstack)) continue;
            if (isEmptyDisc(itemstack)) {
                // Takes one item off the first empty-disc stack found and adds a single recorded
                // disc; the break stops after one copy.
                itemstack.setAmount(itemstack.getAmount()-1);
                player.getInventory().addItem(getDisc(sound, null));
                break;
            }
        }
    }

    public void openRecordInterface(Player player) {
        new AnvilGUI.Builder()
                .onComplete((p, text) -> {
                    // A name of zero or one character keeps the anvil open and replaces its text
                    // with the configured too-short message; otherwise recording starts in item
                    // mode and the GUI closes.
                    if (text.length() <= 1) return AnvilGUI.Response.text(plugin.getConfigManager().record_short_name);
                    record(player, text,true);
                    return AnvilGUI.Response.close();
                })
                .text(plugin.getConfigManager().record_default_name)
                .itemLeft(new ItemStack(Material.NAME_TAG))
                .title("§dNekoSounds")
                .plugin(plugin)
                .open(player);
    }

}
