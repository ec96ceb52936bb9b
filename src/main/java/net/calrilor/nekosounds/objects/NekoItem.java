/*
 * Holds a display name and lore read from a configuration section and stamps them, colored against
 * a given sound, onto an item. With no section, or a missing name or lore, built-in default texts
 * are used.
 */
package net.calrilor.nekosounds.objects;

import java.util.List;

import net.calrilor.nekosounds.NekoSounds;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class NekoItem {

    NekoSounds plugin;

    ConfigurationSection section;

    String name;

    List<String> lore;

    public NekoItem(NekoSounds plugin, ConfigurationSection section){
        this.plugin = plugin;
        this.section = section;
        init();
    }

    private void init(){
        if(section == null){
            setDefault();
            return;
        }
        String name = section.getString("name");
        List<String> lore= section.getStringList("lore");

        this.name = name == null ? "&bDefault name" : name;
        // Name and lore are checked for null separately, so a section may supply one while the
        // other falls back to its default.
        this.lore = lore == null ? List.of("","&bDefault lore") :lore;
    }

    private void setDefault(){
        this.name = "&bDefault name";
        this.lore = List.of("","&bDefault lore");
    }

    public ItemStack setItem(ItemStack item, NekoSound sound){
        ItemMeta meta = item.getItemMeta();

        meta.setDisplayName(plugin.getUtils().color(name, sound));
        meta.setLore(plugin.getUtils().color(lore,sound));

        item.setItemMeta(meta);

        // The passed item itself is changed, and the caller gets a copy of it.
        return item.clone();
    }

}
