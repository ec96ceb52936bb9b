/*
 * Holds the notes for one tick as two index-matched lists, with instrument i paired with note i.
 * Notes are added one at a time or parsed from bracketed text, played to a player at a location,
 * and written back out with one bracket entry per note.
 */
package net.calrilor.nekosounds.objects;

import java.util.ArrayList;
import java.util.List;

import net.calrilor.nekosounds.NekoSounds;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Instrument;
import org.bukkit.Location;
import org.bukkit.Note;
import org.bukkit.entity.Player;

public class TickSound {

    int tick;

    List<Instrument> instruments = new ArrayList<>();
    List<Note> notes = new ArrayList<>();

    NekoSounds plugin;

    public TickSound(int tick, NekoSounds plugin){
        this.tick = tick;
        this.plugin = plugin;
    }

    // parses entries of the form [tick:instrument,note]
    public TickSound(String s, NekoSounds plugin){
        this.plugin = plugin;

        // An empty string leaves both lists empty and tick at 0.
        if(s.isEmpty())
            return;

        String[] entries = StringUtils.substringsBetween(s,"[","]");

        for(int i = 0; i < entries.length; i++){
            String[] parts = entries[i].split(":");

            // Every entry sets tick, so the last entry's tick is the one kept.
            tick = Integer.parseInt(parts[0]);

            String[] ids = parts[1].split(",");

            // The instrument is chosen by its position in Instrument.values(), and the note by its
            // numeric id.
            Instrument instrument = Instrument.values()[Integer.parseInt(ids[0])];
            Note note = new Note(Integer.parseInt(ids[1]));

            instruments.add(instrument);
            notes.add(note);
        }
    }

    public void addSound(Instrument instrument, Note note){
        instruments.add(instrument);
        notes.add(note);
    }

    public int getTick(){
        return tick;
    }

    public void playTick(Player p, Location loc){
        for(int i = 0; i < instruments.size(); i++){
            Instrument instrument = instruments.get(i);
            Note note = notes.get(i);

            p.playNote(loc, instrument,note);
        }
    }

    public List<Instrument> getInstruments(){
        return instruments;
    }

    public List<Note> getNotes(){
        return notes;
    }

    @Override
    public String toString(){
        String end = "";

        for(int i = 0; i < instruments.size(); i++){
            Instrument instrument = instruments.get(i);
            Note note = notes.get(i);
            // The instrument id comes from the config's instruments_ids map. For tick 5, an
            // instrument mapped to 2 and note id 12, the entry is "[5:2,12]".
            end += "["+tick+":"+plugin.getConfigManager().instruments_ids.get(instrument)+","+note.getId()+"]";
        }
        return end;
    }
}
