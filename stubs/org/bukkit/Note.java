// Stand-in for the Bukkit server API (stubs/), not the real server: a note block's pitch, 0 to 24.
package org.bukkit;

public class Note {

	private final byte note;

	public Note(int note) {
		if (note < 0 || note > 24) throw new IllegalArgumentException("The note must be between 0 and 24");
		this.note = (byte) note;
	}

	public byte getId() {
		return note;
	}
}
