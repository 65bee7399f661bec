/*
 * Sets up one custom drying recipe: a recipe type and its serializer, both keyed by the same
 * resource location. The serializer is registered through SilentMechanisms.RECIPE_SERIALIZERS when
 * this class initializes, which an outside call to the empty register() can trigger. The type
 * lives in the nested Types class, so it is only created and added to the game registry the first
 * time Types.DRYING is read.
 */
package me.obterix.bloodnwine2resources.compat.silentmechanisms.init;

import java.util.function.Supplier;

import me.obterix.bloodnwine2resources.compat.silentmechanisms.SilentMechanisms;
import me.obterix.bloodnwine2resources.compat.silentmechanisms.dryingrack.DryingRecipe;

import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.IRecipeSerializer;
import net.minecraft.item.crafting.IRecipeType;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.Registry;
import net.minecraftforge.fml.RegistryObject;

public final class ModRecipes {
	/**
	 * Static fields initialize in textual order, so this must stay above the DRYING serializer
	 * field, which reads it; moved below, that field would see null.
	 */
	public static ResourceLocation DRYING_RSRC = new ResourceLocation("silents_mechanisms", "drying");

	public static final class Types {
		public static final IRecipeType<DryingRecipe> DRYING = registerType(DRYING_RSRC);
	}

	public static final RegistryObject<IRecipeSerializer<?>> DRYING = registerSerializer(DRYING_RSRC, DryingRecipe.Serializer::new);

	private ModRecipes() {
	}

	public static void register() {
	}

	/**
	 * The supplier is handed on uncalled, so the serializer object is built only when the register
	 * asks for it.
	 */
	private static RegistryObject<IRecipeSerializer<?>> registerSerializer(ResourceLocation name, Supplier<IRecipeSerializer<?>> serializer) {
		return SilentMechanisms.RECIPE_SERIALIZERS.register(name.func_110623_a(), serializer);
	}

	private static <T extends IRecipe<?>> IRecipeType<T> registerType(ResourceLocation name) {
		// The anonymous type holds no state of its own, so it is identified by this one instance;
		// its toString returns the full location, for example "silents_mechanisms:drying".
		return Registry.func_218322_a(Registry.field_218367_H, name, new IRecipeType<T>() {
			@Override
			public String toString() {
				return name.toString();
			}
		});
	}

}
