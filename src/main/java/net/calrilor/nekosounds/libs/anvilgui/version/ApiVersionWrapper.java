package net.calrilor.nekosounds.libs.anvilgui.version;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

/**
 * Works on the server API alone: the container is a Bukkit anvil inventory, and the server itself
 * numbers, opens and tracks the containers, so the id and listener steps have nothing to do.
 */
public class ApiVersionWrapper implements VersionWrapper {

    @Override
    public int getNextContainerId(Player p, Object player) {
        return 0;
    }

    @Override
    public void handleInventoryCloseEvent(Player p) {
        // Closing fires the server's InventoryCloseEvent, and that event is what ends an
        // AnvilGUI's listening.
        p.closeInventory();
    }

    @Override
    public void sendPacketOpenWindow(Player p, int containerId, String title) {
    }

    @Override
    public void sendPacketCloseWindow(Player p, int containerId) {
        p.closeInventory();
    }

    @Override
    public void setActiveContainerDefault(Player p) {
        p.closeInventory();
    }

    @Override
    public void setActiveContainer(Player p, Object container) {
        // container must be an Inventory, as newContainerAnvil returns; any other object throws
        // ClassCastException.
        p.openInventory((Inventory) container);
    }

    @Override
    public void setActiveContainerId(Object container, int containerId) {
    }

    @Override
    public void addActiveContainerSlotListener(Object container, Player p) {
    }

    @Override
    public Inventory toBukkitInventory(Object container) {
        return (Inventory) container;
    }

    @Override
    public Object newContainerAnvil(Player p, String title) {
        // The player becomes the holder, and the title shows on the anvil screen.
        return Bukkit.createInventory(p, InventoryType.ANVIL, title);
    }
}
