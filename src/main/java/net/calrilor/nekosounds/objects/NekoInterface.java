/*
 * Builds a one-row chest menu of nine slots, with a music disc tagged "record" in the middle slot
 * and lime glass panes tagged "glass" in the other eight. The object is its own inventory holder,
 * and record starts a recording for a player through the plugin's manager.
 */
package net.calrilor.nekosounds.objects;

import net.calrilor.nekosounds.NekoSounds;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class NekoInterface implements InventoryHolder {

    NekoSounds plugin;

    Inventory inventory;

    public NekoInterface(NekoSounds plugin){
        this.plugin = plugin;

        init();
    }

    public void init(){
        // Passing this as holder links the created inventory back to this object, matching what
        // getInventory returns.
        inventory = Bukkit.createInventory(this, 9, "" + ChatColor.LIGHT_PURPLE + "NekoSounds");

        for(int i = 0; i < 9; i++){
            // Slot 4 is the centre of slots 0 to 8.
            ItemStack itemStack = new ItemStack(i == 4 ? Material.MUSIC_DISC_BLOCKS : Material.LIME_STAINED_GLASS_PANE);
            ItemMeta meta = itemStack.getItemMeta();

            if(i == 4){
                meta.setDisplayName("Record");
                meta.setLocalizedName("record");
            }else {
                meta.setDisplayName("§b");
                meta.setLocalizedName("glass");
            }

            itemStack.setItemMeta(meta);
            inventory.setItem(i, itemStack);
        }
    }

    public void record(Player p){
        // The recording always uses the name "test" and the disc (isItem) mode.
        plugin.getManager().record(p, "test", true);
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }
}
