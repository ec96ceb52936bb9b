/*
 * Plays a recorded tune tick by tick at a location. The sounds map holds one TickSound per tick
 * number. start schedules a repeating task that advances a counter and plays the matching
 * TickSound to nearby players. Once the counter passes the last tick, end cancels the task and
 * removes the location from the manager's playing map. clone gives a fresh copy with its counter
 * at zero.
 */
package net.calrilor.nekosounds.objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

import net.calrilor.nekosounds.NekoSounds;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

public class NekoSound implements Cloneable {

    private Map<Integer, TickSound> sounds = new HashMap<>();

    private String name;
    private String author;

    private NekoSounds plugin;

    private Location location;

    private BukkitTask task;
    /**
     * current is never reset, so one instance plays through only once, and a replay needs clone.
     */
    private int current = 0; private int endtick = 0;

    /**
     * Players already told that this sound is playing. A player who moves out of range is dropped
     * and is told again on returning.
     */
    private List<Player> players = new ArrayList<>();

    public NekoSound(Map<Integer, TickSound> map, String name, String author, NekoSounds plugin){

        this.plugin = plugin;
        this.name = name;
        this.author = author;
        sounds.putAll(map);

        // endtick ends up as the highest tick that holds a sound
        SortedSet<Integer> keys = new TreeSet<>(sounds.keySet());
        for (int tick : keys) {
            endtick = tick;
        }

    }

    public void play(Location loc){
        this.location = loc;

        start();
    }

    public void start(){
        // Runs every tick on the main thread; sounds go to players in the same world within 30
        // blocks of the location.
        task = Bukkit.getScheduler().runTaskTimer(plugin, new Runnable() {
            @Override
            public void run() {

                if(current > endtick){
                    end();
                    return;
                }
                // Ticks with no sound still advance current, which keeps the gaps between notes.
                // Range checks run only on ticks that hold a sound.
                if(sounds.containsKey(current)) {
                    TickSound sound = sounds.get(current);

                    for (Player p : location.getWorld().getPlayers()) {
                        if (p.getLocation().distance(location) <= 30) {
                            sound.playTick(p, location);

                            if(!players.contains(p)){
                                plugin.getManager().sendPlaying(p, NekoSound.this);
                                players.add(p);
                            }
                        }else {
                            if(players.contains(p))
                                players.remove(p);
                        }
                    }
                }
                current++;
            }
        }, 0, 1L);
    }

    public void end(){
        // Returns early if the task was never started or has already ended.
        if(task == null)
            return;
        task.cancel();
        task = null;

        plugin.getManager().playing.remove(location);
    }

    public String getName(){
        return name;
    }

    public String getAuthor(){
        return author;
    }

    @Override
    public NekoSound clone(){
        return new NekoSound(sounds, name, author, plugin);
    }

    public int getDuration(){
        // Gives whole seconds at 20 ticks per second, rounded down, so a last tick of 45 gives 2.
        return endtick / 20;
    }
}
