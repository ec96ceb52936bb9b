/*
 * Opens an anvil screen through the version wrapper and waits for the player to take the output
 * item. The constructor first closes whatever the player has open, then builds the anvil
 * inventory, puts the left item named with the start text into slot 0 and registers a listener,
 * and only then shows the screen. Every click in that inventory is cancelled. A click on a filled
 * output slot passes that item's display name to the complete function, whose Response either
 * renames the left item or closes the screen. Closing the screen unregisters the listener.
 */
package net.calrilor.nekosounds.libs.anvilgui;

import java.util.function.BiFunction;

import net.calrilor.nekosounds.libs.anvilgui.version.ApiVersionWrapper;
import net.calrilor.nekosounds.libs.anvilgui.version.VersionWrapper;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

/**
 * An anvil screen that asks a player for a name: the left item carries the text, and taking the
 * output hands the typed name to the complete function.
 */
public class AnvilGUI {

    /**
     * ApiVersionWrapper's newContainerAnvil gives a Bukkit anvil Inventory, and its
     * toBukkitInventory only casts that Inventory back.
     */
    private static final VersionWrapper WRAPPER = new ApiVersionWrapper();

    /**
     * Anvil slot numbers: 0 is the left input and 2 is the output.
     */
    private static final int SLOT_INPUT_LEFT = 0, SLOT_OUTPUT = 2;

    private final Player player;

    private final ItemStack itemLeft;

    private final BiFunction<Player, String, Response> completeFunction;

    private final Inventory inventory;

    /**
     * Each screen has its own listener, and each check compares the event against this instance's
     * inventory, so several open screens don't answer each other's clicks.
     */
    private final Listener listener = new ListenUp();

    private AnvilGUI(Plugin plugin, Player player, String title, String text, ItemStack itemLeft, BiFunction<Player, String, Response> completeFunction) {
        this.player = player;
        this.itemLeft = itemLeft;
        this.completeFunction = completeFunction;

        WRAPPER.handleInventoryCloseEvent(player);
        Object container = WRAPPER.newContainerAnvil(player, title);
        inventory = WRAPPER.toBukkitInventory(container);
        // Must come after the inventory is assigned, since setText writes slot 0 of it.
        setText(text);
        Bukkit.getPluginManager().registerEvents(listener, plugin);
        // The screen is shown only after the listener is registered, so the first click is already
        // handled.
        WRAPPER.setActiveContainer(player, container);
    }

    /**
     * Changes itemLeft in place and puts it back into slot 0, so the Builder must have been given
     * an item with meta.
     */
    private void setText(String text) {
        ItemMeta meta = itemLeft.getItemMeta();
        meta.setDisplayName(text);
        itemLeft.setItemMeta(meta);
        inventory.setItem(SLOT_INPUT_LEFT, itemLeft);
    }

    private class ListenUp implements Listener {

        @EventHandler
        public void onInventoryClick(InventoryClickEvent event) {
            // Clicks in other inventories pass untouched, while every click in this one is
            // cancelled so that no item is moved or taken.
            if (!inventory.equals(event.getInventory())) return;
            event.setCancelled(true);
            ItemStack clicked = event.getCurrentItem();
            // Only a click on a filled output slot goes on; a click on slot 0, or on an empty
            // output slot, ends after the cancel.
            if (event.getRawSlot() != SLOT_OUTPUT || clicked == null) return;

            Response response = completeFunction.apply(player, clicked.getItemMeta().getDisplayName());
            // Closing fires the close event below, which ends the listening.
            if (response.text != null) setText(response.text);
            else WRAPPER.handleInventoryCloseEvent(player);
        }

        @EventHandler
        public void onInventoryClose(InventoryCloseEvent event) {
            if (inventory.equals(event.getInventory())) HandlerList.unregisterAll(this);
        }
    }

    /**
     * Fields left unset stay null (plugin, itemLeft, completeFunction) or empty (title, text), and
     * open passes them on as they are.
     */
    public static class Builder {

        private BiFunction<Player, String, Response> completeFunction;

        private Plugin plugin;

        private String title = "", text = "";

        private ItemStack itemLeft;

        public Builder onComplete(BiFunction<Player, String, Response> completeFunction) {
            this.completeFunction = completeFunction;
            return this;
        }

        public Builder plugin(Plugin plugin) {
            this.plugin = plugin;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder itemLeft(ItemStack itemLeft) {
            this.itemLeft = itemLeft;
            return this;
        }

        /**
         * Each call opens a new screen with its own listener.
         */
        public AnvilGUI open(Player player) {
            return new AnvilGUI(plugin, player, title, text, itemLeft, completeFunction);
        }
    }

    /**
     * What the complete function answers: close the screen, or keep it open showing a text.
     */
    public static class Response {

        private final String text;

        private Response(String text) {
            this.text = text;
        }

        /**
         * A null text is what makes onInventoryClick close the screen instead of renaming the left
         * item.
         */
        public static Response close() {
            return new Response(null);
        }

        public static Response text(String text) {
            return new Response(text);
        }
    }
}
