// Stand-in for the Bukkit server API (stubs/), not the real server: note block instruments, in the real enum's order (song files store the position).
package org.bukkit;

public enum Instrument {
	PIANO, BASS_DRUM, SNARE_DRUM, STICKS, BASS_GUITAR, FLUTE, BELL, GUITAR, CHIME, XYLOPHONE, IRON_XYLOPHONE, COW_BELL, DIDGERIDOO, BIT, BANJO, PLING
}
