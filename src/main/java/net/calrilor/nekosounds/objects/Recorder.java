/*
 * Records the notes a player plays into a per-tick map and saves them as a named sound once the
 * player stops. recordTick files each note under the current tick count. The repeating task from
 * init counts ticks only after the first note and saves after a configured number of quiet
 * seconds. save writes the serialized ticks to config, registers a NekoSound under the name and,
 * for disc recordings, replaces an empty disc.
 */
package net.calrilor.nekosounds.objects;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

import net.calrilor.nekosounds.NekoSounds;

import org.bukkit.Bukkit;
import org.bukkit.Instrument;
import org.bukkit.Location;
import org.bukkit.Note;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

public class Recorder {

    private Player player;
    private String name;

    private NekoSounds plugin;

    private BukkitTask task;

    private Map<Integer,TickSound> tick_sounds = new HashMap<>();

    /**
     * Tick index within the recording, counted from the first note.
     */
    private int ticks_count = 0;

    /**
     * Ticks since the last note, reset by every recordTick.
     */
    private int waiting_end = 0;

    private Boolean started = false;

    private Boolean isItem;

    public Recorder(Player player, String name, Boolean isItem, NekoSounds plugin){
        this.player = player;
        // Spaces become underscores, so "my song" is stored as "my_song".
        this.name = name.replaceAll(" ","_");
        this.isItem = isItem;
        this.plugin = plugin;
    }

    public void init(){
        task = Bukkit.getScheduler().runTaskTimer(plugin, new Runnable() {
            @Override
            public void run() {
                if(tick_sounds.isEmpty())
                    return;
                ticks_count++;
                // saves once no note has been recorded for the configured number of seconds
                if(waiting_end > plugin.getConfigManager().waiting_save * 20){
                    // With waiting_save set to 3 the limit is 60, so saving happens on the tick
                    // where waiting_end has reached 61.
                    save();
                    task.cancel();
                }
                waiting_end++;
            }
        },0,1);
    }

    public void recordTick(Instrument instrument, Note note){
        waiting_end = 0;

        // Notes that arrive in the same tick go into one TickSound, which is put back into the map
        // in case it was just created.
        TickSound tick_sound = tick_sounds.getOrDefault(ticks_count, new TickSound(ticks_count, plugin));
        tick_sound.addSound(instrument, note);

        tick_sounds.put(ticks_count, tick_sound);

        if(!started) {
            player.sendMessage(plugin.getUtils().color(plugin.getConfigManager().message_recording));
            started = true;
        }
    }


    public Boolean inArea(Location location){
        Location loc_block = location.clone(); Location loc_player = player.getLocation().clone();

        // Zeroing Y makes the range check horizontal only, so a difference in height is ignored.
        loc_block.setY(0); loc_player.setY(0);

        if(loc_block.distance(loc_player) < plugin.getConfigManager().record_distance)
            return true;
        return false;
    }

    @Override
    public String toString(){
        String end = "";

        SortedSet<Integer> keys = new TreeSet<>(tick_sounds.keySet());
        for (int tick : keys) {
            TickSound sound = tick_sounds.get(tick);
            end +=sound.toString();
        }
        return end;
    }

    private void save(){

        // A disc recording needs an empty disc. Without one, nothing is saved or registered.
        if(isItem && !plugin.getManager().hasEmptyDisc(player)) {
            player.sendMessage(plugin.getUtils().color(plugin.getConfigManager().message_need_empty));
            return;
        }


        plugin.getConfigManager().saveSound(name, player.getUniqueId().toString(),toString());

        NekoSound sound = new NekoSound(tick_sounds,name, player.getUniqueId().toString(), plugin);
        plugin.getManager().sounds.put(name, sound);
        player.sendMessage(plugin.getUtils().color(plugin.getConfigManager().message_finish_record, sound));

        if(isItem){
            plugin.getManager().replaceEmptyDisc(player, sound);
        }
    }
}
