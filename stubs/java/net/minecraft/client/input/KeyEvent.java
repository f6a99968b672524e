// Stand-in of Minecraft's KeyEvent: a key press, by its GLFW key code.
package net.minecraft.client.input;

public record KeyEvent(int key) {
    public static final int ESCAPE = 256;
    public static final int ENTER = 257;
    public static final int TAB = 258;

    public boolean isConfirmation() {
        return this.key == ENTER || this.key == 32 || this.key == 335;
    }
}
