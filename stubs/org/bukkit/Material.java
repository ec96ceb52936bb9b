// Stand-in for the Bukkit server API (stubs/), not the real server: the materials the plugin, its config and the start use.
package org.bukkit;

public enum Material {
	AIR, NOTE_BLOCK, JUKEBOX, PINK_DYE, NAME_TAG, LIME_STAINED_GLASS_PANE, MUSIC_DISC_BLOCKS
}
