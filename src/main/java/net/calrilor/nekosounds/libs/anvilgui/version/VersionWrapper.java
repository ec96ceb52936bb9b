/*
 * Declares the version-dependent operations an anvil GUI relies on: container ids, creating an
 * anvil container and its Bukkit inventory, opening and closing its window, and switching the
 * player's active container. Containers and the second player handle are passed as Object.
 */
package net.calrilor.nekosounds.libs.anvilgui.version;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public interface VersionWrapper {

    int getNextContainerId(Player p, Object player);

    void handleInventoryCloseEvent(Player p);

    void sendPacketOpenWindow(Player p, int containerId, String title);

    void sendPacketCloseWindow(Player p, int containerId);

    void setActiveContainerDefault(Player p);

    void setActiveContainer(Player p, Object container);

    void setActiveContainerId(Object container, int containerId);

    void addActiveContainerSlotListener(Object container, Player p);

    Inventory toBukkitInventory(Object container);

    Object newContainerAnvil(Player p, String title);

}
