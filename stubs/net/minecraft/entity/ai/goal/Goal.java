// Stand-in for Minecraft's AI Goal.
package net.minecraft.entity.ai.goal;

public abstract class Goal {
    /** canUse */
    public abstract boolean func_75250_a();

    /** start */
    public void func_75249_e() {
    }

    /** stop */
    public void func_75251_c() {
    }

    /** tick */
    public void func_75246_d() {
    }
}
