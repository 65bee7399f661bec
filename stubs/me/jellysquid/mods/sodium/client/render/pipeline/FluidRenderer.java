// Stand-in for Rubidium's FluidRenderer, the target of MixinFluidRenderer (mixins are not applied here).
package me.jellysquid.mods.sodium.client.render.pipeline;

public class FluidRenderer {
}
