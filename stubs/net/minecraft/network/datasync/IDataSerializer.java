// Stand-in for Minecraft's IDataSerializer: the type of a synced entity data value.
package net.minecraft.network.datasync;

public interface IDataSerializer<T> {
}
