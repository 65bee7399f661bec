// Stand-in for Rubidium's ModelQuadView: a quad being rendered.
package me.jellysquid.mods.sodium.client.model.quad;

public interface ModelQuadView {
}
