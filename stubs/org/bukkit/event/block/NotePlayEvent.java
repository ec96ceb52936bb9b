// Stand-in for the Bukkit server API (stubs/), not the real server: a note block plays a note.
package org.bukkit.event.block;

import org.bukkit.Instrument;
import org.bukkit.Note;
import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class NotePlayEvent extends Event implements Cancellable {

	private final Block block;
	/**
	 * Bukkit listeners may change these.
	 */
	private final Instrument instrument;
	private final Note note;

	public NotePlayEvent(Block block, Instrument instrument, Note note) {
		this.block = block;
		this.instrument = instrument;
		this.note = note;
	}

	public Block getBlock() {
		return block;
	}

	public Instrument getInstrument() {
		return instrument;
	}

	public Note getNote() {
		return note;
	}
}
