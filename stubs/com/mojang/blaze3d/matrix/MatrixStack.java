// Stand-in for Minecraft's MatrixStack (nothing is drawn here).
package com.mojang.blaze3d.matrix;

public class MatrixStack {
}
